package com.nordetra.fsapplication.app;

import android.content.Context;

import com.google.gson.GsonBuilder;

import me.jessyan.art.a.b.a;

public class GsonConfig implements a.a_2 {
    @Override
    public void a(Context context, GsonBuilder builder) {
        // Writes null fields out and serializes maps with object keys as arrays of key-value
        // pairs.
        builder.serializeNulls()
                .enableComplexMapKeySerialization().create();
    }

}
