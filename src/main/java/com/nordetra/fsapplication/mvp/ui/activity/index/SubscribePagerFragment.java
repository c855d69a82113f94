/*
 * Fragment version of the SubscribeActivity screen: a category ListView and a paged RecyclerView
 * of users with follow buttons, but no title bar and no initial loading state. initData sets up
 * the adapters and requests page 1 of catId. handleMessage applies replies under what 1001: arg1
 * 11 is a SubUtil page, 14 a follow and 15 an unfollow. After a follow change it also flags a host
 * AddSubsActivity and posts tag "106" on the event bus. page, catId, position and isRequesting are
 * shared between the click handlers and replies.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.content.Context;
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

import com.nordetra.fsapplication.base.BaseListAdapter;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.util.SubUtil;
import com.nordetra.fsapplication.mvp.modle.util.SubscribeItem;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter1;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.AddSubsActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.SubscribeAdapter;
import com.nordetra.fsapplication.tracking2.TrackingReporter;
import com.nordetra.fsapplication.widget.dialog.TipsDialog;
import com.nordetra.fsapplication.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class SubscribePagerFragment extends SimpleFragment<PersonPresenter1>
        implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {


    /**
     * Filled by SubscribePagerFragment$$ViewBinder and set to null on unbind.
     */
    @BindView(R.id.first_list)
    ListView mFirstList;
    @BindView(R.id.second_list)
    RecyclerView mSecondList;

    private FragmentCategoryAdapter categoryAdapter;
    private SubscribeAdapter subscribeAdapter;

    /**
     * Sent as "catid"; stays 0 until a category row is tapped.
     */
    private int catId;
    /**
     * Page of the latest request; on reply, 1 replaces the rows and anything higher appends them.
     */
    private int page = 1;
    private int pageCount = 10;

    /**
     * Blocks new follow taps while a follow request or confirm dialog is pending; every reply
     * clears it.
     */
    private boolean isRequesting;
    /**
     * The first list reply alone calls stateMain and fills the category pane.
     */
    private boolean firstLoad = true;
    /**
     * Index of the row whose follow button was last tapped; replies 14 and 15 update that item.
     */
    private int position;

    @Override
    public PersonPresenter1 obtainPresenter() {
        // Built from the app component reached through mContext.
        return new PersonPresenter1(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; the private no-argument initView sets up the adapters once the
        // views are bound.
        return inflater.inflate(R.layout.fragment_subscribe_pager, container, false);
    }

    /**
     * Requires the bound list fields; initData calls it before the first request, since
     * handleMessage fills both adapters.
     */
    private void initView() {
        categoryAdapter = new FragmentCategoryAdapter(mContext);

        subscribeAdapter = new SubscribeAdapter(mContext);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, null);
        subscribeAdapter.setEmptyView(emptyView);
        mSecondList.setLayoutManager(new LinearLayoutManager(mContext));

        subscribeAdapter.setOnItemChildClickListener(this);
        // Here the listener is registered without the RecyclerView argument used in
        // SubscribeActivity.
        subscribeAdapter.setOnLoadMoreListener(this);

        mFirstList.setAdapter(categoryAdapter);
        mSecondList.setAdapter(subscribeAdapter);
        // Load-more stays ended until the first reply calls loadMoreComplete or loadMoreEnd.
        subscribeAdapter.loadMoreEnd(true);

        mFirstList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                com.bytedance.applog.tracker.Tracker.onItemClick(adapterView, view, i, id);
                // Highlights the tapped category, then asks for page 1 of its catid so the reply
                // replaces the right-hand rows.
                categoryAdapter.selectedIndex = i;
                categoryAdapter.notifyDataSetChanged();
                catId = ((SubUtil.CatagoryItem) categoryAdapter.getItem(i)).catid;
                page = 1;
                requestSubUtil();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Adapters first, then the request, so the reply has somewhere to go.
        initView();
        loadInitialData();
    }

    /**
     * Unlike the activity, no loading state is shown before this request, though the first reply
     * still calls stateMain.
     */
    private void loadInitialData() {
        requestSubUtil();
    }

    private void requestSubUtil() {
        // The presenter is built on demand, so a request from initData or a bus event still works
        // while mPresenter is null.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        CommonParam param = new CommonParam();
        param.put("catid", catId);
        param.put("page", page);
        param.put("pcount", pageCount);
        mPresenter.getSubUtil(Message.obtain(this), param);
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Cleared on any reply, so a list reply also reopens the follow guard.
        isRequesting = false;
        if (message.what == 1001) {
            if (message.arg1 == 11) {
                SubUtil subUtil = (SubUtil) message.obj;

                if (firstLoad) {
                    firstLoad = false;
                    stateMain();
                    // Categories come only from the first reply; later replies' category lists are
                    // ignored.
                    categoryAdapter.setList(subUtil.category);
                }

                // Page 1 replaces the rows, even with null data. Later pages append only non-empty
                // data, so an empty page 4 leaves the list unchanged.
                if (page == 1) {
                    subscribeAdapter.setNewData(subUtil.data);
                } else {
                    if(null != subUtil.data && !subUtil.data.isEmpty()){
                        subscribeAdapter.addData(subUtil.data);
                    }

                }

                // Rows present mean more may follow, so loadMoreComplete is called; null or empty
                // data calls loadMoreEnd. For example, 10 rows on page 2 keep paging, and 0 rows
                // stop it.
                if (null != subUtil.data && subUtil.data.size() > 0) {
                    subscribeAdapter.loadMoreComplete();
                } else {
                    subscribeAdapter.loadMoreEnd();
                }

            }

            if (message.arg1 == 14) {
                isRequesting = false;
                // Follow succeeded: the saved row shows is_follow 1 without a reload.
                SubscribeItem item = subscribeAdapter.getItem(position);
                item.is_follow = 1;
                subscribeAdapter.notifyDataSetChanged();
                // If the host is AddSubsActivity, it is told the subscriptions changed.
                if (getActivity() instanceof AddSubsActivity) {
                    ((AddSubsActivity) getActivity()).setSubscriptionChanged(true);
                }
                // Posts an empty string under tag "106", so subscribers to that tag learn that a
                // follow changed.
                EventBusManager.getInstance().post("", "106");
            }

            if (message.arg1 == 15) {
                isRequesting = false;
                // Unfollow succeeded: the row goes back to is_follow 0, and the same host flag and
                // "106" post follow.
                SubscribeItem item = subscribeAdapter.getItem(position);
                item.is_follow = 0;
                subscribeAdapter.notifyDataSetChanged();
                if (getActivity() instanceof AddSubsActivity) {
                    ((AddSubsActivity) getActivity()).setSubscriptionChanged(true);
                }
                EventBusManager.getInstance().post("", "106");
            }
        }
    }

    /**
     * Tags "12" and "13" re-request the current catId from page 1.
     */
    @Subscriber(tag = "12")
    public void onEvent(String tag) {
        page = 1;
        requestSubUtil();
    }

    @Subscriber(tag = "13")
    public void onCancleEvent(String tag) {
        page = 1;
        requestSubUtil();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised first, so the request after page 1 asks for page 2 and its rows are
        // appended.
        ++page;
        requestSubUtil();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SubscribeItem item = subscribeAdapter.getItem(position);

        switch (view.getId()) {
            case R.id.follow:
                // Repeat taps are dropped while one follow action is pending. The flag is set
                // before the checks below, so each early return clears it.
                if (isRequesting) return;
                isRequesting = true;
                this.position = position;
                // When logged out, login opens and no request is sent, so the guard is released.
                if (!LoginSession.getInstance().isLoggedIn()) {
                    LoginActivityX.start(mContext);
                    isRequesting = false;
                    return;
                }
                if (item.is_follow == 0) {
                    // Following oneself is refused with a toast before any request.
                    if (Long.valueOf(item.userid).equals(Long.valueOf(LoginSession.getInstance().getUser().userid))) {
                        shortToast("自己不能订阅自己");
                        isRequesting = false;
                        return;
                    }
                    // The follow is logged to TrackingReporter before the request is sent, so it
                    // is recorded whatever the reply.
                    TrackingReporter.logSubscribeFollow(item);
                    CommonParam param = new CommonParam();
                    param.put("f_uid", item.userid);
                    mPresenter.addAttention(Message.obtain(this), param);
                } else {
                    // Unfollow asks first. "确定" on the left sends delAttention, and "取消" on the
                    // right only clears isRequesting.
                    TipsDialog.TipsDialogBuilder builder = new TipsDialog.TipsDialogBuilder(mContext);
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
                            // The dialog closes before the request; the guard stays set until the
                            // unfollow reply arrives.
                            dialog.dismiss();
                            CommonParam param = new CommonParam();
                            param.put("f_uid", item.userid);
                            mPresenter.delAttention(Message.obtain(SubscribePagerFragment.this), param);
                        }
                    });
                    dialog.show();
                }
                break;
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Left-pane category adapter. selectedIndex is set by the click listener and decides which row
     * getView styles as selected.
     */
    class FragmentCategoryAdapter extends BaseListAdapter<SubUtil.CatagoryItem> {

        /**
         * 0, so the first row is highlighted before any tap.
         */
        protected int selectedIndex = 0;

        public FragmentCategoryAdapter(Context context) {
            super(context);
        }

        @Override
        protected List<SubUtil.CatagoryItem> createList() {
            return new ArrayList<>();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ViewHolder viewHolder;
            // A recycled row is reused only when it carries a ViewHolder tag; otherwise it is
            // inflated and tagged.
            if (view == null || view.getTag() == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.listitem_channel_toutiao, viewGroup, false);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // Only the background and the text color change here, taken from color resources; text
            // size and typeface are left as the layout sets them.
            if (i == selectedIndex) {
                viewHolder.titleView.setBackgroundResource(R.color.white);
                viewHolder.titleView.setTextColor(getResources().getColor(R.color.constitute_title));
            } else {
                viewHolder.titleView.setBackgroundResource(R.color.white_off);
                viewHolder.titleView.setTextColor(getResources().getColor(R.color.channel_title));
            }

            // mData holds the categories given to setList by the first list reply.
            viewHolder.titleView.setText(mData.get(i).name);

            return view;
        }

        /**
         * Caches the row's lookups for reuse; getView reads only titleView.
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
