package app.sampling;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * A Listener with no callbacks, registered by the RemoteConfigManager constructor.
 */
public class StubListener implements Listener {

    static {
        new JSONArray();
    }

    public StubListener() {
        new HashMap<>();
    }

}
