/*
 * Shows a gift picker as a bottom-anchored dialog fragment with one or two tabs, each a child
 * fragment that shows one kind of gift. newInstance packs the settings into arguments.
 * onCreateView reads them back, inflates the layout and binds the views. onActivityCreated builds
 * the fragments and titles for the chosen showType and connects them to the pager, then
 * initIndicator builds the tab strip from those titles. onStart sizes the window once the dialog
 * exists. Page changes run through a listener that animates the indicator and rebuilds the tab
 * titles so the highlight follows the current page.
 */
package com.nordetra.fsapplication.reward.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.mvp.ViewExtensionsKt;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.nordetra.fsapplication.reward.fragment.BeansGiftFragment;
import com.nordetra.fsapplication.reward.fragment.ScoreGiftFragment;
import com.nordetra.fsapplication.util.ScreenUtils;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class RewardDialog extends DialogFragment {

    @BindView(R.id.indicator)
    MagicIndicator mIndicator;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private boolean isBlack;

    private int type;

    private int receiverId;

    private int itemId;

    /**
     * 1 shows both tabs, 2 only the beans tab, 3 only the score tab. Any other value falls back to
     * 1.
     */
    private int showType = 1;

    /**
     * Built in onActivityCreated. The number of fragments always matches the length of titles,
     * because both are set in the same branch.
     */
    ArrayList<BaseFragment> fragments;

    private String[] titles;

    /**
     * Kept in a field so the page listener can ask the tabs to rebuild after each page change.
     */
    CommonNavigatorAdapter navigatorAdapter;

    /**
     * If the arguments are missing, every field keeps its default. A key that is absent reads as
     * false or 0, and a showType of 0 falls outside 1–3, so it is reset to 1.
     */
    private void readArguments() {
        if (getArguments() != null) {
            isBlack = getArguments().getBoolean("IS_BLACK");
            type = getArguments().getInt("TYPE");
            receiverId = getArguments().getInt("RECEIVER_ID");
            itemId = getArguments().getInt("ITEM_ID");
            showType = getArguments().getInt("SHOW_TYPE");
            if (showType > 3 || showType < 1) {
                showType = 1;
            }
        }
    }

    /**
     * Needs titles and mViewPager to be ready, so it is called only at the end of
     * onActivityCreated.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return ViewExtensionsKt.createDefaultIndicator(context);
            }

            // The selected page is read when each title view is built. Both branches set the same
            // size and bold typeface and differ only in the text color resource.
            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                int selected = mViewPager.getCurrentItem();
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                if (isBlack) {
                    titleView.setNormalColor(0xffffffff);
                    titleView.setSelectedColor(0xffffffff);
                } else {
                    titleView.setNormalColor(0xff222222);
                    titleView.setSelectedColor(0xff222222);
                }
                titleView.setText(titles[index]);
                if (index == selected) {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    titleView.setTextColor(getResources().getColor(R.color.color_tab_selected));
                } else {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    titleView.setTextColor(getResources().getColor(R.color.color_tab_normal));
                }
                // Tapping a title moves the pager to that page. onPageSelected then updates the
                // indicator and the titles.
                titleView.setOnClickListener(view -> {
                    mViewPager.setCurrentItem(index);
                });
                titleView.setPadding(ScreenUtils.dp2px(10), 0, ScreenUtils.dp2px(10), 0);
                return titleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });

        mIndicator.setNavigator(commonNavigator);
        // Draws the title container's divider only between tabs, not before the first tab or after
        // the last.
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        // The helper moves the indicator between tabs with an overshoot curve of tension 2 over
        // 300 ms.
        FragmentContainerHelper helper = new FragmentContainerHelper(mIndicator);

        helper.setInterpolator(new OvershootInterpolator(2.f));

        helper.setDuration(300);

        // notifyDataSetChanged makes getTitleView run again, so the new current page gets the
        // selected color. For example, moving to page 1 of two recolors titles[1] as selected and
        // titles[0] as normal.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                helper.handlePageSelected(position);
                navigatorAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The settings travel as arguments, so readArguments can read them back when the fragment
     * creates its view.
     */
    public static RewardDialog newInstance(boolean isBlack, int type, int receiverId, int itemId, int showType) {
        Bundle args = new Bundle();
        args.putBoolean("IS_BLACK", isBlack);
        args.putInt("TYPE", type);
        args.putInt("RECEIVER_ID", receiverId);
        args.putInt("ITEM_ID", itemId);
        args.putInt("SHOW_TYPE", showType);
        RewardDialog fragment = new RewardDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * readArguments has already run in onCreateView, so isBlack and showType are final values
     * here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().setCanceledOnTouchOutside(true);
        if (isBlack) {
            getDialog().getWindow().setDimAmount(0.f);
        }
        fragments = new ArrayList<>();
        // showType 2 builds only the beans fragment and 3 only the score fragment. Any other value
        // builds both, with beans first. Each fragment gets a reference back to this dialog.
        if (showType == 2) {
            BeansGiftFragment beansGiftFragment = BeansGiftFragment.newInstance(isBlack, type, receiverId, itemId);
            beansGiftFragment.setDialog(this);
            fragments.add(beansGiftFragment);
            titles = new String[]{"金币礼物"};
        } else if (showType == 3) {
            ScoreGiftFragment scoreGiftFragment = ScoreGiftFragment.newInstance(isBlack, type, receiverId, itemId);
            scoreGiftFragment.setDialog(this);
            fragments.add(scoreGiftFragment);
            titles = new String[]{"积分礼物"};
        } else {
            BeansGiftFragment beansGiftFragment = BeansGiftFragment.newInstance(isBlack, type, receiverId, itemId);
            beansGiftFragment.setDialog(this);
            fragments.add(beansGiftFragment);
            ScoreGiftFragment scoreGiftFragment = ScoreGiftFragment.newInstance(isBlack, type, receiverId, itemId);
            scoreGiftFragment.setDialog(this);
            fragments.add(scoreGiftFragment);
            titles = new String[]{"金币礼物", "积分礼物"};
        }

        // The child fragment manager keeps the gift fragments owned by this dialog fragment.
        FragmentPageAdapter fragmentPageAdapter = new FragmentPageAdapter(getChildFragmentManager(), fragments, titles);
        mViewPager.setAdapter(fragmentPageAdapter);
        initIndicator();
    }

    /**
     * setStyle must run before the dialog is created, so it belongs in onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.TransparentDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        readArguments();
        View v = inflater.inflate(R.layout.dialog_reward, container, false);

        ButterKnife.bind(this, v);

        // The light theme uses the reward-dialog background and the dark theme uses the content
        // background.
        if (!isBlack) {
            v.setBackgroundResource(R.drawable.bg_reward_dialog);
        } else {
            v.setBackgroundResource(R.drawable.bg_reward_dialog_content);
        }

        return v;
    }

    /**
     * The dialog's window exists only once the fragment starts, so it is sized here.
     */
    @Override
    public void onStart() {
        super.onStart();
        // getAttributes returns the window's own attributes object. The gravity set on it stays in
        // effect, but setLayout then overwrites the width and height with full width and 326 dp.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth(getContext());
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(326));
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
