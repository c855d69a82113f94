/*
 * Shows the message conversation list with paging, and lets the user open, delete or mark
 * conversations read. loadData asks the presenter for a page, and presenter results come back
 * through handleMessage. There, arg1 selects page-load, single mark-read, single delete or
 * mark-all-read handling, each of which edits mItems and notifies the adapter. onResume reloads
 * page 1 whenever the screen resumes. After every message, updateMoreButton enables the header's
 * mark-all button only while some item is unread.
 */
package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.ui.activity.BaseStateRefreshingLoadingActivity;
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter;
import com.nordetra.fsapplication.mvp.modle.MessageListEntity;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;

import java.util.Collection;
import java.util.List;

import me.jessyan.art.mvp.Message;

/**
 * 消息列表
 */
public class MessageListActivity extends BaseStateRefreshingLoadingActivity<MessageListEntity, IndexPresent> {
    @BindView(R.id.tv_more)
    TextView tvMore;

    @Override
    public IndexPresent obtainPresenter() {
        return new IndexPresent(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, final MessageListEntity item, int position) {
        // Any tap is dropped when beFastClick() returns true, before the clicked view is examined.
        if (beFastClick()) {
            return;
        }

        Message message;
        switch (view.getId()) {
            case R.id.item_layout:
            case R.id.user_info_layout:
            case R.id.msg_layout:
            case R.id.btn_reply:
                // Opening a conversation from any of these four views marks it read first, then
                // passes the user id as a string in value_1 and the nickname in value_2.
                markAsRead(item);
                Bundle bundle = new Bundle();
                bundle.putString("value_1", item.getUser().userid + "");
                bundle.putString("value_2", item.getUser().nickname);
                startActivity(MessageDetailActivity.class, bundle);
                break;
            case R.id.tv_del:
                message = Message.obtain(this);
                // The entity rides on obj so the removal branch of handleMessage can find it in
                // mItems.
                message.obj = item;
                getPresenter().letterDel(message, item.getUser().userid + "");
                break;
            case R.id.tv_read:
                if (item.isIs_read()) {
                    return;
                }
                markAsRead(item);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_message_list_2;
    }

    /**
     * Null counts as empty, as does a size of zero.
     */
    private boolean isEmpty(Collection collection) {
        return collection == null ? true : collection.size() < 1;
    }

    private boolean isNotEmpty(Collection collection) {
        return !isEmpty(collection);
    }

    @Override
    protected MultiItemTypeAdapter<MessageListEntity> getAdapter() {
        return new MessageListAdapter(this, mItems);
    }

    private void markAsRead(MessageListEntity item) {
        // obj must carry the entity, because handleMessage case 3 casts it back, flags it read and
        // refreshes its row.
        Message message = Message.obtain(this, 3);
        message.obj = item;
        getPresenter().userLetterRead(message, item.getUser().userid + "");
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.arg1) {
            case 1:
                if (message.what == 1001) {
                    List list = (List) message.obj;
                    // Page 1 replaces the list rather than appending to it. With 20 rows shown,
                    // for example, a page-1 reply of 3 leaves 3 rows.
                    if (mCurrPage == 1) {
                        mItems.clear();
                    }
                    if (isNotEmpty(list)) {
                        mItems.addAll(list);
                    }
                    // A failed request (what other than 1001) takes the one-argument form instead.
                    loadingComplete(true, isNotEmpty(list));
                } else {
                    loadingComplete(false);
                }
                break;
            case 3: { // 标记已读
                MessageListEntity conversation = (MessageListEntity) message.obj;
                if (conversation != null) {
                    conversation.setIs_read(true);
                    // The row is located by indexOf, so this relies on the entity in obj being an
                    // element of mItems.
                    mAdapter.notifyItemChanged(mItems.indexOf(conversation));
                }
            }
            break;
            case 5: { // 删除单条
                MessageListEntity conversation = (MessageListEntity) message.obj;
                if (conversation != null) {
                    // The index must be read before remove, since afterwards the entity is no
                    // longer in the list.
                    int index = mItems.indexOf(conversation);
                    mItems.remove(conversation);
                    mAdapter.notifyItemRemoved(index);
                }
            }
            break;
            case 2: { // 全部标记已读
                if (message.what == 1001) {
                    for (MessageListEntity item : mItems) {
                        item.setIs_read(true);
                    }
                    mAdapter.notifyDataSetChanged();
                    shortToast("已全部标记已读");
                }
            }
        }

        // Runs after every branch, including failures and unknown arg1 values.
        updateMoreButton();
    }

    @Override
    public void initHeaderView(Bundle savedInstanceState) {
        super.initHeaderView(savedInstanceState);
        tvMore.setText("全部标记已读");
        // Stays disabled until a handled message finds an unread item.
        tvMore.setEnabled(false);
    }

    private void updateMoreButton() {
        boolean isUnRead = false;
        for (MessageListEntity item : mItems) {
            if (!item.isIs_read()) {
                isUnRead = true;
                break;
            }
        }
        tvMore.setEnabled(isUnRead);
    }

    @Override
    protected void loadData(int page) {
        Message msg = Message.obtain(this);
        getPresenter().anchorMessageList(msg, page);
    }

    @Override
    public String getTitleText() {
        return "私信";
    }

    @Override
    protected boolean needImmersionBar() {
        return true;
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }


    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume restarts from the first page, so the page-1 branch of handleMessage
        // rebuilds the list.
        mCurrPage = 1;
        loadData(mCurrPage);
    }

    @OnClick(R.id.tv_more)
    public void onViewClicked() {
        if (beFastClick()) {
            return;
        }
        Message message = Message.obtain(this);
        // This mark-all request sends a null user id, unlike the per-conversation call in
        // markAsRead.
        getPresenter().userLetterRead(message, null);
    }
}
