// Stand-in for Cling 2.x's model.meta.Service (Cling and seamless are on no registry here), written from this project's
// callers.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.ServiceType;

public class Service<D extends Device<?, ?, ?>, S extends Service<?, ?>> {
    private final ServiceType serviceType;
    private Device<?, ?, ?> device;

    public Service(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    /** The device that holds this service, set when the device is made. */
    public Device<?, ?, ?> getDevice() {
        return device;
    }

    void setDevice(Device<?, ?, ?> device) {
        this.device = device;
    }
}
