/*
 * Shows a ListView of media columns beside a RecyclerView of items for the chosen column, with
 * pull-to-refresh and paged loading. initData wires both adapters and their listeners, shows the
 * loading view and asks the presenter for the columns. Every presenter reply arrives in
 * handleMessage; when what is 1001, arg1 11 carries the columns and arg1 12 carries a page of
 * items. The first column's name picks the initial source and loads its first page. Tapping a
 * column, pulling down and reaching the list end all go through requestList, which shares the
 * page, maxId and sourceType fields.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseListAdapter;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.ColumnData;
import com.nordetra.fsapplication.mvp.modle.ColumnItems;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.mvp.ui.CusWebViewActivity;
import com.nordetra.fsapplication.mvp.ui.activity.index.WeixinListActivity;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

/**
 * The fragment itself is both the swipe layout's refresh listener and the item adapter's load-more
 * listener, so a pull and a scroll to the end both reach requestList.
 */
public class MediaFragment extends SimpleFragment<IndexPresent>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.lv_first)
    ListView mFirstList;
    @BindView(R.id.rv_columns)
    RecyclerView mSecondList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.view_loading)
    View view_loading;

    private ColumnTabAdapter columnAdapter;
    private ColumnItemAdapter itemAdapter;

    /**
     * While true, requestColumns returns without sending anything. Only requestColumns sets this
     * flag, and initData clears it before requesting the columns.
     */
    private boolean requesting;
    /**
     * Message of the latest item list request. Responses carried by any other message are ignored.
     */
    private Message listMessage;
    // 1 微信,2 微博
    private int sourceType;
    /**
     * Item page number: requestList sets it to 1 when pul is true, and onLoadMoreRequested raises
     * it by one before each further request.
     */
    private int page;
    /**
     * Taken from the page-1 reply. It is sent with later pages only while it is above 0, and it is
     * reset to 0 whenever page 1 is requested.
     */
    private int maxId = 0;

    /**
     * When the swipe layout is not bound this registers nothing. Otherwise the fragment becomes
     * the refresh listener and the spinner cycles through four platform colours.
     */
    private void initSwipeRefresh() {
        if (mSwipeLayout == null) {
            return;
        }
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light,
                android.R.color.holo_green_light);
    }

    /**
     * The presenter gets a fresh Message bound to this fragment; handleMessage expects the columns
     * in a reply with arg1 11.
     */
    private void requestColumns() {
        if (requesting) {
            return;
        }
        requesting = true;
        CommonParam params = new CommonParam();
        mPresenter.getColumnData(Message.obtain(this), params);
    }

    /**
     * A pul of true restarts at page 1. Example: page 1 returned max_id 500 and page 2 is loaded,
     * so the next load-more sends page "3" with max_id 500. A pull then sends page "1" with no
     * max_id and sets maxId to 0 until that reply stores a new one.
     */
    private void requestList(boolean pul, int type) {
        if (pul) {
            page = 1;
        }
        CommonParam params = new CommonParam();
        params.put("page", page+"");
        if (page > 1 && maxId > 0) {
            params.put("max_id", maxId);
        } else if (page == 1) {
            maxId = 0;
        }
        // A new message is stored for every request. If the user switches column while a page is
        // still loading, that older reply fails the identity check in handleMessage.
        listMessage = Message.obtain(this);
        // Any type other than 1 asks for the Weibo list. That includes 0, which sourceType still
        // holds if the user pulls before a column has set it.
        if (type == 1) {
            mPresenter.getWeixinList(listMessage, params);
        } else {
            mPresenter.getWeiboList(listMessage, params);
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {
        // The spinner stops for every reply, including replies dropped further down.
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        if (message.what == 1001) {
            if (message.arg1 == 11) {
                view_loading.setVisibility(View.GONE);
                ColumnData cd = (ColumnData)message.obj;
                columnAdapter.setList(cd.lanmu);
                // Only the first column picks the initial source. A name containing 微信 loads the
                // Weixin list, and 微博 loads the Weibo list. Any other name requests no items. An
                // empty lanmu requests no items.
                if (!cd.lanmu.isEmpty() && cd.lanmu.get(0).name.contains("微信")) {
                    sourceType = 1;
                    requestList(true, 1);
                } else if (!cd.lanmu.isEmpty() && cd.lanmu.get(0).name.contains("微博")){
                    sourceType = 2;
                    requestList(true, 2);
                }
            } else if (message.arg1 == 12) {
                if (message != listMessage) {
                    return;
                }
                ColumnItems items = (ColumnItems)message.obj;
                // Page 1 replaces the list and stores max_id for the following pages. Later pages
                // only append, and a null or empty page adds nothing.
                if (page == 1) {
                    itemAdapter.setNewData(items.data);
                    maxId = items.max_id;
                } else {
                    if (items.data != null && !items.data.isEmpty()) {
                        itemAdapter.addData(items.data);
                    }
                }
                // A null page or fewer than 10 items ends loading more; 10 or more leaves it open.
                // Example: a page of 7 items calls loadMoreEnd(true), and a page of 10 calls
                // loadMoreComplete.
                if (items.data == null || items.data.size() < 10) {
                    itemAdapter.loadMoreEnd(true);
                } else {
                    itemAdapter.loadMoreComplete();
                }
            }
        }
    }

    /**
     * The adapters and listeners are set up before requestColumns. The columns reply fills
     * columnAdapter and may call requestList, whose reply goes into itemAdapter.
     */
    @Override
    public void initData() {
        super.initData();
        columnAdapter = new ColumnTabAdapter(getActivity());
        mFirstList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                com.bytedance.applog.tracker.Tracker.onItemClick(adapterView, view, position, id);
                // Moving the highlight only stores the index and redraws; getView compares each
                // row with selectedIndex.
                columnAdapter.selectedIndex = position;
                columnAdapter.notifyDataSetChanged();

                ColumnData.Cloumn column = (ColumnData.Cloumn) columnAdapter.getItem(position);
                // Unlike the first-column rule in handleMessage, any name here without 微信 selects
                // source 2.
                if (column.name.contains("微信")) {
                    sourceType = 1;
                } else {
                    sourceType = 2;
                }

                // Loads page 1 of the newly selected source.
                onRefresh();
            }
        });
        mFirstList.setAdapter(columnAdapter);

        mSecondList.setLayoutManager(new LinearLayoutManager(getActivity()));
        itemAdapter = new ColumnItemAdapter(getActivity());
        // Registering with mSecondList ties load-more to that RecyclerView, whose end triggers
        // onLoadMoreRequested.
        itemAdapter.setOnLoadMoreListener(this, mSecondList);
        mSecondList.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ColumnItems.ColumnItem item = itemAdapter.getItem(position);
                // sourceType is read at tap time. 1 opens WeixinListActivity with the item's id
                // and title; any other value opens the item's url in CusWebViewActivity.
                if (sourceType == 1) {
                    //微信
                    WeixinListActivity.start(getActivity(), item.id, item.title);
                } else {
                    //微博
                    CusWebViewActivity.start3(getActivity(), item.url, item.title);
                }
            }
        });

        initSwipeRefresh();

        // The loading view stays visible until the columns reply with arg1 11 hides it.
        view_loading.setVisibility(View.VISIBLE);
        requesting = false;
        requestColumns();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permission, grantResult);
        // The toast appears only for request code 2 when the first permission was denied. Other
        // codes and empty results are ignored.
        if (requestCode == 2 && grantResult.length > 0 && grantResult[0] != PackageManager.PERMISSION_GRANTED) {
           shortToast("你拒绝了权限");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        requestList(true, sourceType);
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before the request, so the new page number goes out together with the
        // current maxId.
        page++;
        requestList(false, sourceType);
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_media, container, false);
    }

    @Override
    public IndexPresent obtainPresenter() {
        return new IndexPresent(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    /**
     * selectedIndex starts at 0, so the first column is drawn as selected as soon as the columns
     * are set.
     */
    class ColumnTabAdapter extends BaseListAdapter<ColumnData.Cloumn> {

        protected int selectedIndex = 0;

        public ColumnTabAdapter(Context context) {
            super(context);
        }

        @Override
        protected List<ColumnData.Cloumn> createList() {
            return new ArrayList<>();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ColumnTabHolder holder = null;
            // A reused row without a holder tag is inflated again, so every row styled below has a
            // ColumnTabHolder.
            if (view == null || view.getTag() == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.fragment_media_tab, viewGroup, false);
                holder = new ColumnTabHolder(view);
                view.setTag(holder);
            } else {
                holder = (ColumnTabHolder)view.getTag();
            }
            // Both branches set all three styles because rows are reused. The selected row gets a
            // white background, bold text and a visible indicator; the others get light grey (247,
            // 247, 247), normal text and no indicator.
            if (i == selectedIndex) {
                holder.container.setBackgroundColor(Color.WHITE);
                holder.nameView.getPaint().setFakeBoldText(true);
                holder.indicator.setVisibility(View.VISIBLE);
            } else {
                holder.container.setBackgroundColor(Color.rgb(247, 247, 247));
                holder.nameView.getPaint().setFakeBoldText(false);
                holder.indicator.setVisibility(View.GONE);
            }
            ColumnData.Cloumn column = (ColumnData.Cloumn) mData.get(i);
            holder.nameView.setText(column.name);
            return view;
        }

        class ColumnTabHolder {

            LinearLayout container;
            TextView nameView;
            View indicator;

            public ColumnTabHolder(View view) {
                container = (LinearLayout)view.findViewById(R.id.ll_container);
                nameView = (TextView)view.findViewById(R.id.main_item_text);
                indicator = view.findViewById(R.id.left_view);
            }
        }
    }

    class ColumnItemAdapter extends BaseQuickAdapter<ColumnItems.ColumnItem, BaseViewHolder> {

        private ImageLoaderHelper imageLoader;

        public ColumnItemAdapter(Context context) {
            super(R.layout.item_column);
            // One ImageLoaderHelper built from the given context loads the preview for every row.
            imageLoader = new ImageLoaderHelper(context);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ColumnItems.ColumnItem data) {
            baseViewHolder.setText(R.id.tv_title, data.title);
            baseViewHolder.setText(R.id.tv_subtitle, data.description);
            ImageView imageView = baseViewHolder.getView(R.id.iv_preview);
            imageLoader.loadDefaultImage(data.image, imageView);
        }
    }
}
