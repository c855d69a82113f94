/*
 * Shows a paged list of politics hall items under a header that holds a focus-image pager with a
 * segment indicator, an auto-advancing vertical notice carousel and entry buttons. initData wires
 * the list, header, refresh and one shared video player, then requests page 1; requestHallInfo
 * sends a message tagged 272 to the presenter and the reply returns through handleMessage, where
 * page 1 replaces everything and later pages append. One TXVodPlayer serves all rows:
 * bindPlayerViews moves it between rows, scrolling stops it when its row leaves view, and
 * lifecycle and visibility callbacks pause or resume it.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.common2.PlayerViewCallback;
import com.nordetra.fsapplication.mvp.modle.politicsnew.FocusImage;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsHallInfo;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsHeader;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsItem;
import com.nordetra.fsapplication.mvp.presenter.PoliticsNewPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.ChooseAskDepartmentActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.FileDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsDepartmentDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsDepartmentListActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsNoticeActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsOnlineInterviewActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsQuestionDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsRankActivityNew;
import com.nordetra.fsapplication.mvp.ui.adapter.PoliticsHallAdapter2;
import com.nordetra.fsapplication.tcvideo.TCLoadMoreAltView;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.SegmentIndicatorDrawable;
import com.nordetra.fsapplication.widget.VerticalViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.mvp.Message;

/**
 * Acts as its own load-more, item click, child click, player event and player view callback, so
 * the adapter and the player report straight into the fields below.
 */
public class PoliticsHallFragmentNew extends SimpleFragment<PoliticsNewPresenter>
        implements BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, ITXVodPlayListener, PlayerViewCallback {

    View headerLayout;
    ViewPager focusPager;
    HeaderPagerAdapter headerAdapter;
    View indicatorView;
    private FocusImagePagerAdapter focusAdapter;
    private SegmentIndicatorDrawable indicatorDrawable;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_tips)
    TextView tipsTv;
    PoliticsHallAdapter2 hallAdapter;
    /**
     * 1-based page sent with each request; raised before a load-more request, reset to 1 on
     * pull-to-refresh and stepped back when a later page fails.
     */
    private int pageIndex = 1;
    /**
     * Bound to the main looper so the carousel is advanced on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Advances the vertical carousel by one page every 3000 ms and reposts itself; it stops only
     * when headerPager is null or its callbacks are removed, as handleMessage and onDestroy do.
     */
    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (headerPager != null) {
                headerPager.setCurrentItem(headerPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, 3000);
            }
        }
    };

    VerticalViewPager headerPager; // 顶部轮播

    View departmentEntry;
    View rankEntry;
    View interviewEntry;
    @BindView(R.id.fl_send)
    View flSend;

    /**
     * Single player shared by every video row; the view fields below point at the row currently
     * attached to it and are swapped in bindPlayerViews.
     */
    private TXVodPlayer vodPlayer;
    private TXCloudVideoView playerView;
    private String currentVideoUrl; // 当前播放的视频url
    private ImageView coverImage; // 视频封面图
    private ImageView playImage; // 播放按钮
    private ImageView pauseImage; // 暂停按钮
    private boolean pausedByUser = false; // 用户是否手动暂停
    /**
     * Set in onPause and cleared in onResume; onPlayEvent reads it to pause again a stream that
     * keeps reporting progress while the page is paused.
     */
    private boolean paused; // 页面是否处于暂停状态


    @Override
    public void initData() {
        setErrorResource(R.layout.view_state_error_video_transparent);
        super.initData();
        initRefreshLayout();

        // Logged-in users go through a runtime request for storage and camera permissions, whose
        // outcome StoragePermissionListener receives; anyone else is sent to the login screen.
        flSend.setOnClickListener(v -> {
            Tracker.onClick(v);
            if (LoginSession.getInstance().isLoggedIn()){
                String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE"};
                PermissionUtil.requestPermission(new StoragePermissionListener(this),
                        new RxPermissions(this),
                        me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler(),
                        permissions);
            }else {
                LoginActivityX.start(getContext());
            }
        });

        // Kept in a field because the scroll listener needs its first and last visible positions.
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        hallAdapter = new PoliticsHallAdapter2(this);
        hallAdapter.setLoadMoreView(new TCLoadMoreAltView());
        // The header takes the first adapter positions, which is why stopVideoIfHidden subtracts
        // getHeaderLayoutCount() before indexing the data list.
        hallAdapter.addHeaderView(createHeaderView());
        // Reaching the end of the list calls onLoadMoreRequested on this fragment.
        hallAdapter.setOnLoadMoreListener(this, mRecyclerView);
        hallAdapter.setOnItemChildClickListener(this);
        hallAdapter.setOnItemClickListener(this);

        mRecyclerView.setAdapter(hallAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 在滚动过程中判断视频是否还在界面内
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                visibleCount = lastVisibleItem - firstVisibleItem + 1;
                // Each scroll step rechecks whether the row holding the current video is still on
                // screen.
                stopVideoIfHidden();
                Log.d(TAG, "firstVisibleItem=" + firstVisibleItem + ",lastVisibleItem=" + lastVisibleItem);
            }
        });

        // The player must exist before any row calls bindPlayerViews; the loading state stays
        // until the first reply reaches handleMessage.
        initVodPlayer();
        stateLoading();
        requestHallInfo();

    }

    /**
     * Updated on every scroll and read by stopVideoIfHidden; both positions are adapter positions,
     * header included.
     */
    private LinearLayoutManager layoutManager;
    private int firstVisibleItem;
    private int lastVisibleItem;
    private int visibleCount;

    /**
     * 当前视频不在可视区域时停止播放
     */
    private void stopVideoIfHidden() {
        if (hallAdapter == null || vodPlayer == null) {
            return;
        }
        if (TextUtils.isEmpty(currentVideoUrl)) {
            return;
        }
        // 有视频在播放
        if (!vodPlayer.isPlaying() && !pausedByUser) {
            return;
        }
        List<PoliticsItem> data = hallAdapter.getData();
        if (data == null || data.isEmpty()) {
            return;
        }

        boolean hasCurrentVideo = false;
        // Example: with one header and visible positions 0 to 3, index runs -1, 0, 1, 2; -1 is the
        // header and is skipped, and the loop stops at the first row whose video equals
        // currentVideoUrl.
        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            int index = i - hallAdapter.getHeaderLayoutCount();
            if (index < 0 || index >= data.size()) {
                continue;
            }
            PoliticsItem item = data.get(index);
            if (currentVideoUrl.equals(item.video)) {
                hasCurrentVideo = true;
                break;
            }
        }
        // The row has scrolled away, so its controls return to cover and play button and playback
        // stops; clearing pausedByUser makes a later tap on that row start the video again instead
        // of resuming it.
        if (!hasCurrentVideo) {
            if (coverImage != null) coverImage.setVisibility(View.VISIBLE);
            if (playImage != null) playImage.setVisibility(View.VISIBLE);
            if (pauseImage != null) pauseImage.setVisibility(View.INVISIBLE);
            if (playerView != null) playerView.setVisibility(View.INVISIBLE);
            vodPlayer.stopPlay(false);
            pausedByUser = false;
        }
    }

    /**
     * Ends the pull-to-refresh animation after 500 ms and restores the pull hint; the inner check
     * covers refreshLayout being cleared by unbind during the delay.
     */
    private void finishRefreshDelayed() {
        if (refreshLayout != null) {
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        tipsTv.setText("松开即可刷新");
                    }
                }
            }, 500);
        }
    }

    /**
     * Both live in the header; handleMessage shows emptyView instead of contentView when page 1
     * has no items.
     */
    View emptyView;
    View contentView;

    /**
     * Inflates the header once and wires its parts: the focus-image pager with its indicator,
     * three entry buttons, and the vertical notice carousel with its more button. The null parent
     * fits a view that the adapter attaches later as a header.
     */
    private View createHeaderView() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_politics_hall, null);
        focusPager = headerView.findViewById(R.id.focusPager);
        emptyView = headerView.findViewById(R.id.empty_view);
        contentView =headerView.findViewById(R.id.ll_content);
        indicatorView = headerView.findViewById(R.id.indicatorView);
        focusAdapter = new FocusImagePagerAdapter();
        focusPager.setAdapter(focusAdapter);
        // The drawable is the indicator's background; onPageScrolled feeds it the page and swipe
        // fraction so the highlighted segment follows the finger.
        indicatorDrawable = new SegmentIndicatorDrawable();
        indicatorView.setBackground(indicatorDrawable);
        indicatorDrawable.setPosition(0, 0);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) indicatorView.getLayoutParams();
        // Width is fixed at three times dp2px(30), while the segment count is set later from the
        // number of focus images.
        lp.width = ScreenUtils.dp2px(30) * 3;
        indicatorView.setLayoutParams(lp);

        focusPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("onPageScrolled", "position=" + position + ",offset=" + positionOffset);
                indicatorDrawable.setPosition(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        departmentEntry = headerView.findViewById(R.id.btn_department);
        rankEntry = headerView.findViewById(R.id.btn_rank);
        interviewEntry = headerView.findViewById(R.id.btn_interview);

        departmentEntry.setOnClickListener(v -> {
            Tracker.onClick(v);
            PoliticsDepartmentListActivity.startDepartmentList(mContext);
        });

        rankEntry.setOnClickListener(v -> {
            Tracker.onClick(v);
            PoliticsRankActivityNew.start(mContext);
        });

        interviewEntry.setOnClickListener(v -> {
            Tracker.onClick(v);
            PoliticsOnlineInterviewActivity.start(mContext);
        });

        headerPager = headerView.findViewById(R.id.vertical_pager);
        headerLayout = headerView.findViewById(R.id.header_container);
        // Its count is unbounded once headers exist, so autoScrollTask can keep moving to the next
        // item.
        headerAdapter = new HeaderPagerAdapter();
        headerPager.setAdapter(headerAdapter);

        View more = headerView.findViewById(R.id.btn_more);
        more.setOnClickListener(v -> {
            Tracker.onClick(v);
            PoliticsNoticeActivity.start(mContext, 0);
        });


        return headerView;

    }


    private void initVodPlayer() {
        vodPlayer = new TXVodPlayer(getActivity());
        vodPlayer.setRenderRotation(0);
        vodPlayer.setRenderMode(1);

        vodPlayer.setVodListener(this);

        TXVodPlayConfig playConfig = new TXVodPlayConfig();

        vodPlayer.setConfig(playConfig);

        // With auto-play off, startPlay does not begin playback by itself; onPlayEvent calls
        // resume when the prepared event arrives.
        vodPlayer.setAutoPlay(false);
    }

    private void initRefreshLayout() {
        // A refresh restarts paging from page 1, and the reply then replaces the list in
        // handleMessage.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                tipsTv.setText("正在刷新...");
                requestHallInfo();
            }
        });
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_politics_hall, null);
    }

    @Override
    public PoliticsNewPresenter obtainPresenter() {
        return new PoliticsNewPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void handleMessage(Message msg) {
        // Only what 1001 with arg1 272 is taken as a loaded hall page; any other what is handled
        // as a failure of that request.
        switch (msg.what) {
            case 1001:
                int action = msg.arg1;
                if (action == 272) {
                    PoliticsHallInfo info = (PoliticsHallInfo) msg.obj;
                    // Page 1 comes from the first load or a refresh and resets the whole screen.
                    if (pageIndex == 1) {
                        stateMain();
                        finishRefreshDelayed();
                        // The rows are about to be replaced, so the attached row's controls are
                        // reset and a playing or user-paused video is stopped first.
                        if (coverImage != null) coverImage.setVisibility(View.VISIBLE);
                        if (playImage != null) playImage.setVisibility(View.VISIBLE);
                        if (pauseImage != null) pauseImage.setVisibility(View.INVISIBLE);
                        if (playerView != null) playerView.setVisibility(View.INVISIBLE);
                        if (vodPlayer != null && (vodPlayer.isPlaying() || pausedByUser)) {
                            vodPlayer.stopPlay(false);
                        }
                        pausedByUser = false;

                        hallAdapter.setNewData(info.data);

                        List<FocusImage> focusImages = info.focus;
                        if (focusImages == null || focusImages.isEmpty()) {
                            focusPager.setVisibility(View.GONE);
                            indicatorView.setVisibility(View.GONE);
                        } else {
                            // The adapter reads focusImages directly, so the list is assigned
                            // before notifyDataSetChanged, and the indicator gets one segment per
                            // image.
                            focusAdapter.focusImages = info.focus;
                            indicatorDrawable.setSegmentCount(info.focus.size());
                            focusAdapter.notifyDataSetChanged();
                            focusPager.setVisibility(View.VISIBLE);
                            indicatorView.setVisibility(View.VISIBLE);
                        }

                        List<PoliticsHeader> headers = info.header;
                        // With no headers the carousel is hidden and its timer cancelled.
                        if (headers == null || headers.isEmpty()) {
                            headerLayout.setVisibility(View.GONE);
                            handler.removeCallbacks(autoScrollTask);
                        } else {
                            headerLayout.setVisibility(View.VISIBLE);
                            headerAdapter.setHeaders(info.header);
                            // Removing first keeps at most one pending task, so repeated refreshes
                            // do not start a second chain that would double the scroll speed.
                            handler.removeCallbacks(autoScrollTask);
                            handler.postDelayed(autoScrollTask, 3000);
                        }

                        // Example: an empty first page shows the empty view inside the header
                        // while the list itself has no rows.
                        if (info.data == null || info.data.isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                            contentView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            contentView.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // An empty later page ends load-more so the adapter stops asking;
                        // otherwise rows are appended and the footer is reset for the next page.
                        if (info.data == null || info.data.isEmpty()) {
                            hallAdapter.loadMoreEnd();
                        } else {
                            hallAdapter.addData(info.data);
                            hallAdapter.loadMoreComplete();
                        }
                    }
                }
                break;
            default:
                // Only a failed first page switches to the error state; a failed later page marks
                // load-more as failed and steps pageIndex back so the same page is requested again.
                if (msg.arg1 == 272 && pageIndex == 1) {
                    stateError();
                    finishRefreshDelayed();
                } else if (msg.arg1 == 272) {
                    pageIndex -= 1;
                    hallAdapter.loadMoreFail();
                }
                break;
        }
    }

    /**
     * Pages one view per focus image; getCount is 0 until handleMessage assigns focusImages, so no
     * page is built before data arrives.
     */
    private static class FocusImagePagerAdapter extends PagerAdapter {
        private List<FocusImage> focusImages;

        @Override
        public int getCount() {
            return focusImages == null ? 0 : focusImages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so an identity check is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            FocusImage focusImage = focusImages.get(position);
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_focus_image, container, false);
            TextView titleTv = view.findViewById(R.id.tv_title);
            titleTv.setText(focusImage.title);
            ImageView imageView = view.findViewById(R.id.img);
            RequestOptions options = new RequestOptions()
                    .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(8)));
            // Images load through the application instance, cropped to fill and rounded by 8 dp;
            // tapping opens the image's url with its title.
            Glide.with(BaseApp.getInstance()).load(focusImage.img).apply(options).into(imageView);
            view.setOnClickListener(v -> {
                Tracker.onClick(v);
                ShopWebActivity.startShareable(v.getContext(), focusImage.url, focusImage.title, false);
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Pages the notice headers in an endless loop by reporting a huge count and wrapping positions
     * onto the list.
     */
    private static class HeaderPagerAdapter extends PagerAdapter {
        private List<PoliticsHeader> headers;

        public void setHeaders(List<PoliticsHeader> headers) {
            this.headers = headers;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Position wraps onto the list: with 3 headers, position 7 maps to 7 % 3 = 1. getCount
            // is 0 for an empty list, so this is not reached then.
            PoliticsHeader header = headers.get(position % headers.size());
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_header_pager, container, false);
            TextView titleTv = view.findViewById(R.id.header_title);
            TextView timeTv = view.findViewById(R.id.tv_time);
            titleTv.setText(header.title);
            timeTv.setText(header.create_time);
            view.setOnClickListener(v -> {
                Tracker.onClick(v);
                FileDetailActivity.start(v.getContext(), header.id);
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Integer.MAX_VALUE lets autoScrollTask keep adding one to the current item.
            return headers == null || headers.isEmpty() ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /**
     * Requests the current pageIndex with 10 items per page; the message ties the reply to this
     * fragment and carries arg1 272, which handleMessage uses to recognise it.
     */
    private void requestHallInfo() {
        CommonParam params = new CommonParam();
        params.put("page", pageIndex);
        params.put("pcount", 10);
        Message message = Message.obtain(this);
        message.arg1 = 272;
        // The presenter is created here on demand if it has not been set yet.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        mPresenter.getPoliticsHallInfo(message, params);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request; a failed reply in handleMessage steps it back so the same
        // page is asked for again.
        pageIndex += 1;
        requestHallInfo();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item is ignored; only the department label opens a screen, for that item's
        // department id and name.
        PoliticsItem pi = hallAdapter.getItem(position);
        if (pi == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.politicsDepartment) {
            PoliticsDepartmentDetailActivity.start(mContext, pi.departid, pi.depart_name);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PoliticsItem pi = hallAdapter.getItem(position);
        if (pi != null) {
            PoliticsQuestionDetailActivity.start(mContext, pi.id);
        }
    }

    /**
     * Bottom dialog spanning the screen width that offers two question types; either choice
     * dismisses it and opens the department chooser with type 1 or 2.
     */
    final void showAskDialog() {
        Dialog dialog = new Dialog(mContext, R.style.BottomDialog);
        dialog.setContentView(R.layout.layout_dialog_public_question_type);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
        wlp.width = ScreenUtils.getScreenWidth(mContext);
        dialog.getWindow().setAttributes(wlp);

        TextView oneTv = dialog.findViewById(R.id.text_type_one);
        TextView twoTv = dialog.findViewById(R.id.text_type_two);
        TextView cancelTv = dialog.findViewById(R.id.text_cancel);
        oneTv.setOnClickListener(v -> {
            Tracker.onClick(v);
            dialog.dismiss();
            ChooseAskDepartmentActivity.start(mContext, 1);
        });
        twoTv.setOnClickListener(v -> {
            Tracker.onClick(v);
            dialog.dismiss();
            ChooseAskDepartmentActivity.start(mContext, 2);
        });
        cancelTv.setOnClickListener(v -> {
            Tracker.onClick(v);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Called by a row when its video is tapped. A tap on the row already attached toggles pause
     * and resume; any other tap moves the shared player to the new row and starts its url.
     */
    @Override
    public void bindPlayerViews(String videoUrl, TXCloudVideoView playerView, ImageView coverImage, ImageView playImage, ImageView pauseImage) {
        // The same url that is neither playing nor paused by the user, such as one that ended or
        // was stopped, falls through and is started again.
        if (!TextUtils.isEmpty(currentVideoUrl) && currentVideoUrl.equals(videoUrl)) {
            if (vodPlayer.isPlaying() && !pausedByUser) {
                if (this.playImage != null) this.playImage.setVisibility(View.VISIBLE);
                if (this.pauseImage != null) this.pauseImage.setVisibility(View.INVISIBLE);
                vodPlayer.pause();
                pausedByUser = true;
                return;
            } else if (pausedByUser) {
                if (this.playImage != null) this.playImage.setVisibility(View.INVISIBLE);
                if (this.pauseImage != null) this.pauseImage.setVisibility(View.VISIBLE);
                vodPlayer.resume();
                pausedByUser = false;
                return;
            }
        }

        // 隐藏之前的播放控件
        if (this.playerView != null) {
            this.playerView.setVisibility(View.INVISIBLE);
            this.coverImage.setVisibility(View.VISIBLE);
            this.playImage.setVisibility(View.VISIBLE);
            this.pauseImage.setVisibility(View.INVISIBLE);
        }
        this.playerView = playerView;
        this.coverImage = coverImage;
        this.playImage = playImage;
        this.pauseImage = pauseImage;
        // The old stream is stopped before the player is pointed at the new view and given the new
        // url.
        if (vodPlayer.isPlaying()) {
            vodPlayer.stopPlay(false);
        }
        pausedByUser = false;
        currentVideoUrl = videoUrl;
        vodPlayer.setPlayerView(playerView);
        vodPlayer.startPlay(videoUrl);
    }

    @Override
    public void onDestroy() {
        // Cancels the carousel timer and releases the player and its view; vodPlayer is nulled so
        // onResume builds a new one.
        handler.removeCallbacks(autoScrollTask);
        if (playerView != null) {
            playerView.onDestroy();
            playerView = null;
        }
        if (vodPlayer != null) {
            vodPlayer.stopPlay(true);
        }
        pausedByUser = false;
        vodPlayer = null;
        super.onDestroy();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        Log.d(TAG, "event=" + event);
        // Events that arrive after the fragment has left its activity are ignored.
        if (getActivity() == null) {
            return;
        }
        if (event == 2006) {
            // 播放结束
            if (coverImage != null) coverImage.setVisibility(View.VISIBLE);
            if (playImage != null) playImage.setVisibility(View.VISIBLE);
            if (pauseImage != null) pauseImage.setVisibility(View.INVISIBLE);
            if (playerView != null) playerView.setVisibility(View.INVISIBLE);
        } else if (event == 2013) {
            // 准备完成
            if (coverImage != null) coverImage.setVisibility(View.GONE);
            if (playImage != null) playImage.setVisibility(View.GONE);
            if (pauseImage != null) pauseImage.setVisibility(View.VISIBLE);
            if (playerView != null) playerView.setVisibility(View.VISIBLE);
            // Auto-play is off, so playback is resumed here once preparation finishes.
            vodPlayer.resume();
        } else if (event == 2005) {
            // 播放进度：页面已暂停时暂停播放
            if (paused) {
                if (playerView != null) playerView.onPause();
                if (vodPlayer != null) vodPlayer.pause();
            }
        } else if (event < 0) {
            // 播放出错
            if (coverImage != null) coverImage.setVisibility(View.VISIBLE);
            if (playImage != null) playImage.setVisibility(View.VISIBLE);
            if (pauseImage != null) pauseImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // If onDestroy cleared the player, one is rebuilt with the same settings as initVodPlayer;
        // otherwise playback resumes only when the page is visible to the user and was not paused
        // by a tap.
        paused = false;
        if (vodPlayer == null) {
            vodPlayer = new TXVodPlayer(getActivity());
            vodPlayer.setRenderRotation(0);
            vodPlayer.setRenderMode(1);

            vodPlayer.setVodListener(this);

            TXVodPlayConfig playConfig = new TXVodPlayConfig();

            vodPlayer.setConfig(playConfig);

            vodPlayer.setAutoPlay(false);
        } else if (getUserVisibleHint()) {
            if (playerView != null) {
                playerView.onResume();
            }
            if (vodPlayer != null && playerView != null && !pausedByUser) {
                vodPlayer.resume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the page paused for onPlayEvent and pauses both the view and the player.
        paused = true;
        if (playerView != null) {
            playerView.onPause();
        }
        if (vodPlayer != null) {
            vodPlayer.pause();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (playerView != null) {
                playerView.onResume();
            }
            if (vodPlayer != null && playerView != null && !pausedByUser) {
                vodPlayer.resume();
            }
        } else {
            if (playerView != null) {
                playerView.onPause();
            }
            if (vodPlayer != null) {
                vodPlayer.pause();
            }
        }
    }
}
