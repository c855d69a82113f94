// Stand-in for JPush's ups.UPSTurnCallBack (JPush/JCore are on no registry; the served io.github.jpush artifact is the
// server SDK), written from this project's callers.
package cn.jpush.android.ups;

public interface UPSTurnCallBack {
    void onResult(TokenResult result);
}
