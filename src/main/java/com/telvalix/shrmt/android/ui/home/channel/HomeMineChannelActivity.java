/*
 * Shows a list of further categories built from template entities handed over by the caller, and
 * reports the tapped one back to the home screen. startHomeMineChannelActivity wraps the list in a
 * HomeBundleData; initData reads it back and initRequest turns each template into a row item
 * carrying its position. A tap on a row posts that position through the view model's
 * startHomeMineChannel event. The observer here forwards it on the HOME_UI_SWITCH bus key and then
 * closes the screen.
 */
package com.telvalix.shrmt.android.ui.home.channel;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.utils.eventbus.LiveEventBusData;
import com.telvalix.common.utils.eventbus.LiveEventBusUtils;
import com.telvalix.mvvm.base.BaseActivity;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.bundle.HomeBundleData;
import com.telvalix.shrmt.android.net.entity.TemplateEntity;
import com.telvalix.shrmt.android.net.entity.WebShortcutEntity;
import com.telvalix.shrmt.android.ui.home.adapter.HomeMineChannelAdapter;
import com.telvalix.shrmt.databinding.ActivityHomeMineChannelBinding;

import java.util.List;

public class HomeMineChannelActivity extends BaseActivity<ActivityHomeMineChannelBinding, HomeMineChannelViewModel> {

    /**
     * UI参数
     */
    private HomeBundleData mBundleData;

    /**
     * 启动UI
     */
    public static void startHomeMineChannelActivity(Activity activity, List<TemplateEntity> templateEntityList) {
        // The list travels inside the bundle data object and is recovered in initData, so the
        // caller's list order becomes the row order.
        HomeBundleData data = new HomeBundleData();
        data.setTemplateEntityList(templateEntityList);
        ActivityUtils.startActivity(activity, HomeMineChannelActivity.class, data);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_mine_channel;
    }

    @Override
    public StatusBarType getStatusBarType() {
        return StatusBarType.VIEW;
    }

    @Override
    public View getStatusBarView() {
        return mBinding.includeTitleBar.includeStatusBar.viewStatusBar;
    }

    @Override
    public HomeMineChannelViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(HomeMineChannelViewModel.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mBinding.includeTitleBar.tvTitle.setText("更多分类");
        mBinding.includeTitleBar.setOnClickBack(onClickBack);
        // The shared title bar's back button is shown with a close icon while still using
        // onClickBack.
        mBinding.includeTitleBar.ivClickBack.setImageResource(R.drawable.icon_close_3);

        HomeMineChannelAdapter adapter = new HomeMineChannelAdapter();
        mBinding.setAdapter(adapter);
    }


    @Override
    public void initData() {
        super.initData();
        // The bundle must be a HomeBundleData or the cast throws; initRequest reads mBundleData
        // without a null check, so this must have run before it.
        mBundleData = (HomeBundleData) getBundleData();
    }


    @Override
    public void initRequest() {
        super.initRequest();

        List<TemplateEntity> templateEntityList = mBundleData.getTemplateEntityList();
        // An empty template list adds no rows and leaves the screen empty.
        if (CollectionUtils.isNotEmpty(templateEntityList)) {
            // Index is the template's position in the passed list, e.g. the third template gets 2,
            // and that value is what a tap posts back.
            int index = 0;
            for (TemplateEntity templateEntity : templateEntityList) {
                WebShortcutEntity webShortcutEntity = new WebShortcutEntity();
                webShortcutEntity.setTitle(templateEntity.getTemplateName());
                webShortcutEntity.setImgUrl(templateEntity.getTemplateIcon());
                HomeMineChannelItemViewModel viewModel = new HomeMineChannelItemViewModel(mViewModel, webShortcutEntity, index);
                mViewModel.observableContentList.add(viewModel);
                index++;
            }
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        mViewModel.uc.startHomeMineChannel.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object index) {
                // The tapped row's index is sent to bus listeners under HOME_UI_SWITCH before this
                // screen finishes.
                LiveEventBusUtils.postLiveEventBus("HOME_UI_SWITCH", new LiveEventBusData.Builder().setObject(index).build());
                thisActivity.finish();
            }
        });
    }
}
