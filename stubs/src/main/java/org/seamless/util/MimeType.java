// Stand-in for seamless-util's MimeType (Cling and seamless are on no registry here), written from this
// project's callers.
package org.seamless.util;

public class MimeType {
    private final String type;
    private final String subtype;

    public MimeType(String type, String subtype) {
        this.type = type;
        this.subtype = subtype;
    }

    public String getType() { return type; }
    public String getSubtype() { return subtype; }

    @Override
    public String toString() {
        return type + "/" + subtype;
    }
}
