/*
 * Shows the user's own items on six swipeable tabs, each a MyContentFragment1 created with its own
 * number, with a tab strip and a search box above them. initData builds the fragment list and the
 * matching titles, attaches the fragments to the ViewPager, then builds the tab strip from the
 * titles. A search from the keyboard or the search button sends the trimmed keyword to the
 * fragment on the current page only. The title bar action opens AllContentActivity.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.mvp.ViewExtensionsKt;
import com.nordetra.fsapplication.mvp.presenter.YDCBPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter.TabFragmentAdapter;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MyContentActivity extends BaseActivity<YDCBPresenter> {
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.mPager)
    ViewPager mPager;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    /**
     * Tab labels: index i labels the fragment at pager position i. The tab strip reads its count
     * and texts from here, so this list must be filled before setupMagicIndicator runs.
     */
    List<String> titles;
    @BindView(R.id.searchEt)
    EditText searchEt;
    @BindView(R.id.searchTv)
    View searchTv;

    @Override
    public boolean useFragment() {
        return true;
    }

    /**
     * Builds one bold title per entry in titles that switches between the normal and selected
     * colours and jumps the pager to its index when clicked, plus an indicator in the selected
     * colour.
     */
    private void setupMagicIndicator() {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator navigatorAdapter = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(this);
        net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter mAdapter = new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.color_999999));
                titleView.setSelectedColor(getResources().getColor(R.color.color_2D7BE5));
                titleView.setText(titles.get(index));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleView.setOnClickListener(view -> {
                    mPager.setCurrentItem(index);
                });
                titleView.setPadding(ScreenUtils.dp2px(10), 0, ScreenUtils.dp2px(10), 0);
                return titleView;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                return ViewExtensionsKt.createIndicator(context, "#2D7BE5");
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        };
        navigatorAdapter.setAdapter(mAdapter);
        magicIndicator.setNavigator(navigatorAdapter);
        LinearLayout titleContainer = navigatorAdapter.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // This helper only animates the indicator, with a 300 ms overshoot; the page listener
        // below drives it by hand rather than binding it to the pager.
        net.lucode.hackware.magicindicator.FragmentContainerHelper ViewPagerHelper = new net.lucode.hackware.magicindicator.FragmentContainerHelper(magicIndicator);
        ViewPagerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        ViewPagerHelper.setDuration(300);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ViewPagerHelper.handlePageSelected(position);
                // Asks the navigator to refresh its title views after each page change.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("我的稿件");
        titleBar.addAction(new TitleBar.TitleBarAction2("全部稿件") {
            @Override
            public void performAction(View v) {
                startActivity(new Intent(MyContentActivity.this, AllContentActivity.class));
            }
        });

        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());
        // A limit of 5 keeps all six pages attached beside the current one, so no page is torn
        // down while swiping.
        mPager.setOffscreenPageLimit(5);
        List<Fragment> fragments = new ArrayList<>();
        // The fragments and titles lists are parallel: the fragment added at position i shows
        // under titles.get(i), so both must change together.
        fragments.add(MyContentFragment1.newInstance(6));
        fragments.add(MyContentFragment1.newInstance(3));
        fragments.add(MyContentFragment1.newInstance(5));
        fragments.add(MyContentFragment1.newInstance(4));
        fragments.add(MyContentFragment1.newInstance(2));
        fragments.add(MyContentFragment1.newInstance(1));
        titles = new ArrayList<>();
        titles.add("已发");
        titles.add("待审");
        titles.add("待发");
        titles.add("下线");
        titles.add("退稿");
        titles.add("草稿");
        adapter.setFragments(fragments);
        mPager.setAdapter(adapter);

        setupMagicIndicator();

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_NULL (0), sent for the Enter key, and IME_ACTION_SEARCH (3) start a
                // search; other actions return false and are left to default handling.
                if (actionId != 0 && actionId != 3) {
                    return false;
                }
                // The action arrives for both key down and key up; search only once
                if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                    String keyword = searchEt.getText().toString().trim();
                    // The cast holds because every entry in fragments is a MyContentFragment1, and
                    // pager positions match list indices.
                    MyContentFragment1 fragment = (MyContentFragment1) fragments.get(mPager.getCurrentItem());
                    fragment.search(keyword);

                    KeyboardUtils.hideSoftInput(v);
                }

                // Returning true consumes the key-down event too, so Enter is not handled
                // elsewhere.
                return true;
            }
        });
        // The search button runs the same search but leaves the keyboard open.
        searchTv.setOnClickListener((v)->{
            String keyword = searchEt.getText().toString().trim();
            MyContentFragment1 fragment = (MyContentFragment1) fragments.get(mPager.getCurrentItem());
            fragment.search(keyword);
        });
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public YDCBPresenter obtainPresenter() {
        return null;
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_content;
    }
}
