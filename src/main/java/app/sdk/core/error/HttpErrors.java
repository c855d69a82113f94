package app.sdk.core.error;

/**
 * The failures app.http.HttpClient throws. The instances are shared: the client sets the text of
 * each one just before throwing it.
 */
public final class HttpErrors {
    public static final HttpException REQUEST_FAILED = new HttpException(-1, "网络请求失败");
    public static final HttpException UNKNOWN_HOST = new HttpException(-2, "无法解析服务器地址");

    private HttpErrors() {
    }
}
