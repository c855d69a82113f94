// Stand-in for the MVPArt framework (me.jessyan.art), written from this project's callers.
package me.jessyan.art.http.log;

import java.io.IOException;

import me.jessyan.art.http.GlobalHttpHandler;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import timber.log.Timber;

/**
 * Runs the GlobalHttpHandler around every call and logs requests and responses at the chosen
 * Level.
 */
public class RequestInterceptor implements Interceptor {

    /**
     * This stub's Level has only NONE and ALL, and ALL logs just the method, URL, status code and
     * time. The framework's Level also has REQUEST and RESPONSE, which log only one side of each
     * call.
     */
    public enum Level {
        /** No logging. */
        NONE,
        /** Requests and responses are logged. */
        ALL
    }

    private static final long MAX_PEEK = 1024L * 1024L;

    private final GlobalHttpHandler mHandler;
    private final Level mLevel;

    public RequestInterceptor(GlobalHttpHandler handler, Level level) {
        this.mHandler = handler;
        this.mLevel = level == null ? Level.NONE : level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (mHandler != null) {
            request = mHandler.onHttpRequestBefore(chain, request);
        }
        if (mLevel == Level.ALL) {
            Timber.tag("Request").d("%s %s", request.method(), request.url());
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        if (mLevel == Level.ALL) {
            Timber.tag("Response").d("%d %s (%d ms)", response.code(), response.request().url(),
                    (System.nanoTime() - start) / 1000000L);
        }
        if (mHandler != null) {
            String bodyText = null;
            ResponseBody body = response.body();
            if (body != null && isText(body.contentType())) {
                bodyText = response.peekBody(MAX_PEEK).string();
            }
            return mHandler.onHttpResultResponse(bodyText, chain, response);
        }
        return response;
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return true;
        }
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("plain") || subtype.contains("html") || subtype.contains("x-www-form-urlencoded");
    }
}
