/*
 * Reads a type from the launch extras and fills the layout's container with one of two map-entry
 * fragments. EnterBuilder packs a type, title, data string and Position into a Bundle and starts
 * the activity. initData then reads "key_type" back and passes that same Bundle on as the chosen
 * fragment's arguments, so the fragment sees every key the builder wrote.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.mvp.modle.Position;
import com.nordetra.fsapplication.mvp.ui.fragment.MapEnterPrimaryFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.MapEnterSecondaryFragment;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;
import com.nordetra.fsapplication.R;

/**
 * @description: 地图频道单独的进入界面
 */
public class MainMapEnterActivity extends BaseActivity {

    /**
     * Holds the value read from "key_type". It stays 0 when the intent carries no extras, and 0
     * selects the secondary fragment.
     */
    private int enterType = 0;

    @Override
    public void showMessage(String message) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_main_map_enter;
    }

    @Override
    public IPresenter obtainPresenter() {
        // No presenter is created, so handleMessage has nothing to receive; the content comes from
        // the fragment placed by showContentFragment.
        return null;
    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        showContentFragment();
    }

    private void showContentFragment() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            enterType = bundle.getInt("key_type", 0);
        }
        // Type 0, including the default when no extras arrived, shows MapEnterSecondaryFragment;
        // any other value, e.g. 1, shows MapEnterPrimaryFragment. Both fragments get the launch
        // Bundle as arguments, and that Bundle can be null.
        boolean isSecondary = enterType == 0;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (isSecondary) {
            Fragment fragment = new MapEnterSecondaryFragment();
            fragment.setArguments(bundle);
            // Replace removes any fragment already in the container, so only the new one remains
            // there.
            transaction.replace(com.google.android.material.R.id.container, fragment);
        } else {
            Fragment fragment = new MapEnterPrimaryFragment();
            fragment.setArguments(bundle);
            transaction.replace(com.google.android.material.R.id.container, fragment);
        }
        // commit schedules the transaction, so the fragment is attached on a later pass of the
        // main thread rather than before this method returns.
        transaction.commit();
    }

    /**
     * Builds the extras that showContentFragment and the fragments read. The type is fixed at
     * construction, and poi stays null unless setPoi is called.
     */
    public static class EnterBuilder {
        private Context context;
        private int type = 0;
        private String title;
        private String data;
        private Position poi;

        public EnterBuilder(Context context, int type) {
            this.context = context;
            this.type = type;
        }

        public EnterBuilder setPoi(Position poi) {
            this.poi = poi;
            return this;
        }

        /**
         * Each call builds a new Bundle and Intent, so one builder can launch more than once. The
         * key names must match the reading side; "key_type" is the one read by
         * showContentFragment.
         */
        public void launch() {
            Bundle bundle = new Bundle();
            bundle.putString("key_title", title);
            bundle.putInt("key_type", type);
            bundle.putParcelable("key_poi", poi);
            bundle.putString("key_data", data);
            Intent intent = new Intent(context, MainMapEnterActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
