/*
 * Shows the detail screen for one video topic. initData reads the topic id and finishes at once if
 * it is not positive. Otherwise it installs header listeners and asks the presenter for the topic
 * detail, whose reply arrives in handleMessage. On success setupPages builds two or three list
 * fragments, puts them in the ViewPager, and then links the tab strip to the pager through
 * initMagicIndicator. Per-tab video counts arrive as VideoCountEvent through the event bus and are
 * stored in fields. updateVideoCount shows the count for the current page, both when an event
 * arrives and when the page changes.
 */
package com.nordetra.fsapplication.mvp.ui.activity.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.ViewExtensionsKt;
import com.nordetra.fsapplication.mvp.modle.video.TopicVideo;
import com.nordetra.fsapplication.mvp.presenter.VideoPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.video.fragment.TopicVideoFragment;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.nordetra.fsapplication.tcvideo.event.VideoCountEvent;
import com.nordetra.fsapplication.tcvideo.fragment.VoteTopicVideoFragment;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.UiHelper;
import com.nordetra.fsapplication.util.analytics.TrackEvents;
import jp.wasabeef.glide.transformations.BlurTransformation;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.simple.eventbus.Subscriber;

public class VideoTopicActivity extends BaseActivity<VideoPresenter> {
    /**
     * Sent as "page" and "pcount" in the detail request; no code shown here changes them.
     */
    private int page = 1, pageCount = 20;
    private List<BaseFragment> fragments;
    private FragmentPageAdapter pagerAdapter;
    private String[] titles;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.expand_text_view)
    TextView expandableTextView;
    @BindView(R.id.tv_views)
    TextView tv_views;
    @BindView(R.id.topic_img)
    ImageView topicImg;
    @BindView(R.id.img_logo)
    ImageView img_logo;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.expand_collapse)
    TextView mExpandCollapse;
    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.collapse_toolbar_layout)
    CoordinatorLayout mCollapsingToolbarLayout;
    @BindView(R.id.title)
    View mTitle;
    @BindView(R.id.video_count)
    TextView mVideoCount;
    @BindView(R.id.title_top)
    TextView mTopTitle;
    @BindView(R.id.top_back)
    View mTopBack;
    /**
     * One count per tab, written by onEvent and read by updateVideoCount according to the current
     * pager index.
     */
    private int latestCount = 0, hotCount = 0, voteCount = 0;

    /**
     * Read from the intent extra KEY, defaulting to -1, and also passed to every page fragment.
     */
    private int topicId;
    private net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter indicatorAdapter;

    /**
     * The adapter reads titles on each getCount and getTitleView call, so setupPages must assign
     * titles before this runs.
     */
    private void initMagicIndicator() {
        final net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator commonNavigator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(this);
        indicatorAdapter = new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                return ViewExtensionsKt.createDefaultIndicator(context);
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
                mViewPager.getCurrentItem();
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // ColorTransitionPagerTitleView blends between these two colors while the pager is
                // swiped, and uses the selected one at rest.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_828291));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_EE5326));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                // A tap only moves the pager; the page change listener below then animates the
                // indicator and refreshes the count text.
                simplePagerTitleView.setOnClickListener(v -> {
                    com.bytedance.applog.tracker.Tracker.onClick(v);
                    mViewPager.setCurrentItem(index);
                });
                simplePagerTitleView.setPadding(ScreenUtils.dp2px(10), 0, ScreenUtils.dp2px(10), 0);
                return simplePagerTitleView;
            }
        };

        commonNavigator.setAdapter(indicatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // The divider has no color of its own and only reports a 5dp width, so it puts a 5dp gap
        // between adjacent tabs.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(VideoTopicActivity.this, 5);
            }
        });

        // Animates the indicator with an overshoot curve (tension 2.0) over 300 ms, driven by
        // handlePageSelected on each page change.
        net.lucode.hackware.magicindicator.FragmentContainerHelper mHelper = new net.lucode.hackware.magicindicator.FragmentContainerHelper(magicIndicator);
        mHelper.setInterpolator(new OvershootInterpolator(2.0f));
        mHelper.setDuration(300);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                mHelper.handlePageSelected(i);
                // Redrawing the titles and then the count keeps the tab strip and the count text
                // in step with the newly selected page.
                indicatorAdapter.notifyDataSetChanged();
                updateVideoCount();
            }
        });
    }

    /**
     * The titles and fragments lists must have equal length, because FragmentPageAdapter receives
     * both. For example, rate "1" gives three titles and fragments with types 1, 2 and 3, while
     * any other rate, including null, gives two.
     */
    private void setupPages(TopicVideo.TopicTag tag) {
        boolean hasVote = TextUtils.equals("1", tag.rate);
        if (hasVote) {
            titles = new String[]{"最新", "最热", "投票"};
        } else {
            titles = new String[]{"最新", "最热"};
        }
        fragments = new ArrayList<>();
        TopicVideoFragment fragment;
        Bundle args;
        fragment = new TopicVideoFragment();
        args = new Bundle();
        args.putInt(KEY, topicId);
        args.putInt(KEY_TYPE, 1);
        fragment.setArguments(args);
        fragments.add(fragment);
        fragment = new TopicVideoFragment();
        args = new Bundle();
        args.putInt(KEY, topicId);
        args.putInt(KEY_TYPE, 2);
        fragment.setArguments(args);
        fragments.add(fragment);
        if (hasVote) {
            VoteTopicVideoFragment voteTopicVideoFragment = new VoteTopicVideoFragment();
            Bundle voteArgs = new Bundle();
            voteArgs.putInt(KEY, topicId);
            voteArgs.putInt(KEY_TYPE, 3);
            voteTopicVideoFragment.setArguments(voteArgs);
            fragments.add(voteTopicVideoFragment);
        }

        // The pager gets its adapter before initMagicIndicator adds its page change listener.
        pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(pagerAdapter);
        new ImageLoaderHelper(this);
        initMagicIndicator();
    }

    /**
     * KEY names both the intent extra for the topic id and the fragment argument carrying the same
     * id.
     */
    private final static String KEY = "extra_id";
    private final static String KEY_TYPE = "extra_type";
    private final static String HAS_VOTE = "HAS_VOTE";

    /**
     * Launches this screen for topic id; the caller must pass a positive id, or initData closes
     * the screen right away.
     */
    public static void start(Context context, int id, boolean hasVote) {
        Intent intent = new Intent(context, VideoTopicActivity.class);
        intent.putExtra(KEY, id);
        intent.putExtra(HAS_VOTE, hasVote);
        context.startActivity(intent);
    }

    /**
     * Sent as "opt" in the detail request and fixed at 1 in the shown code.
     */
    private int sortOption = 1;

    @Override
    public boolean useFragment() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Full screen lets the header image draw under the status bar, and
        // statusBarDarkFont(false) keeps the status bar icons light.
        mImmersionBar.fullScreen(true);
        mImmersionBar.statusBarDarkFont(false).init();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_video_topic;
    }

    /**
     * A missing extra leaves topicId at -1, which initData treats as invalid.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            topicId = getIntent().getIntExtra(KEY, -1);
            getIntent().getBooleanExtra(HAS_VOTE, false);
        }
    }

    /**
     * The reply comes back to this activity's handleMessage, because Message.obtain(this) names it
     * as the target.
     */
    private void requestTopicDetail() {
        CommonParam param = new CommonParam();
        param.put("id", topicId);
        param.put("opt", sortOption);
        param.put("page", page);
        param.put("pcount", pageCount);
        mPresenter.getTopicDetail(Message.obtain(this), param);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setErrorResource(R.layout.error_state_video_show_topic);
        super.initData(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        readIntentExtras();
        // Any id of 0 or below, including the -1 default, closes the screen before listeners are
        // set or a request is sent.
        if (topicId <= 0) {
            finish();
            return;
        }
        // Selected means expanded, where 1000 lines works as no practical limit; the collapsed
        // state returns to 3 lines, matching the threshold in handleMessage.
        mExpandCollapse.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            boolean selected = !mExpandCollapse.isSelected();
            mExpandCollapse.setSelected(selected);
            expandableTextView.setMaxLines(selected ? 1000 : 3);
            mExpandCollapse.setText(selected ? "收起" : "展开");
            mExpandCollapse.setSelected(selected);
        });
        // Starts at 124dp and can only shrink, down to the smallest positive ViewPager top seen in
        // the listener.
        collapseOffset = ScreenUtils.dp2px(124);
        // Fade the top title bar in as the header scrolls away
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // The listener can still fire after the view fields have been cleared, so it stops
            // once mViewPager is null.
            if (mViewPager == null) return;
            int top = mViewPager.getTop();
            if (top > maxTop) {
                maxTop = top;
            }
            if (top > 0 && top < collapseOffset) {
                collapseOffset = top;
            }
            // maxTop is the largest ViewPager top seen, meaning the header at full height. For
            // example, with maxTop 1000 and collapseOffset 300, a top of 850 is within 200 of
            // maxTop and gives alpha 0. A top of 500 gives (800 - 500) / (800 - 300) = 0.6, and a
            // top of 300 gives 1.
            int scrollRange = maxTop;
            if (scrollRange - top < 200) {
                mTitle.setAlpha(0);
            } else {
                float alpha = (scrollRange - 200 - top) * 1.0f / ((scrollRange - 200) - collapseOffset);
                // Clamping keeps alpha within 0 to 1 when top moves past collapseOffset or close
                // to the 200 threshold.
                if (alpha > 1) {
                    alpha = 1.0f;
                }
                if (alpha < 0) {
                    alpha = 0;
                }
                mTitle.setAlpha(alpha);
            }
        });
        // mTopBack closes the screen just as back() does for img_back_up.
        mTopBack.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            finish();
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Removes the app bar's outline shadow and gives the coordinator an outline taken from
            // its bounds.
            mAppBarLayout.setOutlineProvider(null);
            mCollapsingToolbarLayout.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        }
        // Sent last, so every listener exists before the reply can reach handleMessage.
        requestTopicDetail();
    }

    /**
     * Shared state of the offset listener: the largest ViewPager top seen so far and the smallest
     * positive one.
     */
    private int maxTop = 0, collapseOffset = 0;

    @OnClick(R.id.img_back_up)
    public void back() {
        finish();
    }

    @Override
    public VideoPresenter obtainPresenter() {
        return new VideoPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message msg) {
        // A what of 1001 switches to the main state even when the body or tag is null, and then
        // the header and pages stay empty; any other what shows the error layout set in initData.
        if (msg.what == 1001) {
            stateMain();
            TopicVideo topicVideo = (TopicVideo) msg.obj;
            if (topicVideo != null && topicVideo.tag != null) {
                setupPages(topicVideo.tag);
                // The same image is loaded twice: blurred (radius 25, sampling 8) as the header
                // background, and center-cropped as the logo.
                Glide.with(this).load(topicVideo.tag.img).apply(new RequestOptions().placeholder(R.color.placeholder_default))
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 8)))
                        .into(topicImg);
                Glide.with(this).load(topicVideo.tag.img).apply(new RequestOptions().placeholder(R.color.placeholder_default).transform(new CenterCrop())).into(img_logo);
                expandableTextView.setText(topicVideo.tag.desc);
                // Lines are counted at screen width minus 24dp; the toggle appears only above 3
                // lines, because the text already shows 3 lines when collapsed.
                int count = UiHelper.countLines(topicVideo.tag.desc, expandableTextView.getPaint(), ScreenUtils.getScreenWidth(VideoTopicActivity.this) - ScreenUtils.dp2px(24));
                mExpandCollapse.setVisibility(count > 3 ? View.VISIBLE : View.GONE);
                titleTv.setText("#" + topicVideo.tag.title);
                tv_views.setText(topicVideo.tag.views);
                mTopTitle.setText(topicVideo.tag.title);
                TrackEvents.trackTopicDetailPage(topicVideo.tag.title);
            }
        } else {
            stateError();
        }
    }

    /**
     * An event that is neither latest nor hot counts as the vote tab; the shown count is then
     * refreshed for whichever page is current.
     */
    @Subscriber
    public void onEvent(VideoCountEvent videoCountEvent) {
        if (videoCountEvent.isLatest()) {
            latestCount = videoCountEvent.count;
        } else if (videoCountEvent.isHot()) {
            hotCount = videoCountEvent.count;
        } else {
            voteCount = videoCountEvent.count;
        }
        updateVideoCount();
    }

    /**
     * Pages 0 and 1 show their counts. Any other index, which is only the vote tab, hides the text
     * while still updating it.
     */
    private void updateVideoCount() {
        if (mViewPager.getCurrentItem() == 0) {
            mVideoCount.setVisibility(View.VISIBLE);
            mVideoCount.setText("全部" + latestCount + "个视频");
        } else if (mViewPager.getCurrentItem() == 1) {
            mVideoCount.setVisibility(View.VISIBLE);
            mVideoCount.setText("全部" + hotCount + "个视频");
        } else {
            mVideoCount.setVisibility(View.INVISIBLE);
            mVideoCount.setText("全部" + voteCount + "个视频");
        }
    }

    /**
     * onPause and onResume pass the same page name to TrackEvents and must stay paired.
     */
    @Override
    protected void onPause() {
        super.onPause();
        TrackEvents.setUserId("topic_detail_page");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TrackEvents.resetUserId("topic_detail_page");
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
