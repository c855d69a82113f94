/*
 * Shows an on-demand video album: a player area above and a list of the album's videos below, with
 * a bottom bar from the parent activity that carries the chosen video and its comment count.
 * Callers start it through the static starters. parseArgs reads their extras in initData or, for a
 * reused instance, in onNewIntent, and missing ids close the screen. Loaded detail comes back
 * through handleMessage, which binds the list and selects an item. Rotating to landscape makes the
 * player area fill the window, and rotating back restores the height from computeVideoHeight,
 * which is cached in videoHeight.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.live.DemandDetail;
import com.nordetra.fsapplication.mvp.ui.adapter.DemandDetailAdapter;
import com.nordetra.fsapplication.util.ScreenUtils;

import me.jessyan.art.mvp.Message;

/**
 * 点播，视频
 */
public class DemandDetailActivity extends CommonBottomActivity implements BaseQuickAdapter.OnItemClickListener {
    // 1: 小窗模式, 0: 全屏
    protected int screenMode = 1;

    @BindView(R.id.video_container)
    ViewGroup mVideoContainer;
    @BindView(R.id.video_view_shadow)
    View mVideoViewShadow;

    @BindView(R.id.video_list)
    RecyclerView mVideoList;
    private DemandDetailAdapter adapter;

    @BindView(R.id.rl_parent)
    ViewGroup rlParent;
    @BindView(R.id.live_detail_status_bar)
    View mStatusBar;
    @BindView(R.id.img_back)
    ImageView mBackView;

    private String cid;
    private String albumId;
    private String selectId;

    /**
     * 打开点播详情
     */
    public static void startDemandDetail(Context context, String cid, String id) {
        // A null select id makes bindDetail fall back to the item marked as playing.
        startDemandDetailWithSelect(context, cid, id, null);
    }

    /**
     * 打开点播详情，并选中指定的视频
     */
    public static void startDemandDetailWithSelect(Context context, String cid, String id, String selectCid) {
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        bundle.putString("album_id", id);
        bundle.putString("select_id", selectCid);
        Intent intent = new Intent(context, DemandDetailActivity.class);
        // REORDER_TO_FRONT brings a running instance forward instead of stacking a new one, so the
        // extras then reach onNewIntent. NO_USER_ACTION keeps the caller's onUserLeaveHint from
        // firing.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void back() {
        // In full screen, back asks for portrait orientation and keeps the screen open; only the
        // small-window mode closes it.
        if (screenMode == 1) {
            finish();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void setFullscreen(boolean fullScreen) {
        // Guards calls that arrive before the views are bound.
        if (rlParent == null) {
            return;
        }
        // Full screen hides the status bar spacer, switches the window flags and lets the player
        // area fill its parent. screenMode is updated here, and back() reads it.
        if (fullScreen) {
            mStatusBar.setVisibility(View.GONE);
            screenMode = 0;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            rlParent.setLayoutParams(lp);
        } else {
            mStatusBar.setVisibility(View.VISIBLE);
            screenMode = 1;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // The height may not be known yet if a rotation comes before initVideoList, so it is
            // computed on demand.
            if (videoHeight == 0) {
                computeVideoHeight();
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    videoHeight);
            rlParent.setLayoutParams(lp);
        }
    }

    /**
     * Pixel height of the player area in small-window mode; 0 means it has not been computed yet.
     */
    private int videoHeight = 0;

    // 按竖屏时的屏幕宽高计算播放区域高度
    private void computeVideoHeight() {
        if (videoHeight != 0) {
            return;
        }
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        // Swapping makes width the shorter side, so the result is the same whether the display is
        // read in portrait or in landscape.
        if (width > height) {
            int temp = width;
            width = height;
            height = temp;
        }

        // The height is the shorter side squared over the longer side, plus 20dp. For a 1080 by
        // 1920 display, 1080*1080/1920 is 607 by integer division, and then dp2px(20) is added.
        videoHeight = width * width / height;
        videoHeight = videoHeight + ScreenUtils.dp2px(20);
    }

    private void applyVideoHeight() {
        computeVideoHeight();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                videoHeight);
        rlParent.setLayoutParams(lp);
    }

    private void initVideoList() {
        adapter = new DemandDetailAdapter(this);
        // Inflated with the list as parent so the footer gets list layout params, but it is not
        // attached; the adapter adds it.
        View footerView = LayoutInflater.from(this).inflate(R.layout.live_demand_layout_footer, mVideoList, false);
        adapter.addFooterView(footerView);
        applyVideoHeight();
        mVideoList.setLayoutManager(new LinearLayoutManager(this));
        mVideoList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // This button finishes at once, even in full screen, unlike the system back path through
        // back().
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                finish();
            }
        });
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.live_demand_detail_layout;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape means full screen; any other orientation means the small window.
        setFullscreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    private boolean parseArgs() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return false;
        }
        // cid and album id are both required, and a missing or empty value for either makes the
        // caller finish the screen. The select id may stay null.
        cid = bundle.getString("cid", "");
        if (TextUtils.isEmpty(cid)) {
            return false;
        }
        albumId = bundle.getString("album_id", "");
        if (TextUtils.isEmpty(albumId)) {
            return false;
        }
        selectId = bundle.getString("select_id", null);
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without valid extras the screen closes before any list or request is set up.
        if (parseArgs()) {
            initVideoList();
            stateLoading();
            requestDetail(true);
        } else {
            finish();
        }
    }

    /**
     * Starting the screen again brings the existing instance forward (REORDER_TO_FRONT), so the
     * new extras arrive here: they replace the old ones and the detail is requested again, or the
     * screen closes as in initData.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (parseArgs()) {
            requestDetail(true);
        } else {
            finish();
        }
    }

    private void requestDetail(boolean showLoading) {
        if (showLoading) {
            stateLoading();
        }
        CommonParam param = new CommonParam();
        param.put("cid", "" + cid);
        param.put("album_id", "" + albumId);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1001:
                // Only code 1001 with arg1 11 carries a DemandDetail. When requestBusy is set,
                // only the comment count is refreshed and the flag is cleared. Otherwise the
                // screen leaves the loading state, binds the list and hands the detail to the
                // bottom bar.
                if (msg.arg1 == 11) {
                    demandDetail = (DemandDetail) msg.obj;
                    if (requestBusy) {
                        requestBusy = false;
                        bottomBar2.setCommentCount(demandDetail.comments);
                    } else {
                        stateMain();
                        bindDetail();
                        playDetail();
                    }
                }
                break;
        }
    }

    private DemandDetail demandDetail;

    /**
     * Passes the whole detail to the bottom bar; nothing happens while no detail has arrived.
     */
    private void playDetail() {
        if (demandDetail != null) {
            bottomBar2.bindDetail(demandDetail);
        }
    }

    private void bindDetail() {
        if (demandDetail != null) {
            bindDetail(demandDetail);
            setUserId(Integer.valueOf(demandDetail.user.front_uid));
            int selectPosition = 0;
            // selectPosition counts the items before the first match. The match is the item whose
            // cid equals selectId when a select id was given, or else the first item marked
            // playing. With items A, B and C, and selectId equal to B's cid, the result is 1. With
            // no match the count ends at the list size.
            if (!TextUtils.isEmpty(selectId)) {
                for (DemandDetail detail : demandDetail.list) {
                    if (selectId.equals(detail.cid)) {
                        break;
                    }
                    selectPosition++;
                }
            } else {
                for (DemandDetail detail : demandDetail.list) {
                    if (detail.playing) {
                        break;
                    }
                    selectPosition++;
                }
            }
            adapter.setNewData(demandDetail.list);
            adapter.setSelectedPosition(selectPosition);
        } else {
            // A null detail shows the error state instead.
            stateError();
        }
    }

    @Override
    public void onBackPressed() {
        // Routed through back() so that landscape returns to portrait before the screen can close.
        back();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DemandDetail detail = this.adapter.getItem(position);
        if (detail != null) {
            // Shows the shadow over the player, moves the selection and hands the tapped video to
            // the bottom bar. Positions for which the adapter returns no item are ignored.
            mVideoViewShadow.setVisibility(View.VISIBLE);
            this.adapter.setSelectedPosition(position);
            bottomBar2.bindDetail(detail);
        }
    }
}
