// Stand-in for JPush's CustomMessage (JPush/JCore are on no registry; the served io.github.jpush artifact is the
// server SDK), written from this project's callers.
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId=" + messageId + ", message=" + message + ", extra=" + extra + "}";
    }
}
