/*
 * Shows the list returned by getDepartmentSpeaker for one id, taken from the "ID" extra (default
 * -1). initData sets up pull-to-refresh and the list, then loadSpeakers sends a request tagged
 * arg1 = 272 through PoliticsNewPresenter. handleMessage fills the adapter when a 1001 reply
 * carries that tag, and shows the error state on any other what. A tagged success or any failure
 * ends the refresh after a 500 ms delay.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.presenter.PoliticsNewPresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.DepartmentSpeakerAdapter;
import com.nordetra.fsapplication.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import me.jessyan.art.mvp.Message;

public class NewsSpeakerActivity extends BaseActivity<PoliticsNewPresenter> {
    @BindView(R.id.mTitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tipsTv)
    TextView tipsTv;
    @BindView(R.id.mListView)
    RecyclerView mListView;

    DepartmentSpeakerAdapter speakerAdapter;
    private int speakerId;

    public static void start(Context context, int id) {
        Intent intent = new Intent(context, NewsSpeakerActivity.class);
        intent.putExtra("ID", id);
        context.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_news_speaker;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The error layout is set before the base initialization runs.
        setErrorResource(R.layout.layout_empty_view_sm);
        super.initData(savedInstanceState);
        speakerId = getIntent().getIntExtra("ID", -1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //底部导航栏
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        initRefresh();
        mListView.setLayoutManager(new LinearLayoutManager(this));
        speakerAdapter = new DepartmentSpeakerAdapter();
        // The adapter shows this layout when its data is empty; it is separate from the error
        // layout above.
        speakerAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null));
        mListView.setAdapter(speakerAdapter);
        stateLoading();
        loadSpeakers();
    }

    private void loadSpeakers() {
        CommonParam param = new CommonParam();
        // Sent as an int, which is -1 when the extra was missing.
        param.put("id", speakerId);
        Message message = Message.obtain(this);
        // 272 tags this request so handleMessage can tell its reply apart.
        message.arg1 = 272;
        // Created on demand so that a refresh never calls into a null presenter.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        mPresenter.getDepartmentSpeaker(message, param);
    }

    @Override
    public PoliticsNewPresenter obtainPresenter() {
        return new PoliticsNewPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(@NonNull Message message) {
        if (1001 == message.what) {
            // A success with any other arg1 is ignored, leaving the loading and refresh state as
            // it was.
            if (272 == message.arg1) {
                stateMain();
                finishRefresh();
                ResponseBase base = (ResponseBase) message.obj;
                // A null body keeps the current list.
                if (base != null) {
                    speakerAdapter.setNewData((List) base.data);
                }
            }
        } else {
            stateError();
            finishRefresh();
        }
    }

    private void finishRefresh() {
        if (null != refreshLayout) {
            // Finishes the refresh 500 ms later; the view is checked again inside because unbind
            // may have nulled it in the meantime.
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != refreshLayout) {
                        refreshLayout.finishRefresh();
                        // Restores the idle tip ("Release to refresh") once refreshing ends.
                        tipsTv.setText("松开即可刷新");
                    }
                }
            }, 500);
        }
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The tip shows a refreshing message until finishRefresh resets it.
                tipsTv.setText("正在刷新...");
                loadSpeakers();
            }
        });
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != refreshLayout) {
                    // The header height is set 500 ms after setup, to 44 dp converted to pixels.
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
                }
            }
        }, 500);
    }
}
