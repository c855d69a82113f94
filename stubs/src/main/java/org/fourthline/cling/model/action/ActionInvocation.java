// Stand-in for Cling 2.x's model.action.ActionInvocation (Cling and seamless are on no registry here), written from this project's
// callers. One named action on a service, with its input values.
package org.fourthline.cling.model.action;

import org.fourthline.cling.model.meta.Service;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActionInvocation<S extends Service<?, ?>> {
    private final S service;
    private final String actionName;
    private final Map<String, Object> input = new LinkedHashMap<>();

    public ActionInvocation(S service, String actionName) {
        this.service = service;
        this.actionName = actionName;
    }

    public S getService() { return service; }
    public String getActionName() { return actionName; }

    public void setInput(String name, Object value) { input.put(name, value); }
    public Object getInput(String name) { return input.get(name); }

    @Override
    public String toString() {
        return "(" + getClass().getSimpleName() + ") " + actionName + " " + input;
    }
}
