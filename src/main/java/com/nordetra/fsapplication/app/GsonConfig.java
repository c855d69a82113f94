/*
 * Configures the framework's Gson builder to write null fields and to serialize maps with complex
 * keys as arrays of key-value pairs.
 */
package com.nordetra.fsapplication.app;

import android.content.Context;

import com.google.gson.GsonBuilder;

import me.jessyan.art.di.module.AppModule;

public class GsonConfig implements AppModule.GsonConfiguration {
    @Override
    public void configGson(Context context, GsonBuilder builder) {
        builder.serializeNulls()
                .enableComplexMapKeySerialization().create();
    }

}
