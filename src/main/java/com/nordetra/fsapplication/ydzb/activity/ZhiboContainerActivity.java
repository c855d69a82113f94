/*
 * Hosts a single ZhiboFragment in the container view, attaching it on the first resume or reusing
 * one the FragmentManager already holds there.
 */
package com.nordetra.fsapplication.ydzb.activity;

import androidx.fragment.app.FragmentTransaction;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.SimpleActivity;
import com.nordetra.fsapplication.ydzb.fragment.ZhiboFragment;

public class ZhiboContainerActivity extends SimpleActivity {

    private ZhiboFragment fragment;

    @Override
    protected int getLayout() {
        return R.layout.activity_zhibo_container;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // After recreation the FragmentManager may already hold the fragment; adopting it here
        // prevents adding a second copy on top.
        if (fragment == null && getSupportFragmentManager().findFragmentById(R.id.container) instanceof ZhiboFragment) {
            fragment = (ZhiboFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        // On later resumes the field is already set, so no further transaction runs.
        if (fragment == null) {
            fragment = new ZhiboFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction(); //开启Fragment事务
            transaction.add(R.id.container, fragment); //将Fragment放于布局中
            transaction.commit();  //提交事务
        }
    }
}
