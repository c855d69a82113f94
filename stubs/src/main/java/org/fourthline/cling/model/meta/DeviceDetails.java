// Stand-in for Cling 2.x's model.meta.DeviceDetails (Cling and seamless are on no registry here), written from this project's
// callers.
// Called in the project as m.c.a.g.s.d_2: d() = getFriendlyName.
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
