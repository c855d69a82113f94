// Stand-in for JPush's ups.TokenResult (JPush/JCore are on no registry; the served io.github.jpush artifact is the
// server SDK), written from this project's callers.
package cn.jpush.android.ups;

public class TokenResult {
    private final String token;
    private final int returnCode;

    public TokenResult(String token, int returnCode) {
        this.token = token;
        this.returnCode = returnCode;
    }

    public String getToken() { return token; }
    public int getReturnCode() { return returnCode; }
}
