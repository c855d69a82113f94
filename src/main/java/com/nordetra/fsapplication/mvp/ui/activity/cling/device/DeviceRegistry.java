/*
 * Static map from device id to DeviceEntry, seeded when the class loads with a root entry under id
 * "0". That entry is built from a read-only, searchable content-directory Container with parent
 * "-1" and no children. Lookups by id return null for ids never registered.
 */
package com.nordetra.fsapplication.mvp.ui.activity.cling.device;

import java.util.HashMap;

import org.fourthline.cling.support.model.WriteStatus;

public class DeviceRegistry {

    private static HashMap<String, DeviceEntry> devices = new HashMap<>();

    static {
        // Runs once on first use of the class, so getDevice("0") finds the root entry before any
        // other call can.
        registerRootDevice();
    }

    /**
     * The Container passed to DeviceEntry describes the root; the map key "0" must match the id
     * set on it.
     */
    protected static DeviceEntry registerRootDevice() {
        org.fourthline.cling.support.model.container.Container details = new org.fourthline.cling.support.model.container.Container();
        details.setId("0");
        details.setParentID("-1");
        details.setTitle("GNaP MediaServer root directory");
        details.setCreator("GNaP Media Server");
        details.setRestricted(true);
        details.setSearchable(true);
        details.setWriteStatus(WriteStatus.NOT_WRITABLE);
        details.setChildCount(0);

        // "0" is the root id
        DeviceEntry deviceEntry = new DeviceEntry("0", details);

        devices.put("0", deviceEntry);
        return deviceEntry;
    }

    public static DeviceEntry getDevice(String deviceId) {
        if (devices.containsKey(deviceId))
            return devices.get(deviceId);
        else
            return null;
    }

    public static boolean containsDevice(String deviceId) {
        return devices.containsKey(deviceId);
    }
}
