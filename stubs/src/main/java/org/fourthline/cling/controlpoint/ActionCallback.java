// Stand-in for Cling 2.x's controlpoint.ActionCallback (Cling and seamless are on no registry here), written from this project's
// callers.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;

/**
 * Unlike Cling's ActionCallback, which is a Runnable, this stub has no run(); only
 * ControlPoint.execute carries it out.
 */
public abstract class ActionCallback {
    protected final ActionInvocation<?> actionInvocation;
    protected ControlPoint controlPoint;

    protected ActionCallback(ActionInvocation<?> actionInvocation) {
        this.actionInvocation = actionInvocation;
    }

    public ActionInvocation<?> getActionInvocation() {
        return actionInvocation;
    }

    public ControlPoint getControlPoint() {
        return controlPoint;
    }

    public void setControlPoint(ControlPoint controlPoint) {
        this.controlPoint = controlPoint;
    }

    public abstract void success(ActionInvocation<?> invocation);

    public abstract void failure(ActionInvocation<?> invocation, UpnpResponse operation, String defaultMsg);
}
