// Stand-in for QuickTracking's CustomProvider (the SDK is not served), written from app.openid.HttpClient:
// the hook through which an app may encode its requests and decode the responses the server marks
// with "dc: 1". Only the interface is here; this app plugs in no provider, and no codec is written.
package com.quick.qt.commonsdk.provider;

import java.util.Map;

public interface CustomProvider {
    /** Puts the request's extra header arguments into headers; returns the encoded body, if any. */
    byte[] encode(Map<String, String> headers, byte[] body);

    /** The plain body of a response, given the arguments its headers carried. */
    byte[] decode(Map<String, String> headers, byte[] body);
}
