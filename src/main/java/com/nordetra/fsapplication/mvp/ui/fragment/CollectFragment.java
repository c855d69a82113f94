/*
 * Shows the session user's collected items of one channel type as a paged list, and lets the user
 * delete an entry or open it through ActionRouter. newInstance stores the type in the arguments,
 * initVariables reads it, and initData builds the adapter, listeners and first request.
 * requestCollects and the delete in onItemChildClick both answer through handleMessage, which
 * tells them apart by arg1, set to 2 for a delete. The position field is shared: clicks write it,
 * and both the delete reply and the touch listener read it.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.common.LocationManager;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.City;
import com.nordetra.fsapplication.mvp.modle.personal.CollectList;
import com.nordetra.fsapplication.mvp.modle.personal.Detial;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.mvp.ui.activity.index.fragment.BaseIndexFragment;
import com.nordetra.fsapplication.mvp.ui.adapter.PersonalDetailAdapter;

import com.badoo.mobile.util.WeakHandler;

import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class CollectFragment extends BaseIndexFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, IView {
    @BindView(R.id.swipe_layout)
    RecyclerView mListView;


    private PersonalDetailAdapter adapter;

    private LoginSession userInfo;
    /**
     * Starts at 1; load-more raises it and a failed later page lowers it back.
     */
    private int page = 1; //页码
    private int type;

    public CollectFragment() {
        new WeakHandler();
    }

    /**
     * The channel type goes into the arguments under extra_channel_type, so it survives
     * re-creation; initVariables reads it back into type.
     */
    public static CollectFragment newInstance(int channelType) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_channel_type", channelType);
        CollectFragment fragment = new CollectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void requestCollects() {
        CommonParam params = new CommonParam();
        params.put("page", page + "");
        // A fixed page size of 20; handleMessage takes a reply of 20 or more rows to mean another
        // page may follow.
        params.put("pcount", "20");
        params.put("type", type + "");
        // Needs userInfo from initData and a user in the session.
        params.put("uid", userInfo.getUser().userid);
        // Coordinates are sent only when a city is known; otherwise location is started and this
        // request goes out without them.
        City city = LocationManager.getInstance().getCity();
        if (city != null) {
            params.put("lon", city.lng + "");
            params.put("lat", city.lat + "");
        } else {
            LocationManager.getInstance().startLocation();
        }
        timber.log.Timber.e("------------------------"+mPresenter);
        mPresenter.getCollects(Message.obtain(this), params);
    }


    @Override
    public void handleMessage(@NonNull Message message) {
        if (message.what == 1001) {
            // arg1 2 marks the reply to a delete: the row at the stored position is removed
            // locally and the list redrawn instead of being fetched again.
            if (message.arg1 == 2) {
                adapter.getDetails().remove(position);
                adapter.notifyDataSetChanged();
                shortToast(R.string.file_del_success);
                stateMain();
            } else {
                List<Detial> datas = ((CollectList) message.obj).data;
                // Example: 20 rows leave load-more on; 7 rows or a null list turn it off, since a
                // short page is taken as the last.
                if (datas != null && datas.size() >= 20) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.setEnableLoadMore(false);
                }
                // Page 1 replaces the rows and leaves the loading state; later pages append only
                // non-empty results.
                if (page == 1) {
                    stateMain();
                    adapter.setNewData(datas);
                } else {
                    if (datas == null || datas.isEmpty()) {

                    } else {
                        adapter.addData(datas);
                    }
                }
            }
        } else if (message.arg1 != 2 && page > 1) {
            // A failed delete keeps arg1 2; any other failure is a later page of the list.
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void initData() {
        super.initData();
        adapter = new PersonalDetailAdapter(this);
        // Kept for requestCollects, which reads the user id from it on every call.
        userInfo = LoginSession.getInstance();
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // Load-more moves to the next page and requests it; a failure undoes the increment in
        // handleMessage.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                requestCollects();
            }
        });
        // This view is shown while the adapter has no rows.
        View empty = LayoutInflater.from(getContext()).inflate(R.layout.search_empty_view, null);
        adapter.setEmptyView(empty);
        mListView.setAdapter(adapter);
        mListView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return false;
            }

            // The gesture's start, kept from the touch-down for the events that follow it.
            private float point;

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                touchHandled = false;
                // Asks the parent not to intercept, so the list keeps the whole gesture.
                rv.getParent().requestDisallowInterceptTouchEvent(true);
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        point = e.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_MOVE:
                        // Routes when the finger is less than 50 px right of the down point,
                        // leftward moves included: down at 100, then 130 gives 30 and routes, 200
                        // gives 100 and does not, 40 gives -60 and routes; the item used is the
                        // one at the position stored by the latest click.
                        if (e.getX() - point < 50) {
                            Detial d = adapter.getItem(CollectFragment.this.position);
                            ActionRouter.route(type, getActivity(), (int) d.id, d.share_url, d.title, "");
                        }
                        timber.log.Timber.e("---------------------------distance " + (e.getX() - point));
                        break;
                }
            }
        });
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When a drag begins, every row is rebound.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // The loading state shows until the first reply reaches handleMessage.
        stateLoading();
        requestCollects();
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        // getArguments must not be null, so the fragment has to be created through newInstance or
        // given the same arguments.
        type = getArguments().getInt("extra_channel_type");
        page = 1;
    }

    boolean touchHandled;
    /**
     * Row index written by each click and child click; the delete reply and the touch listener
     * read it.
     */
    private int position;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine_collect, container, false);
    }

    @Override
    public IndexPresent obtainPresenter() {
        return new IndexPresent(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(getContext()));
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the location updates that requestCollects may have started.
        LocationManager.getInstance().stopLocation();
    }

    @Override
    public void onDestroyView() {
        // Cleared so the fragment holds no reference to the destroyed view.
        mListView = null;
        super.onDestroyView();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        this.position = position;
        // Tapping lly_tags deletes the collect by its id with type 1; msg.arg1 set to 2 lets
        // handleMessage tell this reply from a list page.
        if (view.getId() == R.id.lly_tags) {
            stateLoading();
            CommonParam params = new CommonParam();
            params.put("cid", String.valueOf(this.adapter.getItem(position).id));
            params.put("type", 1);
            Message msg = Message.obtain(this);
            msg.arg1 = 2;
            mPresenter.delCollect(msg, params);
        } else if (view.getId() == R.id.share_iv) {
            Detial d = this.adapter.getItem(position);
            ActionRouter.route(type, getActivity(), (int) d.id, d.share_url, d.title, "");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A plain row click records the position and opens the row's item.
        this.position = position;
        Detial d = this.adapter.getItem(position);
        ActionRouter.route(type, getActivity(), (int) d.id, d.share_url, d.title, "");
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
