/*
 * Shows a paged two-column grid of library videos fetched through YDCBPresenter, with keyword
 * search and pull-to-refresh. The intent's type picks the mode. When it is not 1, the screen is
 * opened for a result and the right title action returns the chosen video as a VideoItem together
 * with the caller's position. When it is 1, the action opens the upload screen instead. Every
 * request goes through loadVideos with the current page and keyword. handleMessage replaces the
 * list for page 1 and appends for later pages, and onResume reloads page 1 each time the screen
 * returns to the front.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonEditorParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.ydcb.VideoInfo;
import com.nordetra.fsapplication.mvp.modle.ydcb.VideoItem;
import com.nordetra.fsapplication.mvp.presenter.YDCBPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter.GridSpacingDecoration;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter.VideoPickAdapter;
import com.nordetra.fsapplication.widget.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

public class VideoChoseActivity extends BaseActivity<YDCBPresenter> implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.video_rv)
    RecyclerView videoRv;
    @BindView(R.id.swipe_rl)
    SmartRefreshLayout swipeRl;
    @BindView(R.id.search_et)
    EditText searchEt;

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    /**
     * Inflated once in initData and set on the adapter when page 1 comes back empty; tapping it
     * reloads page 1.
     */
    private View emptyView;
    private VideoPickAdapter adapter;

    /**
     * One-based page number sent as page; refresh, search and onResume reset it to 1, and only
     * onLoadMoreRequested raises it.
     */
    private int page = 1;
    /**
     * Sent as pcount, and also used by onLoadMoreRequested to judge whether another page can
     * exist.
     */
    private int pageSize = 10;

    /**
     * Last trimmed search text; it is null until search runs, and loadVideos leaves the keyword
     * parameter out while it is empty.
     */
    private String keyword;

    /**
     * Mode read from the intent; 0 when the extra is absent, and only 1 selects upload mode.
     */
    private int type;
    /**
     * Position supplied by the caller and copied unchanged into the result intent; -1 when the
     * extra is missing.
     */
    private int position;


    /**
     * For any type other than 1, the context must be an Activity, because it is cast to start this
     * screen for a result with request code 123. Type 1 starts the screen plainly, so no result
     * comes back.
     */
    public static void start(Context context,int type) {
        Intent intent = new Intent(context, VideoChoseActivity.class);
        intent.putExtra("type", type);
        if(type != 1){
            ((Activity)context).startActivityForResult(intent,123);
        }else {
            context.startActivity(intent);
        }
    }

    /**
     * Same as start but also passes position, which onClickRight echoes back so the caller knows
     * which slot the picked video belongs to.
     */
    public static void startAtPosition(Context context,int type,int position ) {
        Intent intent = new Intent(context, VideoChoseActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("position",position);
        if(type != 1){
            ((Activity)context).startActivityForResult(intent,123);
        }else {
            context.startActivity(intent);
        }
    }

    private void readExtras() {
        Bundle bundle = getIntent().getExtras();
        // When the intent carries no extras, both fields keep their Java defaults, so position is
        // 0 here rather than -1.
        if (bundle == null) return;
        type = bundle.getInt("type", 0);
        position = bundle.getInt("position",-1);
    }

    /**
     * The presenter receives a Message bound to this activity; the reply is processed in
     * handleMessage, which only acts on what 1001.
     */
    private void loadVideos(String keyword){
        CommonEditorParam param = new CommonEditorParam();
        if(!TextUtils.isEmpty(keyword)){
            param.put("keyword",keyword);
        }
        param.put("page", page);
        param.put("pcount", pageSize);
        mPresenter.getAllVideoList(Message.obtain(this, 1), param);
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_video_chose;
    }

    @Override
    public YDCBPresenter obtainPresenter() {
        return new YDCBPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message message) {
        // Every message ends the refresh animation and re-enables pull-to-refresh, including
        // messages with no case below; this undoes the disable done in onLoadMoreRequested.
        swipeRl.finishRefresh();
        swipeRl.setEnabled(true);
        switch (message.what) {
            case 1001:
                List<VideoInfo> videoInfos = (List<VideoInfo>) message.obj;
                // Page 1 replaces the whole list, and a null or empty result shows emptyView;
                // later pages append and stop the load-more spinner.
                if (page == 1){
                    if (videoInfos != null && videoInfos.size() > 0){
                        adapter.setNewData(videoInfos);
                    }else {
                        adapter.setNewData(new ArrayList<VideoInfo>());
                        adapter.setEmptyView(emptyView);
                    }
                }else{
                    adapter.addData(videoInfos);
                    adapter.loadMoreComplete();
                }

                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        readExtras();
        // The label differs by mode, but both actions call onClickRight, which checks type again.
        if(type != 1){
            titleBar.setRightAction(new TitleBar.TitleBarAction2("确定") {
                @Override
                public void onActionClick(View view) {
                    onClickRight();
                }
            });
        }else{
            titleBar.setRightAction(new TitleBar.TitleBarAction2("上传") {
                @Override
                public void onActionClick(View view) {
                    onClickRight();
                }
            });
        }
        // Inflated with the refresh layout's parent only to get fitting layout params; it is not
        // attached there.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) swipeRl.getParent(), false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                refresh();
            }
        });
        swipeRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });

        videoRv.setLayoutManager(new GridLayoutManager(this, 2));

        videoRv.addItemDecoration(new GridSpacingDecoration());
        adapter = new VideoPickAdapter(type);
        // Registers this activity as the load-more listener for the grid, so reaching the end
        // calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, videoRv);
        videoRv.setAdapter(adapter);
    }

    /** The picked library video as the forms read it (a ydcb VideoItem: its URL, picture and length). */
    private static VideoItem asItem(VideoInfo info) {
        // Copies id, title, video URL, image and duration. The object travels as an intent extra,
        // so VideoItem must be Parcelable or Serializable.
        VideoItem item = new VideoItem();
        item.id = (int) info.id;
        item.title = info.title;
        item.url = info.getVideo();
        item.image = info.getImage();
        item.duration = info.duration;
        return item;
    }

    /**
     * In result mode, the single selected position is tried first, then the first entry of the
     * multi-selection list. With neither, a toast asks for a video and the screen stays open.
     */
    public void onClickRight(){
        if (type != 1) {
            if (adapter != null && adapter.getSelectedPosition() >= 0) {
               VideoInfo videoInfo = adapter.getItem(adapter.getSelectedPosition());
                Intent intent = new Intent();
                intent.putExtra("videoItem",asItem(videoInfo));
                intent.putExtra("position",position);
                setResult(RESULT_OK,intent);
                finish();
            }else {
                if(adapter != null && adapter.getSelectedItems().size() >0 ) {
                    VideoInfo videoInfo = (VideoInfo) adapter.getSelectedItems().get(0);
                    Intent intent = new Intent();
                    intent.putExtra("videoItem",asItem(videoInfo));
                    intent.putExtra("position",position);
                    setResult(RESULT_OK,intent);
                    finish();
                }else{
                    shortToast("请选择一个视频");
                }
            }
        } else {
            // Upload mode does not finish this screen; onResume reloads page 1 when the user comes
            // back.
            startActivity(new Intent(this, UploadVideoActivityNew.class));
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // A short last page means nothing more exists. For example, with page 2, pageSize 10 and
        // 17 items loaded, 17 < 20, so loading ends without a third request.
        if (adapter.getData().size() < pageSize * page) {
            adapter.loadMoreEnd(false);
            return;
        }
        // Pull-to-refresh is blocked while the next page loads, so a refresh cannot reset page
        // mid-request; handleMessage turns it back on.
        swipeRl.setEnabled(false);
        page++;
        loadVideos(keyword);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return, refetching page 1 with whatever keyword is
        // current.
        page = 1;
        loadVideos(keyword);
    }

    @Override
    public void showMessage(String message) {

    }

    public void refresh() {
        page = 1;
        loadVideos(keyword);
    }

    @OnClick(R.id.search_button)
    public void search(){
        // The trimmed text is kept so refresh and load-more reuse it; an empty box clears the
        // filter because loadVideos skips empty keywords.
        keyword = searchEt.getText().toString().trim();
        page = 1;
        loadVideos(keyword);
    }
}
