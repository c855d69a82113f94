// Stand-in for Cling 2.x's model.meta.DeviceDetails (Cling and seamless are on no registry here), written from this project's
// callers.
package org.fourthline.cling.model.meta;

public class DeviceDetails {
    private final String friendlyName;

    public DeviceDetails(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
