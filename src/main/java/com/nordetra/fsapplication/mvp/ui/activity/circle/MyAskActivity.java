/*
 * Shows the signed-in user's asks as a single page inside a ViewPager. initData builds one
 * AskFragment from the current LoginSession user's id and -1, wraps it in a FragmentPageAdapter
 * and sets it on the pager bound from R.id.container. No presenter is created and no messages are
 * handled.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.nordetra.fsapplication.mvp.ui.fragment.AskFragment;
import com.nordetra.fsapplication.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;

public class MyAskActivity extends BaseActivity {
    @BindView(R.id.container)
    ViewPager viewPager;

    @Override
    public void initData(Bundle savedInstanceState) {
        List<BaseFragment> fragmentList = new ArrayList<>();
        // Requires a user in LoginSession, because getUser().id is read directly.
        fragmentList.add(AskFragment.newInstance(LoginSession.getInstance().getUser().id, -1));
        // No titles are passed; there is only one page.
        FragmentPageAdapter pageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pageAdapter);
    }

    @Override
    public boolean useFragment() {
        return true;
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void handleMessage(@NonNull Message message) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.nordetra.fsapplication.R.layout.activity_my_ask;
    }
}
