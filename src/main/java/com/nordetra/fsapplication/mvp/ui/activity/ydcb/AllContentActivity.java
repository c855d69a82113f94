/*
 * Shows a searchable, tabbed list of content. initData builds parallel lists of MyContentFragment
 * pages and tab titles, gives the pages to a ViewPager and the titles to a MagicIndicator, and
 * records each created tab view in titleViews. Clicking a tab moves the pager, and each page
 * change notifies the indicator helper, rebuilds the tab views and re-highlights the selected one
 * through selectTab. Searching, by keyboard action or by the search view, passes the trimmed text
 * to the fragment on the current page. fragments and titles must keep the same length and order,
 * because a tab index is also used as a fragment index.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.presenter.YDCBPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter.TabFragmentAdapter;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.nordetra.fsapplication.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class AllContentActivity extends BaseActivity<YDCBPresenter> {


    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.mPager)
    ViewPager mPager;
    @BindView(R.id.searchEt)
    EditText searchEt;
    @BindView(R.id.searchTv)
    View searchTv;

    /**
     * Parallel to titles: index i in both lists describes the same page. The search handlers index
     * this list by the pager's current item.
     */
    List<Fragment> fragments;
    List<String> titles;

    /**
     * Holds the title view built for each tab index. getTitleView fills it and selectTab reads it.
     */
    List<SimplePagerTitleView> titleViews;

    /**
     * Gives the tab at position the orange rounded background and every other tab the placeholder
     * color. If no tab views exist yet, the loop does nothing. Example: with five tabs and
     * position 2, tab 2 gets the orange drawable and tabs 0, 1, 3 and 4 get the placeholder.
     */
    private void selectTab(int position) {
        for (int i = 0; i < titleViews.size(); i++) {
            SimplePagerTitleView titleView = titleViews.get(i);
            if (i == position) {
                titleView.setBackgroundResource(R.drawable.layer_radius_orange_10);
            } else {
                titleView.setBackgroundResource(R.color.color_cover_placeholder);
            }
        }
    }

    private void setupMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);

        commonNavigator.setPadding(ScreenUtils.dp2px(12), 0, ScreenUtils.dp2px(12), 0);
        CommonNavigatorAdapter mAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // titles is read on every call, so it must be filled before the navigator is
                // attached, as initData does.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.translucent_60));
                simplePagerTitleView.setSelectedColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                // Tab 0 starts highlighted because the pager starts on page 0. Later highlights
                // come from selectTab.
                if (index == 0) {
                    simplePagerTitleView.setBackgroundResource(R.drawable.layer_radius_orange_10);
                } else {
                    simplePagerTitleView.setBackgroundResource(R.color.color_cover_placeholder);
                }
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        // The captured tab index equals the page's position in the pager.
                        mPager.setCurrentItem(index);
                    }
                });
                simplePagerTitleView.setPadding(ScreenUtils.dp2px(12), 0, ScreenUtils.dp2px(12), 0);

                // The first build appends one view per index until the list holds one per title.
                // Every later rebuild replaces the entry at its index. Example with five titles:
                // the first pass grows the list from 0 to 5 entries, and a rebuild then calls set
                // for indexes 0 to 4, so selectTab always styles the views on screen.
                if (titleViews.size() == titles.size()) {
                    titleViews.set(index, simplePagerTitleView);
                } else {
                    titleViews.add(simplePagerTitleView);
                }
                return simplePagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1f;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);

                indicator.setLineHeight(UIUtil.dip2px(context, 0));
                indicator.setLineWidth(UIUtil.dip2px(context, 22));
                indicator.setRoundRadius(UIUtil.dip2px(context, 100));
                indicator.setColors(Color.parseColor("#F79200"));
                return null;
            }

        };
        commonNavigator.setAdapter(mAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Draws the container's divider between tabs only, not before the first tab or after the
        // last.
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        // The helper animates the indicator's selection with an overshoot curve of tension 2 over
        // 300 ms.
        FragmentContainerHelper helper = new FragmentContainerHelper(magicIndicator);
        helper.setInterpolator(new OvershootInterpolator(2.f));
        helper.setDuration(300);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                helper.handlePageSelected(position);
                // Rebuilds every tab view through getTitleView, which puts the orange background
                // back on tab 0. ViewPager calls listeners in the order they were added, so the
                // listener added later in initData runs after this one and moves the highlight to
                // the selected tab.
                mAdapter.notifyDataSetChanged();

            }
        });

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_all_content;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must exist before setupMagicIndicator, because building the tabs appends to it.
        titleViews = new ArrayList<>();
        TabFragmentAdapter fragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        mPager.setAdapter(fragmentAdapter);
        // Replaced below by the number of titles once the tab list is known, which keeps every
        // page retained.
        mPager.setOffscreenPageLimit(5);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();


        fragments.add(MyContentFragment.newInstance(100, 0));     //全部
        fragments.add(MyContentFragment.newInstance(100, 1));     //文章
        fragments.add(MyContentFragment.newInstance(100, 2));     //图集
        fragments.add(MyContentFragment.newInstance(100, 4));     //视频
        fragments.add(MyContentFragment.newInstance(100, 15));     //视频合集
        // The two extra pages and their two titles use the same condition, so both lists grow
        // together. There are seven tabs when a sub-user exists with a siteid other than 2, and
        // five otherwise.
        if (LoginSession.getInstance().getSubUserInfo() != null && LoginSession.getInstance().getSubUserInfo().siteid != 2) {
            fragments.add(MyContentFragment.newInstance(100, 5));     //专题
            fragments.add(MyContentFragment.newInstance(100, 6));     //直播
        }
        titles.add("全部");
        titles.add("文章");
        titles.add("图集");
        titles.add("视频");
        titles.add("视频合集");
        if (LoginSession.getInstance().getSubUserInfo() != null && LoginSession.getInstance().getSubUserInfo().siteid != 2) {
            titles.add("专题");
            titles.add("直播");
        }
        fragmentAdapter.setFragments(fragments);
        fragmentAdapter.notifyDataSetChanged();
        setupMagicIndicator();

        mPager.setOffscreenPageLimit(titles.size());
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int action, KeyEvent event) {
                // A soft-keyboard search action usually arrives with a null event, while an Enter
                // key arrives as IME_NULL once for key down and once for key up. Searching only on
                // a null event or ACTION_UP runs one search per press. Returning true for both
                // consumes the down event as well.
                if (action == EditorInfo.IME_NULL || action == EditorInfo.IME_ACTION_SEARCH) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        String keyWord = searchEt.getText().toString().trim();
                        ((MyContentFragment) fragments.get(mPager.getCurrentItem())).search(keyWord);
                        KeyboardUtils.hideKeyboard(view);
                    }
                    return true;
                }
                return false;
            }
        });
        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // Same lookup as the keyboard path: the trimmed text goes to the fragment at the
                // pager's current position, but the keyboard is not hidden here.
                String keyWord = searchEt.getText().toString().trim();
                ((MyContentFragment) fragments.get(mPager.getCurrentItem())).search(keyWord);
            }
        });
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public boolean useFragment() {
        return true;
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public YDCBPresenter obtainPresenter() {
        return null;
    }
}
