/*
 * Shows two child pages in a NoScrollViewPager under a MagicIndicator tab row. initData builds the
 * pages and adapter, fills the titles and then builds the indicator, whose adapter reads the
 * titles list for its count and labels. Each tab is a fixed-width clipped title over a same-width
 * underline, and ViewPagerHelper keeps the indicator in step with pager scrolling.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class GroupHallFragmentNew extends SimpleFragment<PersonPresenter> {

    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.magic)
    MagicIndicator magicIndicator;
    /**
     * Filled in initData before initIndicator runs, since the navigator adapter reads it for both
     * count and labels.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();

    private void readExtraId() {
        if (getArguments() != null) {
            getArguments().getString("extra_id");
        }
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Treats a null list as zero tabs; with the two titles from initData this returns
                // 2.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The 72 dp line matches the 72 dp title width below, so the underline spans a
                // whole tab.
                linePagerIndicator.setLineWidth(ScreenUtils.dp2px(72));
                linePagerIndicator.setLineHeight(context.getResources().getDimension(R.dimen.dimen_2));
                // A radius of 0 gives the underline square ends, drawn in the same color as the
                // title text.
                linePagerIndicator.setRoundRadius(0f);
                linePagerIndicator.setColors(Color.parseColor("#FF4C67"));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {


                ClipPagerTitleView mClipPagerTitleView = new ClipPagerTitleView(context);

                mClipPagerTitleView.setText(titles.get(index));
                mClipPagerTitleView.setWidth(ScreenUtils.dp2px(72));
                mClipPagerTitleView.setTextColor(Color.parseColor("#FF4C67"));
                // ClipPagerTitleView redraws the selected portion of the text in the clip color,
                // so the text turns white as its tab becomes selected.
                mClipPagerTitleView.setClipColor(Color.WHITE);
                mClipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        // Clicks only move the pager; ViewPagerHelper then relays the page change
                        // to the indicator.
                        viewPager.setCurrentItem(index);
                    }
                });
                return mClipPagerTitleView;

            }
        });

        magicIndicator.setNavigator(commonNavigator); // 必须先设置导航
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // SHOW_DIVIDER_END draws the divider drawable once, after the last title, with no padding.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_END);
        titleContainer.setDividerPadding(0);
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.group_tab_divider));
        ViewPagerHelper.bind(magicIndicator, viewPager); // 最后一步，将ViewPager和MagicIndicator绑定
    }

    @Override
    public void initData() {
        // Registers the error layout before the pages are built.
        setErrorResource(R.layout.fragment_error_info);
        readExtraId();
        fragments.add(new CircleHallFragment());
        fragments.add(new CircleSortFragment());
        // Page order here must match the title order added below: index 0 is the first fragment
        // and the first title.
        FragmentPageAdapter adapter = new FragmentPageAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        titles.add("大厅");
        titles.add("分类");
        // Runs after the titles are filled and the adapter is set, because the navigator reads
        // titles as soon as it is attached.
        initIndicator();

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hall_new, container, false);
        return rootView;
    }

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(@NonNull Message message) {

    }
}
