/*
 * Lets the user pick a video topic from a paged list and hands it back to the calling activity.
 * startForResult opens the screen with a request code, and initData builds the list and asks
 * VideoPresenter for page 1. onLoadMoreRequested asks for the next page, and handleMessage
 * replaces or extends the rows depending on pageIndex. Tapping a row puts the topic's id and title
 * into the result intent and finishes.
 */
package com.nordetra.fsapplication.mvp.ui.activity.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.video.VideoTopic;
import com.nordetra.fsapplication.mvp.presenter.VideoPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.video.adapter.VideoTopicAdapter;
import com.nordetra.fsapplication.tcvideo.TCLoadMoreView;
import com.nordetra.fsapplication.widget.TitleBar;

import java.util.ArrayList;

import me.jessyan.art.mvp.Message;

public class ChooseTopicActivity extends BaseActivity<VideoPresenter> implements BaseQuickAdapter.RequestLoadMoreListener {


    private int pageSize = 20;
    /**
     * 1-based page number; requestTopics sends it as "page" with pageSize as "pcount", and
     * handleMessage uses it to tell a first page from a later one.
     */
    private int pageIndex = 1;

    @BindView(R.id.mTitleBar)
    TitleBar mTitleBar;

    @BindView(R.id.mRecyclervide)
    RecyclerView mRecyclervide;

    private com.nordetra.fsapplication.mvp.ui.activity.video.adapter.VideoTopicAdapter adapter;

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    public static void startForResult(Activity context, int request) {
        Intent intent = new Intent(context, ChooseTopicActivity.class);
        context.startActivityForResult(intent, request);
    }

    private void requestTopics() {
        CommonParam params = new CommonParam();
        params.put("page", pageIndex);
        params.put("pcount", pageSize);
        mPresenter.getMoreTopicVideo(Message.obtain(this), params);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_choose_topic;
    }

    @Override
    public VideoPresenter obtainPresenter() {
        return new VideoPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        if (msg.what == 1001) {
            ArrayList<VideoTopic> list = (ArrayList<VideoTopic>) msg.obj;
            // Page 1 replaces the whole list, even with a null or empty reply; later pages append
            // only non-empty replies.
            if (pageIndex == 1) {
                stateMain();
                adapter.setNewData(list);
            } else {
                if (list != null && !list.isEmpty()) {
                    adapter.addData(list);
                }
            }

            // Any non-empty reply calls loadMoreComplete and an empty or null one calls
            // loadMoreEnd; for example, a second page of 0 topics leaves the rows as they were and
            // calls loadMoreEnd.
            if (list != null && list.size() > 0) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(Color.parseColor("#FF000000"));
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        stateLoading();
        mTitleBar.setTitle("选择话题");

        mRecyclervide.setLayoutManager(new LinearLayoutManager(this));
        adapter = new com.nordetra.fsapplication.mvp.ui.activity.video.adapter.VideoTopicAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // The caller gets the topic through the "topic_id" and "topic_title" extras, with
                // result code 0.
                VideoTopic topic = adapter.getItem(position);
                Intent data = new Intent();
                data.putExtra("topic_id", topic.id);
                data.putExtra("topic_title", topic.title);
                setResult(0, data);
                finish();

            }
        });
        adapter.setLoadMoreView(new TCLoadMoreView());
        // Makes scrolling reach onLoadMoreRequested, which raises pageIndex before requesting.
        adapter.setOnLoadMoreListener(this, mRecyclervide);
        mRecyclervide.setAdapter(adapter);
        stateLoading();
        requestTopics();

    }

    @Override
    public void showMessage(@NonNull String message) {
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so handleMessage treats the reply as a later page and
        // appends it.
        pageIndex++;
        requestTopics();
    }
}
