package com.nordetra.fsapplication.util.net;

import me.jessyan.art.http.GlobalHttpHandler;
import com.nordetra.fsapplication.common.LoginSession;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's global HTTP hook: forms get the signed-in session (see onHttpRequestBefore) and
 * responses come back as received; the presenters read the envelope (error_code) themselves.
 */
public class HttpHandler implements GlobalHttpHandler {

    @Override
    public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response) {
        return response;
    }

    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        // Forms built from bare @Field values (letters, notices) carry no session of their own:
        // the signed-in user's sessionid goes into every form (or empty POST) that lacks one.
        RequestBody body = request.body();
        boolean form = body instanceof FormBody;
        try {
            if (!LoginSession.getInstance().isLoggedIn() || !form && (body == null || body.contentLength() != 0)) {
                return request;
            }
        } catch (java.io.IOException e) {
            return request;
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (int i = 0; form && i < ((FormBody) body).size(); i++) {
            if ("sessionid".equals(((FormBody) body).name(i))) {
                return request;
            }
            builder.addEncoded(((FormBody) body).encodedName(i), ((FormBody) body).encodedValue(i));
        }
        builder.add("sessionid", LoginSession.getInstance().getSessionId());
        return request.newBuilder().method(request.method(), builder.build()).build();
    }
}
