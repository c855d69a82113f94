/*
 * Plays a video from the intent's bean in a PLVideoView and, below it, shows two tabbed pages,
 * each a MainHikingFragment loaded with a URL from the same bean. initView wires the player's
 * controls: a play overlay that toggles playback, a pause button, and a touch handler that briefly
 * reveals that button. The mUserPaused flag is shared between those click handlers and onResume,
 * so a pause chosen by the user survives leaving and returning to the screen. The player callbacks
 * fade out the cover and play overlay once playback gets going and show a toast on errors.
 * onResume, onPause and onDestroy all use mPLVideoView, which initView assigns.
 */
package com.nordetra.fsapplication.page;

import android.content.Context;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.adapter.ContentFragmentPagerAdapter;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.bean.LiveBean;
import com.nordetra.fsapplication.main.MainHikingFragment;
import com.nordetra.fsapplication.util.AppConstants;
import com.nordetra.fsapplication.util.GlideUtil;
import com.nordetra.fsapplication.util.Logger;
import com.nordetra.fsapplication.util.UIHelper;
import com.nordetra.fsapplication.widget.indicator.ScaleTransitionPagerTitleView;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 直播间
 */

public class PlayVideoActivity extends BaseActivity implements PLOnPreparedListener,
        PLOnInfoListener, PLOnCompletionListener, PLOnVideoSizeChangedListener, PLOnErrorListener {

    private static final String TAG = "PlayVideoActivity";
    private PLVideoView mPLVideoView;
    private ImageView mImagePlay, mImageVideoBg;
    /**
     * Both URLs are copied from the bean and passed to the two tab pages; they stay null when the
     * intent carries no bean.
     */
    private String mZhiboUrl;  //直播url
    private String mChatUrl;   //聊天室url
    private ImageView imgPause;
    /**
     * Set true by either the play overlay or the pause button when they pause, and cleared only
     * when the play overlay restarts playback; onResume reads it.
     */
    private boolean mUserPaused;  //paused by the user

    @Override
    public int getLayout() {
        return R.layout.activity_play_video;
    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public void initView(View view) {
        mImageVideoBg = (ImageView) findViewById(R.id.image_video_bg);
        mImagePlay = (ImageView) findViewById(R.id.image_play);
        // The toggle follows the player's real state from isPlaying() instead of tracking its own:
        // showing the overlay (alpha 1) marks a paused player, and hiding it (alpha 0) marks a
        // playing one.
        mImagePlay.setOnClickListener(new View.OnClickListener() {
            boolean isPlaying = true;
            @Override
            public void onClick(View v) {
                if (mPLVideoView.isPlaying()) {
                    mImagePlay.animate().alpha(1.0f).start();
                    mPLVideoView.pause();
                    isPlaying = false;
                    mUserPaused = true;
                } else {
                    mImagePlay.animate().alpha(0.0f).start();
                    mPLVideoView.start();
                    isPlaying = true;
                    mUserPaused = false;
                }
            }
        });

        imgPause = (ImageView) findViewById(R.id.image_pause);
        // Acts only while the video is playing: it hides itself and reveals the play overlay, so
        // the user resumes through that overlay.
        imgPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mPLVideoView.isPlaying()){
                    imgPause.setVisibility(View.GONE);
                    mImagePlay.animate().alpha(1.0f).start();
                    mUserPaused = true;
                    mPLVideoView.pause();
                }
            }
        });

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        mPLVideoView = (PLVideoView) findViewById(R.id.PLVideoView);
        mPLVideoView.setDisplayAspectRatio(2);
        // touching the playing video shows the pause button for a moment
        mPLVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN && mPLVideoView.isPlaying()){
                    imgPause.setVisibility(View.VISIBLE);
                    // Each tap schedules its own hide, and earlier hides are not cancelled. For
                    // example, taps at 0 ms and 1000 ms both post a hide, so the button disappears
                    // at 1500 ms, only 500 ms after the second tap.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imgPause.setVisibility(View.GONE);
                        }
                    },1500);
                }
                // Returning false leaves the touch event unconsumed.
                return false;
            }
        });

        // When the extra is missing, no path is set and no listeners are registered, so nothing
        // plays and both tab URLs stay null.
        LiveBean.DataBean data = (LiveBean.DataBean) getIntent().getSerializableExtra(AppConstants.BUNDLE_ONE);
        if (data != null) {
            mZhiboUrl = data.getZhiboUrl();
            mChatUrl = data.getLiaotianUrl();
            GlideUtil.loadImageAsBitmap(mBaseActivity, data.getVideoImage(), mImageVideoBg);
            tvTitle.setText(data.getTitle());
            // Only the video field is played here; the other bean fields feed the cover, the title
            // and the tabs.
            String url = data.getVideo();
            Logger.error(TAG, "rtmp=" + url);
            // The listeners are registered before setVideoPath so the prepare and info callbacks
            // for this path reach this activity.
            mPLVideoView.setOnPreparedListener(this);
            mPLVideoView.setOnInfoListener(this);
            mPLVideoView.setOnCompletionListener(this);
            mPLVideoView.setOnVideoSizeChangedListener(this);
            mPLVideoView.setOnErrorListener(this);
            mPLVideoView.setVideoPath(url);

        }

        // The two lists are aligned by index: entry 0 pairs the live-room title with mZhiboUrl,
        // and entry 1 pairs the chat-room title with mChatUrl.
        List<String> mTitleDataList = new ArrayList<>();
        List<String> mUrlDataList = new ArrayList<>();
        mTitleDataList.add("直播间");
        mTitleDataList.add("聊天室");

        mUrlDataList.add(mZhiboUrl);
        mUrlDataList.add(mChatUrl);

        List<Fragment> fragments = new ArrayList<>();
        // Builds one fragment per title, each given the URL at the same index, so pages and tabs
        // stay in the same order.
        for (int i = 0; i < mTitleDataList.size(); i++) {
            fragments.add(MainHikingFragment.newInstance(mUrlDataList.get(i)));
        }
        ViewPager mTabViewPager = (ViewPager) view.findViewById(R.id.viewPager);
        mTabViewPager.setAdapter(new ContentFragmentPagerAdapter(getSupportFragmentManager(), fragments));

        MagicIndicator mTabIndicator = (MagicIndicator) view.findViewById(R.id.indicator_ids);
        CommonNavigator mCommonNavigator = new CommonNavigator(mBaseActivity);
        // The tab count comes from the same title list, so the number of tabs matches the number
        // of pages.
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView clipPagerTitleView = new ScaleTransitionPagerTitleView(context);
                clipPagerTitleView.setNormalColor(UIHelper.getColor(mBaseActivity, R.color.c333333));
                clipPagerTitleView.setSelectedColor(UIHelper.getColor(mBaseActivity, R.color.red_use));
                clipPagerTitleView.setText(mTitleDataList.get(index));
                clipPagerTitleView.setTextSize(14);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the position this title view was built for, so tapping a title
                        // selects its own page.
                        mTabViewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline spans the title's content width and is 2 dp tall, drawn in the
                // same colour as the selected title text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(UIHelper.getColor(mBaseActivity, R.color.red_use));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                return indicator;
            }
        });
        mTabIndicator.setNavigator(mCommonNavigator);
        // Binding lets swipes on the pager move the indicator as well.
        ViewPagerHelper.bind(mTabIndicator, mTabViewPager);

    }

    @Override
    public boolean initSystemBar() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the first resume, so playback begins once the screen is shown, and it
        // resumes after a return from onPause unless the user paused playback.
        if (!mUserPaused) {
            mPLVideoView.start();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Always pauses, and leaves mUserPaused untouched, so onResume can tell a pause caused by
        // the lifecycle from one chosen by the user.
        mPLVideoView.pause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback when the activity is destroyed.
        mPLVideoView.stopPlayback();

    }

    //准备好
    @Override
    public void onPrepared(int praper) {
        Logger.error(TAG, "onPrepared=" + praper);
        // Fades the play overlay out over 200 ms once the stream is prepared.
        mImagePlay.animate().alpha(0.0f).setDuration(200).start();

    }

    @Override
    public void onCompletion() {
        // Only logs; no overlay is shown again when playback ends.
        Logger.error(TAG, "onCompletion");
    }

    //无法播放
    @Override
    public boolean onError(int i) {
        // Every error logs its code and shows the same toast.
        Logger.error(TAG, "视频报错 errCode=" + i);
        UIHelper.showToast(mBaseActivity, "无法播放");
        return false;
    }

    @Override
    public void onInfo(int what, int extra) {
        // Any info event, whatever its what and extra values, fades the cover image out over 200
        // ms; repeated events just animate an image that is already hidden.
        mImageVideoBg.animate().alpha(0.0f).setDuration(200).start();
    }

    @Override
    public void onVideoSizeChanged(int i, int i1) {

    }
}
