/*
 * Fills userName and userAvatar by parsing the JSON string held in userInfo.
 */
package com.nordetra.fsapplication.ydzb.data;

import org.json.JSONException;
import org.json.JSONObject;

public class AudienceInfo {
    public String userID;
    public String userName;
    public String userAvatar;
    public String userInfo;

    public void transferUserInfo()
    {
        try {
            // If the string is not valid JSON, the stack trace is printed and both fields keep
            // their earlier values. A missing key sets its field to an empty string through
            // optString.
            final JSONObject jsonObject = new JSONObject(userInfo);
            this.userName = jsonObject.optString("userName");
            this.userAvatar = jsonObject.optString("userAvatar");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
