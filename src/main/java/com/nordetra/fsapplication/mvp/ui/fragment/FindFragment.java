/*
 * Builds a three-tab screen: a ViewPager holds three child fragments, and a TabLayout takes its
 * tabs and titles from the pager. onViewCreated does all of the wiring. The fragments list and
 * tabTitles must stay in the same order, because the adapter pairs them by index. The fragment has
 * no presenter and loads no data of its own. It also handles the result of permission request 2 by
 * opening CaptureActivity.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.mvp.ui.activity.qr.CaptureActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import me.jessyan.art.mvp.IPresenter;

/**
 * 发现页面
 */

public class FindFragment extends BaseFragment {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.mTab)
    TabLayout mTab;
    /**
     * Rebuilt on every onViewCreated; the fragment at index i is shown under tabTitles[i].
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private String[] tabTitles = new String[]{
            "应用",
            "融合号",
            "融媒体",
    };

    @Override
    public View initView(LayoutInflater inflaters, ViewGroup container, Bundle savedInstanceState) {
        return inflaters.inflate(R.layout.fragment_find, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTab.setTabMode(TabLayout.MODE_FIXED);
        // tablayout绑定viewpage》
        fragments.clear();
        fragments.add(new UtilFragment());
        fragments.add(new SubscribeFragment());
        fragments.add(new MediaFragment());
        FragmentPageAdapter adapter = new FragmentPageAdapter(getChildFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page alive instead of rebuilding pages when
        // swiping.
        viewPager.setOffscreenPageLimit(3);
        mTab.setupWithViewPager(viewPager);
        configureTabs(mTab);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the selected tab in step with the page on screen.
                mTab.getTabAt(position).select();//设置page选中时 点击事件
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Empty. It is called after setupWithViewPager, so the tabs passed in already exist.
     */
    public void configureTabs(TabLayout tabs) {
    }


    @Override
    public IPresenter obtainPresenter() {
        // No presenter: this screen only hosts the child fragments.
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2:
                //有权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CaptureActivity.start(getActivity());
                } else {
                    //没权限
                    shortToast("你拒绝了权限");
                }
                break;
        }
    }
}
