// Stand-in for JPush's NotificationMessage (JPush/JCore are on no registry; the served io.github.jpush artifact is the
// server SDK), written from this project's callers.
package cn.jpush.android.api;

public class NotificationMessage {
    public String msgId;
    public int notificationId;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId=" + msgId + ", notificationId=" + notificationId
                + ", content=" + notificationContent + ", extras=" + notificationExtras + "}";
    }
}
