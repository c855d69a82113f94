/*
 * Lists the user's votes or activities, chosen by the type extra, and lets rows be swiped to
 * cancel. initData validates the type and title extras, builds a swipe-enabled
 * PersonalDetailAdapter with an empty view, and requests one page of 20 items. handleMessage fills
 * the adapter from the 274 reply and removes a cancelled item on the 272 reply. Tapping a row
 * opens a vote detail web page unless the title equals the fixed title checked in the click
 * handlers.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.personal.Detial;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.WebActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.PersonalDetailAdapter;
import com.nordetra.fsapplication.widget.TitleBar;

import java.util.List;

import me.jessyan.art.mvp.Message;

public class VoteAndActivity extends BaseActivity<PersonPresenter> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private PersonalDetailAdapter adapter;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    /**
     * Sent as the page parameter of each list request.
     */
    private int page = 1;
    private int type; // 1投票、2活动
    private String title;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's Detial is looked up before the view check, so position must be valid for the
        // adapter's current list.
        Detial detial = this.adapter.getDetails().get(position);
        if(view.getId() == R.id.bt_cancel){
            if(this.type == 1){ // 取消投票
                CommonParam param = new CommonParam();
                param.put("cid", detial.id);
                Message message = Message.obtain(this);
                message.arg1 = 272;
                // The same object travels back in message.obj so the reply can remove exactly this
                // item from the list.
                message.obj = detial;
                mPresenter.deleteVote(message, param);

            } else if(this.type == 2){ // 取消活动
                CommonParam param = new CommonParam();
                param.put("cid", detial.id);
                Message message = Message.obtain(this);
                message.arg1 = 272;
                message.obj = detial;
                mPresenter.deleteActivity(message, param);
            }
        } else {
            // Taps on any other child view act like a row tap: nothing for the fixed title,
            // otherwise the vote detail page.
            if("我的活动".equals(this.title)){
                return;
            }

            WebActivity.start(this, AppConstants.webBaseUrl + "index/vote?id=" + detial.getId(), "投票详情");
        }
    }

    public static void start(Context context, int type, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("title", title);
        Intent starter = new Intent(context, VoteAndActivity.class);
        starter.putExtras(bundle);

        context.startActivity(starter);
    }

    /**
     * Returns false, which makes initData finish the screen, when extras are missing, type is
     * absent (-1) or title is empty; type 0 or 3 is accepted.
     */
    private boolean parseIntentArgs() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return false;
        type = bundle.getInt("type", -1);
        if (type == -1) {
            return false;
        }
        title = bundle.getString("title", "");
        return !TextUtils.isEmpty(title);
    }

    private void setupViews() {
        titleBar.setTitle(title);
        adapter = new PersonalDetailAdapter(this);
        adapter.setSwipeEnabled(true);
        // Inflated with no parent; the adapter shows it while the list is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_vote_activity, null);
        adapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

    }

    private void loadActivityList(boolean reloadFromStart) {
        CommonParam param = new CommonParam();
        // The page number is sent as a string; pcount fixes the page size at 20.
        param.put("page", "" + this.page);
        param.put("pcount", "20");
        Message message = Message.obtain(this);
        message.arg1 = 274;
        mPresenter.getCatLists(message, param);
    }

    private void loadVoteList(boolean reloadFromStart) {
        CommonParam param = new CommonParam();
        param.put("page", "" + this.page);
        param.put("pcount", "20");
        Message message = Message.obtain(this);
        message.arg1 = 274;
        mPresenter.getVoteLists(message, param);
    }

    /**
     * Type 1 loads votes; any other accepted type loads activities, though cancel acts only for
     * types 1 and 2.
     */
    private void loadData() {
        // stateMain is called only for a 1001 reply tagged 274, so other replies leave the loading
        // state showing.
        stateLoading();
        if (type == 1) {
            loadVoteList(true);
        } else {
            loadActivityList(true);
        }
    }

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1001) {
            switch (message.arg1) {
                case 274:
                    stateMain();
                    // setNewData replaces the whole list with the single page returned.
                    List<Detial> list = (List<Detial>) message.obj;
                    adapter.setNewData(list);
                    break;
                case 272:
                    // Removes the Detial sent with the delete request, matched with equals, then
                    // refreshes all rows.
                    adapter.getDetails().remove(message.obj);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_vote_and;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(parseIntentArgs()){
            setupViews();
            loadData();
        } else {
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Detial detial = this.adapter.getDetails().get(position);
        // The detail URL joins AppConstants.webBaseUrl with the item id; rows under the fixed
        // title open nothing.
        if("我的活动".equals(this.title)){
            return;
        }

        WebActivity.start(this, AppConstants.webBaseUrl + "index/vote?id=" + detial.getId(), "投票详情");
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }
}
