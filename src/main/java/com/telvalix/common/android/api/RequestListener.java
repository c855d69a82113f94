package com.telvalix.common.android.api;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The callbacks of one OkHttpHelper request. The type argument is what the answer is parsed into:
 * {@code String} for the raw text, otherwise the JSON is read into that type.
 */
public abstract class RequestListener<T> {
    private final Type mType;

    public RequestListener() {
        Type superclass = getClass().getGenericSuperclass();
        mType = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
    }

    /**
     * The type the answer is parsed into.
     */
    public Type getType() {
        return mType;
    }

    /**
     * Whether the answer is wanted as raw text.
     */
    public boolean isExpectString() {
        return mType == String.class;
    }

    public void beforeRequest() {
    }

    public void onFinish() {
    }

    public abstract void onSuccess(Response response, T result);

    public void onError(Response response, int code, Exception e) {
    }

    public void onFailure(Request request, Exception e) {
    }
}
