/*
 * Shows an invite-to-answer screen with two tabbed pages in a ViewPager. One page is built from
 * the activity id, the other from the title, stat info, description and share URL. start packs
 * these values into Intent extras; initData reads them back, closes the screen if the id is empty,
 * then builds the fragment list, adapter and tab strip. Tapping a tab moves the pager through the
 * select listener, and the back view's click finishes the activity.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.circle.fragment.InviteAskFragment;
import com.nordetra.fsapplication.mvp.ui.activity.circle.fragment.InviteFriendFragment;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.nordetra.fsapplication.widget.SlidingScaleTabLayout;
import com.nordetra.fsapplication.widget.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import me.jessyan.art.mvp.Message;

/**
 * 描述：邀请回答展示页
 */
public class InviteAnswerActivity extends BaseActivity<CirclePresenter> {
    /**
     * These three fields are filled by InviteAnswerActivity$$ViewBinder.bind and set back to null
     * by its unbinder.
     */
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.mTab)
    SlidingScaleTabLayout mTab;
    @BindView(R.id.tagLayout)
    View tagLayout;

    private FragmentPageAdapter pagerAdapter;

    private String activityId;
    private String title;
    private String statInfo;
    private String description;
    private String shareUrl;

    /**
     * The extra keys here must match the ones initData reads back. Any of the strings may be null;
     * only id is checked.
     */
    public static void start(Context context, String id, String title, String statInfo, String description, String shareUrl) {
        Intent intent = new Intent(context, InviteAnswerActivity.class);
        intent.putExtra("extra_id", id);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_stringinfo", statInfo);
        intent.putExtra("desc", description);
        intent.putExtra("shareurl", shareUrl);
        context.startActivity(intent);
    }

    @Override
    public boolean useFragment() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // ImmersionBar's titleBar lets the header view sit below the status bar, and dark font
        // draws the status bar icons and text dark.
        mImmersionBar.titleBar(tagLayout);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_invite_answer;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        activityId = getIntent().getStringExtra("extra_id");
        // Without an id the first page cannot be built, so the activity closes. The return keeps
        // the rest from running on a finishing activity.
        if (TextUtils.isEmpty(activityId)) {
            finish();
            return;
        }

        title = getIntent().getStringExtra("extra_title");
        statInfo = getIntent().getStringExtra("extra_stringinfo");
        description = getIntent().getStringExtra("desc");
        shareUrl = getIntent().getStringExtra("shareurl");


        ArrayList<BaseFragment> list = new ArrayList<>();
        // Titles pair with the fragments by index: "推荐" goes with InviteAskFragment and "好友" with
        // InviteFriendFragment.
        String[] titles = {"推荐", "好友"};
        list.add(InviteAskFragment.newInstance(activityId));
        list.add(InviteFriendFragment.newInstance(title, statInfo, description, shareUrl));
        pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), list, titles);
        viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 3 keeps both fragments alive, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(3);
        mTab.setViewPager(viewPager);
        // The indicator is 20 wide and 4 high with corner radius 4, sits 10 above the bottom edge
        // and uses colour #FF4C67, in whatever units the widget applies.
        mTab.setIndicatorColor(Color.parseColor("#FF4C67"));
        mTab.setIndicatorHeight(4.0F);
        mTab.setIndicatorGravity(Gravity.BOTTOM);
        mTab.setIndicatorMargin(0.0F, 0.0F, 0.0F, 10.0F);
        mTab.setIndicatorCornerRadius(4.0F);
        mTab.setIndicatorWidth(20.0F);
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

    @Override
    public CirclePresenter obtainPresenter() {
        // Returns no presenter; nothing in this class calls one.
        return null;
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public void handleMessage(@NonNull Message message) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @OnClick(R.id.backView)
    public void onBack() {
        finish();
    }
}
