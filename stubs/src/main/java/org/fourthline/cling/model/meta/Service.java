// Stand-in for Cling 2.x's model.meta.Service (Cling and seamless are on no registry here), written from this project's
// callers.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.ServiceType;

public class Service<D extends Device<?, ?, ?>, S extends Service<?, ?>> {
    private final ServiceType serviceType;

    public Service(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }
}
