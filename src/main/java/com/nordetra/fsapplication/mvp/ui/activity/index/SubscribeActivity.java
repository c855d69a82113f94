/*
 * Shows a two-pane subscription screen: a category ListView on the left and a paged RecyclerView
 * of users on the right, where each row's follow button adds or removes a follow. initData builds
 * both adapters, then shows the loading state and requests page 1 of catId. Every presenter reply
 * arrives in handleMessage under what 1001: arg1 11 carries a SubUtil page, 14 marks the tapped
 * row followed and 15 marks it unfollowed. The click handlers and handleMessage share catId, page,
 * position and isRequesting. page is reset to 1 on a category tap or bus event and is raised by
 * load-more.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseListAdapter;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.util.SubUtil;
import com.nordetra.fsapplication.mvp.modle.util.SubscribeItem;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter1;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.adapter.SubscribeAdapter;
import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.widget.dialog.TipsDialog;
import com.nordetra.fsapplication.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class SubscribeActivity extends BaseActivity<PersonPresenter1> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {


    /**
     * ButterKnife fills these three fields through SubscribeActivity$$ViewBinder, and unbinding
     * sets them back to null.
     */
    @BindView(R.id.first_list)
    ListView mFirstList;
    @BindView(R.id.second_list)
    RecyclerView mSecondList;

    @BindView(R.id.standardTitleBar)
    TitleBar titleBar;

    private ActivityCategoryAdapter categoryAdapter;
    private SubscribeAdapter subscribeAdapter;

    /**
     * Sent as "catid" in every list request; it stays 0 until a category row is tapped.
     */
    private int catId;
    /**
     * Page number of the latest request. handleMessage reads it on reply, so page 1 replaces the
     * rows and any higher page appends them.
     */
    private int page = 1;
    private int pageCount = 10;

    /**
     * Set while a follow or unfollow request, or its confirm dialog, is pending, so further follow
     * taps are ignored. Any reply clears it.
     */
    private boolean isRequesting;
    /**
     * Only the first list reply leaves the loading state and fills the category pane; later
     * replies leave the categories as they are.
     */
    private boolean firstLoad = true;
    /**
     * Row index of the last follow tap; the follow and unfollow replies update the item at this
     * index.
     */
    private int position;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_subscribe;
    }

    /**
     * Must run before the first request, because handleMessage writes into both adapters.
     */
    private void initViews() {
        titleBar.setTitle("全部" + getString(R.string.wu));

        categoryAdapter = new ActivityCategoryAdapter(this);

        subscribeAdapter = new SubscribeAdapter(this);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        subscribeAdapter.setEmptyView(emptyView);
        mSecondList.setLayoutManager(new LinearLayoutManager(this));

        subscribeAdapter.setOnItemChildClickListener(this);
        // Passing mSecondList lets the adapter call onLoadMoreRequested as the list scrolls.
        subscribeAdapter.setOnLoadMoreListener(this, mSecondList);

        mFirstList.setAdapter(categoryAdapter);
        mSecondList.setAdapter(subscribeAdapter);
        // Load-more is marked ended until the first reply calls loadMoreComplete or loadMoreEnd
        // for its data.
        subscribeAdapter.loadMoreEnd(true);

        mFirstList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                com.bytedance.applog.tracker.Tracker.onItemClick(adapterView, view, i, id);
                // Highlights the tapped row, then restarts at page 1 of the new catid so the reply
                // replaces the right-hand list.
                categoryAdapter.selectedIndex = i;
                categoryAdapter.notifyDataSetChanged();
                catId = ((SubUtil.CatagoryItem) categoryAdapter.getItem(i)).catid;
                page = 1;
                loadSubUtil();
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Views are set up before loading so the reply has adapters to fill.
        initViews();
        loadFirstPage();
    }

    /**
     * 加载首页
     */
    private void loadFirstPage() {
        // stateLoading here is ended by stateMain when the first list reply arrives.
        stateLoading();
        loadSubUtil();
    }

    private void loadSubUtil() {
        // Request parameters: catid, the page number, and pcount as the page size (10).
        CommonParam param = new CommonParam();
        param.put("catid", catId);
        param.put("page", page);
        param.put("pcount", pageCount);
        mPresenter.getSubUtil(Message.obtain(this), param);
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @NonNull
    @Override
    public PersonPresenter1 obtainPresenter() {
        // The presenter is built from the app component found through this activity's context.
        return new PersonPresenter1(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Cleared on every reply, list pages included, so the follow guard reopens whichever
        // request finishes first.
        isRequesting = false;
        if (message.what == 1001) {
            if (message.arg1 == 11) {
                SubUtil subUtil = (SubUtil) message.obj;

                if (firstLoad) {
                    firstLoad = false;
                    stateMain();
                    categoryAdapter.setList(subUtil.category);
                }

                // With page 1 the rows are replaced, even by null data. On a later page only
                // non-empty data is appended. For example, page 3 with 0 rows leaves the list as
                // it was.
                if (page == 1) {
                    subscribeAdapter.setNewData(subUtil.data);
                } else {
                    if(null != subUtil.data && !subUtil.data.isEmpty()){
                        subscribeAdapter.addData(subUtil.data);
                    }
                }

                // A non-empty reply keeps load-more open; null or empty data ends it. For example,
                // 10 rows on page 2 call loadMoreComplete, and 0 rows on page 3 call loadMoreEnd,
                // so the list stops asking for more.
                if (null != subUtil.data && subUtil.data.size() > 0) {
                    subscribeAdapter.loadMoreComplete();
                } else {
                    subscribeAdapter.loadMoreEnd();
                }

            }

            if (message.arg1 == 14) {
                isRequesting = false;
                // Follow succeeded: the saved row is flipped locally to is_follow 1 and redrawn,
                // without reloading the list.
                SubscribeItem item = subscribeAdapter.getItem(position);
                item.is_follow = 1;
                subscribeAdapter.notifyDataSetChanged();
            }

            if (message.arg1 == 15) {
                isRequesting = false;
                // Unfollow succeeded: the saved row goes back to is_follow 0.
                SubscribeItem item = subscribeAdapter.getItem(position);
                item.is_follow = 0;
                subscribeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Event tags "12" and "13" re-request the current catId from page 1, so the reply replaces
     * the list.
     */
    @Subscriber(tag = "12")
    public void onEvent(String tag) {
        page = 1;
        loadSubUtil();
    }

    @Subscriber(tag = "13")
    public void onCancleEvent(String tag) {
        page = 1;
        loadSubUtil();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        ++page;
        loadSubUtil();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row item is fetched before the switch because both follow branches and the dialog
        // listener use it.
        SubscribeItem item = subscribeAdapter.getItem(position);

        switch (view.getId()) {
            case R.id.follow:
                // While one follow action is in flight, further taps are dropped. The flag is set
                // before the login check, so every early return below must clear it again.
                if (isRequesting) return;
                isRequesting = true;
                this.position = position;
                // When the user is logged out, login opens and no request is sent, so the guard is
                // released at once.
                if (!LoginSession.getInstance().isLoggedIn()) {
                    isRequesting = false;
                    LoginActivityX.start(this);
                    return;
                }
                if (item.is_follow == 0) {
                    // A user cannot follow themselves: equal ids raise a toast and stop before any
                    // request is made.
                    if (Long.valueOf(item.userid).equals(Long.valueOf(LoginSession.getInstance().getUser().userid))) {
                        shortToast("自己不能订阅自己");
                        isRequesting = false;
                        return;
                    }
                    CommonParam param = new CommonParam();
                    param.put("f_uid", item.userid);
                    mPresenter.addAttention(Message.obtain(this), param);
                } else {
                    // Unfollow needs confirmation. The left button "确定" sends delAttention, and
                    // the right button "取消" only releases the guard.
                    TipsDialog.TipsDialogBuilder builder = new TipsDialog.TipsDialogBuilder(this);
                    builder.setMessage("确定取消关注该用户？");
                    builder.setRightText("取消");
                    builder.setLeftText("确定");
                    TipsDialog dialog = builder.build();
                    dialog.setListener(new TipsDialog.TipsDialogListener() {
                        @Override
                        public void onRightClick() {
                            isRequesting = false;
                        }

                        @Override
                        public void onLeftClick() {
                            // The dialog closes first; isRequesting stays true until the unfollow
                            // reply reaches handleMessage.
                            dialog.dismiss();
                            CommonParam param = new CommonParam();
                            param.put("f_uid", item.userid);
                            mPresenter.delAttention(Message.obtain(SubscribeActivity.this), param);
                        }
                    });
                    dialog.show();
                }
                break;
        }
    }

    /**
     * Adapter for the left category pane. The click listener sets selectedIndex and calls
     * notifyDataSetChanged, and getView then styles that row as selected.
     */
    class ActivityCategoryAdapter extends BaseListAdapter<SubUtil.CatagoryItem> {

        /**
         * Starts at 0, so the first category row is highlighted before any tap.
         */
        protected int selectedIndex = 0;

        public ActivityCategoryAdapter(Context context) {
            super(context);
        }

        @Override
        protected List<SubUtil.CatagoryItem> createList() {
            return new ArrayList<>();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ViewHolder viewHolder;
            // A recycled view is reused only if it carries a ViewHolder tag; otherwise the row is
            // inflated and tagged again.
            if (view == null || view.getTag() == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.listitem_channel_toutiao, viewGroup, false);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // The selected row gets a white background, #FF4C67 bold 16sp text; other rows get an
            // off-white background and #222222 normal 14sp text.
            if (i == selectedIndex) {
                viewHolder.titleView.setBackgroundResource(R.color.white);
                viewHolder.titleView.setTextColor(Color.parseColor("#FF4C67"));
                viewHolder.titleView.setTextSize(16);
                viewHolder.titleView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                viewHolder.titleView.setBackgroundResource(R.color.white_off);
                viewHolder.titleView.setTextColor(Color.parseColor("#222222"));
                viewHolder.titleView.setTextSize(14);
                viewHolder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            // mData holds the categories passed to setList by the first list reply.
            viewHolder.titleView.setText(mData.get(i).name);

            return view;
        }

        /**
         * Caches the row's lookups so recycled rows skip findViewById; getView uses only
         * titleView.
         */
        class ViewHolder {
            LinearLayout container;
            TextView titleView;
            View divider;

            public ViewHolder(View view) {
                container = view.findViewById(R.id.container1);
                titleView = view.findViewById(R.id.title);
                divider = view.findViewById(R.id.divider1);
            }
        }
    }


}
