/*
 * Shows the posts of one plate in two pager pages, with the plate's title in the title bar. start
 * packs the plate id and title into the intent, and readExtras reads them back under the same
 * keys. If the id is 0 or the title is empty, the page closes before any view is set up. Otherwise
 * initData builds one fragment per page, each given the plate id and a number, attaches them to
 * the pager, styles the tab indicator and makes tab clicks switch pages. No presenter is used:
 * obtainPresenter returns null and handleMessage ignores every message.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.mvp.ui.activity.circle.fragment.HotPlatePostFragment;
import com.nordetra.fsapplication.mvp.ui.activity.circle.fragment.PlatePostFragment;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.nordetra.fsapplication.widget.SlidingScaleTabLayout;
import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.widget.OnTabSelectListener;

import java.util.ArrayList;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;

//帖子
public class PlateActivity extends BaseActivity {

    /**
     * The keys "extra_id" and "extra_title" must match what readExtras reads.
     */
    public static void start(Context context, int plateId, String plate_title) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_id", plateId);
        bundle.putString("extra_title", plate_title);
        Intent intent = new Intent(context, PlateActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.mTab)
    SlidingScaleTabLayout mTab;

    private String plateTitle;
    private int plateId;
    private FragmentPageAdapter pagerAdapter;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_plate;
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    /**
     * The id defaults to 0 and the title to "", so a missing extra fails the same checks as a zero
     * id or empty title.
     */
    private boolean readExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return false;
        }
        plateId = bundle.getInt("extra_id", 0);
        plateTitle = bundle.getString("extra_title", "");
        if (plateId == 0) {
            return false;
        }
        if (TextUtils.isEmpty(plateTitle)) {
            return false;
        }

        return true;
    }

    @Override
    public boolean useFragment() {
        return true;
    }

    @Override protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // On failure, return right after finish so no fragment or adapter is created.
        boolean have = readExtras();
        if(!have){
            finish();
            return;
        }

        titleBar.setTitle(plateTitle);

        ArrayList<BaseFragment> fragments = new ArrayList<>();
        String[] postSortTitles = new String[]{"最新", "最热"};
        // The numbers 1 and 2 are passed to the two fragments, whose order matches the titles
        // array.
        fragments.add(PlatePostFragment.newInstance(plateId, 1));
        fragments.add(HotPlatePostFragment.newInstance(plateId, 2));
        pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments, postSortTitles);
        viewPager.setAdapter(pagerAdapter);
        // With only two pages, any limit of at least 1 already keeps both fragments alive once
        // created.
        viewPager.setOffscreenPageLimit(3);
        mTab.setViewPager(viewPager);
        mTab.setIndicatorColor(Color.parseColor("#FF4C67"));
        mTab.setIndicatorHeight(4.0f);
        mTab.setIndicatorGravity(Gravity.BOTTOM);
        mTab.setIndicatorMargin(0.0f, 0.0f, 0.0f, 10.0f);
        mTab.setIndicatorCornerRadius(4.0f);
        mTab.setIndicatorWidth(20.0f);
        // Selecting a tab moves the pager to that position; reselecting the current tab does
        // nothing.
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }
}
