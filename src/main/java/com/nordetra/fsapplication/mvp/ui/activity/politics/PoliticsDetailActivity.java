/*
 * Shows one politics item and its comments in a vertical list, with pull-to-refresh, comment
 * paging and a support action. initData builds the views from the intent extras politics_id and
 * title, shows the loading state and calls loadDetail. Each request goes through the presenter
 * with a Message, and every reply returns to handleMessage, which dispatches on arg1 to fill the
 * detail, append a page of comments or record a support. page is shared state: refresh and tag-11
 * events reset it to 1, scrolling to the end advances it through loadNextPage, and handleMessage
 * ends the refresh animation only while it is 1.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.mvp.modle.comment.Comment;
import com.nordetra.fsapplication.mvp.modle.politics.PoliticsDetail;
import com.nordetra.fsapplication.mvp.presenter.PoliticsPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.politics.adpter.PoliticsDetailAdapter;
import com.nordetra.fsapplication.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class PoliticsDetailActivity extends BaseActivity<PoliticsPresenter> implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.list_view)
    RecyclerView recyclerPolitics;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tips_tv)
    TextView tipsTv;

    private PoliticsDetailAdapter adapter;
    private int politicsId;
    private String title;
    /**
     * Comment page number; it is reset to 1 on refresh and incremented before each next-page
     * request.
     */
    private int page = 1;
    /**
     * Null until the detail reply arrives; the support tap and the support reply both read it.
     */
    private PoliticsDetail detail;
    @BindView(R.id.img_support)
    ImageView supportView;
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    private void loadNextPage() {
        // footer state 3: more pages available, 1: loading
        if (adapter.getFooterState() == 3){
            adapter.setFooterState(1);
            // The pre-increment sends the new number; for example, page 1 becomes a request for
            // page 2.
            loadPage(++page);
        }
    }
    private void finishRefreshWithTip(){
        if (refreshLayout!=null){
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout!=null){
                        refreshLayout.finishRefresh();
                        tipsTv.setText("松开即可刷新");
                    }

                }
            }, 500);
        }
    }

    private void initRefreshLayout(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (tipsTv!=null){
                    tipsTv.setText("正在刷新...");
                }

                // A refresh restarts paging at 1 before reloading the detail.
                page = 1;
                loadDetail();

            }
        });

        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout!=null){
                    int height = DensityUtil.dp2px(44);
                    refreshLayout.setHeaderHeightPx(height);
                }

            }
        }, 500);
    }

    private void initViews(){
        // A missing politics_id yields 0, which is still sent as the id in every request.
        politicsId = getIntent().getIntExtra("politics_id", 0);
        title = getIntent().getStringExtra("title");
        titleBar.setTitle(title);
        initRefreshLayout();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerPolitics.setLayoutManager(layoutManager);
        adapter = new PoliticsDetailAdapter(this);
        recyclerPolitics.setAdapter(adapter);
        recyclerPolitics.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Runs only when the list is idle, scrolled past the first item, with the last
                    // item fully visible; for example, with 12 items, a last visible position of
                    // 11 passes the itemCount - 1 test.
                    if (manager.findFirstCompletelyVisibleItemPosition() > 0
                            && manager.findLastCompletelyVisibleItemPosition() >= adapter.getItemCount() - 1){
                        loadNextPage();
                    }

                }
            }

        });
        // Replying to a comment requires login; without it, the login screen opens instead.
        adapter.setCommentClickListener(comment -> {
            if (LoginSession.getInstance().isLoggedIn()){
                PoliticsCommentActivity.launch(PoliticsDetailActivity.this, politicsId, comment.id, comment.user.name);
            }else{
                LoginActivityX.start(PoliticsDetailActivity.this);
            }

        });

    }

    public static void startPoliticsDetail(Context context, int id, String title){
        Intent intent = new Intent(context, PoliticsDetailActivity.class);
        intent.putExtra("politics_id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public PoliticsPresenter obtainPresenter() {
        return new PoliticsPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {

    }

    private void loadPage(int page){
        CommonParam params = new CommonParam();
        params.put("id", ""+politicsId);
        params.put("page", ""+page);
        // A page size of 10 matches the test in handleMessage, where a full page of 10 marks more
        // pages as available.
        params.put("pcount", "10");
        Message msg = Message.obtain(this);
        mPresenter.getPoliticspageWork(msg, params);
    }

    private void loadDetail(){
        CommonParam params = new CommonParam();
        params.put("id", ""+politicsId);
        Message msg = Message.obtain(this);
        mPresenter.getPoliticsworkDetail(msg, params);
    }

    private void supportPolitics(){
        CommonParam params = new CommonParam();
        params.put("cid", ""+politicsId);
        Message msg = Message.obtain(this);
        mPresenter.getPoliticsaddSupport(msg, params);
    }

    private void updateSupportIcon(){
        if (detail.supported == 1){
            supportView.setImageResource(R.mipmap.vote_blue);
        }else{
            supportView.setImageResource(R.mipmap.vote);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Checked before the arg1 dispatch, so every reply received while on page 1 ends the
        // refresh, whether or not it succeeded.
        if (page == 1){
            finishRefreshWithTip();
        }

        // 1001 marks success; arg1 11: detail, 12: comment page, 13: support added
        if (1001 == msg.what) {

            if (11 == msg.arg1) {
                stateMain();
                detail = (PoliticsDetail) msg.obj;
                if (detail != null){
                    adapter.setCanAppoint(detail.countdown_on);
                    adapter.setDetail(detail);
                    updateSupportIcon();
                }

            }
            else if (12 == msg.arg1){
                List<Comment> comments = (List<Comment>) msg.obj;
                // A null or empty page sets footer state 2 and only redraws the list.
                if (comments == null || comments.isEmpty()){
                    adapter.setFooterState(2);
                    adapter.notifyDataSetChanged();
                }else{
                    // For example, 10 comments set state 3 so the next scroll to the end loads
                    // more; 7 comments set state 2 and paging stops.
                    if (comments.size() >= 10){
                        adapter.setFooterState(3);
                    }else{
                        adapter.setFooterState(2);
                    }
                    adapter.appendComments(comments);
                }
            }
            else if (13 == msg.arg1){
                shortToast("支持成功");
                // The count and flag are updated locally instead of reloading: the count goes up
                // by one and supported becomes 1, so a later tap shows the already-supported
                // toast.
                detail.support = detail.support + 1;
                detail.supported = 1;
                updateSupportIcon();
                adapter.notifyDataSetChanged();
            }

        }

    }



    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initViews();
        stateLoading();
        loadDetail();
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @OnClick({R.id.layout_input, R.id.img_support, R.id.layout_scroll_to_top})
    public void onClick(View view) {
        if (view.getId() == R.id.layout_input){
            if (LoginSession.getInstance().isLoggedIn()) {
                PoliticsCommentActivity.launch(PoliticsDetailActivity.this, politicsId, 0, "");
            }else{
                LoginActivityX.start(this);
            }

        }else if (view.getId() == R.id.img_support){
            // Taps that come before the detail reply are ignored.
            if (detail == null){
                return;
            }
            // Only a supported value of 0 sends a request; any other value shows the toast.
            if (detail.supported == 0){
                supportPolitics();
            }else{
                shortToast("你已经支持过了");
            }

        }else if (view.getId() == R.id.layout_scroll_to_top){
            if (adapter == null){
                return;
            }
            recyclerPolitics.scrollToPosition(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadDetail();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_politics_detail;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * An event with tag 11 reloads the detail from page 1, provided the activity takes part in the
     * event bus as useEventBus requests; the event string itself is not read.
     */
    @Subscriber(tag = "11")
    public void onComment(String event){
        onRefresh();
    }
}
