// Stand-in for AMap search SDK's AMapException (the served search SDK asks AMap's own hosts over
// HTTPS with a key the app doesn't ship), written from this project's callers.
// What a search refuses with, e.g. a search made before the user accepted the privacy policy.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
