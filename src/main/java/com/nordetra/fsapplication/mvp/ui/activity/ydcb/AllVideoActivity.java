/*
 * Lists and edits the videos of an album, or a list passed in by the caller. With an "id" extra it
 * pages the album's videos from YDCBPresenter, deletes rows on request, and sends the full id list
 * after new videos are picked. Without one it shows the "videoinfo" extra and never pages.
 * Presenter replies arrive in handleMessage, told apart by arg1, and the title bar's left button
 * returns the current rows as JSON under "video_choose".
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class AllVideoActivity extends BaseActivity<YDCBPresenter> implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    VideoListAdapter adapter;

    String albumId;
    @BindView(R.id.searchTv)
    TextView searchTv;
    @BindView(R.id.deleteStrImg)
    View deleteStrImg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.searchEt)
    EditText searchEt;
    @BindView(R.id.searchLayout)
    View searchLayout;

    /**
     * Page number of the next album request. A value of 1 means the reply replaces the list
     * instead of appending to it.
     */
    private int page = 1;
    /**
     * Adapter index of the row whose delete request is in flight, read when the delete reply
     * arrives.
     */
    private int deletePosition;
    private boolean deleting;

    private String keyword;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_all_video;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        searchLayout.setVisibility(View.GONE);
        titleBar.setTitle("视频管理");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                Intent intent = new Intent();
                // The caller receives the adapter's rows as they stand when leaving, serialized as
                // JSON.
                intent.putExtra("video_choose", JsonUtils.toJsonString(adapter.getData()));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        albumId = getIntent().getStringExtra("id");
        // Album mode uses adapter type 2 and attaches a delete handler. Caller-list mode uses type
        // 3 with no delete handler.
        if (!TextUtils.isEmpty(albumId)) {
            adapter = new VideoListAdapter(2);
            adapter.setOnDeleteListener(new VideoListAdapter.OnDeleteListener() {
                @Override
                public void onDelete(int delPosition) {
                    // The position is kept until the delete response (arg1 == 2) removes that row.
                    // A second delete is ignored until the response arrives.
                    if (deleting) {
                        return;
                    }
                    deleting = true;
                    deletePosition = delPosition;
                    CommonEditorParam param = new CommonEditorParam();
                    VideoInfo info = adapter.getItem(delPosition);
                    param.put("id", info.id);
                    mPresenter.delVideoInfo(Message.obtain(AllVideoActivity.this, 2), param);
                }
            });
        } else {
            adapter = new VideoListAdapter(3);
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);

        if (!TextUtils.isEmpty(albumId)) {
            stateLoading();
            loadVideos();
        } else {
            // Without an album there is nothing to page, so the passed list is shown at once and
            // load-more is ended.
            List<VideoInfo> videoInfos = JsonUtils.parseArray(getIntent().getStringExtra("videoinfo"), VideoInfo.class);
            adapter.setNewData(videoInfos);
            adapter.loadMoreEnd(true);
        }

        titleBar.addAction(new TitleBar.TitleBarAction2("添加") {
            @Override
            public void performAction(View view) {
                Intent intent = new Intent(AllVideoActivity.this, ChooseVideoActivity.class);
                startActivityForResult(intent, 125);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 125 matches the ChooseVideoActivity launch from the title bar action.
        if (requestCode == 125 && resultCode == RESULT_OK) { //选择视频
            String dataJson = data.getStringExtra("video_choose");
            List<VideoInfo> videos = JsonUtils.parseArray(dataJson, VideoInfo.class);
            List<VideoInfo> listedVideos = adapter.getData();
            List<VideoInfo> newDatas = new ArrayList<>();
            for (VideoInfo videoInfo: videos) {
                // Duplicates are found with List.contains, that is by VideoInfo.equals. Example:
                // with A and B listed and B and C picked, only C is added.
                if (!listedVideos.contains(videoInfo)) {
                    newDatas.add(videoInfo);
                }
            }
            if (newDatas.size() > 0) {
                adapter.addData(newDatas);
            }
            // In album mode the whole list, old rows plus new ones, is sent to the presenter. The
            // reply is tagged 3, which neither success branch in handleMessage acts on.
            if (!TextUtils.isEmpty(albumId)) {
                addVideos();
            } else {
                adapter.loadMoreEnd(true);
            }
        }
    }

    private void addVideos() {
        CommonEditorParam param = new CommonEditorParam();
        param.put("id", albumId);
        param.put("vids", getVideoIds());
        mPresenter.addVideoInfo(Message.obtain(AllVideoActivity.this, 3), param);
    }

    private void loadVideos() {
        if (TextUtils.isEmpty(albumId)) {
            return;
        }
        CommonEditorParam params = new CommonEditorParam();
        params.put("page", page);
        params.put("id", albumId);
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        mPresenter.getAlbumVideoList(Message.obtain(this, 1), params);
    }

    /**
     * Joins each row's contentid with commas and removes the trailing comma. Example: contentids 7
     * and 9 give "7,9"; with no rows nothing is appended or removed.
     */
    public String getVideoIds() {
        List<VideoInfo> datas = adapter.getData();
        StringBuffer ids = new StringBuffer();
        for (int i = 0; i < datas.size(); i++) {
            ids.append(datas.get(i).contentid + ",");
        }
        if (ids.length() > 0) {
            ids.deleteCharAt(ids.length() - 1);
        }
        return ids.toString();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances before the request, so the reply appends to the list. In caller-list
        // mode loadVideos returns at once.
        page++;
        loadVideos();
    }

    @OnClick(R.id.searchTv)
    public void search() {
        keyword = searchEt.getText().toString().trim();
        // Resetting to page 1 makes the reply replace the current rows with the keyword-filtered
        // ones.
        page = 1;
        loadVideos();
    }

    @Override
    public YDCBPresenter obtainPresenter() {
        return new YDCBPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                // Listing reply: page 1 replaces the data and leaves the loading state, while
                // later pages append. An empty page ends load-more.
                if (msg.arg1 == 1) {  //1 请求视频列表返回      2 删除视频返回
                    List<VideoInfo> new_infos = (List<VideoInfo>) msg.obj;
                    if (page == 1) {
                        stateMain();
                        adapter.setNewData(new_infos);
                    } else {
                        adapter.addData(new_infos);
                    }
                    if (new_infos.size() > 0) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd(true);
                    }
                } else if (msg.arg1 == 2) {
                    // The flag is cleared before the row is removed, which allows the next delete.
                    // deletePosition still holds the row chosen when the request was sent.
                    deleting = false;
                    adapter.remove(deletePosition);
                }
                break;
            default:
                // Any other reply also clears the delete flag, so a failed delete can be retried.
                // On page 1 the whole screen shows an error; on later pages only paging stops.
                deleting = false;
                if (page == 1) {
                    stateError();
                } else {
                    adapter.loadMoreEnd(true);
                }
                break;
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }
}
