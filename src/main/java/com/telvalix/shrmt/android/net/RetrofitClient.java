package com.telvalix.shrmt.android.net;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instances the request managers create their services from. Every request
 * carries the shared headers set with {@link #putHeader} (the login token), plus the headers given
 * to {@link #getRetrofit(String, Map)} for that one service.
 */
public class RetrofitClient {
    private static final int TIMEOUT_SECONDS = 20;

    private static volatile RetrofitClient INSTANCE;

    /** Shared headers, read at the time each request is sent. */
    private final Map<String, String> mHeaders = new LinkedHashMap<>();
    /** One Retrofit per base URL for the services without headers of their own. */
    private final Map<String, Retrofit> mRetrofits = new HashMap<>();

    private RetrofitClient() {
    }

    public static RetrofitClient getInstance() {
        if (INSTANCE == null) {
            synchronized (RetrofitClient.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RetrofitClient();
                }
            }
        }
        return INSTANCE;
    }

    public synchronized void putHeader(String name, String value) {
        if (value == null) {
            mHeaders.remove(name);
        } else {
            mHeaders.put(name, value);
        }
    }

    public synchronized void clearHeader() {
        mHeaders.clear();
    }

    public synchronized Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = mRetrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = build(baseUrl, null);
            mRetrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /**
     * A Retrofit whose requests also carry the given headers.
     */
    public Retrofit getRetrofit(String baseUrl, Map<String, String> headers) {
        return build(baseUrl, headers == null ? null : new LinkedHashMap<>(headers));
    }

    private Retrofit build(String baseUrl, final Map<String, String> extraHeaders) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        synchronized (RetrofitClient.this) {
                            for (Map.Entry<String, String> e : mHeaders.entrySet()) {
                                builder.header(e.getKey(), e.getValue());
                            }
                        }
                        if (extraHeaders != null) {
                            for (Map.Entry<String, String> e : extraHeaders.entrySet()) {
                                if (e.getValue() != null) {
                                    builder.header(e.getKey(), e.getValue());
                                }
                            }
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
