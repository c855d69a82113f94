package com.nordetra.fsapplication.mvp.ui.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.mvp.ViewExtensionsKt;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.AddSubsActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.nordetra.fsapplication.mvp.ui.fragment.MyAttentionFragmentNew;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.analytics.TrackEvents;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import me.jessyan.art.mvp.Message;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.e.d.e.b;

/**
 * Three-tab screen of followed items; all tabs use MyAttentionFragmentNew with different
 * arguments. The title bar has a back button and an "add more" link.
 */
public class MyAttentionActivity extends BaseActivity<PersonPresenter> {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private String[] titles;
    ArrayList<BaseFragment> fragments;
    CommonNavigatorAdapter indicatorAdapter;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(indicatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titles, so titles must match the fragments list in
                // length and order.
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Builds the indicator with the activity rather than the supplied context.
                return ViewExtensionsKt.createDefaultIndicator(MyAttentionActivity.this);
            }

            @Override
            public float getTitleWeight(Context context, int i) {
                return 1f;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                viewPager.getCurrentItem();
                b simplePagerTitleView = new b(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.black_data));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.cl_day_num_bg));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Each listener keeps its own tab index, so a tap always opens the page matching
                // that title.
                int finalIndex = index;
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.a.onClick(v);
                        viewPager.setCurrentItem(finalIndex);
                    }
                });
                simplePagerTitleView.setPadding(ScreenUtils.dpToPx(10), 0, ScreenUtils.dpToPx(10), 0);
                return simplePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Drives the indicator animation when the pager reports a new page. This screen has no
        // title-bar action to toggle.
        final FragmentContainerHelper mMagicIndicatorHelper = new FragmentContainerHelper(magicIndicator);
        // The indicator overshoots and springs back over 300 ms; a tension of 2.0 matches the
        // interpolator's default.
        mMagicIndicatorHelper.setInterpolator(new OvershootInterpolator(2.0f));
        mMagicIndicatorHelper.setDuration(300);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                mMagicIndicatorHelper.handlePageSelected(i);
                // Rebuilds the titles through getTitleView after each page change.
                indicatorAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * No new-task flag is added, so callers should pass an Activity context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyAttentionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_attention;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvMore.setTextColor(getResources().getColor(R.color.comm_color_major));
        tvMore.setText("添加更多");
        tvTitle.setText("我的关注");
        fragments = new ArrayList<>();
        // The first argument is not the tab position: tab 0 passes 2, tab 1 passes 4 and tab 2
        // passes 3. Keep each pairing with its title when reordering.
        fragments.add(MyAttentionFragmentNew.newInstance(2, "醒目号"));
        fragments.add(MyAttentionFragmentNew.newInstance(4, "醒目青年"));
        fragments.add(MyAttentionFragmentNew.newInstance(3, "用户"));
        titles = new String[]{"醒目号", "醒目青年", "用户"};
        FragmentPageAdapter fa = new FragmentPageAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(fa);
        // Called last, because the navigator reads titles and needs the pager adapter already set.
        initMagicIndicator();
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void handleMessage(Message message) {

    }

    /**
     * Both views route here and are told apart by id; the binder wraps the clicks in a debouncing
     * listener.
     */
    @OnClick({R.id.iv_back, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_more:
                startActivity(new Intent(this, AddSubsActivity.class));
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.C0(this);
        if (ImmersionBar.R()) {
            mImmersionBar.t0(true);
            mImmersionBar.V(com.luck.picture.lib.R.color.black);
        } else {
            mImmersionBar.u0(true, 0.3f);
            mImmersionBar.V(com.luck.picture.lib.R.color.black);
        }
        mImmersionBar.r0(com.luck.picture.lib.R.color.white);
        mImmersionBar.j(true);
        mImmersionBar.J();
    }

    @Override
    protected void onPause() {
        // Must be the same name as in onResume so each page start has a matching end.
        String pageName = "attention_page";
        // The page end is recorded before super.onPause, and the page start after super.onResume.
        TrackEvents.onPageEnd(pageName);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String pageName = "attention_page";
        TrackEvents.onPageStart(pageName);
    }
}
