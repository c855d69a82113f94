/*
 * Shows a list of notice categories built from one MessageContent reply, with pull-to-refresh,
 * deleting a row and marking a row read. onViewCreated sets up the adapter, and onResume and
 * onRefresh ask PersonPresenter1 for the notices. handleMessage turns an arg1 11 reply into rows
 * through renderContent, or applies an arg1 12 read confirmation. renderContent gives each row a
 * msgType number. The read request sends that number and carries it back in arg2, so the reply can
 * find the row.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.message.BaseMessage;
import com.nordetra.fsapplication.mvp.modle.message.MessageContent;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter1;
import com.nordetra.fsapplication.mvp.ui.adapter.MessageAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

public class InformationFragment extends SimpleFragment<PersonPresenter1> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    private boolean needsReload;
    @BindView(R.id.swipe_target)
    SwipeRefreshLayout mSwipeLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private MessageAdapter adapter;
    /**
     * First content rendered; renderContent returns early when it is handed this same object
     * again.
     */
    private MessageContent content = null;
    /**
     * Row list that each render clears and refills before passing it to the adapter.
     */
    private List<BaseMessage> messages = new ArrayList<>();

    private void setupSwipeLayout() {
        if (mSwipeLayout == null) {
            return;
        }
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_red_light, android.R.color.holo_green_light);
    }

    /**
     * Builds rows in a fixed order (city, my_fans, money, love, comment, letter, notice, politics,
     * revelation), skipping null parts and tagging each with its msgType. handleContent runs
     * first, even when a repeated object makes the rest return early.
     */
    private void renderContent(MessageContent c) {
        if (adapter != null) {
            adapter.handleContent(c);
        }
        if (content == c) {
            return;
        }
        // Stored only the first time; a later, different object is still rendered but not kept, so
        // the early return matches only that first object.
        if (content == null) {
            content = c;
        }
        if (messages.size() > 0) {
            messages.clear();
        }
        if (null != c.city) {
            c.city.msgType = 1;
            messages.add(c.city);
        }
        if (null != c.my_fans) {
            c.my_fans.msgType = 2;
            messages.add(c.my_fans);
        }
        if (null != c.money) {
            c.money.msgType = 3;
            messages.add(c.money);
        }
        if (null != c.love) {
            c.love.msgType = 4;
            messages.add(c.love);
        }
        if (null != c.comment) {
            c.comment.msgType = 5;
            messages.add(c.comment);
        }
        if (null != c.letter) {
            // letter gets 8 and is added before notice with 7, so the row order is not the msgType
            // order.
            c.letter.msgType = 8;
            messages.add(c.letter);
        }
        if (null != c.notice) {
            c.notice.msgType = 7;
            messages.add(c.notice);
        }
        if (null != c.politics) {
            c.politics.msgType = 10;
            messages.add(c.politics);
        }
        if (null != c.revelation) {
            c.revelation.msgType = 12;
            messages.add(c.revelation);
        }

        // Needs the adapter created in onViewCreated; unlike handleContent above, this call is not
        // guarded.
        adapter.setNewData(messages);

        // Posted after every render that gets past the early return.
        EventBusManager.getInstance().post("", "106");
    }


    @Override
    public PersonPresenter1 obtainPresenter() {
        return new PersonPresenter1(ArtUtils.obtainAppComponentFromContext(getContext()));
    }

    @Override
    public void handleMessage(Message message) {

        // Checked for null because onDestroyView sets this field to null.
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);//停止刷新
        }

        if (message.what == 1001) {
            switch (message.arg1) {
                case 11:
                    stateMain();
                    // 个人中心数据转换成list
                    MessageContent msg = (MessageContent) message.obj;
                    renderContent(msg);
                    break;
                // arg1 12 answers setNoticehadRead. It marks the row whose msgType the request
                // carried in arg2.
                case 12:
                    List<BaseMessage> rows = adapter.getData();
                    // Only the first row with that msgType is marked; when none matches, nothing
                    // changes.
                    for (int i = 0; i < rows.size(); i++) {
                        if (rows.get(i).msgType == message.arg2) {
                            adapter.markRead(i);
                            break;
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_information, container, false);
    }


    @Override
    public void onDestroyView() {
        mSwipeLayout = null;
        mRecyclerView = null;
        super.onDestroyView();
    }


    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        BaseMessage msg = this.adapter.getItem(position);
        switch (view.getId()) {
            // Removes the row from the adapter only; no request is sent.
            case R.id.tv_delete:
                // 清除
                this.adapter.remove(position);

                break;
            case R.id.iv_avatar:
                // 未读时标为已读
                if (msg.is_read == 0) {
                    CommonParam param = new CommonParam();
                    param.put("id", msg.msgType);
                    Message readMessage = Message.obtain(InformationFragment.this);
                    readMessage.arg2 = msg.msgType;
                    mPresenter.setNoticehadRead(readMessage, param);
                }


                break;
        }
    }


    @Override
    public void onRefresh() {
        // Asks for the notices again; any reply to this fragment stops the spinner in
        // handleMessage.
        mPresenter.getNotice(Message.obtain(this));
    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsReload) {
            stateLoading();
            needsReload = false;
        }
        // Notices are requested on every resume, so the list reloads each time the screen comes
        // back.
        mPresenter.getNotice(Message.obtain(this));

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onVisible();

        setupSwipeLayout();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // The adapter is built here rather than in initData, which only calls super.
        adapter = new MessageAdapter();
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, null);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemChildClickListener(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }
}
