/*
 * Request parameter map that starts with the device id and, when a sub-user is logged in, that
 * sub-user's session id and user id. Numeric overloads store values as their decimal strings.
 */
package com.nordetra.fsapplication.base;

import android.text.TextUtils;

import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.util.KeyboardUtils;

import java.util.HashMap;

public class CommonEditorParam extends HashMap<String, String> {

    public CommonEditorParam() {
        super();
        // The entries are written in the constructor, so every new instance picks up the session
        // as it stands at that moment.
        put("devID", KeyboardUtils.getDeviceId());
        if (LoginSession.getInstance().getSubUserInfo() != null){
            put("sessionid", LoginSession.getInstance().getSubUserInfo().sessionid);
            String id = "" + LoginSession.getInstance().getSubUserInfo().userid;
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

    /**
     * Stored through string concatenation: put("page", 2L) stores "2", and a double 2.0 stores
     * "2.0".
     */
    public String put(String key, long value) {
        return super.put(key, value + "");
    }

    public String put(String key, double value) {
        return super.put(key, value + "");
    }

}
