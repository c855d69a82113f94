package com.nordetra.fsapplication.app;

import android.content.Context;

import me.jessyan.art.di.module.ClientModule;

import retrofit2.Retrofit;

/**
 * The app's Retrofit configuration (GlobalConfiguration hands it to MVPArt). The services of
 * ApiService, SuspendApi and YDZBApi answer JSON envelopes read through MVPArt's own RxJava 2
 * adapter and Gson converter (configured by GsonConfig), so nothing is added to the builder.
 */
public class ShortVideoAdapter implements ClientModule.RetrofitConfiguration {
    @Override
    public void configRetrofit(Context context, Retrofit.Builder builder) {
    }
}
