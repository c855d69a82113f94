// Stand-in for Cling 2.x's registry.Registry (Cling and seamless are on no registry here), written from this project's
// callers. It holds the devices added to it and tells its listeners.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Registry {
    private final List<Device<?, ?, ?>> devices = new CopyOnWriteArrayList<>();
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(RegistryListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(RegistryListener listener) {
        listeners.remove(listener);
    }

    public void addDevice(Device<?, ?, ?> device) {
        if (device == null || devices.contains(device)) {
            return;
        }
        devices.add(device);
        // Listeners are called at once on the adding thread; Cling hands each callback to its
        // registry listener executor instead.
        for (RegistryListener listener : listeners) {
            listener.deviceAdded(this, device);
        }
    }

    public boolean removeDevice(Device<?, ?, ?> device) {
        if (!devices.remove(device)) {
            return false;
        }
        for (RegistryListener listener : listeners) {
            listener.deviceRemoved(this, device);
        }
        return true;
    }

    public Collection<Device<?, ?, ?>> getDevices() {
        return new ArrayList<>(devices);
    }

    public void shutdown() {
        listeners.clear();
        devices.clear();
    }
}
