/*
 * Two-pane chooser: the first list shows plates, the second shows the topics of the selected
 * plate, and topics can be followed or opened. initData reads a required title, sets up both
 * adapters and requests all plates. handleMessage then fills the plate list, requests the first
 * plate's topics, fills the topic list and settles follow requests, telling replies apart by
 * msg.what 1001 against other values and by arg1 11, 12 and 6. Following is optimistic: the flag
 * is set before the request and reset if the reply's what is not 1001. Returning from
 * MyAttentionActivity with RESULT_OK reloads the selected plate's topics.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.group.Plate;
import com.nordetra.fsapplication.mvp.modle.group.Topic;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.PlateAdapter;
import com.nordetra.fsapplication.mvp.ui.adapter.TopicAdapter2;
import com.nordetra.fsapplication.widget.TitleBar;

import java.util.List;

import me.jessyan.art.mvp.Message;

public class ChooseActivity extends BaseActivity<CirclePresenter> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.title_bar) TitleBar titleBar;
    @BindView(R.id.first_list) RecyclerView mFirstList;
    @BindView(R.id.second_list) RecyclerView mSecondList;
    /**
     * Required; a missing or empty value closes the screen.
     */
    private String title;

    private PlateAdapter plateAdapter;
    private TopicAdapter2 topicAdapter;

    /**
     * Row of the last child click in the topic list.
     */
    private int selectedPosition;

    public static void start(Context context, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        Intent intent = new Intent(context, ChooseActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private boolean readTitleExtra() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return false;
        }
        title = bundle.getString("title", "");
        return !TextUtils.isEmpty(title);
    }

    private void loadPlates() {
        mPresenter.getAllPlate(Message.obtain(this));
    }

    /**
     * The plate id is sent as plate_id, and the reply arrives in handleMessage with arg1 12.
     */
    private void loadTopics(int plateId) {
        CommonParam param = new CommonParam();
        param.put("plate_id", plateId);
        mPresenter.getChooseTopic(Message.obtain(this), param);
    }

    /**
     * Shows the loading state, which the plate reply with arg1 11 ends through stateMain or
     * stateError.
     */
    private void startLoading() {
        stateLoading();
        loadPlates();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_choose;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        if (!readTitleExtra()) {
            finish();
            return;
        }
        titleBar.setTitle(title);
        // The action opens MyAttentionActivity for result 10086, and onActivityResult reloads the
        // topics when it returns RESULT_OK.
        titleBar.addAction(new TitleBar.TitleBarAction2("我的") {
            @Override
            public void onActionClick(View v) {
                startActivityForResult(new Intent(ChooseActivity.this, MyAttentionActivity.class), 10086);
            }
        });

        mFirstList.setLayoutManager(new LinearLayoutManager(this));
        plateAdapter = new PlateAdapter();
        mFirstList.setAdapter(plateAdapter);
        ((SimpleItemAnimator) mFirstList.getItemAnimator()).setSupportsChangeAnimations(false);
        plateAdapter.setOnItemClickListener(this);

        mSecondList.setLayoutManager(new LinearLayoutManager(this));
        topicAdapter = new TopicAdapter2();
        // The topic adapter gets both listeners: child clicks for the follow button and row clicks
        // for opening a topic.
        topicAdapter.setOnItemChildClickListener(this);
        mSecondList.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener(this);
        startLoading();
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Nullable
    @Override
    public CirclePresenter obtainPresenter() {
        return new CirclePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        if (msg.what == 1001) {
            int type = msg.arg1;
            if (type == 11) {
                stateMain();
                // Unchecked cast: for arg1 11 the presenter must put a non-null List of Plate in
                // obj, since isEmpty is called on it; for arg1 12 it must put a List of Topic.
                List<Plate> plates = (List<Plate>) msg.obj;
                plateAdapter.setNewData(plates);
                // Topics for the first plate load immediately when at least one plate is returned.
                if (!plates.isEmpty()) {
                    loadTopics(plates.get(0).getId());
                }
            } else if (type == 12) {
                List<Topic> topics = (List<Topic>) msg.obj;
                topicAdapter.setNewData(topics);
            } else if(msg.arg1 == 6){
                // The follow succeeded: the row of the topic whose id the request carried in str,
                // set in onItemChildClick, is redrawn.
                List<Topic> shown = topicAdapter.getData();
                for (int i = 0; i < shown.size(); i++) {
                    if (String.valueOf(shown.get(i).id).equals(msg.str)) {
                        shown.get(i).follow = true;
                        topicAdapter.notifyItemChanged(i);
                    }
                }
            }
        } else {
            // Any reply whose what is not 1001 counts as failure. arg1 11 shows the error state,
            // and arg1 6 clears the follow flag that onItemChildClick set on the topic whose id is
            // in str.
            if (msg.arg1 == 11) {
                stateError();
            }
            if (msg.arg1 == 6) {
                for (Topic topic : topicAdapter.getData()) {
                    if (String.valueOf(topic.id).equals(msg.str)) topic.follow = false;
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // One handler serves both adapters, and the adapter's type tells a plate click from a
        // topic click.
        if (adapter instanceof PlateAdapter) {
            // The selection is also read back in onActivityResult to reload that plate's topics.
            plateAdapter.setSelectedPosition(position);
            plateAdapter.notifyDataSetChanged();

            Plate plate = plateAdapter.getItem(position);

            loadTopics(plate.getId());
        } else {
            Topic topic = topicAdapter.getItem(position);
            TopicDetailActivity.start(this, topic.id, topic.title);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // selectedPosition is set for any child view before the id check, but only R.id.follow
        // acts.
        selectedPosition = position;
        switch (view.getId()) {
            case R.id.follow:
                Topic topic = topicAdapter.getItem(selectedPosition);
                // For a topic that is already followed this only calls showMessage, which does
                // nothing in this class.
                if (topic.follow) {
                    showMessage("已经关注了");
                } else {
                    // The flag is set before the request, so a second tap cannot send the request
                    // again.
                    topic.follow = true;
                    CommonParam param = new CommonParam();
                    param.put("topic_id", topic.id);
                    // The topic's id goes with the request, so handleMessage finds its row.
                    Message message = Message.obtain(this);
                    message.str = String.valueOf(topic.id);
                    mPresenter.addLoveTopic(message, param);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK && requestCode==10086){
            if(plateAdapter!=null){
                // getSelectedPosition comes from PlateAdapter. plateAdapter is null only when
                // initData finished before creating it.
                Plate plate = plateAdapter.getItem(plateAdapter.getSelectedPosition());
                loadTopics(plate.getId());
            }
        }
    }
}
