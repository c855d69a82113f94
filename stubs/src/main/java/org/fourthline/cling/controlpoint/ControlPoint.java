// Stand-in for Cling 2.x's controlpoint.ControlPoint (Cling and seamless are on no registry here), written from this project's
// callers. There is no UPnP network here: a search finds the one StandInRenderer, an action sent to it is
// carried out there and answered with success(), and any other device can't be reached (failure()); both
// answers come on the main thread.
package org.fourthline.cling.controlpoint;

import android.os.Handler;
import android.os.Looper;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;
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
        registry.addDevice(StandInRenderer.get().getDevice());
    }

    public void execute(ActionCallback callback) {
        if (callback == null) {
            return;
        }
        callback.setControlPoint(this);
        ActionInvocation<?> invocation = callback.getActionInvocation();
        Service<?, ?> service = invocation.getService();
        StandInRenderer renderer = StandInRenderer.get();
        if (service == null || service.getDevice() != renderer.getDevice()) {
            handler.post(() -> callback.failure(invocation,
                    new UpnpResponse(UpnpResponse.STATUS_UNAVAILABLE, "Service Unavailable"),
                    "device not reachable: no UPnP network"));
        } else if (renderer.perform(invocation)) {
            handler.post(() -> callback.success(invocation));
        } else {
            handler.post(() -> callback.failure(invocation,
                    new UpnpResponse(500, "Internal Server Error"),
                    "action " + invocation.getActionName() + " failed"));
        }
    }
}
