/*
 * Shows combined search results for a keyword in a refreshable list and routes taps to detail
 * screens, section tabs or follow and unfollow requests. setData records a new keyword and sets
 * searchPending. The load runs at once when the fragment is visible; otherwise setUserVisibleHint
 * runs it later, and pull-to-refresh sets the flag again before calling loadSearch. loadSearch
 * sends the request through the presenter, and handleMessage receives the reply and either fills
 * the adapter (arg1 11) or applies a follow change (arg1 14 or 15). Follow taps record
 * clickedPosition and clickedItem so that setFollowState updates only the row that was tapped.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.util.MultiItemEntity;
import com.nordetra.fsapplication.mvp.WrapperEntity;
import com.nordetra.fsapplication.mvp.StringEntity;
import com.nordetra.fsapplication.mvp.modle.SearchAnchor;
import com.nordetra.fsapplication.mvp.modle.SearchDetail;
import com.nordetra.fsapplication.mvp.modle.SearchSub;
import com.nordetra.fsapplication.mvp.modle.group.ActionItem;
import com.nordetra.fsapplication.mvp.modle.group.AskItem;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsSearchItem;
import com.nordetra.fsapplication.mvp.modle.video.VideoItem;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.SearchActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.ActivityWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.AskWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsQuestionDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.video.VideoDetailActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.SearchResultAdapter;
import com.nordetra.fsapplication.widget.dialog.TipsDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.nordetra.fsapplication.R;

import java.util.List;

import me.jessyan.art.mvp.Message;

/**
 * Serves as both the row-click and the child-view-click listener of its adapter; initData
 * registers it for both.
 */
public class ComplexSearchFragment extends SimpleFragment<IndexPresent> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Created in initData. handleMessage, setFollowState and both click handlers dereference it,
     * so initData must run before any of them.
     */
    private SearchResultAdapter searchAdapter;
    /**
     * Filled lazily by jumpToPage on first use and null until then.
     */
    private FragmentActivity hostActivity;
    /**
     * Set by a new keyword or by pull-to-refresh, and consumed by loadSearch once it passes its
     * guard.
     */
    private boolean searchPending;
    /**
     * Set before an addAttention request from a SearchAnchor.User row. setFollowState, any
     * non-1001 message and cancelling the unfollow dialog clear it. While it is set, further
     * follow taps on those rows are ignored.
     */
    private boolean followPending;
    /**
     * Row of the last follow-button tap. setFollowState writes the server reply to this row only
     * if it still holds clickedItem when the reply arrives.
     */
    private int clickedPosition;
    /**
     * The WrapperEntity that was tapped, compared by identity in setFollowState. After setNewData
     * replaces the list, a late reply no longer matches and is dropped.
     */
    private Object clickedItem;
    @BindView(R.id.view_main)
    com.scwang.smartrefresh.layout.SmartRefreshLayout mSwipeLayout;
    @BindView(R.id.searchRv)
    RecyclerView searchRv;
    /// 刷新提示
    @BindView(R.id.tipsTv)
    TextView tipsTv;

    /// 跳转到指定模块的搜索结果页
    private void jumpToPage(int page) {
        if (hostActivity == null) {
            hostActivity = getActivity();
        }
        if (hostActivity instanceof SearchActivity) {
            SearchActivity searchActivity = (SearchActivity) hostActivity;
            searchActivity.selectPage(page);
        }
    }

    /**
     * Called from initData after the views are bound, because it dereferences mSwipeLayout.
     */
    private void setRefreshLayout() {
        mSwipeLayout.setEnableLoadMore(false);
        mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }
                // Must be set first. Otherwise loadSearch returns at its guard, no result message
                // comes back, and mSwipeLayout.finishRefresh() in handleMessage is never reached.
                searchPending = true; /// 进入刷新流程
                loadSearch();
            }
        });
    }

    private void loadSearch() {
        ///如果不显示当前是搜索页..则不执行实际动作, 而是标记位pending, 直到切换到当前tab, 才实际执行加载动作
        if (!searchPending) {
            return;
        }

        // Makes sure a presenter exists even if a load is triggered before one has been assigned.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }

        // Cleared before the keyword check, so an empty keyword also consumes the pending search
        // and a repeated call sends no second request.
        searchPending = false; ///正在加载, 先设置为false

        // No reply will reach handleMessage on this path, so the refresh animation is finished
        // here instead.
        if (TextUtils.isEmpty(keyword)) {
            shortToast("请输入搜索的关键字");
            if (mSwipeLayout != null) {
                mSwipeLayout.finishRefresh();
            }
            return;
        }
        // Fixed parameters page 1 and pcount 3 plus the keyword. Load-more is off on both the
        // layout and the adapter, so no further page is ever requested.
        CommonParam commonParam = new CommonParam();
        commonParam.put("page", "1");
        commonParam.put("pcount", "3");
        commonParam.put("keyword", keyword);
        if (mPresenter == null)
            return;
        // Obtaining the message with this fragment as its target sends the reply to handleMessage.
        mPresenter.searchComplexData(Message.obtain(this), commonParam);
    }

    /// 更改关注状态
    private void setFollowState(boolean follow) {
        // Cleared first, so the next follow tap is accepted even when this reply is dropped below.
        followPending = false;
        // The row is looked up by position. The reply is applied only if the item at
        // clickedPosition is still the one that was tapped.
        if ((Object) searchAdapter.getItem(clickedPosition) != clickedItem) {
            return;
        }
        WrapperEntity wrapItem = searchAdapter.getItem(clickedPosition);
        MultiItemEntity item = wrapItem.getItem();

        // Rows of any other model type keep their data but are still redrawn.
        if (item instanceof SearchSub) {
            SearchSub search = (SearchSub) item;
            search.follow = follow ? 1 : 0;
        } else if (item instanceof SearchAnchor) {
            SearchAnchor anchor = (SearchAnchor) item;
            anchor.uid_info.is_follow = follow ? 1 : 0;
        } else if (item instanceof SearchAnchor.User) {
            SearchAnchor.User user = (SearchAnchor.User) item;
            user.is_follow = follow ? 1 : 0;
        }

        searchAdapter.notifyItemChanged(clickedPosition);
    }

    /**
     * Receives the presenter's replies. msg.what 1001 marks success, and msg.arg1 selects the
     * request: 11 is search results, 14 sets the follow state to true and 15 sets it to false.
     * Other arg1 values are ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        // Every non-success reply clears followPending and shows the error state, whichever
        // request it belongs to.
        if (msg.what != 1001) {
            followPending = false;
            stateError();
            return;
        }

        switch (msg.arg1) {
            case 11: {
                searchAdapter.setKeyword(keyword);
                List reusltList = (List) msg.obj;
                stateMain();

                // Puts the tip back to its idle pull prompt and stops the refresh animation
                // started in onRefresh.
                if (mSwipeLayout != null) {
                    tipsTv.setText("松开即可刷新");
                    mSwipeLayout.finishRefresh();
                }

                searchAdapter.setNewData(reusltList);
                break;
            }
            case 14: {
                setFollowState(true);
                break;
            }
            case 15:
                setFollowState(false);
                break;
        }

    }

    /**
     * Wires the refresh listener and builds the adapter. It must run before any search reply or
     * click arrives, because those paths use searchAdapter directly.
     */
    @Override
    public void initData() {
        setErrorResource(R.layout.view_load_error);
        super.initData();

        setRefreshLayout();

        searchAdapter = new SearchResultAdapter();
        searchRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter shows this view when the result list is empty, for example after a search
        // with no matches.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_list_empty, null);
        searchAdapter.setEmptyView(emptyView);
        // Matches the single-page request made in loadSearch.
        searchAdapter.setEnableLoadMore(false);
        searchAdapter.setOnItemClickListener(this);
        searchAdapter.setOnItemChildClickListener(this);
        searchRv.setAdapter(searchAdapter);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_complex_search, container, false);
    }

    /**
     * Handles taps on views inside a row. For SearchAnchor.User, SearchSub and SearchAnchor rows,
     * the follow button either sends a follow request or asks for confirmation before unfollowing,
     * and the profile areas open the personal home page. Category rows switch SearchActivity to
     * the matching tab.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        WrapperEntity wrapItem = searchAdapter.getItem(position);
        if (wrapItem.getItem() instanceof SearchAnchor.User) {
            final SearchAnchor.User user = (SearchAnchor.User) wrapItem.getItem();
            if (view.getId() == R.id.tv_add_attention) {
                // Recorded before the login check, so they are updated even when the tap only
                // opens the login screen.
                clickedPosition = position;
                clickedItem = wrapItem;
                LoginSession session = LoginSession.getInstance();
                // A logged-out user is sent to the login screen, and no request is made.
                if (!session.isLoggedIn()) {
                    LoginActivityX.start(getActivity());
                    return;
                }

                if (user.is_follow == 0) {
                    // The session keeps userid as a string, so it is parsed before comparing it
                    // with the row's id. Tapping follow on one's own row only shows a toast.
                    if (user.userid == Long.parseLong(LoginSession.getInstance().getUser().userid)) {
                        shortToast("自己不能关注自己");
                        return;
                    }
                    // Drops repeated taps while a follow request for a user row is still running.
                    if (followPending) {return;}
                    followPending = true;
                    CommonParam commonParam = new CommonParam();
                    commonParam.put("f_uid", user.userid);
                    mPresenter.addAttention(Message.obtain(this), commonParam);
                } else {
                    // Unfollowing asks for confirmation first: the left button confirms and sends
                    // delAttention, and the right one cancels.
                    TipsDialog.TipsDialogBuilder builder = new TipsDialog.TipsDialogBuilder(getActivity());
                    builder.setMessage("确定取消关注该用户？");
                    builder.setRightText("取消");
                    builder.setLeftText("确定");
                    TipsDialog dialog = builder.build();
                    dialog.setListener(new TipsDialog.TipsDialogListener() {
                        @Override
                        public void onRightClick() {
                            ///点击取消时, 也必须重置操作标志位
                            followPending = false;
                        }

                        @Override
                        public void onLeftClick() {
                            CommonParam commonParam = new CommonParam();
                            commonParam.put("f_uid", user.userid);
                            // ComplexSearchFragment.this is needed here because a plain this would
                            // refer to the anonymous TipsDialogListener.
                            mPresenter.delAttention(Message.obtain(ComplexSearchFragment.this), commonParam);
                        }
                    });
                    dialog.show();
                }
            } else if (view.getId() == R.id.ll_root) {
                SearchAnchor.User user2 = null;
                if (wrapItem.getItem() instanceof SearchAnchor.User) {
                    user2 = (SearchAnchor.User) wrapItem.getItem();
                }
                // Uses the same call shape as the other profile taps in this class: 2 and the user
                // id as a string.
                PersonalHomePageActivity.start(getActivity(), 2, "" + user2.userid);
            }
        }

        // SearchSub rows use the same follow flow as the block above, but their profile opens from
        // the center or image views rather than from ll_root.
        if (wrapItem.getItem() instanceof SearchSub) {
            final SearchSub user = (SearchSub) wrapItem.getItem();
            if (view.getId() == R.id.tv_add_attention) {
                clickedPosition = position;
                clickedItem = wrapItem;
                LoginSession session = LoginSession.getInstance();
                if (!session.isLoggedIn()) {
                    LoginActivityX.start(getActivity());
                    return;
                }

                if (user.follow == 0) {
                    if (user.userid == Long.parseLong(LoginSession.getInstance().getUser().userid)) {
                        shortToast("自己不能订阅自己");
                        return;
                    }
                    CommonParam commonParam = new CommonParam();
                    commonParam.put("f_uid", user.userid);
                    mPresenter.addAttention(Message.obtain(this), commonParam);

                } else {
                    TipsDialog.TipsDialogBuilder builder = new TipsDialog.TipsDialogBuilder(getActivity());
                    builder.setMessage("确定取消订阅该用户？");
                    builder.setRightText("取消");
                    builder.setLeftText("确定");
                    TipsDialog dialog = builder.build();
                    dialog.setListener(new TipsDialog.TipsDialogListener() {
                        @Override
                        public void onLeftClick() {
                            CommonParam commonParam = new CommonParam();
                            commonParam.put("f_uid", user.userid);
                            mPresenter.delAttention(Message.obtain(ComplexSearchFragment.this), commonParam);
                        }

                        @Override
                        public void onRightClick() {
                        }
                    });
                    dialog.show();
                }
            } else if (view.getId() == R.id.center || view.getId() == R.id.iv_topic_img) {
                PersonalHomePageActivity.start(getActivity(), 2, "" + user.userid);
            }
        } else if (wrapItem.getItem() instanceof SearchAnchor) {
            final SearchAnchor anchor = (SearchAnchor) wrapItem.getItem();
            if (view.getId() == R.id.tv_add_attention) {
                clickedPosition = position;
                clickedItem = wrapItem;
                LoginSession session = LoginSession.getInstance();
                if (!session.isLoggedIn()) {
                    LoginActivityX.start(getActivity());
                    return;
                }

                if (anchor.uid_info.is_follow == 0) {
                    if (anchor.uid_info.userid == Long.valueOf(LoginSession.getInstance().getUser().userid)) {
                        shortToast("自己不能关注自己");
                        return;
                    }
                    CommonParam commonParam = new CommonParam();
                    commonParam.put("f_uid", anchor.uid_info.userid);
                    mPresenter.addAttention(Message.obtain(this), commonParam);
                } else {
                    TipsDialog.TipsDialogBuilder builder = new TipsDialog.TipsDialogBuilder(getActivity());
                    builder.setMessage("确定取消关注该用户？");
                    builder.setRightText("取消");
                    builder.setLeftText("确定");
                    TipsDialog dialog = builder.build();
                    dialog.setListener(new TipsDialog.TipsDialogListener() {
                        @Override
                        public void onLeftClick() {
                            CommonParam commonParam = new CommonParam();
                            commonParam.put("f_uid", anchor.uid_info.userid);
                            mPresenter.delAttention(Message.obtain(ComplexSearchFragment.this), commonParam);
                        }

                        @Override
                        public void onRightClick() {
                        }
                    });
                    dialog.show();
                }
            } else if (view.getId() == R.id.center || view.getId() == R.id.iv_topic_img) {
                PersonalHomePageActivity.start(getActivity(), 2, "" + anchor.uid_info.userid);
            }
        }

        /// 分类条目点击, 跳转到对应模块
        if (wrapItem.getItem() instanceof StringEntity) {
            StringEntity wrapper = (StringEntity) wrapItem.getItem();
            switch (wrapper.getText()) {
                case "资讯":
                    jumpToPage(1);
                    break;
                case "用户":
                    jumpToPage(12);
                    break;
                case "订阅号":
                    jumpToPage(2);
                    break;
                case "直播":
                    jumpToPage(3);
                    break;
                case "我行我秀":
                    jumpToPage(4);
                    break;
                case "问政":
                    jumpToPage(5);
                    break;
                case "报料":
                    jumpToPage(6);
                    break;
                case "拍客":
                    jumpToPage(7);
                    break;
                case "晒照":
                    jumpToPage(8);
                    break;
                case "活动":
                    jumpToPage(9);
                    break;
                case "问吧":
                    jumpToPage(10);
                    break;
                case "主播":
                    jumpToPage(11);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Opens a detail screen chosen by the row's model type. Types not listed here, such as
     * category rows, do nothing on a plain row tap.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        WrapperEntity wrapItem = searchAdapter.getItem(position);
        if (wrapItem.getItem() instanceof SearchDetail) {
            SearchDetail current = (SearchDetail) wrapItem.getItem();
            // ActionRouter picks the destination from modelid and receives the other fields
            // unchanged.
            ActionRouter.route(current.modelid, getActivity(), current.id, current.share_url, current.title, current.url);
        } else if (wrapItem.getItem() instanceof VideoItem) {
            VideoItem video = (VideoItem) wrapItem.getItem();
            VideoDetailActivity.startVideo(getActivity(), video.id, 8, -1);
        } else if (wrapItem.getItem() instanceof SearchAnchor) {
            SearchAnchor anchor = (SearchAnchor) wrapItem.getItem();
            PersonalHomePageActivity.start(getActivity(), 2, "" + anchor.uid_info.userid);
        } else if (wrapItem.getItem() instanceof PoliticsSearchItem) {
            PoliticsSearchItem item = (PoliticsSearchItem) wrapItem.getItem();
            if (item != null) {
                PoliticsQuestionDetailActivity.start(getContext(), item.id);
            }
        } else if (wrapItem.getItem() instanceof SearchAnchor.User) {
            SearchAnchor.User user = (SearchAnchor.User) wrapItem.getItem();
            PersonalHomePageActivity.start(getActivity(), 2, "" + user.userid);
        } else if (wrapItem.getItem() instanceof AskItem) {
            AskItem askItem = (AskItem) wrapItem.getItem();
            // The page URL is AppConstants.webBaseUrl followed by ask/ask/ and the id; for
            // example, id 42 gives the base URL plus ask/ask/42.
            AskWebActivity.start(getActivity(), "" + askItem.id, AppConstants.webBaseUrl + "ask/ask/" + askItem.id, 0);
        } else if (wrapItem.getItem() instanceof ActionItem) {
            ActionItem item = (ActionItem) wrapItem.getItem();
            if (item != null) {
                ActivityWebActivity.start(getActivity(), item.activity_id + "", item.url);
            }
        }
    }

    /**
     * The last keyword accepted by setData; loadSearch and setUserVisibleHint read it.
     */
    String keyword;

    /**
     * Receives the keyword from the host. The cast assumes data is a String, and a keyword equal
     * to the current one returns early, so sending the same keyword again starts no new search.
     */
    @Override
    public void setData(Object data) {
        /// 未发生变化的关键字, 跳过
        String curKeyword = (String) data;
        if (curKeyword.equals(keyword)) {
            return;
        }
        keyword = curKeyword;
        // Marks the search as pending even while the fragment is hidden, so setUserVisibleHint can
        // run it later.
        searchPending = true; /// 进入加载流程
        // Loads at once only when the fragment is visible and mContext is set.
        if (getUserVisibleHint() && mContext != null) {
            if (data instanceof String) {
                // With an empty keyword no loading state is shown, no request is made, and
                // searchPending stays set.
                if (!TextUtils.isEmpty(keyword)) {
                    stateLoading();
                    loadSearch();
                }
            }
        }
    }

    /**
     * Runs a deferred search when the fragment becomes visible, but only if a non-empty keyword is
     * pending and mContext is set. Becoming hidden does nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 这里的 isVisibleToUser 是代表是否显示在用户面前
        if (isVisibleToUser) {
            if (!TextUtils.isEmpty(keyword) && searchPending && mContext != null) {
                stateLoading();
                loadSearch();
            }
        }
    }

    @Override
    public void showMessage(String message) {
    }

    /**
     * Builds an IndexPresent from the host activity's app component; loadSearch calls it when
     * mPresenter is still null.
     */
    @Override
    public IndexPresent obtainPresenter() {
        return new IndexPresent(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(getActivity()));
    }
}
