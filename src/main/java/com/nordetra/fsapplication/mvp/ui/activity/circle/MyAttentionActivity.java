/*
 * Lists the topics the user follows and lets a button on each row remove one. initData sets up the
 * RecyclerView and adapter. onStart then shows the loading view and requests the list, so the list
 * reloads every time the screen starts. handleMessage tells replies apart by arg1: with what 1001,
 * 11 fills the list and any other value removes the row saved in removePosition. A removal sets
 * dataChanged, which makes onDestroy post an event through EventBusManager.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.group.Topic;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.TopicAdapter3;

import java.util.List;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

public class MyAttentionActivity extends BaseActivity<CirclePresenter> implements BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.mSwipeLayout)
    RecyclerView mListView;

    /**
     * Set by any removal and read in onDestroy.
     */
    private boolean dataChanged;
    TopicAdapter3 adapter;
    /**
     * The row of the last child click, kept until the removal reply arrives. Another click before
     * that reply overwrites it.
     */
    private int removePosition;
    private void loadAttentionTopics() {
        CommonParam param = new CommonParam();
        Message message = Message.obtain(this);
        mPresenter.getAttentionTopic(message, param);
    }

    private void refresh() {
        stateLoading();// 显示自定义Loading视图
        loadAttentionTopics();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_attention;
    }

    @Override
    public CirclePresenter obtainPresenter() {
        return new CirclePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        timber.log.Timber.e("-------------------handleMessage " + message.arg1);
        if (1001 == message.what) {
            if (message.arg1 == 11) {
                stateMain();
                adapter.setNewData((List<Topic>)message.obj);
            } else {
                dataChanged = true;
                // Example: if row 2 was clicked, item 2 leaves the adapter and
                // notifyItemRemoved(2) animates its removal.
                adapter.remove(removePosition);
                adapter.notifyItemRemoved(removePosition);
            }
        } else if (message.arg1 != 6) {
            // A failed topic list request (a failed deletion carries 6) shows the error view.
            stateError();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        stateLoading();
        mListView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new TopicAdapter3(this);
        adapter.setOnItemChildClickListener(this);
        // Inflated with no parent; BaseQuickAdapter shows it while the list holds no items.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_comment_layout, null);
        adapter.setEmptyView(emptyView);
        mListView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        if (dataChanged) {
            EventBusManager.getInstance().post("7", "7");
        }
        super.onDestroy();
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, View view, int position) {
        // Saved before the id check, so clicks on other child views also overwrite it.
        removePosition = position;
        if (view.getId() == R.id.btn) {
            CommonParam param = new CommonParam();
            // The cast relies on the adapter holding the Topic items set from the list reply.
            param.put("topic_id", ((Topic)this.adapter.getItem(position)).id);
            mPresenter.delLoveTopic(Message.obtain(this), param);
        }
    }

    @Override
    protected void onStart() {
        // Runs on every start, so coming back to this screen reloads the list.
        refresh();
        super.onStart();
    }
}
