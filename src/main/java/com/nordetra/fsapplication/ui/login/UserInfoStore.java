/*
 * Holds one process-wide record of the room-server user and talks to the room server through
 * TCHTTPMgr. login posts the credentials, and only its success callback sets userId, loggedIn and
 * the token TCHTTPMgr uses for signed calls; the profile updates then send userId with one changed
 * field through requestWithSign. logout clears the login state and the token but leaves nickname
 * and avatar.
 */
package com.nordetra.fsapplication.ui.login;

import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.ydzb.common.net.TCHTTPMgr;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user as the live-show room server knows them: id, nickname, avatar and whether the room
 * server accepted the login. Profile changes are sent to the room server and kept here.
 */
public class UserInfoStore {

    private static UserInfoStore instance;

    /**
     * Volatile so that values written in request callbacks are seen by readers on any thread; an
     * empty string, not null, means unset.
     */
    private volatile String userId = "";
    private volatile String nickname = "";
    private volatile String avatar = "";
    private volatile boolean loggedIn;

    public static synchronized UserInfoStore getInstance() {
        if (instance == null) {
            instance = new UserInfoStore();
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setNicknameAndAvatar(String nickname, String avatar) {
        // Null becomes an empty string so the getters never return null.
        this.nickname = nickname == null ? "" : nickname;
        this.avatar = avatar == null ? "" : avatar;
    }

    /**
     * Logs in to the room server with the identifier and password the app's backend issued. On
     * success the room server's token signs later requests.
     */
    public void login(String identifier, String password, TCHTTPMgr.Callback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("userId", identifier).put("password", password);
        } catch (JSONException e) {
            // A body that cannot be built is reported as code -1 and no request is sent.
            if (callback != null) {
                callback.onFailure(-1, e.toString());
            }
            return;
        }
        TCHTTPMgr.getInstance().request(AppConstants.roomServerUrl + "login", body, new TCHTTPMgr.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                // userId is the identifier passed in, not a value from the response; a missing
                // token becomes an empty string.
                userId = identifier;
                loggedIn = true;
                TCHTTPMgr.getInstance().setUserIdAndToken(identifier, data.optString("token"));
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // A failure leaves the previous userId in place.
                loggedIn = false;
                if (callback != null) {
                    callback.onFailure(errCode, errMsg);
                }
            }
        });
    }

    public void updateNickname(String nickname, TCHTTPMgr.Callback callback) {
        // The local value changes before the request and is kept whatever the server answers;
        // passing the current avatar leaves that field as it is.
        setNicknameAndAvatar(nickname, avatar);
        updateProfile("nickname", this.nickname, callback);
    }

    public void updateAvatar(String avatar, TCHTTPMgr.Callback callback) {
        setNicknameAndAvatar(nickname, avatar);
        updateProfile("avatar", this.avatar, callback);
    }

    private void updateProfile(String key, String value, TCHTTPMgr.Callback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("userId", userId).put(key, value);
        } catch (JSONException e) {
            if (callback != null) {
                callback.onFailure(-1, e.toString());
            }
            return;
        }
        TCHTTPMgr.getInstance().requestWithSign(AppConstants.roomServerUrl + "update_profile", body, callback);
    }

    public void logout() {
        loggedIn = false;
        userId = "";
        TCHTTPMgr.getInstance().setUserIdAndToken("", "");
    }
}
