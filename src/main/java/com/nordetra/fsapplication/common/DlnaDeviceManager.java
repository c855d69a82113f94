/*
 * Keeps the state for finding DLNA devices through a Cling Android UPnP service. The caller builds
 * a ServiceConnection with createServiceConnection and binds it to the service. When the
 * connection arrives, the manager stores the service, registers the local device from DlnaHelper,
 * attaches the caller's RegistryListener and starts a search. Devices are wrapped in
 * ContentCallback items held in deviceItems, and the control point is cached for getControlPoint.
 * The connection callbacks share the context, listener and list, so clear should come only once
 * the connection is no longer in use.
 */
package com.nordetra.fsapplication.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.nordetra.fsapplication.mvp.ui.activity.cling.device.DlnaHelper;
import com.nordetra.fsapplication.mvp.ui.activity.cling.callback.ContentCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Dlna设备管理类
 */
public class DlnaDeviceManager {
    /**
     * Set in onServiceConnected and reset to null on disconnect, so it is null whenever the
     * service is not connected.
     */
    private org.fourthline.cling.android.AndroidUpnpService upnpService = null;          //UpnpService
    private DlnaHelper dlnaHelper = null;            //DLNA助手类
    private List<ContentCallback> deviceItems = null;  //设备数据
    private org.fourthline.cling.registry.RegistryListener registryListener = null;  //注册监听器
    private ServiceConnection serviceConnection = null;
    /**
     * Stays null until the first connection reaches the setup, so getControlPoint returns null
     * before then.
     */
    private org.fourthline.cling.controlpoint.ControlPoint controlPoint = null;

    private Context context = null;

    /**
     * The listener is only stored here; it is attached to the registry once the service connects.
     */
    public DlnaDeviceManager(Context context, org.fourthline.cling.registry.RegistryListener registryListener) {
        this.context = context;
        deviceItems = new ArrayList<>();
        new ArrayList<>();
        this.registryListener = registryListener;
    }

    /*  添加一个设备  */
    public void addDevice(org.fourthline.cling.model.meta.Device device) {
        // 创建需要的数据仅包含显示在列表中的内容
        final ContentCallback deviceItem = new ContentCallback();
        deviceItem.onError(getDeviceName(device));  //设置显示名称
        deviceItem.onDeviceAdded(device);         //设置设备
        // Duplicates are not checked, so adding the same device twice gives two items.
        deviceItems.add(deviceItem);
    }
    /* 销毁工作 */
    public void clear() {
        context = null;
        // After this, addDevice would dereference the null list, so it must run only once no more
        // devices will be added.
        deviceItems = null;
        registryListener = null;
    }
    /* 获取控制点 */
    public org.fourthline.cling.controlpoint.ControlPoint getControlPoint() {
        return controlPoint;
    }
    /* 获取设备名称 */
    public String getDeviceName(org.fourthline.cling.model.meta.Device device) {
        // Prefers the friendly name from the device details and falls back to Cling's display
        // string when the details or the name are missing. For example, a renderer whose details
        // carry "Living Room" gives "Living Room", and one without details gives its display
        // string.
        return device.getDetails() != null && device.getDetails().getFriendlyName() != null
                ? device.getDetails().getFriendlyName() : device.getDisplayString();
    }

    /*获取连接服务*/
    public ServiceConnection getServiceConnection() {
        return serviceConnection;
    }

    /**
     * 创建服务连接
     */
    public void createServiceConnection() {
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                setUpnpService((org.fourthline.cling.android.AndroidUpnpService) service);
                // The null check makes the setup run only on the first connection; a later
                // reconnect only replaces upnpService.
                if (dlnaHelper == null) {
                    try {
                        dlnaHelper = DlnaHelper.create(context);
                        // 将本机设备添加到注册表
                        upnpService.getRegistry().addDevice(dlnaHelper.getDevice());
                        addDevice(dlnaHelper.getDevice()); // 将本机设备添加到列表
                        // The listener is attached after the local device is registered and before
                        // the search starts, so it is in place for the devices the search reports.
                        upnpService.getRegistry().addListener(registryListener);
                        // Cached so that getControlPoint can hand it out without going through the
                        // service reference.
                        controlPoint = upnpService.getControlPoint();
                        upnpService.getControlPoint().search();
                    } catch (Exception e1) {
                        // A failure is only printed; every step after the failing one is skipped.
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                upnpService = null;
                setBound(false);   //服务连接断开
            }

        };
    }

    /**
     * 设置服务状态
     *
     * @param value true/false
     */
    public void setBound(boolean value) {
    }

    /**
     * 设置UpnpService
     *
     * @param upnpService 服务
     */
    public void setUpnpService(org.fourthline.cling.android.AndroidUpnpService upnpService) {
        this.upnpService = upnpService;
    }

}
