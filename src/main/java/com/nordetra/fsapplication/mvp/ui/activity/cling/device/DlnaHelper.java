package com.nordetra.fsapplication.mvp.ui.activity.cling.device;

import android.content.Context;
import android.os.Build;

import com.nordetra.fsapplication.mvp.ui.activity.cling.util.UdnUtil;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.Service;

/**
 * The phone's own DLNA media-server device. DlnaDeviceManager adds it to the UPnP registry and to
 * its device list.
 */
public class DlnaHelper {

    private final Device<?, ?, ?> device;

    private DlnaHelper(Device<?, ?, ?> device) {
        this.device = device;
    }

    /** Builds the device; its UDN stays the same for this phone and its name is the phone model. */
    public static DlnaHelper create(Context context) {
        DeviceDetails details = new DeviceDetails(Build.MODEL + " (" + context.getApplicationInfo().loadLabel(context.getPackageManager()) + ")");
        return new DlnaHelper(new Device<Object, Device<?, ?, ?>, Service<?, ?>>(UdnUtil.createUdn("GNaP-MediaServer"), details));
    }

    public Device<?, ?, ?> getDevice() {
        return device;
    }
}
