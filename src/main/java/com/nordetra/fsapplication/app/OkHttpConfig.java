package com.nordetra.fsapplication.app;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpConfig implements me.jessyan.art.di.module.ClientModule.OkhttpConfiguration {

    @Override
    public void configOkhttp(Context context, OkHttpClient.Builder builder) {
        // Passes a 10-second value to the client builder's writeTimeout.
        builder.writeTimeout(10, TimeUnit.SECONDS);
    }
}
