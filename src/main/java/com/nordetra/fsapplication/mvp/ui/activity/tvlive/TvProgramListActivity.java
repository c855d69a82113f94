/*
 * Shows a TV program's schedule as one swipeable page per day, with a tab strip of day titles
 * above it. initData reads the program id from the intent, works out title spacing and asks
 * TvLivePresenter for the program list. handleMessage takes the reply tagged 272 and hands it to
 * setupWeekPages, which builds one TvProgramListFragment per week entry, wires the ViewPager and
 * the MagicIndicator, and jumps to the page whose title matches today's weekday. weekTitles and
 * dayFragments are shared state that the indicator adapter reads on every redraw, so they must be
 * filled before setupMagicIndicator runs.
 */
package com.nordetra.fsapplication.mvp.ui.activity.tvlive;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.mvp.modle.tvlive.ProgramList;
import com.nordetra.fsapplication.mvp.presenter.TvLivePresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.nordetra.fsapplication.mvp.ui.fragment.tvfm.TvProgramListFragment;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.ydzb.widget.ImagePagerIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;

import me.jessyan.art.mvp.Message;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class TvProgramListActivity extends BaseActivity<TvLivePresenter> {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    /**
     * One title per page, filled by setupWeekPages from programList.week; it stays null until a
     * non-empty week list arrives, and the navigator adapter's getCount reads its length.
     */
    String[] weekTitles;
    ArrayList<BaseFragment> dayFragments = new ArrayList<>();
    @BindView(R.id.mRecyclervide)
    ViewPager viewPager;

    /**
     * Used only by measurePadding, to measure a title's pixel width at a 16dp text size.
     */
    Paint textPaint = new Paint();
    private float weekdayWidth;
    /**
     * Pixel padding put on both sides of every title view; measurePadding sets it and initData
     * subtracts it from the indicator's own padding.
     */
    private float itemPadding;
    CommonNavigatorAdapter navigatorAdapter;
    /**
     * Read from the "ID" extra, 0 when absent; it is sent to the presenter and passed to every day
     * fragment.
     */
    private int programId;
    private ProgramList programList;

    // Spreads the seven weekday titles evenly across the screen width.
    private void measurePadding() {
        textPaint.setTextSize(ScreenUtils.dpToPx(16));
        weekdayWidth = textPaint.measureText("周日");
        // Leaves 20dp at each screen edge and splits the rest into six equal gaps, each made of
        // two paddings. For a 1080 px screen, a 100 px title and 40dp = 120 px: (1080 − 700 − 120)
        // / 6 / 2 ≈ 21.7 px per side.
        itemPadding = (ScreenUtils.getScreenWidth(this) - weekdayWidth * 7 - ScreenUtils.dpToPx(40)) / 6f / 2f;
    }

    private void readProgramId() {
        programId = getIntent().getIntExtra("ID", 0);
    }

    /**
     * Maps today's Calendar.DAY_OF_WEEK, in the device's default time zone, to a weekday label so
     * setupWeekPages can match it against each week entry's text; the initial value is kept only
     * if no case matches.
     */
    private String currentWeekdayText() {
        String text = "周一";
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        switch (day) {
            case Calendar.SUNDAY:
                text = "周日";
                break;
            case Calendar.MONDAY:
                text = "周一";
                break;
            case Calendar.TUESDAY:
                text = "周二";
                break;
            case Calendar.WEDNESDAY:
                text = "周三";
                break;
            case Calendar.THURSDAY:
                text = "周四";
                break;
            case Calendar.FRIDAY:
                text = "周五";
                break;
            case Calendar.SATURDAY:
                text = "周六";
                break;
            default:
                break;
        }
        return text;
    }

    private void setupWeekPages() {

        // With no week entries the pager gets no adapter and the indicator no navigator.
        if (programList == null || programList.week == null || programList.week.isEmpty()) {
            return;
        }

        weekTitles = new String[programList.week.size()];

        // Cleared first so a second reply replaces the fragments instead of appending to the old
        // ones.
        dayFragments.clear();

        for (int i = 0; i < programList.week.size(); i++) {
            weekTitles[i] = programList.week.get(i).text;
            // Titles and fragments share index i, so tab i and page i always refer to the same
            // day.
            dayFragments.add(TvProgramListFragment.newInstance(programId, programList.week.get(i).date));
        }

        FragmentPageAdapter fragmentPageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), dayFragments, weekTitles);
        viewPager.setAdapter(fragmentPageAdapter);

        // Must follow both the filling of weekTitles and setAdapter, because the navigator adapter
        // reads weekTitles.length and the pager's current item.
        setupMagicIndicator();

        String currentWeekday = currentWeekdayText();

        // The first entry whose text equals today's label wins; with no match the pager stays on
        // page 0. Because the page-change listener is already registered, a jump to another page
        // also moves the indicator and re-bolds the titles.
        for (int i = 0; i < programList.week.size(); i++) {
            if (currentWeekday.equals(programList.week.get(i).text)) {
                viewPager.setCurrentItem(i);
                break;
            }
        }

    }

    private void setupMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return weekTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                ImagePagerIndicatorView indicatorView = new ImagePagerIndicatorView(context);
                indicatorView.setTopOffset(ScreenUtils.dpToPx(7));
                return indicatorView;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Read each time the titles are rebuilt, so only the current page's title is bold;
                // onPageSelected calls notifyDataSetChanged to rebuild them after every page
                // change.
                int currentIndex = viewPager.getCurrentItem();
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView simplePagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
                // Normal and selected colors are equal, so the color transition shows nothing and
                // the bold typeface alone marks the current day.
                simplePagerTitleView.setNormalColor(0xff222222);
                simplePagerTitleView.setSelectedColor(0xff222222);
                simplePagerTitleView.setText(weekTitles[index]);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                if (index == currentIndex) {
                    simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                simplePagerTitleView.setOnClickListener(view -> {
                    com.bytedance.applog.tracker.Tracker.onClick(view);
                    viewPager.setCurrentItem(index);
                });
                // This padding, together with the indicator padding set in initData, adds up to
                // the spacing worked out in measurePadding.
                simplePagerTitleView.setPadding((int) itemPadding, 0, (int) itemPadding, 0);
                return simplePagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1f;
            }

        };
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The helper animates the indicator to a selected position with a 300 ms overshoot; it is
        // driven only from onPageSelected, so scrolling between pages does not move it.
        FragmentContainerHelper helper = new FragmentContainerHelper(magicIndicator);
        helper.setInterpolator(new OvershootInterpolator(2f));
        helper.setDuration(300);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                helper.handlePageSelected(position);

                navigatorAdapter.notifyDataSetChanged();
            }
        });
    }

    public static void launch(Context context, int programId) {
        Intent intent = new Intent(context, TvProgramListActivity.class);
        // Stored under the "ID" key that readProgramId reads back.
        intent.putExtra("ID", programId);
        context.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_tvlive_schedule;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(0xFF000000);
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        readProgramId();
        measurePadding();
        // Subtracting itemPadding cancels the padding each outer title adds on its outer side, so
        // the first and last title text sit 20dp from the screen edges; measurePadding must run
        // before this line.
        magicIndicator.setPadding((int) (ScreenUtils.dpToPx(20) - itemPadding), 0, (int) (ScreenUtils.dpToPx(20) - itemPadding), 0);
        stateLoading();
        loadProgramList();
    }

    private void loadProgramList() {
        Message msg = Message.obtain(this);
        // handleMessage recognizes this reply by the 272 tag.
        msg.arg1 = 272;
        CommonParam params = new CommonParam();
        params.put("id", programId);
        // Creates the presenter on demand if none has been set yet.
        if (mPresenter == null) mPresenter = obtainPresenter();
        mPresenter.getTvProgramList(msg, params);
    }

    @Override
    public TvLivePresenter obtainPresenter() {
        return new TvLivePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Only a reply with what 1001 and the 272 tag is handled; any other message is ignored and
        // the screen keeps its loading state.
        if (1001 == msg.what) {
            switch (msg.arg1) {
                case 272:
                    stateMain();
                    // A null obj passes the cast, and setupWeekPages then returns early.
                    programList = (ProgramList) msg.obj;
                    setupWeekPages();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showMessage(@NonNull String message) {

    }
}
