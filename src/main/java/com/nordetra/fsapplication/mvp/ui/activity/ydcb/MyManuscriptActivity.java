/*
 * Shows manuscripts in two tabs, pending and rejected, each in its own fragment in a ViewPager
 * with a MagicIndicator tab strip above it. The launch intent gives the starting tab and two
 * counts, shown beside the two tab titles. initData builds the fragment and title lists, then
 * initMagicIndicator, then selects the start tab, and wires the search box to the visible
 * fragment. Searching reads the pager's current index and uses it to pick a fragment from the same
 * list the adapter was given. A title bar action opens the second manuscript screen,
 * MyManuscriptActivity1.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
public class MyManuscriptActivity extends BaseActivity<YDCBPresenter> {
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
     * The type extra is the tab index to open: 0 for the first tab, 1 for the second. msg1 and
     * msg2 are the texts shown beside those two tab titles.
     */
    public static void start(Context context, int type, String msg1, String msg2) {
        Intent intent = new Intent(context, MyManuscriptActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("msg1", msg1);
        intent.putExtra("msg2", msg2);
        context.startActivity(intent);
    }

    /**
     * Shared by the pager adapter and the indicator adapter, so both see the same count and order
     * of tabs.
     */
    List<String> titles;
    /**
     * Set once in initData and only read by getTitleView, which puts each beside its tab title.
     */
    private String firstMsg, secondMsg;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_manuscript;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // An absent type extra gives 0, the first tab.
        int type = getIntent().getIntExtra("type", 0);
        // The bracket wrap is applied to whatever string arrives, so msg1 "12" shows as "(12)",
        // and a missing extra shows as "(null)".
        firstMsg = "(" + getIntent().getStringExtra("msg1") + ")";
        secondMsg = "(" + getIntent().getStringExtra("msg2") + ")";
        TabFragmentAdapter fragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        mPager.setAdapter(fragmentAdapter);
        // A limit of 5 exceeds the two pages, so both fragments stay alive and keep their keyword
        // when the user switches tabs.
        mPager.setOffscreenPageLimit(5);
        // A raw list that the search listeners below capture. Its index i must stay the fragment
        // for pager page i.
        List fragments = new ArrayList<>();
        titles = new ArrayList<>();

        // Fragment order sets the tab order: index 0 is built with 10 and index 1 with 3, matching
        // the two titles added next.
        fragments.add(MyManuscriptFragment.newInstance(10));
        fragments.add(MyManuscriptFragment.newInstance(3));
        titles.add("待审");
        titles.add("退稿");
        fragmentAdapter.setTitles(titles);
        fragmentAdapter.setFragments(fragments);
        fragmentAdapter.notifyDataSetChanged();
        // Must run after titles is filled, because the navigator adapter's getCount reads
        // titles.size().
        initMagicIndicator();
        // Runs after the page listener is registered in initMagicIndicator. So a type of 1 also
        // fires onPageSelected and moves the indicator with the pager.
        mPager.setCurrentItem(type);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 未指定动作或搜索键时触发搜索
                if (actionId == 0 || actionId == 3) {
                    // A null event is an IME action. For a hardware key only ACTION_UP searches,
                    // so one press runs one search. Returning true consumes the down event too.
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        // Same trimmed keyword path as the search button. "  abc " becomes "abc"
                        // and goes only to the fragment on screen.
                        String key = searchEt.getText().toString().trim();
                        ((MyManuscriptFragment) fragments.get(mPager.getCurrentItem())).setKeyword(key);
                        KeyboardUtils.hideKeyboard(v);
                    }
                    return true;
                }
                return false;
            }
        });
        // Unlike the editor action, this path leaves the soft keyboard open.
        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                String key = searchEt.getText().toString().trim();
                ((MyManuscriptFragment) fragments.get(mPager.getCurrentItem())).setKeyword(key);
            }
        });
        // The Intent carries no extras, so the second screen's type reads as 0 and opens its first
        // tab.
        titleBar.addAction(new TitleBar.TextAction("醒目号稿件") {
            @Override
            public void performAction(View view) {
                startActivity(new Intent(MyManuscriptActivity.this, MyManuscriptActivity1.class));
            }
        });
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    /**
     * Builds the tab strip from titles and links it to the pager both ways. A title tap sets the
     * pager item, and a page change drives the indicator through the helper.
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
                // MODE_EXACTLY draws a fixed line, 20dp wide and 3dp tall. The 100dp radius
                // exceeds half the height, so both ends come out fully rounded.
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
                // Only index 0 gets firstMsg; every other index gets secondMsg, so a third tab
                // would repeat the second count.
                if (index == 0)
                    simplePagerTitleView.setMsgText(firstMsg);
                else
                    simplePagerTitleView.setMsgText(secondMsg);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Tracker.onClick(view);
                        // Setting the pager item fires onPageSelected below, which then moves the
                        // indicator.
                        mPager.setCurrentItem(index);
                    }
                });
                simplePagerTitleView.setPadding(ScreenUtils.dp2px(10), 0, ScreenUtils.dp2px(10), 0);
                return simplePagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Equal weight for every index splits the strip width evenly between the tabs.
                return 1.0f;
            }

        };

        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // getTitleContainer is read after setNavigator, since the navigator builds its title
        // container while it is being attached.
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // handlePageSelected animates the indicator to the new index over 300ms. The 2.0 overshoot
        // tension makes it pass the target slightly before settling.
        final FragmentContainerHelper pagerHelper = new FragmentContainerHelper(magicIndicator);
        pagerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        pagerHelper.setDuration(300);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                pagerHelper.handlePageSelected(position);
                // Tells the navigator its data changed so it rebuilds the title views from
                // getTitleView, which re-reads the stored counts.
                commonNavigatorAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void showMessage(String msg) {
    }

    @Override
    public boolean useFragment() {
        // The base class gets true here, and this screen's content is served as fragments.
        return true;
    }

    @Override
    public YDCBPresenter obtainPresenter() {
        return null;
    }

}
