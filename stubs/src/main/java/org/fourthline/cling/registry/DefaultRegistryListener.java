// Stand-in for Cling 2.x's registry.DefaultRegistryListener (Cling and seamless are on no registry here), written from this project's
// callers.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

public class DefaultRegistryListener implements RegistryListener {
    @Override
    public void deviceAdded(Registry registry, Device<?, ?, ?> device) {
    }

    @Override
    public void deviceRemoved(Registry registry, Device<?, ?, ?> device) {
    }
}
