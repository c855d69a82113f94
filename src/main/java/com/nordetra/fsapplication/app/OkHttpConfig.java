package com.nordetra.fsapplication.app;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import k.y;

public class OkHttpConfig implements me.jessyan.art.a.b.f_2.c_2 {

    @Override
    public void a(Context context, y.b builder) {
        // Passes a 10-second value to the client builder's t.
        builder.t(10, TimeUnit.SECONDS);
    }
}
