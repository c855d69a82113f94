/*
 * A bare screen that only supplies its layout id: it creates no presenter, binds no views, and
 * ignores any message or text it is sent.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;

import me.jessyan.art.mvp.Message;

public class AskDetailActivity extends BaseActivity<CirclePresenter> {

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return 2131492914;
    }

    @Override
    public CirclePresenter obtainPresenter() {
        // Returns null; nothing here reads mPresenter.
        return null;
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(@NonNull Message message) {

    }
}
