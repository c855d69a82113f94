/*
 * Shows one channel's recommended videos in a two-column grid and pages more in through the
 * presenter. The first batch arrives through setData as a VideosDetail. Its video list is used
 * when videoType is 1 and its recom list otherwise. Whichever of setData and initData runs second
 * fills the adapter and requests page 2. Further pages load as the list nears its end, and
 * handleMessage appends each reply and tells the adapter whether more may follow. Tapping a video
 * posts its id on the event bus.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.RecommendItem;
import com.nordetra.fsapplication.mvp.modle.detail.VideosDetail;
import com.nordetra.fsapplication.mvp.presenter.ChannelCommonPresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.GridItemDecoration;
import com.nordetra.fsapplication.mvp.ui.adapter.RecommendItemAdapter;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

public class VideoFragment extends SimpleFragment<ChannelCommonPresenter>
        implements BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener {

    String channelId;
    @BindView(2131299017)
    RecyclerView mRecycleView;
    private RecommendItemAdapter videoAdapter;
    VideosDetail videosDetail;
    // the first page arrives through setData, so paging starts at 2
    private int page = 2;
    int videoType;
    /**
     * Becomes true once initData has built the adapter, so setData can tell whether it may fill
     * the adapter now or must leave the data for initData.
     */
    private boolean dataLoaded;


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getArguments().getInt("position");
        return inflater.inflate(2131493377, null);
    }

    @Override
    public ChannelCommonPresenter obtainPresenter() {
        return new ChannelCommonPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {
        videosDetail = (VideosDetail) data;
        // Before initData runs the adapter does not exist yet, so the data is only stored here and
        // initData applies it later.
        if(dataLoaded){
            if(videoType == 1){
                videoAdapter.setNewData(videosDetail.video);
            }else {
                videoAdapter.setNewData(videosDetail.recom);
            }
            // A fresh first batch restarts paging, so the follow-up request is for page 2 again
            // and load-more then continues with 3, 4 and so on.
            page = 2;
            requestVideoList();
        }

    }


    @Override
    public void initData() {
        videoAdapter = new RecommendItemAdapter();
        videoAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(2131493918, null));
        mRecycleView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        GridItemDecoration.Builder builder = new GridItemDecoration.Builder(getActivity());
        builder.setColor(R.color.white);
        builder.setDividerHeight(ScreenUtils.dp2px(15));
        builder.setDividerWidth(ScreenUtils.dp2px(12));
        mRecycleView.addItemDecoration(new GridItemDecoration(builder));
        mRecycleView.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(this);
        videoAdapter.setOnLoadMoreListener(this, mRecycleView);
        dataLoaded = true;
        // Covers the case where setData arrived before the view was ready.
        if(videosDetail != null){
            if(videoType == 1){
                videoAdapter.setNewData(videosDetail.video);
            }else {
                videoAdapter.setNewData(videosDetail.recom);
            }
            requestVideoList();
        }
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Reads the channel id and the video type from the given bundle. Both are sent with every
     * requestVideoList call.
     */
    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        channelId = savedInstanceState.getString("");
        videoType = savedInstanceState.getInt("type");
    }



    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RecommendItem videoItem = videoAdapter.getItem(position);
        // Posts the tapped item's id, converted to a string, on the shared event bus under the tag
        // passed as the second argument.
        EventBusManager.getInstance().post("" + videoItem.id, "19");

    }

    @Override
    public void onLoadMoreRequested() {
        // Moves to the next page before asking for it, and handleMessage then appends the result.
        page++;
        requestVideoList();
    }

    /**
     * Sends the channel id, the current page and the video type as string parameters. The reply
     * returns to this fragment's handleMessage because the fragment is the Message target.
     */
    private void requestVideoList() {
        CommonParam commonParam = new CommonParam();
        commonParam.put("", "" + channelId);
        commonParam.put("page", "" + page);
        commonParam.put("type", "" + videoType);
        mPresenter.getVideoRecommendList(Message.obtain(this), commonParam);
    }


    @Override
    public void handleMessage(Message msg) {
        // Replies whose what is anything other than 1001 are ignored.
        switch (msg.what) {
            case 1001:
                List<RecommendItem> list = (List<RecommendItem>) msg.obj;
                // A null list is treated as empty, which ends load-more further down.
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (page == 1) {
                    videoAdapter.setNewData(list);
                } else {
                    if (list != null && !list.isEmpty()) {
                        videoAdapter.addData(list);
                    }
                }
                // A non-empty page leaves load-more open. An empty page tells the adapter that no
                // more pages follow.
                if (list != null && list.size() > 0) {
                    videoAdapter.loadMoreComplete();
                } else {
                    videoAdapter.loadMoreEnd();
                }
                break;

        }
    }
}
