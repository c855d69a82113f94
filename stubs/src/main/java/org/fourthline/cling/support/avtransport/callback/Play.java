// Stand-in for Cling 2.x's support.avtransport.callback.Play (Cling and seamless are on no registry here), written from this project's
// callers. The AVTransport Play action on instance 0.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class Play extends ActionCallback {
    public Play(Service<?, ?> service) {
        super(new ActionInvocation<>(service, "Play"));
        actionInvocation.setInput("InstanceID", 0L);
        actionInvocation.setInput("Speed", "1");
    }

    @Override
    public void success(ActionInvocation<?> invocation) {
    }
}
