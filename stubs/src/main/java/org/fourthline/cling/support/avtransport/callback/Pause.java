// Stand-in for Cling 2.x's support.avtransport.callback.Pause (Cling and seamless are on no registry here), written from this project's
// callers. The AVTransport Pause action on instance 0.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class Pause extends ActionCallback {
    public Pause(Service<?, ?> service) {
        super(new ActionInvocation<>(service, "Pause"));
        actionInvocation.setInput("InstanceID", 0L);
    }

    @Override
    public void success(ActionInvocation<?> invocation) {
    }
}
