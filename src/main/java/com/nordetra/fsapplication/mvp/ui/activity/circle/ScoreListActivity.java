/*
 * Lists the reward entries of one post. parseIntent reads art_id, title and type from the
 * launching extras and closes the screen when art_id is missing. startLoading and onRefresh then
 * request pages through CirclePresenter.getPosterAwardList with a Message tagged arg1 272.
 * handleMessage turns each GroupScoreUser in the reply into its ScoreUser, replacing the adapter
 * data on page 1 and appending later pages. When type is 0 no request is sent, and a refresh only
 * stops the spinner.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.mvp.modle.group.GroupScoreUser;
import com.nordetra.fsapplication.mvp.modle.group.ScoreUser;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.ScoreAdapter;
import com.nordetra.fsapplication.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

public class ScoreListActivity extends BaseActivity<CirclePresenter> implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener
{
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(2131299017)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.listView)
    ListView mListView;

    private long artId;
    private int type;
    private String title;
    private ScoreAdapter adapter;

    /**
     * Next page to request; handleMessage advances it after each non-empty reply and onRefresh
     * resets it to 1.
     */
    private int page = 1;

    public ScoreListActivity()
    {
        new com.badoo.mobile.util.WeakHandler();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState)
    {
        return R.layout.activity_poster_coin_list;
    }

    @Override
    public CirclePresenter obtainPresenter()
    {
        return new CirclePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(@NonNull Message msg)
    {
        // Only replies with arg1 272 are handled; loadAwardList sets 272 as the tag. A failed one
        // shows the error view. Any other reply leaves the current state as it is, apart from
        // ending a pull-to-refresh.
        if (mSwipeLayout != null)
            mSwipeLayout.setRefreshing(false);
        if (msg.what == 1001 && msg.arg1 == 272)
        {
            stateMain();
            List<GroupScoreUser> list = (List<GroupScoreUser>) msg.obj;
            if (list != null && list.size() > 0)
            {
                int count = list.size();
                List<ScoreUser> messageList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++)
                {
                    // Each ScoreUser is the object already inside the reply, with the entry's coin
                    // written into score and create_time into date before it is collected.
                    ScoreUser user = list.get(i).user;
                    user.score = list.get(i).coin;
                    user.date = list.get(i).create_time;
                    messageList.add(user);
                }
                // Example: a first reply of 20 entries replaces the list and moves page from 1 to
                // 2, so the next request asks for page 2.
                if (page == 1)
                    adapter.setNewData(messageList);
                else
                    adapter.addData(messageList);
                page++;
            } else
            {
                // An empty first page only leaves the main state shown; an empty later page keeps
                // page unchanged and just redraws the adapter.
                if (page == 1)
                {
                    stateMain();
                    //没有数据
                } else
                {
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (msg.arg1 == 272)
        {
            stateError();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        super.initData(savedInstanceState);
        initSwipeLayout();
        // With no extras, or with art_id -1, the activity finishes before the list or the loading
        // state is set up.
        if (parseIntent())
        {
            initListView();
            startLoading();
        } else
        {
            finish();
        }
    }

    @Override
    public void showMessage(@NonNull String message)
    {

    }


    private void initSwipeLayout()
    {
        // Returns early when the layout was not bound, leaving refresh without a listener.
        if (mSwipeLayout == null)
            return;
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light, android.R.color.holo_red_light,
                android.R.color.holo_green_light);
    }

    private void initListView()
    {
        if (!TextUtils.isEmpty(title))
        {
            mTitleBar.setTitle(title);
        }

        adapter = new ScoreAdapter(this);
        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);
    }

    private boolean parseIntent()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null)
            return false;

        // -1 is both the default and the marker for absence, so an explicit art_id of -1 is
        // rejected too.
        artId = bundle.getLong("art_id", -1);
        if (artId == -1)
            return false;
        title = bundle.getString("title", "");
        type = bundle.getInt("type", 0);
        return true;
    }

    private void startLoading()
    {
        stateLoading();
        // When type is 0 the loading state stays shown with no request behind it.
        if (type != 0)
            loadAwardList(true);
    }

    /**
     * 加载贴子打赏列表
     */
    private void loadAwardList(final boolean clear)
    {
        CommonParam map = new CommonParam();
        // All values go as strings; pcount fixes the page size at 20.
        map.put("id", "" + artId);
        map.put("page", "" + page);
        map.put("pcount", "20");
        Message msg = Message.obtain(ScoreListActivity.this);
        msg.arg1 = 272;
        mPresenter.getPosterAwardList(msg, map);
    }


    @Override
    public void onScrollStateChanged(AbsListView absListView, int i)
    {

    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2)
    {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        // Clicks are only forwarded to the applog tracker; no screen is opened.
        com.bytedance.applog.tracker.Tracker.onItemClick(adapterView, view, position, id);
    }

    @Override
    public void onRefresh()
    {
        page = 1;
        // When type is 0 there is nothing to load, so the spinner is stopped here instead of in
        // handleMessage.
        if (type != 0)
            loadAwardList(true);
        else
            mSwipeLayout.setRefreshing(false);
    }
}
