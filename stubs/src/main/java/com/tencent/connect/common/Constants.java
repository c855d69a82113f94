// Stand-in for QQ Connect's Constants (the QQ open SDK is not served), written from this project's
// callers: the JSON keys of a login result.
package com.tencent.connect.common;

public final class Constants {
    public static final String PARAM_OPEN_ID = "openid";
    public static final String PARAM_ACCESS_TOKEN = "access_token";
    public static final String PARAM_EXPIRES_IN = "expires_in";

    private Constants() {
    }
}
