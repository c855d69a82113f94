/*
 * Shows a paged list of subscribed news as cards, reloaded by pull-down and extended when the list
 * scrolls to its end. initData sets up the refresh header, the list and its adapter, then asks for
 * page 1. loadNews sends the user id, page, page size 8 and type to PersonPresenter, tagging the
 * message with arg1 272. The reply comes back through handleMessage, which replaces the cards on
 * page 1, appends them otherwise, and rolls page back when a later page fails. Refresh resets the
 * shared page field to 1, while load-more raises it before each request.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.nordetra.fsapplication.mvp.modle.card.BaseCard;
import com.nordetra.fsapplication.mvp.modle.personal.SubscribeNews;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.feed2.CardAdapter2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

public class SubscribeNewsFragment extends SimpleFragment<PersonPresenter> implements BaseQuickAdapter.RequestLoadMoreListener
        , BaseQuickAdapter.OnItemClickListener {

    /**
     * One-based page number, shared by initData, refresh, load-more and the failure path. A failed
     * later page is decremented back so that the next load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Filled from the "TYPE" argument and sent as the request's "type" parameter; it stays 0 when
     * there are no arguments.
     */
    private int type ;

    private CardAdapter2 adapter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tips_tv)
    TextView tipsTv;



    /**
     * Finishes the refresh 500 ms later. The inner null check covers views cleared by unbind
     * during that wait.
     */
    private void showRefreshDone() {
        if (refreshLayout != null) {
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        tipsTv.setText("松开即可刷新");
                    }
                }
            }, 500);
        }
    }

    private void readArguments() {
        if (getArguments() != null) {
            // getInt yields 0 when the key is absent.
            type = getArguments().getInt("TYPE");
        }

    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                if (tipsTv != null) {
                    tipsTv.setText("正在刷新...");
                }
                loadNews();
            }
        });
        // The header height of 44 dp, converted to pixels, is applied 500 ms after setup, with the
        // same null check for views cleared meanwhile.
        refreshLayout.postDelayed(() -> {
            if (refreshLayout != null) {
                refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
            }
        }, 500);

    }

    /**
     * Stores type under "TYPE", the key that readArguments reads back when initData runs.
     */
    public static SubscribeNewsFragment newInstance(
            int type) {
        Bundle args = new Bundle();
        args.putInt("TYPE",type);
        SubscribeNewsFragment fragment = new SubscribeNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subscribe, container, false);
    }

    private void loadNews() {
        Message message = Message.obtain(this);
        // handleMessage checks 272 in both its success and failure branches, so only replies to
        // this request change the list.
        message.arg1 = 272;
        CommonParam param = new CommonParam();
        param.put("uid",LoginSession.getInstance().getUser().id);
        param.put("p",page);
        param.put("pcount",8);
        param.put("type",type);

        // The presenter is created on demand if it has not been set by the time the first request
        // goes out.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        mPresenter.getSubscribeNews(message, param);
    }

    /**
     * Returns an empty list, never null, for a null or empty input, so callers can pass the result
     * straight to the adapter.
     */
    private List<BaseCard> toCards(List<SubscribeNews> list) {
        List<BaseCard> cards = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (SubscribeNews item : list) {
                BaseCard card = new BaseCard();
                card.setId(item.contentid);
                card.setTitle(item.title);
                card.setDesc(item.description);
                card.setCardType(item.app_card);
                card.setImage(item.image);
                card.setImages(item.images);
                card.status = item.status;
                card.live_broadcast = item.live_broadcast;
                card.pub_time = item.date;
                card.user_name = item.user_name;
                card.setImg_num(item.img_num);
                card.setViews(item.views);
                // A type of 0 falls back to modelid: with item.type 0 and modelid 5 the card gets
                // type 5, while item.type 3 gives type 3.
                if(item.type!=0){
                    card.setType(item.type);
                }else {
                    card.setType(item.modelid);
                }



                // An empty or null share_url is not copied, leaving the card's own default in
                // place.
                if (!TextUtils.isEmpty(item.share_url)) {
                    card.setShare_url(item.share_url);
                }

                cards.add(card);
            }
        }
        return cards;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {
        // what 1001 is a successful reply; every other value goes to the failure branch.
        switch (message.what) {
            case 1001: {
                if (272 == message.arg1) {
                    List<SubscribeNews> items = (List<SubscribeNews>) message.obj;
                    // Page 1 comes from initData or a pull-down, so the cards are replaced, the
                    // refresh ends and the content state is shown.
                    if (page == 1) {
                        showRefreshDone();
                        stateMain();
                        adapter.setNewData(toCards(items));

                    } else {
                        List<BaseCard> newData2 = toCards(items);
                        if (newData2 != null && !newData2.isEmpty())
                            adapter.addData(newData2);
                    }
                    // An empty or null page marks the end so the adapter stops asking; a non-empty
                    // one completes the current load so the next can fire. If page 3 returns 0
                    // items, loadMoreEnd is called.
                    if (items != null && items.size() > 0) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }
            break;
            default: {
                if (272 == message.arg1) {
                    if (page == 1) {
                        showRefreshDone();
                        stateError();
                    } else {
                        // Undoes the increment from onLoadMoreRequested: page 2 raised to 3 fails
                        // and drops back to 2, and the retry raises it to 3 again.
                        page--;
                        adapter.loadMoreFail();
                    }
                }

            }
            break;
        }
    }

    @Override
    public void initData() {
        setErrorResource(R.layout.include_error);
        super.initData();
        readArguments();
        initRefreshLayout();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        adapter = new CardAdapter2();
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        // The load-more callback is attached along with the recycler view it watches; it calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_view, null);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);



        // The page is reset and the loading state shown before the first request, so the reply is
        // handled as page 1.
        page = 1;
        stateLoading();
        loadNews();

    }

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before loadNews so the request carries the next page; handleMessage lowers it
        // again if that page fails.
        page++;
        loadNews();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the field adapter rather than the callback's parameter; a null item is
        // ignored.
        BaseCard card = this.adapter.getItem(position);
        if (card != null)
            ActionRouter.open(card, this);
    }
}
