// Stand-in for Cling 2.x's support.avtransport.callback.SetAVTransportURI (Cling and seamless are on no registry here), written from this project's
// callers. The AVTransport SetAVTransportURI action.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class SetAVTransportURI extends ActionCallback {
    public SetAVTransportURI(Service<?, ?> service, String uri, String metadata) {
        super(new ActionInvocation<>(service, "SetAVTransportURI"));
        actionInvocation.setInput("InstanceID", 0L);
        actionInvocation.setInput("CurrentURI", uri);
        actionInvocation.setInput("CurrentURIMetaData", metadata);
    }

    @Override
    public void success(ActionInvocation<?> invocation) {
    }
}
