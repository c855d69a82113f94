/*
 * Shows the title-bar manuscripts in three tabs, pending, published and offline, each a fragment
 * in a ViewPager under a MagicIndicator strip. initData sets the title, builds the parallel
 * fragment and title lists, sets up the indicator and selects the tab from the type extra. Search
 * passes the trimmed keyword to the fragment at the pager's current index. The first tab's title
 * view is kept in a field so updateFirstMsg can later put a bracketed count beside it.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.mvp.presenter.YDCBPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter.TabFragmentAdapter;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.MsgTitleView;
import com.nordetra.fsapplication.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * = 我的稿件页面
 */
public class MyManuscriptActivity1 extends BaseActivity<YDCBPresenter> {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mPager;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search_tv)
    View searchTv;

    /**
     * Read by the pager adapter and by the indicator adapter's getCount and getTitleView, so both
     * stay at three entries in the same order.
     */
    List<String> titles;
    /**
     * Points at whichever view getTitleView last built for index 0. It stays null until the
     * navigator has built its titles.
     */
    private MsgTitleView firstTitleView;
    /**
     * Starts null, so no count is drawn at first. Only updateFirstMsg sets it.
     */
    private String firstMsg;

    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_my_manuscript;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setTitle("醒目号稿件");
        // Absent the extra, which is the case when opened from MyManuscriptActivity's title
        // action, this is 0 and the first tab opens.
        int type = getIntent().getIntExtra("type", 0);
        TabFragmentAdapter fragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        mPager.setAdapter(fragmentAdapter);
        // With three pages a limit of 5 keeps every fragment alive across tab switches.
        mPager.setOffscreenPageLimit(5);
        List fragments = new ArrayList<>();
        titles = new ArrayList<>();

        // The arguments 10, 6 and 4 go to the fragments at indices 0, 1 and 2, lining up with the
        // three titles added below.
        fragments.add(MyManuscriptFragment1.newInstance(10));
        fragments.add(MyManuscriptFragment1.newInstance(6));
        fragments.add(MyManuscriptFragment1.newInstance(4));
        titles.add("待审");
        titles.add("已发布");
        titles.add("已下线");
        fragmentAdapter.setTitles(titles);
        fragmentAdapter.setFragments(fragments);
        fragmentAdapter.notifyDataSetChanged();
        // Needs titles already filled, since the navigator asks getCount and getTitleView while it
        // builds.
        initMagicIndicator();
        // The page listener is already attached, so a type of 2 fires onPageSelected and the
        // indicator follows to the third tab.
        mPager.setCurrentItem(type);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 未指定动作或搜索键时触发搜索
                if (actionId == 0 || actionId == 3) {
                    // Acts on a null event (IME action) or ACTION_UP only, so a key press searches
                    // once. True is returned for the down event as well, consuming it.
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        // The trimmed text goes to the fragment at the current pager index, which
                        // is valid because fragments and pages share indices.
                        String key = searchEt.getText().toString().trim();
                        ((MyManuscriptFragment1) fragments.get(mPager.getCurrentItem())).setKeyword(key);
                        KeyboardUtils.hideKeyboard(v);
                    }
                    return true;
                }
                return false;
            }
        });
        // Same search as the editor action but keeps the keyboard open.
        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                String key = searchEt.getText().toString().trim();
                ((MyManuscriptFragment1) fragments.get(mPager.getCurrentItem())).setKeyword(key);
            }
        });
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    /**
     * Links pager and strip both ways: a title tap moves the pager, and each page change animates
     * the indicator and rebuilds the title views.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(ScreenUtils.dp2px(3));
                indicator.setLineWidth(ScreenUtils.dp2px(20));
                indicator.setRoundRadius(ScreenUtils.dp2px(100));
                indicator.setColors(Color.parseColor("#2D7BE5"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MsgTitleView simplePagerTitleView = new MsgTitleView(context);
                simplePagerTitleView.setUnSelectColor("#646464");
                simplePagerTitleView.setSelectColor("#222222");
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Tracker.onClick(view);
                        mPager.setCurrentItem(index);
                    }
                });
                simplePagerTitleView.setPadding(ScreenUtils.dp2px(10), 0, ScreenUtils.dp2px(10), 0);
                // Each rebuild replaces firstTitleView with the new index 0 view, so
                // updateFirstMsg always writes to the view on screen.
                if (index == 0) {
                    firstTitleView = simplePagerTitleView;
                }
                // The count shows only on the first tab and only once firstMsg is non-empty. On
                // the first build firstMsg is null, so nothing is shown.
                if (!TextUtils.isEmpty(firstMsg) && index == 0) {
                    simplePagerTitleView.setMsgText(firstMsg);
                }

                return simplePagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }

        };

        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        final FragmentContainerHelper pagerHelper = new FragmentContainerHelper(magicIndicator);
        pagerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        pagerHelper.setDuration(300);
        // notifyDataSetChanged after each selection rebuilds every title, and the new index 0 view
        // picks up the current firstMsg through the check above.
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                pagerHelper.handlePageSelected(position);
                commonNavigatorAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Only safe after initMagicIndicator has built the titles, since firstTitleView is null before
     * that. For msg "7" the first tab shows "(7)", and later rebuilds keep it.
     */
    public void updateFirstMsg(String msg) {
        firstMsg = "(" + msg + ")";
        firstTitleView.setMsgText(firstMsg);
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public boolean useFragment() {
        // true tells the base class this screen hosts its content as fragments.
        return true;
    }

    @Override
    public YDCBPresenter obtainPresenter() {
        return null;
    }

}
