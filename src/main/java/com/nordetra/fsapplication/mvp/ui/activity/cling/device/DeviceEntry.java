/*
 * Device record whose name is exposed only while the entry is enabled.
 */
package com.nordetra.fsapplication.mvp.ui.activity.cling.device;

public class DeviceEntry {

	private String name = null;
	private boolean enabled = false;

	public DeviceEntry(String deviceId, org.fourthline.cling.support.model.container.Container details) {

	}

	public String getName() {
		// Yields the name only when enabled; otherwise, or when no name was set, the result is
		// null.
		return isEnabled() ? name != null ? name : null : null;
	}

	public boolean isEnabled() { return enabled; }
}
