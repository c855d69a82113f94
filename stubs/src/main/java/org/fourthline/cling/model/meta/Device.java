// Stand-in for Cling 2.x's model.meta.Device (Cling and seamless are on no registry here), written from this project's
// callers. A device is its UDN, its details and its services.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.model.types.UDN;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Device<DI, D extends Device<?, ?, ?>, S extends Service<?, ?>> {
    private final UDN udn;
    private final DeviceDetails details;
    private final List<S> services = new ArrayList<>();

    @SafeVarargs
    public Device(UDN udn, DeviceDetails details, S... services) {
        this.udn = udn;
        this.details = details;
        if (services != null) {
            this.services.addAll(Arrays.asList(services));
            for (S service : services) {
                service.setDevice(this);
            }
        }
    }

    public UDN getUdn() { return udn; }
    public DeviceDetails getDetails() { return details; }

    public S findService(ServiceType type) {
        for (S service : services) {
            if (service.getServiceType() != null && service.getServiceType().equals(type)) {
                return service;
            }
        }
        return null;
    }

    /**
     * The name here is the friendly name, or the UDN's string when that is missing; Cling builds
     * its display string from the manufacturer and model details instead.
     */
    public String getDisplayString() {
        return details != null && details.getFriendlyName() != null
                ? details.getFriendlyName() : String.valueOf(udn);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Device && udn != null && udn.equals(((Device<?, ?, ?>) o).udn);
    }

    @Override
    public int hashCode() {
        return udn == null ? 0 : udn.hashCode();
    }
}
