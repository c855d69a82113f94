/*
 * Hosts a single UtilFragment in the servicer container; start launches it with no extras. The
 * fragment is added in onResume, guarded by an empty-list check so later resumes don't stack
 * copies.
 */
package com.nordetra.fsapplication.mvp.ui.activity.personal;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.base.SimpleActivity;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.mvp.ui.fragment.UtilFragment;

public class ServiceActivity extends SimpleActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, ServiceActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_servicer;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // add the fragment only once
        if (getSupportFragmentManager().getFragments().isEmpty()){
            // After the activity is recreated, the fragment manager restores the earlier fragment,
            // the list is not empty, and no second one is added.
            BaseFragment<IndexPresent> mFragment = new UtilFragment();
            mFragment.setForceLoad(true);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.servicer, mFragment);
            fragmentTransaction.commit();
        }
    }
}
