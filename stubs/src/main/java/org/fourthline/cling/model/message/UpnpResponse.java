// Stand-in for Cling 2.x's model.message.UpnpResponse (Cling and seamless are on no registry here), written from this project's
// callers.
package org.fourthline.cling.model.message;

public class UpnpResponse {
    public static final int STATUS_UNAVAILABLE = 503;

    private final int statusCode;
    private final String statusMessage;

    public UpnpResponse(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() { return statusCode; }
    public String getStatusMessage() { return statusMessage; }

    @Override
    public String toString() {
        return "(UpnpResponse) " + statusCode + " " + statusMessage;
    }
}
