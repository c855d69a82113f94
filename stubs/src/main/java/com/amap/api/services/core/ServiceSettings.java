// Stand-in for AMap search SDK's ServiceSettings (the served search SDK asks AMap's own hosts over
// HTTPS with a key the app doesn't ship), written from this project's callers.
// The privacy consent: a search runs only once the app has said that its privacy policy names the
// map service, was shown, and was accepted (util.KeyboardUtils.agreeMapPrivacy, at the agreement
// and at each later start). Until then a PoiSearch or CloudSearch is refused with AMapException.
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {
    private static volatile boolean contains;
    private static volatile boolean shown;
    private static volatile boolean agreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        contains = isContains;
        shown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        agreed = isAgree;
    }

    /** The stand-in's own check, made when a search is created. */
    public static void requireConsent() throws AMapException {
        if (!contains || !shown || !agreed) {
            throw new AMapException("the privacy policy was not shown and accepted (ServiceSettings)");
        }
    }
}
