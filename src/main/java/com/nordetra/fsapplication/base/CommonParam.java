/*
 * Request parameter map that starts with the device id, a timestamp in seconds and a random unique
 * id. When the main user is logged in, it also gets the session id and user id. Numeric overloads
 * store values as their decimal strings.
 */
package com.nordetra.fsapplication.base;

import android.text.TextUtils;

import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.util.KeyboardUtils;

import java.util.HashMap;
import java.util.UUID;

public class CommonParam extends HashMap<String, String> {

    public CommonParam() {
        super();
        put("devID", KeyboardUtils.getDeviceId());
        // Milliseconds divided by 1000, so a call made at 1500 ms stores "1".
        put("timestamp", (System.currentTimeMillis() / 1000) + "");
        // A UUID string has 36 characters, including four hyphens; removing them leaves 32 hex
        // characters.
        put("uniqueid", UUID.randomUUID().toString().replace("-", ""));
        if (LoginSession.getInstance().isLoggedIn()) {
            put("sessionid", LoginSession.getInstance().getSessionId());
            String id = LoginSession.getInstance().getUser().id;
            if (!TextUtils.isEmpty(id))
                put("uid", id);
        }


    }

    @Override
    public String put(String key, String value) {
        return super.put(key, value);
    }

    public String put(String key, int value) {
        return super.put(key, value + "");
    }

    public String put(String key, long value) {
        return super.put(key, value + "");
    }

    public String put(String key, double value) {
        return super.put(key, value + "");
    }

}
