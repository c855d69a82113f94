/*
 * Shows a paged list of live anchors for one category, with pull-to-refresh, load-more and follow
 * or unfollow buttons on each row. Each request goes through the presenter with arg1 set to 0x110
 * for a list page, 0x111 for follow and 0x112 for unfollow. handleMessage later receives the reply
 * and uses arg1 to choose how to update the adapter. page is shared state: refresh, login and
 * initData reset it to 1, load-more increments it before requesting, and a failed later page steps
 * it back. type is read from the arguments in onCreate, and initData and requestHosts both rely on
 * it.
 */
package com.nordetra.fsapplication.ydzb.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.tcvideo.TCLoadMoreAltView;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.ydzb.adapter.LiveAnchorAdapter;
import com.nordetra.fsapplication.ydzb.api.YDZBPresenter;
import com.nordetra.fsapplication.ydzb.data.model.LiveAnchorInfo;
import com.nordetra.fsapplication.ydzb.event.FollowUserEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Collection;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class YDZBHostsFragment extends SimpleFragment<YDZBPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tipsTv)
    TextView tipsTv;


    private LiveAnchorAdapter adapter;
    /**
     * Category index from the arguments; it is sent to the server as type + 1, so 0 becomes 1.
     */
    private int type = 0;
    /**
     * 1-based number of the list page last requested, read by handleMessage to choose between
     * replacing, appending or rolling back.
     */
    private int page = 1;
    /** 延迟 500ms 后收起刷新状态，并恢复提示文字 */
    private void finishRefreshDelayed() {
        // refreshLayout is null once the bindings are cleared, and the runnable checks again
        // because they can be cleared during the 500 ms wait.
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            tipsTv.setText("松开即可刷新");
                        }
                    }
                },
                500);
    }

    /**
     * A pull sets page to 1 before requesting, so the reply replaces the list instead of appending
     * to it. The header height is set after a 500 ms post and checked for null, because the view
     * may be unbound by then.
     */
    private void setupRefresh() {
        refreshLayout.setBackgroundColor(0xFFF7F7F7);
        refreshLayout.setOnRefreshListener(
                new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        page = 1;
                        if (tipsTv != null) {
                            tipsTv.setText("正在刷新...");
                        }
                        requestHosts();
                    }
                });

        refreshLayout.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout != null) {
                            refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
                        }
                    }
                },
                500);
    }

    /**
     * type goes into the arguments rather than a field, and onCreate reads it back from there.
     */
    public static YDZBHostsFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);

        YDZBHostsFragment fragment = new YDZBHostsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The presenter is created lazily if it is missing, then the current page is requested with 10
     * entries per page. Example: type 0 and page 3 send type 1, page 3 and pcount 10.
     */
    private void requestHosts() {
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        Message message = Message.obtain(this);
        message.arg1 = 0x110;
        CommonParam commonParam = new CommonParam();
        commonParam.put("type", type + 1);
        commonParam.put("page", page);
        commonParam.put("pcount", 10);
        mPresenter.getArchors(message, commonParam);
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void handleMessage(Message msg) {
        // Replies are handled only when what is 1001. Any other value closes the refresh
        // indicator, and for a later list page steps page back and fails the load-more, while a
        // failed first page shows the error view.
        switch (msg.what) {
            case 1001:
                switch (msg.arg1) {
                    case 0x110:
                        finishRefreshDelayed();
                        ResponseBase responseBase = (ResponseBase) msg.obj;
                        // On success the view leaves the loading state. On a failed code with page
                        // > 1, page steps back so the next load-more asks for the same page again:
                        // a failed page 3 sets page to 2, and the next load-more requests 3.
                        if (responseBase.error_code == 0) {
                            stateMain();
                            // A non-empty page 1 replaces the list and a later page appends to it.
                            // A successful empty reply leaves the data unchanged.
                            if (responseBase.data != null && ((List) responseBase.data).size() > 0) {
                                if (page == 1) {
                                    stateMain();
                                    adapter.setNewData((List) responseBase.data);
                                } else
                                    adapter.addData((Collection) responseBase.data);
                            }
                            // A non-empty reply lets the adapter ask for more; an empty one ends
                            // loading, so no further page is requested.
                            if (responseBase.data != null && ((List) responseBase.data).size() > 0) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        } else if (page > 1) {
                            page--;
                            adapter.loadMoreFail();
                        } else {
                            stateError();
                        }
                        break;
                    // Follow reply: only error_code 0 changes anything, and a failed follow leaves
                    // the rows as they were.
                    case 0x111: {
                        ResponseBase result = (ResponseBase) msg.obj;
                        if (result.error_code == 0) {
                            // str holds the user id of the anchor whose row was clicked.
                            for (LiveAnchorInfo item : adapter.getData()) {
                                // Every row for that user is marked followed, the whole list is
                                // redrawn, and a FollowUserEvent lets subscribers elsewhere update
                                // the same user.
                                if (item.uid_info.userid.equals(msg.str)) item.uid_info.is_follow = 1;
                            }
                            adapter.notifyDataSetChanged();
                            EventBusManager.getInstance().post(new FollowUserEvent(msg.str, true));
                        }
                    }
                    break;
                    case 0x112: {
                        ResponseBase result = (ResponseBase) msg.obj;
                        if (result.error_code == 0) {
                            for (LiveAnchorInfo item : adapter.getData()) {
                                // Unfollow mirrors follow: matching rows get is_follow 0 and the
                                // event carries false.
                                if (item.uid_info.userid.equals(msg.str)) item.uid_info.is_follow = 0;
                            }
                            adapter.notifyDataSetChanged();

                            EventBusManager.getInstance().post(new FollowUserEvent(msg.str, false));
                        }
                    }
                    break;
                }
                break;
            default:
                finishRefreshDelayed();
                if (0x110 == msg.arg1 && page > 1) {
                    page--;
                    adapter.loadMoreFail();
                } else if (0x110 == msg.arg1) {
                    stateError();
                }
                break;
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ydzb_host, container, false);
    }


    @Override
    public void initData() {
        super.initData();
        // The refresh listener and the adapter are set up before the first request, so the reply
        // finds an adapter to fill.
        setupRefresh();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Type 0 passes true to the adapter; every other type passes false.
        adapter = new LiveAnchorAdapter(type == 0);
        adapter.setLoadMoreView(new TCLoadMoreAltView());
        // Reaching the end calls onLoadMoreRequested, which advances page and requests the next
        // one.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.fragment_ydzb_empty, null));
        adapter.setOnItemChildClickListener(this);
        // A blank header 1 px wide and 16 dp tall adds space above the first row.
        View top = new View(getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(1, ScreenUtils.dp2px(16));
        top.setLayoutParams(params);
        adapter.addHeaderView(top);
        mRecyclerView.setAdapter(adapter);

        page = 1;
        // The loading state stays until a list reply: stateMain on success, stateError when the
        // first page fails.
        stateLoading();
        requestHosts();
    }

    @Override
    public boolean useEventBus() {
        // onLoginSuccess is an event subscriber, so this returns true.
        return true;
    }

    @Override
    public YDZBPresenter obtainPresenter() {
        return new YDZBPresenter(ArtUtils.obtainAppComponentFromContext(getContext()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type keeps its default of 0.
        if (getArguments() != null) {
            this.type = getArguments().getInt("type");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request; handleMessage steps it back if that page fails.
        page++;
        requestHosts();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A logged-out user is sent to login instead. Clicks on child views other than the two
        // buttons do nothing.
        if (LoginSession.getInstance().isLoggedIn()) {
            if (view.getId() == R.id.add_attention) {
                Message message = Message.obtain(this);
                message.arg1 = 0x111;
                // str travels with the message so that the reply can find the rows by user id.
                // Only follow sends need_report 1.
                message.str = ((LiveAnchorInfo) this.adapter.getItem(position)).uid_info.userid;
                CommonParam commonParam = new CommonParam();
                commonParam.put("f_uid", ((LiveAnchorInfo) this.adapter.getItem(position)).uid_info.userid);
                commonParam.put("need_report", 1);
                mPresenter.followAnchor(message, commonParam);
            } else if (view.getId() == R.id.has_attention) {
                Message message = Message.obtain(this);
                message.arg1 = 0x112;
                message.str = ((LiveAnchorInfo) this.adapter.getItem(position)).uid_info.userid;
                CommonParam commonParam = new CommonParam();
                commonParam.put("f_uid", ((LiveAnchorInfo) this.adapter.getItem(position)).uid_info.userid);
                mPresenter.deleteFollowAnchor(message, commonParam);
            }
        } else {
            LoginActivityX.start(mContext);
        }
    }

    /**
     * A post tagged 16 reloads the list from page 1 behind the loading state; the string payload
     * is ignored.
     */
    @Subscriber(tag = "16")
    public void onLoginSuccess(String msg) {
        page = 1;
        stateLoading();
        requestHosts();
    }

}
