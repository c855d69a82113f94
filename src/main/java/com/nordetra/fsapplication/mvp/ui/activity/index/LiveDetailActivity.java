/*
 * Shows a live channel's detail screen with a video area above a program list. start puts the
 * channel id in the intent; initData checks it, sizes the video area, wires the back button and
 * list, then asks the presenter for the detail and the program list, whose replies reach
 * handleMessage. setFullscreen changes screenMode, the window flags and the height of rlParent
 * together and runs on each orientation change; in full-screen mode back rotates to portrait
 * instead of closing.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.mvp.modle.tvlive.LiveDetail;
import com.nordetra.fsapplication.mvp.presenter.LivePresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.DayProgramAdapter;
import com.nordetra.fsapplication.util.ScreenUtils;

import me.jessyan.art.mvp.Message;

public class LiveDetailActivity extends BaseActivity<LivePresenter> {


    /**
     * Holds whichever of the two modes setFullscreen last applied; back reads it to choose between
     * rotating and finishing.
     */
    protected int screenMode = SCREEN_MODE_SMALL;
    protected static final int SCREEN_MODE_FULL = 0; //全屏模式
    protected static final int SCREEN_MODE_SMALL = 1; //小屏模式

    private boolean shadowVisible = false;
    /**
     * Cached small-mode height of rlParent in pixels; 0 means not computed yet, which
     * computeVideoHeight checks before measuring.
     */
    private int parentHeight = 0;

    private String channelId;
    private DayProgramAdapter cardAdapter;
    /**
     * Full screen hides the status bar view and makes rlParent fill its parent; small mode shows
     * it again and gives rlParent the cached height. Both keep the screen on, and nothing happens
     * before the views are bound.
     */
    private void setFullscreen(boolean enable) {
        if(rlParent == null) {
            return;
        }
        if(enable) {
            mStatusBar.setVisibility(View.GONE);
            screenMode = SCREEN_MODE_FULL;
            // FORCE_NOT_FULLSCREEN is cleared first because it overrides FULLSCREEN while set;
            // small mode does the reverse.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //设置全屏参数
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT); //设置控件尺寸
            rlParent.setLayoutParams(params);
            shadowVisible = false;
        } else {
            mStatusBar.setVisibility(View.VISIBLE);
            screenMode = SCREEN_MODE_SMALL;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //清除全屏参数
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //恢复参数
            // Keeps rlParent from getting a height of 0 if small mode is entered before the
            // display was measured.
            if(parentHeight == 0) {
                computeVideoHeight();
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,parentHeight); //设置控件尺寸
            rlParent.setLayoutParams(params);
            if(mVideoView != null) {
                shadowVisible = true;
            }
        }

    }

    /**
     * Sets the small-mode height to the short side squared over the long side, plus 20dp, using
     * the display's sides in either orientation. For 1080x1920 that is 1080*1080/1920 = 607 with
     * integer division, plus 20dp in pixels. A nonzero cached value is kept as is.
     */
    private void computeVideoHeight() {
        if(parentHeight != 0) {
            return;
        }
        int width = LiveDetailActivity.this.getWindowManager().getDefaultDisplay().getWidth();
        int height = LiveDetailActivity.this.getWindowManager().getDefaultDisplay().getHeight();
        if(width > height){
            int tmp = width;
            width = height;
            height = tmp;
        }
        parentHeight = width * width / height;
        parentHeight = parentHeight + ScreenUtils.dp2px(20);
    }

    /**
     * Runs once from initData after the intent is valid: sizes rlParent, enters small mode and
     * attaches the list adapter, reusing the instance obtainPresenter may already have created so
     * the list and presenter share it.
     */
    private void setupViews() {
        computeVideoHeight();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,parentHeight); //设置控件尺寸
        rlParent.setLayoutParams(params);

        setFullscreen(false);
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                finish();
            }
        });
        if (cardAdapter == null) {
            cardAdapter = new DayProgramAdapter();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mCardList.setLayoutManager(layoutManager);
        mCardList.setAdapter(cardAdapter);
    }

    /**
     * videoType goes into extra_type; an empty or missing id makes the new screen finish at once.
     */
    public static void start(Context context, String id, int videoType) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_id", id);
        bundle.putInt("extra_type",videoType);
        Intent intent = new Intent(context, LiveDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * In full-screen mode back only requests portrait; when that rotation reaches
     * onConfigurationChanged it switches to small mode. In small mode the screen closes.
     */
    private void back() {
        if (screenMode == SCREEN_MODE_FULL) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }

    /**
     * Returns false when there are no extras or no non-empty extra_id, which makes initData finish
     * the activity; on success channelId is set.
     */
    private boolean parseIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return false;
        }

        channelId = bundle.getString("extra_id", "");
        if (TextUtils.isEmpty(channelId)) {
            return false;
        }
        bundle.getInt("extra_type", 1);

        return true;
    }

    /**
     * Both requests send the channel id as chan_id and reply through handleMessage via a Message
     * bound to this activity.
     */
    private void loadProgramList() {
        CommonParam param = new CommonParam();
        param.put("chan_id", ""+channelId);
        mPresenter.getProgramList(Message.obtain(this), param);
    }

    private void loadLiveDetail() {
        CommonParam param = new CommonParam();
        param.put("chan_id", ""+channelId);
        mPresenter.getLiveDetail(Message.obtain(this), param);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return 2131492992;
    }

    @Override
    public LivePresenter obtainPresenter() {
        if (cardAdapter == null) {
            cardAdapter = new DayProgramAdapter();
        }
        return new LivePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this),cardAdapter);
    }


    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1001) {
            LiveDetail data=(LiveDetail)msg.obj;
            showLiveDetail();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        if (!parseIntent()) {
            finish();
        } else {
            setupViews();
            loadLiveDetail();
            loadProgramList();
        }
    }


    private void showLiveDetail() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) { //只是监听横竖屏切换
        super.onConfigurationChanged(newConfig);
        setFullscreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mVideoView != null) {
            mVideoViewShadow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mVideoView != null) {
            mVideoViewShadow.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @BindView(2131298995)
    View mVideoView;
    @BindView(2131299000)
    View mVideoViewShadow;
    @BindView(2131297325)
    ImageView mBackView;
    @BindView(2131299026)
    View mStatusBar;
    @BindView(2131297544)
    ViewGroup rlParent;
    @BindView(2131298964)
    ViewGroup mVideoContainer;
    @BindView(2131296574)
    RecyclerView mCardList;

}
