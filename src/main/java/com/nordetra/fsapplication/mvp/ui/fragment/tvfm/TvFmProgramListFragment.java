/*
 * Lists one channel's programs, paged through TvLivePresenter, and lets a tap play or pause a
 * stream in the host TvFmChannelActivity. initData reads id and cid, sets up the adapter and the
 * click handling, then requests page 1. Load-more increments page and requests again.
 * handleMessage replaces or appends items and marks loading as complete or ended. selectedPosition
 * and paused record which row is active and whether its stream is paused, and setSelectedPosition
 * keeps the adapter in step.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.tvfm;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.loadmore.SimpleLoadMoreView;
import com.nordetra.fsapplication.mvp.modle.tvlive.ChannelList;
import com.nordetra.fsapplication.mvp.modle.tvlive.TvFmItem;
import com.nordetra.fsapplication.mvp.presenter.TvLivePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.tvlive.TvFmChannelActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.TvFmProgramAdapter;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class TvFmProgramListFragment extends SimpleFragment<TvLivePresenter>
        implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private TvFmProgramAdapter adapter;

    private int page = 1;
    private int id;
    private int cid;
    /**
     * -1 means no row is selected. It returns to -1 when the callback passed to switchStream runs
     * for the row that is still selected.
     */
    private int selectedPosition = -1;
    /**
     * Whether the selected row's stream is paused. It is read only when the already selected row
     * is tapped again.
     */
    private boolean paused = true;

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            id = args.getInt("ID");
            cid = args.getInt("CID");
        }
    }

    public static TvFmProgramListFragment newInstance(int id, int cid) {
        Bundle args = new Bundle();
        args.putInt("ID", id);
        args.putInt("CID", cid);
        TvFmProgramListFragment fragment = new TvFmProgramListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same request shape as the list fragment: the 0x110 tag plus id, cid and page, with the
     * presenter created lazily.
     */
    private void requestChannelList() {
        Message message = Message.obtain(this);
        message.arg1 = 0x110;

        CommonParam commonParam = new CommonParam();
        commonParam.put("id", id);
        commonParam.put("cid", cid);
        commonParam.put("page", page);
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        mPresenter.getTvChannelList(message, commonParam);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {
        // Replies with any other what are ignored, so the loading or paging state stays as it was.
        if (1001 == message.what) {
            int code = message.arg1;
            switch (code) {
                case 0x110:
                    // Paging state is set on every page here. Example: page 1 with 20 items calls
                    // setNewData, then loadMoreComplete. Page 3 with an empty list appends nothing
                    // and calls loadMoreEnd. A null list on page 1 also ends paging.
                    ChannelList res = (ChannelList) message.obj;
                    if (page == 1) {
                        stateMain();
                        adapter.setNewData(res.list);
                    } else {
                        if (res.list != null && !res.list.isEmpty()) {
                            adapter.addData(res.list);
                        }
                    }
                    if (res.list == null || res.list.size() <= 0) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    break;
            }
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_av_list_program, container, false);
    }

    @Override
    public void initData() {
        super.initData();
        readArguments();
        Log.d(TAG, this.toString() + ":" + "id=" + id + ",cid=" + cid);

        adapter = new TvFmProgramAdapter();
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_channel, null);
        adapter.setEmptyView(emptyView);
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        // A new row starts its stream, and the same row toggles pause and resume. Example: tap row
        // 2 with none selected, and switchStream runs, paused becomes false and the selection
        // becomes 2. Tap row 2 again and pauseStream runs with paused true. A third tap resumes it
        // through switchStream.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                TvFmItem item = (TvFmItem) TvFmProgramListFragment.this.adapter.getItem(position);
                if (item == null) return;
                FragmentActivity activity = getActivity();
                // Outside TvFmChannelActivity no stream call is made, but the row is still marked
                // selected below.
                if (activity instanceof TvFmChannelActivity) {
                    if (selectedPosition == position) {
                        if (paused) {
                            item.isPause = false;
                            ((TvFmChannelActivity) activity).switchStream(item.addr, () -> {
                                // The position check keeps a late callback for an earlier row from
                                // clearing a newer selection.
                                if (selectedPosition == position) {
                                    selectedPosition = -1;
                                    adapter.setSelectedPosition(selectedPosition);
                                }
                            });
                            paused = false;
                        } else {
                            item.isPause = true;
                            ((TvFmChannelActivity) activity).pauseStream(item.addr);
                            paused = true;
                        }
                    } else {
                        item.isPause = false;
                        ((TvFmChannelActivity) activity).switchStream(item.addr, () -> {
                            if (selectedPosition == position) {
                                selectedPosition = -1;
                                adapter.setSelectedPosition(selectedPosition);
                            }
                        });
                        paused = false;
                    }
                }
                // Runs for every tap with a non-null item, including pauses, so the adapter always
                // highlights the last tapped row.
                selectedPosition = position;
                adapter.setSelectedPosition(selectedPosition);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

        // Restarts paging from the first page each time initData runs, so the first reply takes
        // the replace branch.
        page = 1;
        stateLoading();
        requestChannelList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Moves to the next page before requesting it, so the reply is appended.
        page++;
        requestChannelList();
    }

    @Override
    public TvLivePresenter obtainPresenter() {
        // Builds the presenter from the app component reached through mContext.
        return new TvLivePresenter(ArtUtils.obtainAppComponentFromContext(mContext));
    }
}
