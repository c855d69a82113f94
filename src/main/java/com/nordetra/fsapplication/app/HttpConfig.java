package com.nordetra.fsapplication.app;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import me.jessyan.art.di.module.ClientModule;
import okhttp3.OkHttpClient;

/**
 * The framework client's timeouts, the same as the app's own OkHttpHelper client
 * (connect 10 s, read 10 s, write 30 s).
 */
public class HttpConfig implements ClientModule.OkhttpConfiguration {

    @Override
    public void configOkhttp(Context context, OkHttpClient.Builder builder) {
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
    }
}
