package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.ui.activity.BaseSwipeBackActivity;
import com.nordetra.fsapplication.mvp.ui.fragment.PersonalFragmentNew;
import com.gyf.immersionbar.ImmersionBar;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;

/**
 * Hosts PersonalFragmentNew in fl_content, under the header view vHead.
 */
public class PersonalActivity extends BaseSwipeBackActivity {
    @BindView(R.id.v_head)
    View vHead;

    @Override
    public void initData(Bundle savedInstanceState) {
        vHead.getLayoutParams().height = ImmersionBar.D(this);
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getFragments().isEmpty()) {
            PersonalFragmentNew fragment = new PersonalFragmentNew();
            // The fragment is shown directly, so it is marked visible and told to load before it
            // is added.
            fragment.setForceLoad(true);
            fragment.setUserVisibleHint(true);
            fragment.setMenuVisibility(true);
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.fl_content, fragment);
            ft.commit();
        }
    }

    @Override
    protected void initImmersionBar() {
        if (ImmersionBar.R()) {
            mImmersionBar.t0(true);
            mImmersionBar.V(R.color.colorPrimary);
        } else {
            mImmersionBar.u0(true, 0.3f);
            mImmersionBar.V(R.color.colorPrimary);
        }
        mImmersionBar.r0(R.color.text_gray);
        mImmersionBar.j(needImmersionBar());
        mImmersionBar.J();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_personal_new;
    }

    @Override
    public IPresenter obtainPresenter() {
        // No presenter is created, and handleMessage ignores every message.
        return null;
    }

    @Override
    public void handleMessage(Message message) {

    }

    /**
     * Left empty: this screen builds no title bar, and getTitleText returns null.
     */
    @Override
    protected void initHeaderView(Bundle savedInstanceState) {

    }

    @Override
    public String getTitleText() {
        return null;
    }
}
