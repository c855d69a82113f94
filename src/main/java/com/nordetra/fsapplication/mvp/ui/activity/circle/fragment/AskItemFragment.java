/*
 * Shows a paged list of ask items and plays inline video rows with a single shared player. Pages
 * are requested through CirclePresenter with page, type and optional cid. Replies come back in
 * handleMessage: page 1 replaces the list, later pages append, and a failure either shows the
 * error state or rolls the page back. Tapping the cover of an adv_type 3 row attaches the player
 * to that row, and the videoView, playButton, coverView and maskView fields remember the attached
 * row. Lifecycle, hidden and visible-hint callbacks pause and resume the player, a scroll listener
 * stops it once it leaves a screen band, and onDestroy releases it.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.group.AskItem;
import com.nordetra.fsapplication.mvp.modle.group.AskLists;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.circle.AskWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.AskAdapter2;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.utils.NetworkUtils;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class AskItemFragment extends SimpleFragment<CirclePresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, ITXVodPlayListener {
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    
    private AskAdapter2 adapter;
    /**
     * Read in initVariables; sent with every list request and passed to the adapter.
     */
    private int type;
    /**
     * Sent to the server only when above zero.
     */
    private int cid;
    /**
     * One-based page counter. It is incremented before each load-more request, reset to 1 on
     * refresh, and decremented when a later page fails.
     */
    private int page = 1;
    LinearLayoutManager layoutManager;
    private TXCloudVideoView videoView;
    private ImageView playButton;
    private View maskView;
    private ImageView coverView;
    /**
     * topBound and bottomBound give the vertical screen band, in pixels, that the scroll listener
     * tests a playing video's centre against.
     */
    int topBound;
    int bottomBound;
    private TXVodPlayer player;
    /**
     * Adapter position, not counting headers, of the item whose video_url is played; attachPlayer
     * reads it, so callers set it first.
     */
    private int playingPosition;
    /**
     * True between onPause and onResume; onPlayEvent uses it to re-pause the player when event
     * 2005 arrives during that time.
     */
    private boolean paused;

    private PhoneStateListener phoneListener = null;

    /**
     * The type and cid values go into the argument bundle.
     */
    public static AskItemFragment newInstance(int type, int cid) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("cid", cid);

        AskItemFragment fragment = new AskItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * The reply comes back through handleMessage, because Message.obtain(this) makes this fragment
     * the receiver.
     */
    private void reportAdvClick(int id) {
        CommonParam param = new CommonParam();
        param.put("id", id);
        mPresenter.addAdvClick(Message.obtain(this), param);
    }
    /**
     * Asks for 10 items of the current page. For example, page 2 with cid 0 sends page=2,
     * pcount=10, type and no cid key.
     */
    private void loadAskLists() {
        CommonParam param = new CommonParam();
        param.put("page", page);
        param.put("pcount", 10);
        param.put("type", type);
        if (cid > 0) {
            param.put("cid", cid);
        }
        mPresenter.getAskLists(Message.obtain(this), param);
    }

    /**
     * A what of 1001 with arg1 13 carries an AskLists page, and other arg1 values under 1001 are
     * ignored. Any other what counts as a failure.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1001:
                switch (message.arg1) {
                    case 13: {
                        // A reply that arrives before initData has built the adapter is dropped.
                        if (adapter == null) {
                            return;
                        }
                        AskLists lists = (AskLists) message.obj;
                        List<AskItem> datas = lists.list;
                        if (page == 1) {
                            stateMain();
                            adapter.setNewData(datas);
                        } else {
                            adapter.addData(datas);
                        }

                        // An empty or null page tells the adapter there is no more to load. A
                        // non-empty page re-enables loading the next page on scroll.
                        if (datas == null || datas.size() <= 0) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }

                        break;
                    }
                }
                break;
            default: {
                // A first-page failure swaps the screen to the error state. A later failure rolls
                // the page back so the next load-more retries it; for example, page 3 fails, so
                // page becomes 2, and the next request goes back to 3.
                if (page == 1) {
                    stateError();
                } else if (adapter != null) {
                    page--;
                    adapter.loadMoreFail();
                }
                break;
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        topBound = 0;
        // The band runs from the top of the screen to half the screen height plus 180dp. On a
        // 1920-pixel-high screen, that is 960 pixels plus the pixel size of 180dp.
        bottomBound = ScreenUtils.getScreenHeight(getActivity()) / 2 + ScreenUtils.dp2px(180);
        new ImageLoaderHelper(getActivity());

        adapter = new AskAdapter2(type);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        // Shown by the adapter whenever it holds no data, including after an empty first page.
        View emptyView = getLayoutInflater().inflate(R.layout.view_empty_case, null);
        adapter.setEmptyView(emptyView);
        // Scrolling to the end of the list calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);

        // video player
        player = new TXVodPlayer(getActivity());
        player.setRenderRotation(0);
        player.setRenderMode(1);
        player.setMute(true);
        player.setVodListener(this);
        TXVodPlayConfig config = new TXVodPlayConfig();
        player.setConfig(config);
        // Autoplay is off. The handler for event 2013 in onPlayEvent calls resume to show the
        // video.
        player.setAutoPlay(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The check runs only when scrolling settles (state 0), only on Wi-Fi, and only
                // while a row is attached and playing.
                if (newState == 0 && NetworkUtils.isWifi(getActivity())) {
                    if (videoView != null && player.isPlaying()) {
                        int[] playerViewLocation = new int[2];
                        videoView.getLocationOnScreen(playerViewLocation);
                        int halfHeight = videoView.getHeight()/2;
                        int centerY = playerViewLocation[1] + halfHeight;

                        // The player stops if the centre is less than 100dp below topBound or more
                        // than 50dp past bottomBound. With topBound 0, a centre 80dp from the top
                        // gives 80 − 100 < 0, so it stops.
                        if (centerY - ScreenUtils.dp2px(100) < topBound || centerY -  ScreenUtils.dp2px(50) > bottomBound) {
                            if (player.isPlaying()) {
                                player.stopPlay(false);
                            }
                            if (playButton != null) {
                                playButton.setVisibility(View.VISIBLE);
                            }
                            if (coverView != null) {
                                coverView.setVisibility(View.VISIBLE);
                            }
                            if (maskView != null) {
                                maskView.setVisibility(View.GONE);
                            }
                        }
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        
        // The loading state stays until the first reply switches to the main or error state.
        stateLoading();
        loadAskLists();
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        // Type and cid come from the bundle passed to initVariables, and each defaults to 0 when
        // its key is absent.
        type = savedInstanceState.getInt("type");
        cid = savedInstanceState.getInt("cid");
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_circle_ask_item, container, false);
    }

    @Override
    public boolean useEventBus() {
        // Enables the event-bus subscription, so onAskListChanged receives tag "25" events.
        return true;
    }

    /**
     * Resets whichever row is currently attached (play button and cover shown, mask hidden) before
     * taking the new row. It returns early for a null view or a row without a cloud_video_view,
     * and then the fields keep pointing at the old row.
     */
    void attachPlayer(View convertView) {
        if (playButton != null) {
            playButton.setVisibility(View.VISIBLE);
        }

        if (maskView != null) {
            maskView.setVisibility(View.GONE);
        }

        if (coverView != null) {
            coverView.setVisibility(View.VISIBLE);
        }

        if (convertView == null) {
            return;
        }
        TXCloudVideoView videoView1  = convertView.findViewById(R.id.cloud_video_view);
        ImageView playButton1 = convertView.findViewById(R.id.play_btn);
        ImageView coverView1 = convertView.findViewById(R.id.cover);
        View maskView1 = convertView.findViewById(R.id.mask);

        if (videoView1 == null)
            return;
        videoView1.setVisibility(View.VISIBLE);
        videoView = videoView1;
        playButton = playButton1;
        coverView = coverView1;
        maskView = maskView1;

        // The row is assumed to also contain play_btn, cover and mask, since these are used
        // without null checks.
        playButton.setVisibility(View.GONE);
        coverView.setVisibility(View.GONE);
        maskView.setVisibility(View.VISIBLE);
        player.setPlayerView(videoView);
        // Plays the item at playingPosition, so the caller must update it before calling.
        player.startPlay(adapter.getItem(playingPosition).video_url);


    }

    @Override
    public void onDestroy() {
        if (videoView != null) {
            videoView.onDestroy();
            videoView = null;
        }

        if (player != null) {
            // The player is stopped before the reference is dropped, because onResume builds a
            // fresh player when the field is null.
            player.stopPlay(true);
        }
        player = null;
        if (phoneListener != null) {
            TelephonyManager tm = (TelephonyManager) BaseApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            // LISTEN_NONE unregisters the listener from the telephony service before the reference
            // is cleared.
            tm.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            phoneListener = null;
        }

        super.onDestroy();
    }


    @Subscriber(tag = "25")
    public void onAskListChanged(String tag) {
        page = 1;
        loadAskLists();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (videoView != null) {
                videoView.onResume();
            }
            // Resumes only when a row is attached. Pausing below needs only a player.
            if (player != null && videoView != null) {
                player.resume();
            }
        } else {
            if (videoView != null) {
                videoView.onPause();
            }
            if (player != null) {
                player.pause();
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        switch (view.getId()) {
            // Only cover taps on adv_type 3 items control video. Other child views and item types
            // are ignored.
            case R.id.iv_vod_cover:
                AskItem item = adapter.getItem(position);
                if (item.adv_type == 3) {
                    // Layout positions include header rows. With one header, adapter position 2 is
                    // found at layout position 3.
                    LinearLayout convertView = (LinearLayout) layoutManager.findViewByPosition(adapter.getHeaderLayoutCount() + position);
                    if (convertView != null) {
                        TXCloudVideoView videoView1  = convertView.findViewById(R.id.cloud_video_view);
                        // The same view object can be recycled for a different item, so the
                        // position is compared as well before treating the tap as a replay of the
                        // attached row.
                        if (videoView1 == videoView) {
                            // 同一个item
                            if (playingPosition == position) {
                                if (playButton != null) {
                                    playButton.setVisibility(View.GONE);
                                }
                                if (maskView != null) {
                                    maskView.setVisibility(View.GONE);
                                }

                                if (coverView != null) {
                                    coverView.setVisibility(View.GONE);
                                }

                                // A tap on the attached row hides its overlay and restarts the
                                // video only if it is not already playing.
                                if (!player.isPlaying()) {
                                    player.startPlay(adapter.getItem(playingPosition).video_url);
                                    videoView.onResume();
                                }
                            } else {
                                playingPosition = position;
                                attachPlayer(convertView);
                            }
                        } else {
                            playingPosition = position;
                            attachPlayer(convertView);
                        }
                    } else {
                        // The row is off screen, so the null view only resets the previously
                        // attached row's overlay.
                        attachPlayer(convertView);
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        AskItem item = adapter.getItem(position);
        // A positive adv_type marks an ad. Its click is reported first; status 0 then opens a
        // shareable web page, and any other status goes to ActionRouter with the item's routing
        // fields.
        if (item.adv_type > 0) {
            reportAdvClick(item.id);

            if (item.status == 0) {
                ShopWebActivity.startShareable(getActivity(), item.url, item.title, false);
            } else {
                ActionRouter.route(item.modelid, item.cid_type, getActivity(), item.cid, item.url, item.title, item.live_type, item.adv_data);
            }
        } else {
            // Ordinary asks open the detail page, with the numeric id passed as a string.
            AskWebActivity.start(getActivity(), item.id + "", item.redirect_url, item.request_id);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is incremented before the request. If it fails, handleMessage decrements it
        // again.
        page++;
        loadAskLists();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        if (videoView != null) {
            videoView.onPause();
        }
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // Any negative event puts the attached row back to its idle look.
        if( event < 0 ){
            if (playButton != null) {
                playButton.setVisibility(View.VISIBLE);
            }
            if (coverView != null) {
                coverView.setVisibility(View.VISIBLE);
            }
            if (maskView != null) {
                maskView.setVisibility(View.GONE);
            }
        }
        else if(event == 2006) {
            if (this.player != null) {
                this.player.seek(0);
            }
            if (playButton != null) {
                playButton.setVisibility(View.VISIBLE);
            }
            if (coverView != null) {
                coverView.setVisibility(View.VISIBLE);
            }
            if (maskView != null) {
                maskView.setVisibility(View.GONE);
            }
        }
        else if (event == 2013) {
            if (playButton != null) {
                playButton.setVisibility(View.GONE);
            }
            if (coverView != null) {
                coverView.setVisibility(View.GONE);
            }
            if (maskView != null) {
                maskView.setVisibility(View.GONE);
            }

            this.player.resume();

        }
        else if (event == 2005) {
            if (paused) {
                if (videoView != null) {
                    videoView.onPause();
                }
                if (this.player != null) {
                    this.player.pause();
                }
            }
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {

    }

    public void onRefresh() {
        // Reloads page 1 only while the fragment is visible.
        if (isFragmentVisible()) {
            page = 1;
            loadAskLists();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // No player exists, so a new one is built with the same rotation, render mode, listener,
        // config and autoplay settings; it has no row attached yet.
        if (player == null) {
            player = new TXVodPlayer(getActivity());
            player.setRenderRotation(0);
            player.setRenderMode(1);
            player.setVodListener(this);
            TXVodPlayConfig config = new TXVodPlayConfig();
            player.setConfig(config);
            player.setAutoPlay(false);
        } else {
            // An existing player resumes only if this fragment is the user-visible page of its
            // pager.
            if (getUserVisibleHint()) {
                if (videoView != null) {
                    videoView.onResume();
                }

                if (player != null && videoView != null) {
                    player.resume();
                }
            }
        }
    }

    @Override
    public CirclePresenter obtainPresenter() {
        return new CirclePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (videoView != null) {
                videoView.onResume();
            }

            if (player != null && videoView != null) {
                player.resume();
            }
        } else {
            if (videoView != null) {
                videoView.onPause();
            }

            if (player != null) {
                player.pause();
            }
        }
    }
}
