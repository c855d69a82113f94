package com.nordetra.fsapplication.api;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback of OkHttpHelper's requests, run on the main thread. mType is the T the subclass names
 * (new BaseCallback&lt;Bean&gt;() {...}): the response body is parsed into it, or handed over as
 * text when T is String.
 */
public abstract class BaseCallback<T> {

    public Type mType;

    public BaseCallback() {
        mType = getSuperclassTypeParameter(getClass());
    }

    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        while (!(superclass instanceof ParameterizedType)) {
            if (!(superclass instanceof Class) || superclass == Object.class) {
                return String.class;
            }
            superclass = ((Class<?>) superclass).getGenericSuperclass();
        }
        return $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
    }

    /** Before the request goes out. */
    public abstract void onRequestBefore();

    /** The request could not be made (no connection, timeout...). */
    public abstract void onFailure(Request request, Exception e);

    /** The parsed body of a successful response. */
    public abstract void onSuccess(Response response, T t);

    /** The server answered with an error code, or the body could not be parsed. */
    public abstract void onError(Response response, int code, Exception e);
}
