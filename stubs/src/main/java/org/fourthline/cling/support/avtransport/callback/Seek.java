// Stand-in for Cling 2.x's support.avtransport.callback.Seek (Cling and seamless are on no registry here), written from this project's
// callers. The AVTransport Seek action to a REL_TIME target.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class Seek extends ActionCallback {
    public Seek(Service<?, ?> service, String relativeTimeTarget) {
        super(new ActionInvocation<>(service, "Seek"));
        actionInvocation.setInput("InstanceID", 0L);
        actionInvocation.setInput("Unit", "REL_TIME");
        actionInvocation.setInput("Target", relativeTimeTarget);
    }

    @Override
    public void success(ActionInvocation<?> invocation) {
    }
}
