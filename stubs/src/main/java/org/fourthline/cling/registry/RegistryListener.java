// Stand-in for Cling 2.x's registry.RegistryListener (Cling and seamless are on no registry here), written from this project's
// callers.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

public interface RegistryListener {
    void deviceAdded(Registry registry, Device<?, ?, ?> device);

    void deviceRemoved(Registry registry, Device<?, ?, ?> device);
}
