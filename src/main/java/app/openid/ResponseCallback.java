package app.openid;

/**
 * What HttpClient reports while a request runs: it started (after any body is sent), it succeeded
 * with the response text, or it failed.
 */
public interface ResponseCallback {
    void onStart();

    void onSuccess(String response);

    void onError(Throwable error);
}
