/*
 * Shows the logged-in user's follow list as a paged RecyclerView with pull-to-refresh and
 * load-more, and lets each row be unfollowed after a confirmation or followed again. Each request
 * goes to PersonPresenter in a Message tagged through arg1, and the reply comes back to
 * handleMessage, which routes on that tag: 272 is a list page, 273 is a follow and 274 is an
 * unfollow. The page field is shared by refresh (reset to 1), load-more (incremented) and the
 * reply handler, which replaces or appends rows and steps page back when a load-more fails.
 * selectedPosition carries the tapped row from onItemChildClick to the follow or unfollow reply.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.loadmore.SimpleLoadMoreView;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.personal.AttentionItem;
import com.nordetra.fsapplication.mvp.modle.personal.MyAttentionInfo;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.feed2.MyAttentionAdapter;
import com.nordetra.fsapplication.tracking2.TrackingReporter;
import com.nordetra.fsapplication.util.analytics.PageTrackParams;
import com.nordetra.fsapplication.util.analytics.PageType;
import com.nordetra.fsapplication.ydzb.dialog.CommonTipsDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import me.jessyan.art.mvp.Message;

public class MyAttentionFragmentNew extends SimpleFragment<PersonPresenter> implements BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Tracking parameters for this page. They are passed with channelName to TrackingReporter on
     * each row or avatar click.
     */
    private PageTrackParams pageTracker = PageTrackParams.of(PageType.ATTENTION_PAGE);

    private MyAttentionAdapter adapter;
    /**
     * A 1-based page index. A value of 1 means first load or refresh, and the list reply then
     * replaces the adapter data instead of appending to it.
     */
    private  int page = 1;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tips_tv)
    TextView tipsTv;

    /**
     * Read from the "TYPE" argument and sent as the "type" request parameter. When it equals 2,
     * the adapter's edit mode is turned off.
     */
    private int type;
    private String channelName;

    /**
     * The adapter position of the row whose follow state is being changed. It starts at -1 and is
     * set back to -1 on avatar taps, which change no follow state.
     */
    private int selectedPosition = -1;

    /**
     * The values are stored in the argument Bundle so they survive fragment recreation.
     * readArguments reads them back under the same keys during initData.
     */
    public static MyAttentionFragmentNew newInstance(int type, String channelName){
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE",type);
        bundle.putString("CHANNEL_NAME", channelName);
        MyAttentionFragmentNew fragment = new MyAttentionFragmentNew();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void requestList(){
        // Message.obtain(this) sends the reply to this fragment's handleMessage. The 272 tag makes
        // that reply be handled as a list page.
        Message message = Message.obtain(this);
        message.arg1 = 272;

        CommonParam params = new CommonParam();
        params.put("uid", LoginSession.getInstance().getUser().id);
        // Pages hold 8 rows each. p takes whatever page holds at the time of the call, so refresh
        // and load-more set page before calling this method.
        params.put("p", page);
        params.put("pcount", 8);
        params.put("type", type);

        // If no presenter is set yet, one is created through obtainPresenter so the request can
        // still be sent.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }

        mPresenter.getMyAttentionList(message, params);
    }

    /**
     * Asks for confirmation before unfollowing. Both buttons record the click and dismiss the
     * dialog, and only the confirm button goes on to call unfollow.
     */
    private void showUnfollowDialog(final AttentionItem item){
        final CommonTipsDialog dialog = new CommonTipsDialog(mContext);
        dialog.setTitleText("提示");
        dialog.setContentText("确定不再关注？");
        dialog.setCancelText("取消");
        dialog.setConfirmText("确定");
        dialog.setCancelClickListener(view -> {
            Tracker.onClick(view);
            dialog.dismiss();
        });
        dialog.setConfirmClickListener(view -> {
            Tracker.onClick(view);
            dialog.dismiss();
            unfollow(item);
        });
        dialog.show();
    }

    //关注
    private void follow(AttentionItem item){
        // handleMessage hides this loading state on both success and failure of the 273 reply.
        // f_uid is the id of the tapped row.
        showLoading();

        Message message = Message.obtain(this);
        message.arg1 = 273;

        CommonParam params = new CommonParam();
        params.put("f_uid",  item.id);

        mPresenter.addAttention(message, params);
    }

    //取消关注
    private void unfollow(AttentionItem item){
        // handleMessage hides this loading state on both success and failure of the 274 reply. The
        // row is kept in the list and is only flagged once the reply succeeds.
        showLoading();
        Message message = Message.obtain(this);
        message.arg1 = 274;

        CommonParam params = new CommonParam();
        params.put("f_uid",  item.id);

        mPresenter.delAttention(message, params);
    }

    /**
     * After 500 ms this ends the refresh animation and puts back the pull hint. The second null
     * check covers the binder clearing refreshLayout during the delay.
     */
    private void showPullReleaseTip() {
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

    private void readArguments() {
        // Without arguments, type stays 0 and channelName stays null.
        if (getArguments() != null) {
            type = getArguments().getInt("TYPE");
            channelName = getArguments().getString("CHANNEL_NAME");
        }
    }

    private void initRefreshLayout() {
        // A pull resets page to 1, so the reply replaces the list and load-more starts again from
        // page 2.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }
                requestList();
            }
        });

        // The header height is set to 44 dp only after 500 ms. The null check covers the view
        // being unbound in the meantime.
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
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter( me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public void handleMessage(Message message) {
        // A what of 1001 takes the success branch and any other value takes the failure branch.
        // Within each branch, arg1 tells which request replied.
        if(1001 == message.what){//目标成功
            if(272 == message.arg1){
                MyAttentionInfo myAttentionInfo = (MyAttentionInfo)message.obj;

                // On page 1 the rows replace any existing data and the main state is shown in
                // place of loading or error. On later pages, only non-empty results are appended.
                if(page == 1) {
                    showPullReleaseTip();
                    stateMain();
                    adapter.setNewData(myAttentionInfo.data);
                }else{
                    if(myAttentionInfo.data != null && !myAttentionInfo.data.isEmpty())
                    adapter.addData(myAttentionInfo.data);
                }

                // For example, a page with 8 rows, or with 3 rows, calls loadMoreComplete, so the
                // next scroll can ask for another page. An empty or null page calls loadMoreEnd
                // instead.
                if(myAttentionInfo.data != null && myAttentionInfo.data.size()>0)
                    adapter.loadMoreComplete();
                else
                    adapter.loadMoreEnd();
            }
            else if(274 == message.arg1){
                hideLoading();
                shortToast("取消关注成功");

                // After an unfollow the row stays in the list and is only marked isNoAttention, so
                // it can be followed again from add_attention.
                AttentionItem item = adapter.getItem(selectedPosition);
                // onItemChildClick set selectedPosition before it sent the request. If getItem
                // returns null for that position, the update is skipped.
                if(item!=null){
                    item.isNoAttention = true;
                    adapter.notifyDataSetChanged();
                }
            }else if(273 == message.arg1){
                hideLoading();
                shortToast("关注成功");

                AttentionItem item = adapter.getItem(selectedPosition);
                if(item!=null){
                    // Clearing the flag turns the row back into a followed row. The adapter
                    // redraws to reflect it.
                    item.isNoAttention = false;
                    adapter.notifyDataSetChanged();
                }
            }
        }else{//目标失败
            // A failed load-more undoes the increment from onLoadMoreRequested. For example, if
            // page 3 fails, page goes back to 2 and the next scroll asks for 3 again. A failed
            // first page shows the error layout set in initData.
            if(272 == message.arg1){
                if(page > 1){
                    page--;
                    adapter.loadMoreFail();
                }else{
                    showPullReleaseTip();
                    stateError();
                }
            }else if(274 == message.arg1){
                // Only the loading state is hidden, so the row's isNoAttention flag stays as it
                // was.
                hideLoading();
            }else if(273 == message.arg1){
                hideLoading();
            }
        }
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void initData() {
        // stateError in handleMessage shows this layout when the first page fails.
        setErrorResource(R.layout.attention_error_layout);
        super.initData();

        // Arguments must be read before the adapter is built, because setEditMode depends on type.
        readArguments();

        initRefreshLayout();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        adapter = new MyAttentionAdapter();
        adapter.setEditMode(type!=2);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemChildClickListener(this);
        // Tapping the row body does the same as tapping the avatar: it logs the click and opens
        // that user's home page, passing the id as a string.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AttentionItem item = (AttentionItem)MyAttentionFragmentNew.this.adapter.getItem(position);
                TrackingReporter.logAttentionClick(pageTracker, item, channelName);
                PersonalHomePageActivity.start(mContext, 2, String.valueOf(item.id));
            }
        });

        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view, null);
        adapter.setEmptyView(emptyView);

        mRecyclerView.setAdapter(adapter);
        // page is reset and the loading state shown before the first request. The page-1 reply
        // then switches to the main or the error state.
        page = 1;
        stateLoading();

        requestList();
    }

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.layout_attention, viewGroup, false);
    }


    /**
     * Records selectedPosition before sending follow or unfollow, so that the reply can find the
     * row. A position with no item ignores the tap.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        AttentionItem item = this.adapter.getItem(position);
        if(item==null)
            return;

        selectedPosition = position;
        if(view.getId() == R.id.delete_attention){
            showUnfollowDialog(item);//取消关注
        }else if(view.getId() == R.id.add_attention){
            TrackingReporter.logAttentionFollow(item);
            follow(item);//关注
        }else if(view.getId() == R.id.avatar){
            // Avatar taps change no follow state, so no row is kept as selected.
            selectedPosition = -1;
            TrackingReporter.logAttentionClick(pageTracker, item, channelName);
            PersonalHomePageActivity.start(mContext, 2, String.valueOf(item.id));
        }
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        requestList();
    }
}
