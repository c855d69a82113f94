/*
 * Hosts two pager tabs under a tab strip, plus a title-bar clear action that only applies to the
 * first tab. initData builds the fragment list and titles, hands them to a pager adapter, and only
 * then calls initMagicIndicator, because its adapter and page listener read both. The clear action
 * is added or removed on page changes and through updateClearAction. Its confirm dialog shows a
 * loading state and asks the first fragment to delete everything. obtainPresenter returns null, so
 * no presenter is created here.
 */
package com.nordetra.fsapplication.mvp.ui.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.mvp.ViewExtensionsKt;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.circle.fragment.ArticleItemFragment;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.nordetra.fsapplication.mvp.ui.fragment.MyActFragment;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.ydzb.dialog.CommonTipsDialog;

import java.util.ArrayList;

import me.jessyan.art.mvp.Message;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MyActActivity extends BaseActivity<PersonPresenter> {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private String[] titles;
    ArrayList<BaseFragment> fragments;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    /**
     * Kept as a field so the page listener can notify it after every page switch.
     */
    CommonNavigatorAdapter indicatorAdapter;

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);

        commonNavigator.setAdapter(indicatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows titles, so titles must be assigned before the navigator is
                // given this adapter.
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return ViewExtensionsKt.createDefaultIndicator(context);
            }

            @Override
            public float getTitleWeight(Context context, int i) {
                return 1f;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                viewPager.getCurrentItem();
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_tab_color));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.cl_day_num_bg));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Ties each title to its own page: tapping the title built with index 1 moves the
                // pager to page 1.
                int finalIndex = index;
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        viewPager.setCurrentItem(finalIndex);
                    }
                });
                // Adds 12dp of padding on each side, so tab width depends on the text as well as
                // the equal weight of 1.
                simplePagerTitleView.setPadding(ScreenUtils.dpToPx(12), 0, ScreenUtils.dpToPx(12), 0);
                return simplePagerTitleView;
            }
        });


        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Draws dividers only between titles, not at either end.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Animates the indicator when a page is selected, using an overshoot with tension 2.0 over
        // 300 ms.
        final FragmentContainerHelper mMagicIndicatorHelper = new FragmentContainerHelper(magicIndicator);
        mMagicIndicatorHelper.setInterpolator(new OvershootInterpolator(2.0f));
        mMagicIndicatorHelper.setDuration(300);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // This branch runs on page 0 when the first fragment has data and the title bar
                // shows no actions. The action count check keeps the action from being added
                // twice. The cast relies on index 0 being a MyActFragment.
                if (i == 0 && ((MyActFragment)fragments.get(0)).hasData() && mTitleBar.getActionCount() == 0) {
                    mTitleBar.addAction(clearAction);
                } else if ((i != 0 || !((MyActFragment)fragments.get(0)).hasData()) && mTitleBar.getActionCount() > 0) {
                    // On any other page, or when page 0 is empty, the action is removed if any
                    // action is showing. For example, switching to page 1 removes it even when
                    // page 0 has data.
                    mTitleBar.removeAction(clearAction);
                }
                // Forwards the selection so the indicator animates, then notifies the adapter so
                // the tab titles are refreshed.
                mMagicIndicatorHelper.handlePageSelected(i);
                indicatorAdapter.notifyDataSetChanged();
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyActActivity.class);
        context.startActivity(intent);
    }

    @Override
    public PersonPresenter obtainPresenter() {
        // No presenter is created for this screen, so nothing here may rely on one.
        return null;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_fs;
    }

    /**
     * The title-bar action that starts the clear flow; it is only attached while the first tab has
     * data.
     */
    private TitleBar.TitleBarAction2 clearAction = new TitleBar.TitleBarAction2("清空") {
        @Override
        public void onAction(View view) {
            // Checks the page and data again when tapped, since either may have changed after the
            // action was added. Otherwise it only shows a toast.
            if (viewPager.getCurrentItem() == 0 && ((MyActFragment)fragments.get(0)).hasData()) {
                showClearConfirmDialog();
            } else {
                shortToast("没有活动");
            }
        }
    };

    private void showClearConfirmDialog() {
        // A new dialog is built on every tap; the listeners capture it so that they can dismiss
        // it.
        final CommonTipsDialog commonTipsDialog = new CommonTipsDialog(this);
        commonTipsDialog.setTitleText("提示");
        commonTipsDialog.setContentText("确认清空投票？");
        commonTipsDialog.setCancelText("取消");
        commonTipsDialog.setConfirmText("确认");
        commonTipsDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                commonTipsDialog.dismiss();
            }
        });
        commonTipsDialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                commonTipsDialog.dismiss();
                // Shows the loading state before asking the first fragment to delete everything.
                // This method never hides the loading state itself.
                showLoading();
                ((MyActFragment)fragments.get(0)).deleteAll();
            }
        });
        commonTipsDialog.show();
    }

    // Removes the clear action when the list is empty, adds it back otherwise
    public void updateClearAction(boolean isEmpty) {
        // The action count checks make repeated calls with the same flag do nothing. Unlike the
        // page listener, this method does not check which page is showing.
        if (isEmpty && mTitleBar.getActionCount() > 0) {
            mTitleBar.removeAction(clearAction);
        } else if (mTitleBar.getActionCount() == 0 && !isEmpty) {
            mTitleBar.addAction(clearAction);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTitleBar.setTitle("我的活动");
        // Order matters: index 0 must be the MyActFragment, because the page listener, the clear
        // action and the dialog all cast fragments.get(0) to that type.
        fragments = new ArrayList<>();
        fragments.add(MyActFragment.newInstance(0));
        fragments.add(ArticleItemFragment.newInstance(4));

        // Titles match the fragments by position, and their length sets the number of tabs.
        titles = new String[]{"资讯活动", "发现活动"};
        FragmentPageAdapter fa = new FragmentPageAdapter(getSupportFragmentManager(),fragments,titles);
        viewPager.setAdapter(fa);
        // Runs last because the indicator needs titles, fragments and the pager adapter already
        // set.
        initMagicIndicator();
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public boolean useFragment() {
        return true;
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }
}
