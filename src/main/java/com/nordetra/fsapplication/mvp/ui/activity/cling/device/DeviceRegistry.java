package com.nordetra.fsapplication.mvp.ui.activity.cling.device;

import java.util.HashMap;

import m.c.a.j.c.g_2;

public class DeviceRegistry {

    /**
     * The static block seeds this map with the root entry "0" before any lookup.
     */
    private static HashMap<String, DeviceEntry> devices = new HashMap<>();

    static {
        registerRootDevice();
    }

    /**
     * Calling this again replaces whatever entry is stored under "0".
     */
    protected static DeviceEntry registerRootDevice() {
        m.c.a.j.c.h.a details = new m.c.a.j.c.h.a();
        details.j("0");
        details.k("-1");
        details.m("GNaP MediaServer root directory");
        details.i("GNaP Media Server");
        details.l(true);
        details.p(true);
        details.n(g_2.NOT_WRITABLE);
        details.o(0);

        // "0" is the root id
        DeviceEntry deviceEntry = new DeviceEntry("0", details);

        devices.put("0", deviceEntry);
        return deviceEntry;
    }

    /**
     * Returns null for an unknown id.
     */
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
