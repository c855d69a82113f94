package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.index.fragment.SeverNumberFragment;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.ydzb.fragment.YDZBHostsFragment;

import java.util.ArrayList;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.e.d.e.b;

/**
 * 包括订阅号、小编、主播
 */

public class AttentionIndexActivity extends BaseActivity<PersonPresenter> {

    @Override
    public boolean useFragment() {
        return true;
    }

    @BindView(R.id.mTitleBar)
    TitleBar mTitleBar;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    ArrayList<BaseFragment> fragments;

    private String[] titles;

    private boolean shouldPostEvent;//返回时是否发送 EventBus 事件
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_attention3;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // setNavigationBarColor exists only from API 21, so older devices would fail on this call
        // without the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(0xFF000000);
        }
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Content is laid out behind the status bar. The dark-icon flag only takes effect from API
        // 23; older versions ignore it.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//白底黑色字体
        mTitleBar.setTitle("关注");
        // The back arrow goes through onBackPressed so that the optional EventBus post also
        // happens here, not only on the system back key.
        mTitleBar.setLeftClickListener(view -> {
            com.bytedance.applog.tracker.a.onClick(view);
            onBackPressed();
        });
        getIntent().getStringExtra("uid");
        fragments = new ArrayList<>();
        fragments.add(SeverNumberFragment.newInstance(2));
        fragments.add(SeverNumberFragment.newInstance(1));//小编
        fragments.add(YDZBHostsFragment.newInstance(1));//主播
        // Titles must stay in the same order and count as fragments. Title i switches the pager to
        // page i, and getCount uses titles.length.
        titles = new String[]{"订阅号","小编","主播"};
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments, titles);
        vpPager.setAdapter(adapter);

        initIndicator();
    }

    /**
     * Kept as a field so the page-change listener can notify it.
     */
    net.lucode.hackware.magicindicator.e.d.b.a indicatorAdapter;
    private void initIndicator() {
        net.lucode.hackware.magicindicator.e.d.a commonNavigator = new net.lucode.hackware.magicindicator.e.d.a(this);
        indicatorAdapter = new net.lucode.hackware.magicindicator.e.d.b.a() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public net.lucode.hackware.magicindicator.e.d.b.c_2 getIndicator(Context context) {
                net.lucode.hackware.magicindicator.e.d.c.a indicator = new net.lucode.hackware.magicindicator.e.d.c.a(context);
                indicator.setMode(2);
                // A 4dp-high line with a 2dp radius (half the height) gives fully rounded ends on
                // a 20dp line.
                indicator.setLineWidth(ScreenUtils.dp2px(20));
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                indicator.setLineHeight(ScreenUtils.dp2px(4));
                indicator.setRoundRadius(ScreenUtils.dp2px(2));
                return indicator;
            }

            @Override
            public net.lucode.hackware.magicindicator.e.d.b.d_2 getTitleView(Context context, final int i) {
                // The selected style is decided only when a title view is built, from the pager's
                // current item. notifyDataSetChanged on each page change is the only refresh the
                // code makes.
                final int selIdx = vpPager.getCurrentItem();
                b title = new b(context);
                // Both colors are the same, so selection shows only through size (24sp vs 16sp)
                // and bold weight.
                title.setNormalColor(0xff222222);
                title.setSelectedColor(0xff222222);
                title.setText(titles[i]);
                if (i == selIdx){
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }else {
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.a.onClick(v);
                        // The final index i is captured, so each title always jumps to its own
                        // page.
                        vpPager.setCurrentItem(i);
                    }
                });
                title.setPadding(ScreenUtils.dp2px(12), 0, ScreenUtils.dp2px(12), 0);
                return title;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Equal weight 1 splits the width evenly across the three titles.
                return 1f;
            }
        };
        commonNavigator.setAdapter(indicatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        net.lucode.hackware.magicindicator.a mHelper = new net.lucode.hackware.magicindicator.a(magicIndicator);
        mHelper.k(new OvershootInterpolator(2f));
        mHelper.j(300);
        vpPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mHelper.h(position);
                indicatorAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(@NonNull Message message) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    /**
     * Defaults to false; nothing is posted on back unless a caller sets this.
     */
    public void setShouldPostEvent(boolean shouldPostEvent) {
        this.shouldPostEvent = shouldPostEvent;
    }


    /**
     * Always finishes directly instead of calling super. The event is posted first, only when the
     * flag is set.
     */
    @Override
    public void onBackPressed() {
        if (shouldPostEvent)
            EventBusManager.getInstance().post("33","33");
        finish();
    }
}
