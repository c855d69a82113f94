/*
 * Shows one user's short videos in a two-column staggered grid, in a mode chosen by type. Types 1
 * and 2 request that user's own videos with middle set to "0" or "1", and type 3 requests
 * collected videos. initData wires pull-to-refresh, the adapter and the list, then loads page 1.
 * Refresh and load-more reset or advance page before calling loadVideos, and the presenter's reply
 * comes back through handleMessage, which also takes delete results tagged arg1 273. On the
 * owner's own list, a reject button opens a dialog whose actions delete the video.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.event.CollectChangeEvent;
import com.nordetra.fsapplication.event.DeleteShortVideoEvent;
import com.nordetra.fsapplication.mvp.modle.video.VideoItem;
import com.nordetra.fsapplication.mvp.presenter.VideoPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.video.VideoDetailActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.feed2.VideoAdapter2;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.UiHelper;
import com.nordetra.fsapplication.widget.dialog.VideoChooseDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class MyShortVideoFragment extends SimpleFragment<VideoPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private VideoAdapter2 adapter;
    /**
     * One-based page sent to the server. Refresh sets it back to 1, and each load-more raises it
     * by one.
     */
    private int page = 1;
    /**
     * Picks the request in loadVideos and the detail screen opened on tap. Any value other than 1,
     * 2 or 3 sends no request at all.
     */
    private int type;
    /**
     * Sent with every request, parsed as an int when a video is opened, and compared with the
     * logged-in user's id before the reject dialog is allowed.
     */
    private String uid;

    @BindView(R.id.id_recyclerview_pending)
    RecyclerView mRecyclerView;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.hint_txt)
    TextView tipsTv;

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        // Both values come from the bundle passed to this method. A missing type reads as 0, which
        // matches no branch in loadVideos, and a missing uid reads as null.
        type = savedInstanceState.getInt("type");
        uid = savedInstanceState.getString("uid");
        page = 1;
    }

    /**
     * 延迟结束刷新
     */
    private void finishRefreshWithDelay() {
        // Waits 500 ms before closing the refresh header and checks refreshLayout again inside the
        // runnable, since the view may be unbound by then. It also restores the hint text that
        // onRefresh cleared.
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
     * 设置下拉刷新
     */
    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always starts again from page 1, so handleMessage replaces the list
                // instead of appending to it.
                page = 1;
                TextView hint = tipsTv;
                if (hint != null) {
                    hint.setText("");
                }
                loadVideos();
            }
        });
        // The header height of 44 dp is applied 500 ms after setup, and the null check covers the
        // view having been unbound in the meantime.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
                }
            }
        }, 500);
    }

    @Override
    public void initData() {
        setErrorResource(R.layout.view_err_fms2);
        super.initData();
        setupRefresh();
        adapter = new VideoAdapter2();

        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
        // The empty and loading views are sized to the screen height minus 350 dp. For example, on
        // a 2000 px screen where 350 dp is 1050 px, both become 950 px tall. If the result is zero
        // or negative, the default heights are kept.
        int emptyH = ScreenUtils.getScreenHeight(mContext) - ScreenUtils.dpToPx(350);
        adapter.setEmptyView(emptyView);
        if (emptyH > 0) {
            viewLoading.getLayoutParams().height = emptyH;
            emptyView.findViewById(R.id.loading).getLayoutParams().height = emptyH;
            UiHelper.setPlayerHeight(emptyH, emptyView.findViewById(R.id.loading));
        }

        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // 0 is GAP_HANDLING_NONE, so the manager does not move items to close gaps on its own.
        // Instead, the scroll listener below calls invalidateSpanAssignments on every scroll-state
        // change.
        layoutManager.setGapStrategy(0);
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        page = 1;
        // The loading state stays on screen until handleMessage switches to the main view or the
        // error view.
        stateLoading();
        loadVideos();
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nearby_question, null);
    }

    @Override
    public void setData(Object data) {

    }

    public static MyShortVideoFragment newInstance(int type, String uid) {
        Bundle args = new Bundle();

        args.putInt("type", type);
        args.putString("uid", uid);

        MyShortVideoFragment fragment = new MyShortVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static MyShortVideoFragment newInstanceWithStatusBar(int type, String uid, int statusBarHeightPx) {
        Bundle args = new Bundle();

        args.putInt("type", type);
        args.putString("uid", uid);
        args.putInt("statusBarHeight", statusBarHeightPx);

        MyShortVideoFragment fragment = new MyShortVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadVideos() {
        CommonParam param = new CommonParam();
        param.put("page", page);
        param.put("pcount", 10);
        param.put("uid", uid);


        // The presenter is created on demand, so a load still works if it has not been set up yet.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }

        // For example, type 2 sends page, pcount 10, uid and middle "1" to getMyShortVideo. Type 3
        // sends type 300 instead of middle and calls getCollectShortVideo.
        if (type == 1) {
            param.put("middle", "0");
            mPresenter.getMyShortVideo(Message.obtain(this), param);
        } else if (type == 2) {
            param.put("middle", "1");
            mPresenter.getMyShortVideo(Message.obtain(this), param);
        } else if (type == 3) {
            param.put("type", 300);
            mPresenter.getCollectShortVideo(Message.obtain(this), param);
        }


    }

    private void deleteVideo(int id) {
        CommonParam param = new CommonParam();
        param.put("", id);

        Message m = Message.obtain(this);
        // arg1 273 tags the reply so handleMessage can tell a delete result apart from a list
        // result, which arrives as arg1 11.
        m.arg1 = 273;

        mPresenter.delVideo(m, param);
    }

    @Override
    public void handleMessage(Message msg) {
        // what 1001 is the success path, and arg1 tells list loads (11) apart from deletes (273).
        if (msg.what == 1001) {
            if (msg.arg1 == 11) {
                stateMain();
                List<VideoItem> data = (ArrayList<VideoItem>) msg.obj;
                // The first page replaces the adapter data and closes the refresh header. Later
                // pages are appended only when they are non-empty.
                if(page == 1){
                    finishRefreshWithDelay();
                    adapter.setNewData(data);
                }else {
                    if(data != null && !data.isEmpty()) {
                        adapter.addData(data);
                    }
                }

                // A null or empty page is treated as the end of the list. Any non-empty page, even
                // one with fewer than 10 items, leaves load-more open.
                if (data != null && data.size() > 0) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }

                // The background is color_f5 behind a non-empty list and white behind the empty
                // view.
                refreshLayout.setBackgroundColor((adapter.getData() != null && !adapter.getData().isEmpty()) ? getResources().getColor(R.color.color_f5) : getResources().getColor(R.color.white));

            } else if (msg.arg1 == 273) {
                hideLoading();
                ResponseBase responseBase = (ResponseBase) msg.obj;
                if (responseBase != null && !TextUtils.isEmpty(responseBase.error_msg)) {
                    shortToast(responseBase.error_msg);
                } else if (responseBase != null && !TextUtils.isEmpty(responseBase.msg)) {
                    shortToast(responseBase.msg);
                } else {
                    shortToast("");
                }

                // Removes the row that onItemChildClick recorded when the dialog opened, so
                // selectedPosition must still point at the deleted item.
                adapter.remove(selectedPosition);
                adapter.notifyDataSetChanged();
                // isDeleting is true only after the re-choose action. In that case
                // VideoChooseDialog opens once the delete succeeds, and the flag is cleared so it
                // opens only once.
                if(isDeleting) {
                    isDeleting = false;
                    VideoChooseDialog.create((BaseActivity) getActivity()).show();
                }
            }

        } else {
            if (msg.arg1 == 11) {
                if (page == 1) {
                    // A failed first page closes the refresh header and shows the error view in
                    // place of the list.
                    finishRefreshWithDelay();
                    stateError();
                } else {
                    // The failed page is requested again on the next load more.
                    page--;
                    adapter.loadMoreFail();
                }
            } else if (msg.arg1 == 273) {
                // A failed delete only hides the loading view and clears the re-choose flag,
                // leaving the list as it is.
                hideLoading();
                isDeleting = false;
            }
        }
    }

    @Subscriber
    public void onCollectEvent(CollectChangeEvent event) {
        // Only type-1 collection events reload the list, starting from page 1, whatever this
        // fragment's own type is.
        if (event.type == 1) {
            page = 1;
            loadVideos();
        }
    }

    @Subscriber
    public void onCollectEvent(DeleteShortVideoEvent event) {
        // Walks the adapter's list and removes the first item whose id matches, then refreshes.
        // The return stops after one match, so a duplicate id would leave later copies in place.
        List<VideoItem> data = adapter.getData();
        if(data != null && !data.isEmpty()) {
            Iterator<VideoItem> iterator = data.iterator();
            while (iterator.hasNext()) {
                VideoItem next = iterator.next();
                if (next.id == event.id) {
                    iterator.remove();
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so both event subscribers stay active for
        // the fragment's whole life and the two calls must stay paired.
        EventBusManager.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before loading so the new value is sent, and a failure in handleMessage
        // steps it back.
        page++;
        loadVideos();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VideoItem item = this.adapter.getItem(position);
        if (item == null) {
            return;
        }

        if (type == 3) {
            // Collected videos open with arguments 4 and -1, while the user's own videos open with
            // 3 and the parsed uid.
            VideoDetailActivity.startVideo(getActivity(), item.id, 4, -1);
        } else {
            // Integer.parseInt throws NumberFormatException for a null or non-numeric uid, and in
            // that case the tap does nothing.
            try {
                int user = Integer.parseInt(uid);
                VideoDetailActivity.startPersonaVideo(getActivity(), item.id, 3, user, true);
            } catch (NumberFormatException e) {
            }
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public VideoPresenter obtainPresenter() {
        return new VideoPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    private boolean isDeleting;
    private int selectedPosition = -1;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is kept for handleMessage, which removes that row after a successful
        // delete. It is reset to -1 when no item exists at that position.
        selectedPosition = position;
        if (view.getId() == R.id.reject_btn) {
            // The dialog opens only when a user is logged in and uid equals that user's id, that
            // is, on the viewer's own list.
            if (LoginSession.getInstance().getUser() != null && uid.equals(LoginSession.getInstance().getUser().id)) {
                VideoItem item = this.adapter.getItem(position);
                if(item == null) {
                    selectedPosition = -1;
                    return;
                }
                showRejectReasonDialog(item);
            }
        }
    }

    /**
     * 不通过的原因
     */
    private void showRejectReasonDialog(VideoItem item) {
        Dialog dialog = new Dialog(mContext, R.style.MyDialogStyle);
        dialog.setContentView(R.layout.dialog_video_reject);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

        // The dialog is as wide as the screen minus 80 dp, centred, on a transparent background,
        // and a tap outside closes it.
        params.width = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPx(80);
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);

        TextView rejectReasonTv = (TextView) dialog.findViewById(R.id.reject_reason_tv);
        TextView reChooseTv = (TextView) dialog.findViewById(R.id.re_choose_tv);
        TextView deleteTv = (TextView) dialog.findViewById(R.id.delete_tv);
        View imgClose = dialog.findViewById(R.id.img_close);

        // Both action buttons delete the same item id. They differ only in isDeleting, which
        // decides whether VideoChooseDialog follows the delete.
        rejectReasonTv.setText(item.rej_reason);

        reChooseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dialog.dismiss();
                showLoading();
                // Set before the request so that handleMessage sees the flag when the delete
                // result arrives.
                isDeleting = true;
                deleteVideo(item.id);
            }
        });
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dialog.dismiss();

                showLoading();
                isDeleting = false;
                deleteVideo(item.id);
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
