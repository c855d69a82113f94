// Stand-in for Cling 2.x's controlpoint.ControlPoint (Cling and seamless are on no registry here), written from this project's
// callers. A search finds no device (no UPnP network here), and an action
// can't reach its device, so each executed callback gets failure() on the main thread.
package org.fourthline.cling.controlpoint;

import android.os.Handler;
import android.os.Looper;

import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.registry.Registry;

public class ControlPoint {
    private final Registry registry;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ControlPoint(Registry registry) {
        this.registry = registry;
    }

    public Registry getRegistry() {
        return registry;
    }

    public void search() {
    }

    public void execute(ActionCallback callback) {
        if (callback == null) {
            return;
        }
        callback.setControlPoint(this);
        handler.post(() -> callback.failure(callback.getActionInvocation(),
                new UpnpResponse(UpnpResponse.STATUS_UNAVAILABLE, "Service Unavailable"),
                "device not reachable: no UPnP network"));
    }
}
