// Stand-in for Cling 2.x's model.types.ServiceType (Cling and seamless are on no registry here), written from this project's
// callers.
package org.fourthline.cling.model.types;

import java.util.Objects;

public class ServiceType {
    private final String namespace;
    private final String type;
    private final int version;

    /**
     * Takes any namespace and type as given; Cling's constructor throws IllegalArgumentException
     * for ones with characters outside its allowed patterns.
     */
    public ServiceType(String namespace, String type, int version) {
        this.namespace = namespace;
        this.type = type;
        this.version = version;
    }

    public String getNamespace() { return namespace; }
    public String getType() { return type; }
    public int getVersion() { return version; }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ServiceType)) {
            return false;
        }
        ServiceType other = (ServiceType) o;
        return version == other.version && Objects.equals(namespace, other.namespace)
                && Objects.equals(type, other.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, type, version);
    }

    @Override
    public String toString() {
        return "urn:" + namespace + ":service:" + type + ":" + version;
    }
}
