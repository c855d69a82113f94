// Stand-in for JPush's CmdMessage (JPush/JCore are on no registry; the served io.github.jpush artifact is the
// server SDK), written from this project's callers.
package cn.jpush.android.api;

public class CmdMessage {
    public int cmd;
    public int errorCode;
    public String msg;
}
