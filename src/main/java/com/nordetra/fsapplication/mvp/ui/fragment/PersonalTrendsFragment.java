/*
 * Shows one user's trends as a paged list. Each request asks the presenter for 8 entries of the
 * current page. The reply comes back through handleMessage, and buildItems flattens it into month
 * header rows and entry rows. The loadedKeys set is shared across pages so that a month header, or
 * the time mark on a day, appears only once. Pull-to-refresh and DeleteShortVideoEvent clear that
 * set and reload page 1. Load-more moves the page forward, and a failed load-more moves it back. A
 * tapped entry opens a video, post, card, live room or recording, depending on its type. The
 * fragment is registered on the event bus for its whole lifetime.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.loadmore.SimpleLoadMoreView;
import com.nordetra.fsapplication.event.DeleteShortVideoEvent;
import com.nordetra.fsapplication.mvp.modle.card.BaseCard;
import com.nordetra.fsapplication.mvp.modle.personal.TrendsDayItem;
import com.nordetra.fsapplication.mvp.modle.personal.TrendsItem;
import com.nordetra.fsapplication.mvp.modle.personal.TrendsItemWrapper;
import com.nordetra.fsapplication.mvp.modle.personal.TrendsMonthItem;
import com.nordetra.fsapplication.mvp.modle.personal.UserTrendsInfo;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.circle.PostWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.video.VideoDetailActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.feed2.TrendsAdapter;
import com.nordetra.fsapplication.ui.login.SessionManager;
import com.nordetra.fsapplication.ydzb.activity.YDZBPlayRecordActivity;
import com.nordetra.fsapplication.ydzb.activity.YDZBWatchLiveActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class PersonalTrendsFragment extends SimpleFragment<PersonPresenter> implements
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener {
    /**
     * The ViewBinder assigns these three fields and sets them to null on unbind, so the code
     * checks them for null inside delayed callbacks.
     */
    @BindView(R.id.rv_trends_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_trends)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_trends_tips)
    TextView tipsTv;

    /**
     * Sent as the uid request parameter, passed to the player screens, and parsed as an int when a
     * type 1 entry is clicked, so it must hold digits for that path.
     */
    private String userId = "";
    private String avatar = "";
    private String nickname = "";
    private boolean isFollow = true;
    private String gender = "";
    private TrendsAdapter trendsAdapter;
    /**
     * Starts at 1. onLoadMoreRequested increments it, a failed load-more decrements it, and every
     * full reload sets it back to 1. handleMessage reads it to decide whether to replace or
     * append.
     */
    private int page = 1;

    /**
     * Holds month keys (year and month joined with no separator) and day keys (the day value
     * alone). Because the set survives between pages, a month or day that continues onto the next
     * page gets no second header or time mark. It must be cleared whenever page goes back to 1.
     */
    private HashSet<String> loadedKeys = new HashSet<>();

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The keys are cleared before page 1 is requested again, otherwise the reloaded
                // first page would lose all its headers and time marks.
                loadedKeys.clear();
                page = 1;
                if(tipsTv != null)
                    tipsTv.setText("");
                requestTrends();
            }
        });
        // The header height is set 500 ms after setup. The null check covers the case where the
        // views were unbound in the meantime.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(refreshLayout != null)
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
            }
        },500);

    }

    /**
     * arg1 tags the request, and handleMessage matches that same value to pick out this reply or
     * this failure. The uid, page and pcount of 8 form the page query.
     */
    private void requestTrends(){
        Message msg = Message.obtain(this);
        msg.arg1 = 0x110;
        CommonParam param = new CommonParam();
        param.put("uid", userId);
        param.put("page", page);
        param.put("pcount", 8);
        mPresenter.getUserTrends(msg,param);
    }

    /**
     * Walks months, then days, then entries. A month with no days adds nothing, not even a header,
     * and a null or empty reply gives an empty list. Header rows carry the month key and no trends
     * item. Entry rows carry the entry and null as the third argument.
     */
    private List<TrendsItemWrapper> buildItems(UserTrendsInfo userTrendsInfo){
        List<TrendsItemWrapper> items = new ArrayList<>();
        if(userTrendsInfo != null && userTrendsInfo.data != null && !userTrendsInfo.data.isEmpty()){
            for(TrendsMonthItem monthItem : userTrendsInfo.data){
                if(monthItem.items != null && !monthItem.items.isEmpty()){
                    String key = monthItem.year+""+monthItem.month+"";
                    if(!loadedKeys.contains(key)){
                        loadedKeys.add(key);
                        TrendsItemWrapper wrapper = new TrendsItemWrapper(1000,null,key);
                        items.add(wrapper);
                    }
                    for(TrendsDayItem dayItem : monthItem.items){
                        if(dayItem.items != null && !dayItem.items.isEmpty()){
                            for(int i = 0; i < dayItem.items.size(); i++){
                                TrendsItem trendsItem = dayItem.items.get(i);
                                // Only the first entry of a day can show its time, and only if
                                // that day key is new. For example, if page 1 ends with day 12 and
                                // page 2 starts with day 12, the first entry on page 2 gets
                                // showTime false.
                                if(i == 0){
                                    String itemKey = trendsItem.day+"";
                                    if(!loadedKeys.contains(itemKey)){
                                        loadedKeys.add(itemKey);
                                        trendsItem.showTime = true;
                                    }else{
                                        trendsItem.showTime = false;
                                    }
                                }else{
                                    trendsItem.showTime = false;
                                }
                                TrendsItemWrapper wrapper = new TrendsItemWrapper(trendsItem.type,trendsItem,null);
                                items.add(wrapper);
                            }
                        }
                    }
                }
            }
        }
        return items;
    }

    /**
     * Called after page 1 loads. Once 500 ms have passed, it ends the refresh animation and puts
     * the fixed hint text into tipsTv.
     */
    private void showRefreshHint(){
        if(refreshLayout != null)
            refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(refreshLayout != null){
                    refreshLayout.finishRefresh();
                    tipsTv.setText("松开即可刷新");
                }
            }
        },500);
    }

    /**
     * Without a bundle, the fields keep their initial values: empty strings and isFollow true.
     * With a bundle, each value comes from its key, and a missing boolean key reads as false.
     */
    private void readArguments(){
        if(getArguments() != null){
            userId = getArguments().getString("USER_ID");
            avatar = getArguments().getString("AVATAR");
            nickname = getArguments().getString("NICKNAME");
            isFollow = getArguments().getBoolean("IS_FOLLOW");
            gender = getArguments().getString("GENDER");
        }
    }

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_personal_trends, null);
    }

    @Override
    public void initData() {
        // The error layout is registered before super.initData runs. readArguments must run before
        // requestTrends so that uid holds the user's id.
        setErrorResource(R.layout.layout_error);
        super.initData();
        readArguments();
        setupRefresh();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        // The adapter starts with no data. Load-more and item clicks both report back to this
        // fragment, and the empty view shows when page 1 comes back empty.
        trendsAdapter = new TrendsAdapter(null);
        trendsAdapter.setLoadMoreView(new SimpleLoadMoreView());
        trendsAdapter.setOnLoadMoreListener(this,mRecyclerView);
        trendsAdapter.setOnItemClickListener(this);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_rv_empty,null);
        trendsAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(trendsAdapter);

        page = 1;
        stateLoading();
        requestTrends();
    }

    @Override
    public void setData(Object o) {

    }

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    public void handleMessage(Message msg) {
        // A what of 0x3E9 is handled as a reply. Any other what whose arg1 is the trends tag is
        // handled as a failed request.
        switch (msg.what) {
            case 0x3E9:
                switch (msg.arg1) {
                    case 0x110:
                        UserTrendsInfo userTrendsInfo = (UserTrendsInfo) msg.obj;
                        List<TrendsItemWrapper> items = buildItems(userTrendsInfo);
                        // Page 1 replaces everything and leaves the loading state. Later pages
                        // append their rows, and only when there are any.
                        if(page == 1) {
                            stateMain();
                            showRefreshHint();
                            trendsAdapter.setNewData(items);
                        }else{
                            if(items != null && !items.isEmpty())
                                trendsAdapter.addData(items);
                        }

                        // An empty batch, which includes an empty page 1, ends load-more. Any rows
                        // at all let the next page be requested.
                        if(items != null && items.size() > 0){
                            trendsAdapter.loadMoreComplete();
                        }else{
                            trendsAdapter.loadMoreEnd();
                        }
                        break;
                }
                break;
            default:
                if(0x110 == msg.arg1){
                    if(page == 1) {
                        stateError();
                    }else{
                        // Undoes the increment from onLoadMoreRequested, so a retry asks for the
                        // same page again. On page 1 there is nothing to undo, and the error state
                        // is shown instead.
                        page--;
                        trendsAdapter.loadMoreFail();
                    }
                }
                break;
        }
    }

    @Subscriber
    public void onCollectEvent(DeleteShortVideoEvent event){
        loadedKeys.clear();
        page = 1;
        stateLoading();
        requestTrends();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request because requestTrends reads the field.
        // handleMessage lowers it again if the request fails.
        page++;
        requestTrends();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TrendsItemWrapper trendsItemWrapper = trendsAdapter.getItem(position);
        // Only rows whose trendsTime is empty go on, which leaves month header rows unclickable.
        // Entries whose type is not 1 to 4 do nothing.
        if(trendsItemWrapper != null && TextUtils.isEmpty(trendsItemWrapper.trendsTime)){
            final TrendsItem item = trendsItemWrapper.trendsItem;
            switch (item.type){
                case 1:
                    VideoDetailActivity.startPersonaVideo(getActivity(),trendsItemWrapper.trendsItem.id,3,Integer.parseInt(userId),true);
                    break;
                case 2:
                    PostWebActivity.launch(getActivity(),item.id+"",trendsItemWrapper.trendsItem.space_url);
                    break;
                case 3:
                    // Type 3 entries become a BaseCard built from the entry's id, modelid, wap_url
                    // and share_url, and ActionRouter opens it.
                    BaseCard baseCard = new BaseCard();
                    baseCard.setId(trendsItemWrapper.trendsItem.id);
                    baseCard.setType(trendsItemWrapper.trendsItem.modelid);
                    baseCard.url = trendsItemWrapper.trendsItem.wap_url;
                    baseCard.setShare_url(trendsItemWrapper.trendsItem.share_url);
                    ActionRouter.open(baseCard,this);
                    break;
                case 4:
                    // Type 4 needs a LoginSession login first. A live entry, where lor is 1, also
                    // needs a SessionManager login. If that is missing, it logs in on demand
                    // behind a loading indicator and launches the room only when the login
                    // succeeds.
                    if(!LoginSession.getInstance().isLoggedIn()){
                        LoginActivityX.start(mContext);
                        return;
                    }
                    if(trendsItemWrapper.trendsItem.lor == 1){//直播
                        if(SessionManager.getInstance().isLoggedIn()) {
                            YDZBWatchLiveActivity.launch(mContext,item.play_url_flv,item.host_uid,nickname,avatar,item.thumbup,item.memsize,
                                    item.roomnum,item.cover,item.kai_time,item.title,item.live_id,"video".equals(item.status),isFollow,userId,item.share_url,gender);
                        }else {
                            showLoading();
                            SessionManager.getInstance().login(new SessionManager.LoginCallback() {
                                @Override
                                public void onSuccess() {
                                    hideLoading();
                                    YDZBWatchLiveActivity.launch(mContext,item.play_url_flv,item.host_uid,nickname,avatar,item.thumbup,item.memsize,
                                            item.roomnum,item.cover,item.kai_time,item.title,item.live_id,"video".equals(item.status),isFollow,userId,item.share_url,gender);
                                }

                                @Override
                                public void onFailure() {
                                    hideLoading();
                                    ArtUtils.makeText(mContext, "");
                                }
                            });
                        }
                    }else {//录播
                        if(!LoginSession.getInstance().isLoggedIn()){
                            LoginActivityX.start(mContext);
                            return;
                        }
                        // A recording entry launches the playback screen straight away, passing
                        // the profile's avatar, nickname, follow state, userId and gender from the
                        // arguments together with the entry's own fields.
                        YDZBPlayRecordActivity.launch(mContext,item.title,item.play_url,item.cover,avatar,nickname,item.memsize,item.thumbup,isFollow,userId,item.share_url,gender, item.id, item.file_type);
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the @Subscriber method receiving
        // events for the fragment's whole lifetime, even while its view is gone.
        EventBusManager.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

}
