/*
 * Shows collected actions in a paged, pull-to-refresh list, requested for the logged-in user when
 * there is one, and opens a web page for a tapped item. Each page is requested through
 * PersonPresenter with a Message tagged arg1 272. handleMessage gets the reply, replaces the list
 * on page 1 and appends on later pages, and sets the adapter's load-more state. The shared page
 * field is reset to 1 by initData, pull-to-refresh and a CollectChangeEvent of type 4, raised on
 * load-more and lowered again when a later page fails. The fragment registers on the event bus in
 * onCreate and unregisters in onDestroy.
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

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.loadmore.SimpleLoadMoreView;
import com.nordetra.fsapplication.event.CollectChangeEvent;
import com.nordetra.fsapplication.mvp.modle.group.ActionItem;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.circle.ActivityWebActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.ActionItemAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class MyCollectActionFragment extends SimpleFragment<PersonPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener
{

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tips_tv)
    TextView tipsTv;

    private ActionItemAdapter adapter;
    /**
     * One-based number of the last requested page; handleMessage reads it to choose between
     * replacing and appending.
     */
    private int page = 1;


    private void showReleaseTip()
    {
        // Both null checks cover the fields being cleared by unbinding, before the post and again
        // after the 500 ms delay.
        if (refreshLayout != null)
        {
            refreshLayout.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    if (refreshLayout != null)
                    {
                        refreshLayout.finishRefresh();
                        tipsTv.setText("松开即可刷新");
                    }
                }
            }, 500);
        }
    }

    /**
     * 初始化刷新布局
     */
    private void setupRefreshLayout()
    {
        refreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout)
            {
                // Resetting to page 1 makes the reply replace the list instead of appending to it.
                page = 1;
                if (tipsTv != null)
                    tipsTv.setText("正在刷新...");
                loadCollectActions();
            }
        });
        // After 500 ms the header height is set to 44 dp, converted to pixels for the current
        // screen density.
        refreshLayout.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (refreshLayout != null)
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
            }
        }, 500);
    }

    public MyCollectActionFragment()
    {
    }

    public static MyCollectActionFragment newInstance()
    {
        Bundle args = new Bundle();
        MyCollectActionFragment fragment = new MyCollectActionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState)
    {
        // Inflating with a null parent means the container is not used to build the root's layout
        // params.
        return inflater.inflate(R.layout.fragment_circle_by_my_follow, null);
    }

    private void loadCollectActions()
    {
        Message message = Message.obtain(this);
        // handleMessage checks this tag to recognise the reply to this request.
        message.arg1 = 272;
        CommonParam param = new CommonParam();
        // uid is added only for a logged-in user; otherwise the request carries only page, count
        // and type.
        if(LoginSession.getInstance().isLoggedIn())
        param.put("uid", LoginSession.getInstance().getUser().id);
        param.put("page", page);
        param.put("pcount", 8);
        param.put("type", 307);

        // The presenter is created lazily if none has been set yet.
        if (mPresenter == null)
            mPresenter = obtainPresenter();
        mPresenter.getCollectActions(message, param);
    }

    @Override
    public void handleMessage(Message message)
    {
        // Only what 1001 takes the data path; any other value goes to the failure branch below.
        if (1001 == message.what)
        {
            if (272 == message.arg1)
            {
                List<ActionItem> resource = (List<ActionItem>) message.obj;
                if (page == 1)
                {
                    // On the first page the view switches to its main state and finishing the
                    // refresh is scheduled, and then the whole list is replaced.
                    stateMain();
                    showReleaseTip();
                    adapter.setNewData(resource);
                } else
                {
                    if (resource != null && !resource.isEmpty())
                        adapter.addData(resource);
                }
                // Any non-empty page keeps load-more enabled; a null or empty page ends it. For
                // example, a reply with 8 items calls loadMoreComplete, and one with 0 items calls
                // loadMoreEnd.
                if (resource != null && resource.size() > 0)
                    adapter.loadMoreComplete();
                else
                    adapter.loadMoreEnd();
            }
        } else
        {
            if (272 == message.arg1)
            {
                if (page == 1)
                {
                    // When the first page fails, the error layout is shown and the refresh is
                    // still finished.
                    stateError();
                    showReleaseTip();
                } else
                {
                    // Undoes the increment from onLoadMoreRequested so that a retry asks for the
                    // same page. For example, if page 3 fails, page drops to 2 and the next
                    // load-more requests 3 again.
                    page--;
                    adapter.loadMoreFail();
                }
            }
        }
    }

    @Override
    public void initData()
    {
        setErrorResource(R.layout.view_load_error);
        super.initData();
        setupRefreshLayout();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter must exist before loadCollectActions runs, because handleMessage uses it for
        // every reply.
        adapter = new ActionItemAdapter();
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.view_list_empty, null));
        mRecyclerView.setAdapter(adapter);

        page = 1;
        // The loading state stays until the first reply switches the view to its main or error
        // state.
        stateLoading();
        loadCollectActions();
    }


    @Override
    public PersonPresenter obtainPresenter()
    {
        return new PersonPresenter(ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public void onCreate(Bundle saveInstanceState)
    {
        super.onCreate(saveInstanceState);
        EventBusManager.getInstance().register(this);
    }


    @Subscriber
    public void onCollectEvent(CollectChangeEvent event)
    {
        // Only events of type 4 reload, and they start again from page 1, so the list is replaced.
        if (event.type == 4)
        {
            page = 1;
            loadCollectActions();
        }
    }

    @Override
    public void onDestroy()
    {
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setData(Object data)
    {

    }

    @Override
    public void showMessage(String message)
    {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
    {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        // The item comes from this fragment's own adapter field, not the adapter parameter;
        // activity_id is turned into a string by concatenation.
        ActionItem item = this.adapter.getItem(position);
        ActivityWebActivity.start(getActivity(), item.activity_id + "", item.url);
    }

    @Override
    public void onLoadMoreRequested()
    {
        // The page is raised before the request is sent, and handleMessage lowers it again if that
        // page fails.
        page++;
        loadCollectActions();
    }
}
