package com.nordetra.fsapplication.mvp.ui.fragment;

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

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Three-tab pager. Fragments and titles are added in the same order, so titles.get(i) labels
 * fragments.get(i).
 */
public class PersonalAskFragment extends SimpleFragment<PersonPresenter> {

    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    /**
     * Stays "" without arguments. With arguments that lack "extra_id", Bundle.getString returns
     * null.
     */
    private String extraId = "";

    private ArrayList<String> titles = new ArrayList<>();

    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.aa_fragment_personal_ask, container, false);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData() {
        setErrorResource(R.layout.error_layout);

        // Must run before the child fragments are created, since each one receives extraId.
        readArguments();

        fragments.add(AskAuthFragment.newInstance(extraId));
        fragments.add(AnswerFragment.newInstance(extraId, -1));
        fragments.add(AskFragment.newInstance(extraId, -1));

        FragmentPageAdapter adapter = new FragmentPageAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit of 3 covers every tab, so no tab fragment is torn down when the user switches.
        viewPager.setOffscreenPageLimit(3);

        // Titles must be filled before setupIndicator, whose adapter reads them for the count and
        // the labels.
        titles.add("认证");
        titles.add("回答");
        titles.add("提问");

        setupIndicator();
    }

    private void readArguments() {
        if(getArguments() != null){
            extraId = getArguments().getString("extra_id");
        }
    }

    private void setupIndicator() {
        CommonNavigator navigator = new CommonNavigator(getActivity());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Same 72dp as the title width, so the line spans the whole tab.
                indicator.setLineWidth(ScreenUtils.dp2px(72));
                indicator.setLineHeight(context.getResources().getDimension(R.dimen.dp_3));
                indicator.setRoundRadius(0);
                indicator.setColors(Color.parseColor("#FF4C67"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                net.lucode.hackware.magicindicator.e.d.e.a titleView = new net.lucode.hackware.magicindicator.e.d.e.a(context);
                titleView.setText(titles.get(position));
                titleView.setWidth(ScreenUtils.dp2px(72));
                titleView.setTextColor(Color.parseColor("#FF4C67"));
                titleView.setClipColor(Color.WHITE);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        com.bytedance.applog.tracker.a.onClick(view);
                        // Tapping a title moves the pager to that tab. Swipes reach the indicator
                        // through ViewPagerHelper.bind.
                        viewPager.setCurrentItem(position);
                    }
                });
                return titleView;
            }
        });
        magicIndicator.setNavigator(navigator);
        LinearLayout titleContainer = navigator.getTitleContainer();
        // Dividers only between tabs, with no padding.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(0);
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.shape_divider));
        // Keeps the indicator in step with pager scrolling and page changes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(@NonNull Message message) {

    }
}
