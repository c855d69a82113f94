package com.nordetra.fsapplication.app;

import android.app.Application;
import android.content.Context;

import com.nordetra.fsapplication.util.AntiAddictionManager;

import me.jessyan.art.base.c.e_2;

public class ApplicationLifecycle implements e_2 {

    @Override
    public void a(Context base) {

    }

    @Override
    public void b(Application application) {

    }

    /**
     * Only c does work (anti-addiction registration); a and b are empty.
     */
    @Override
    public void c(Application application) {
        //开启防沉迷检测
        AntiAddictionManager.getInstance().register2();
    }

}
