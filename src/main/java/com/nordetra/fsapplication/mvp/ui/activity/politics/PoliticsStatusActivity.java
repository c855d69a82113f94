/*
 * Shows a department's questions in three tabbed pages and offers a button to ask a new one.
 * initData reads the department id and builds three PoliticsStatusFragment pages for types 1, 2
 * and 3. It sets them on the ViewPager and then builds the MagicIndicator tab strip from titles,
 * and each page change redraws the tabs so the selected title is large and bold. The ask button
 * opens a bottom dialog for logged-in users and sends other users to the login screen. No
 * presenter is used, so handleMessage and showMessage do nothing.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.nordetra.fsapplication.mvp.ui.fragment.PoliticsStatusFragment;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.ydzb.widget.ImagePagerIndicatorView;

import java.util.ArrayList;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PoliticsStatusActivity extends BaseActivity {

    /**
     * The id goes under the key that initData reads, and an activity started without it gets -1
     * there.
     */
    public static void start(Context context, int depart_id) {
        Intent intent = new Intent(context, PoliticsStatusActivity.class);
        intent.putExtra("", depart_id);
        context.startActivity(intent);
    }

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ask_politics)
    View mAskPolitics;
    ArrayList<BaseFragment> fragments;

    /**
     * Must be set in initData before initMagicIndicator runs, because the adapter reads its length
     * and entries.
     */
    private String[] titles;
    private int departId;

    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_politics_status;
    }

    /**
     * Kept as a field so the page listener can call notifyDataSetChanged and rebuild every title.
     */
    net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter titleAdapter;
    private void initMagicIndicator() {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator commonNavigator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(this);
        titleAdapter = new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                return new ImagePagerIndicatorView(context);
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
                // The selected tab is judged from the pager's current item when the title is
                // built, so titles restyle only when the adapter is notified. For example, moving
                // to page 2 makes index 2 the 24sp bold title and the others 16sp normal.
                int selectIndex = viewPager.getCurrentItem();
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView titleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
                // Both colors are equal, so the color transition shows no change; size and weight
                // mark the selection instead.
                titleView.setNormalColor(0xFF222222);
                titleView.setSelectedColor(0xFF222222);
                titleView.setText(titles[index]);

                if(index == selectIndex){
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }else {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                titleView.setOnClickListener(view -> {
                    com.bytedance.applog.tracker.Tracker.onClick(view);
                    viewPager.setCurrentItem(index);
                });
                int padding12 = ScreenUtils.dp2px(12);
                titleView.setPadding(padding12, 0, padding12, 0);
                return titleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }
        };
        commonNavigator.setAdapter(titleAdapter);
        magicIndicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        // The helper is attached to the indicator but not to the pager, so the listener below
        // feeds it each page selection, which it animates over 300 ms with an overshoot.
        net.lucode.hackware.magicindicator.FragmentContainerHelper helper = new net.lucode.hackware.magicindicator.FragmentContainerHelper(magicIndicator);
        helper.setInterpolator(new OvershootInterpolator(2.0f));
        helper.setDuration(300);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                helper.handlePageSelected(position);
                titleAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * Bottom sheet as wide as the screen with three choices: the first two close the dialog and
     * open AskPoliticsActivity for this department with kind 1 or 2, and cancel only closes the
     * dialog.
     */
    private void showAskDialog(){
        final Dialog dialog = new Dialog(this, R.style.bottom_dialog);

        dialog.setContentView(R.layout.politics_dialog_item);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(this);
        dialog.getWindow().setAttributes(lp);

        TextView personTv = (TextView)dialog.findViewById(R.id.person);
        TextView enterpriseTv = (TextView)dialog.findViewById(R.id.enterprise);
        TextView cancelTv = (TextView)dialog.findViewById(R.id.cancel);

        personTv.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            dialog.dismiss();
            AskPoliticsActivity.start(this, departId, 1);
        });
        enterpriseTv.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            dialog.dismiss();
            AskPoliticsActivity.start(this, departId, 2);
        });
        cancelTv.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            dialog.dismiss();
        });

        dialog.show();
    }

    @Override
    public void initData(Bundle bundle) {
        // setNavigationBarColor exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        // Lays the content out under the status bar and asks for dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        departId = getIntent().getIntExtra("", -1);

        fragments = new ArrayList<>();
        // Each fragment gets the department and a type from 1 to 3, and their order matches the
        // titles and the tab indices.
        fragments.add(PoliticsStatusFragment.newInstance(departId, 1));
        fragments.add(PoliticsStatusFragment.newInstance(departId, 2));
        fragments.add(PoliticsStatusFragment.newInstance(departId, 3));
        titles = new String[]{"", "", ""};
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        initMagicIndicator();

        mAskPolitics.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            // Asking needs a session; without one, the login screen opens and the dialog isn't
            // shown.
            if (LoginSession.getInstance().isLoggedIn()) {
                showAskDialog();
            } else {
                LoginActivityX.start(PoliticsStatusActivity.this);
            }
        });
    }

    @Override
    public void showMessage(String message) {

    }


}
