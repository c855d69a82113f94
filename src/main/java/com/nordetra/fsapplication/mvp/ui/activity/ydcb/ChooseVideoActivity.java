/*
 * Lists videos fetched page by page through YDCBPresenter, with keyword search and load-more, and
 * returns the adapter's items as JSON when the title bar's add action is tapped. Items passed in
 * as JSON under "video_choose" are put into the adapter before the first load. loadVideos sends
 * the page and the optional keyword to the presenter, whose reply arrives in handleMessage.
 * pageNum, set by search and load-more, decides whether a reply replaces or extends the list.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonEditorParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.ydcb.VideoInfo;
import com.nordetra.fsapplication.mvp.presenter.YDCBPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter.VideoListAdapter;
import com.nordetra.fsapplication.util.JsonUtils;
import com.nordetra.fsapplication.widget.TitleBar;

import java.util.List;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class ChooseVideoActivity extends BaseActivity<YDCBPresenter> implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.view_main)
    RecyclerView recyclerView;
    @BindView(R.id.searchEt)
    EditText searchEt;
    @BindView(R.id.searchTv)
    TextView searchTv;
    @BindView(R.id.deleteStrImg)
    View deleteStrImg;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    private String keyword;
    private int pageNum = 1;

    VideoListAdapter adapter;
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_choose_video;
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }
    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public YDCBPresenter obtainPresenter() {
        return new YDCBPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(@NonNull Message msg) {

        // A what of 1001 carries a page of VideoInfo; any other value is treated as a failed load.
        if (msg.what == 1001){
            List<VideoInfo> list = (List<VideoInfo>)msg.obj;

            // The first page leaves the loading state and replaces the list, which also serves a
            // new search; later pages append.
            if (pageNum==1){
                stateMain();
                adapter.setNewData(list);
            }else {
                adapter.addData(list);
            }

            // An empty page ends load-more, and any non-empty page lets the next one be requested.
            if (list.size()>0){
                adapter.loadMoreComplete();
            }else {
                adapter.loadMoreEnd(true);
            }

        }else{
            // A failure on the first page shows the error state; on a later page it only ends
            // load-more.
            if (pageNum==1){
                stateError();
            }else {
                adapter.loadMoreEnd(true);
            }
        }

    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String json = getIntent().getStringExtra("video_choose");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoListAdapter(1);

        if (!TextUtils.isEmpty(json)) {
            List<VideoInfo> videoInfoList = JsonUtils.parseArray(json, VideoInfo.class);
            adapter.addItems(videoInfoList);
        }

        recyclerView.setAdapter(adapter);
        // Scrolling near the end calls onLoadMoreRequested on this activity.
        adapter.setOnLoadMoreListener(this, recyclerView);
        stateLoading();
        loadVideos();
        titleBar.addAction(new TitleBar.TitleBarAction2("添加") {
            @Override
            public void performAction(View view) {
                // At least one item is required; otherwise a toast asks the user to choose a video
                // and the screen stays open.
                if (adapter.getItems().size() <= 0) {
                    shortToast("请选择你要添加的视频");
                    return;
                }
               Intent intent = new Intent();
                // The result uses the same "video_choose" key that initData reads, so the caller
                // can pass it back on the next launch.
                intent.putExtra("video_choose", JsonUtils.toJsonString(adapter.getItems()));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page is appended when handleMessage sees a pageNum above 1.
        pageNum++;
        loadVideos();
    }
    @OnClick(R.id.searchTv)
    public void search() {
        // The keyword is trimmed, and an empty one drops the filter because loadVideos then omits
        // it. Resetting to page 1 makes the reply replace the list.
        keyword = searchEt.getText().toString().trim();
        pageNum = 1;
        loadVideos();
    }


    private void loadVideos(){
        CommonEditorParam param = new CommonEditorParam();
        param.put("page",pageNum);
        if (!TextUtils.isEmpty(keyword)){
            param.put("keyword", keyword);
        }
        // The reply is delivered back to handleMessage on this activity.
        mPresenter.getAllVideoList(Message.obtain(this, 1), param);
    }
}
