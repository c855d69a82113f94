/*
 * Shows channel categories as swipeable pages under a scaling tab strip. initData attaches an
 * empty FragmentTabAdapter to the pager and the strip, styles the indicator, shows the loading
 * state and asks the presenter for all categories. handleMessage then fills the adapter with one
 * SubItemFragment per category, titled by the category name, and refreshes both the adapter and
 * the strip. The adapter field is created in initData and must exist before the reply arrives.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.mvp.modle.AllSub;
import com.nordetra.fsapplication.mvp.modle.SubType;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.mvp.ui.activity.index.fragment.SubItemFragment;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentTabAdapter;
import com.nordetra.fsapplication.widget.OnTabSelectListener;
import com.nordetra.fsapplication.widget.SlidingScaleTabLayout;

import java.util.ArrayList;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

/**
 * 频道
 *
 */
public class AllSubActivity extends BaseActivity<IndexPresent> {

    @BindView(R.id.magicIndicator)
    SlidingScaleTabLayout magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    FragmentTabAdapter adapter;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_allsub;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The adapter starts empty and is filled only when the category reply reaches
        // handleMessage.
        adapter = new FragmentTabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        magicIndicator.setViewPager(viewPager);
        magicIndicator.setIndicatorColor(Color.parseColor("#FF4C67"));
        magicIndicator.setIndicatorHeight(4f);

        magicIndicator.setIndicatorGravity(Gravity.BOTTOM);
        magicIndicator.setIndicatorCornerRadius(4);
        magicIndicator.setIndicatorMargin(0,0,0,10);
        magicIndicator.setIndicatorWidth(20);
        // The loading state remains until handleMessage receives what 1001 and calls stateMain.
        stateLoading();
        //请求频道数据
        mPresenter.getAllSub(Message.obtain(this), new CommonParam());
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public boolean useFragment() {
        return true;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Only what 1001 is handled here; this method ignores any other message and leaves the
        // loading view showing.
        if (msg.what == 1001) {
            stateMain();
            AllSub sub = (AllSub) msg.obj;
            // The limit equals the category count, so every page is kept alive. For example, 5
            // categories keep all 5 fragments, and switching tabs does not recreate them.
            viewPager.setOffscreenPageLimit(sub.category.size()); //缓存页数
            ArrayList<String> stringList = new ArrayList<String>();
            ArrayList<BaseFragment> baseFragments = new ArrayList<BaseFragment>();

            // Titles and fragments are appended in the same order, so tab i labels the page for
            // category i.
            for(SubType type : sub.category){
                baseFragments.add(SubItemFragment.newInstance(type.catid));
                stringList.add(type.name);
            }

            adapter.setTitles(stringList);
            adapter.setFragments(baseFragments);

            adapter.notifyDataSetChanged();
            // onTabSelect does nothing. Only a reselected tab moves the pager explicitly.
            magicIndicator.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {

                }

                @Override
                public void onTabReselect(int position) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Without this refresh the strip would not rebuild its tabs from the titles just set
            // on the adapter.
            magicIndicator.notifyDataSetChanged();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public IndexPresent obtainPresenter() {
        return new IndexPresent(ArtUtils.obtainAppComponentFromContext(this));
    }
}
