/*
 * Shows a bottom sheet that lists the online users of one live session, requested page by page
 * through YDZBPresenter. onCreate sets up the window and the RecyclerView adapter, creates the
 * presenter and requests page 1. Each later page is requested when the adapter calls
 * onLoadMoreRequested. Results return as a Message to handleMessage, which replaces the list for
 * page 1 and either appends or ends loading for later pages. It also carries the response's max_id
 * into the next request. Tapping a user, unless this is disabled, closes this dialog and opens a
 * UserInfoDialog for that user.
 */
package com.nordetra.fsapplication.ydzb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.ydzb.adapter.OnlineUserAdapter;
import com.nordetra.fsapplication.ydzb.api.YDZBPresenter;
import com.nordetra.fsapplication.ydzb.data.model.LiveHostInfo;
import com.nordetra.fsapplication.ydzb.widget.CustomLoadMoreView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

/**
 * @describe: 在线人列表 页面
 */
public class OnlineUserDialog extends Dialog implements IView, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private OnlineUserAdapter adapter;
    /**
     * When true, taps on list items do nothing.
     */
    private boolean disableItemClick = false;
    /**
     * Page number sent with each request, starting at 1; it is only ever increased, in
     * onLoadMoreRequested, and never reset.
     */
    private int pageIndex = 1;
    /**
     * Cursor taken from the last response; it stays 0 until the first response arrives.
     */
    private int maxId;
    private String liveId;
    /**
     * Created in onCreate, so loadUsers must not run before the dialog has been created.
     */
    private YDZBPresenter presenter;

    /**
     * The Context, liveId and disableItemClick are stored here; views and the presenter wait for
     * onCreate.
     */
    public OnlineUserDialog(Context context, String liveId, String hostId, boolean disableItemClick) {
        super(context, R.style.CommonDialogTheme);
        this.liveId = liveId;
        this.disableItemClick = disableItemClick;
    }

    private void loadUsers() {
        Message message = Message.obtain(this);
        // arg1 tags this request type; handleMessage accepts only responses carrying the same tag.
        message.arg1 = 0x110;
        CommonParam params = new CommonParam();
        params.put("live_id", liveId);
        params.put("page", pageIndex);
        // Each page asks for 10 users.
        params.put("pcount", 10);
        // max_id is sent only once a response has returned a positive value. For example, if page
        // 1 returns max_id 57, the page 2 request includes max_id 57, while the page 1 request had
        // none.
        if (maxId > 0) {
            params.put("max_id", maxId);
        }
        // The presenter answers asynchronously through handleMessage with this same Message.
        presenter.getOnlineUsers(message, params);
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Scopes the presenter's streams to end at ON_DESTROY of the lifecycle stub below. A new stub
     * is built on each getLifecycle call, and its addObserver keeps nothing, so no destroy event
     * is delivered through it.
     */
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // A lifecycle that is always resumed and never notifies observers
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(new LifecycleOwner() {
                    @Override
                    public Lifecycle getLifecycle() {
                        return new Lifecycle() {

                            @Override
                            public Lifecycle.State getCurrentState() {
                                return Lifecycle.State.RESUMED;
                            }

                            @Override
                            public void addObserver(LifecycleObserver observer) {

                            }

                            @Override
                            public void removeObserver(LifecycleObserver observer) {

                            }
                        };
                    }
                }, Lifecycle.Event.ON_DESTROY)
        );
    }

    /**
     * Only messages whose what is 0x3e9 and whose arg1 matches the tag set in loadUsers are
     * handled; all others are ignored.
     */
    @Override
    public void handleMessage(Message message) {
        if (0x3e9 == message.what) {
            if (message.arg1 == 0x110) {
                // Unchecked cast: obj must hold a ResponseBase of LiveHostInfo for this tag, or a
                // ClassCastException follows.
                ResponseBase<List<LiveHostInfo>> responseBase = (ResponseBase<List<LiveHostInfo>>) message.obj;
                // Saved before the list update so the next loadUsers sends the newest cursor.
                maxId = responseBase.max_id;
                // Page 1 replaces the whole list.
                if (pageIndex == 1) {
                    adapter.setNewData(responseBase.data);
                } else {
                    // For later pages, a non-empty result is appended and loading is marked
                    // complete, while a null or empty result ends load-more. For example, pages of
                    // 10, 10 and 3 users are all appended, and a following empty page calls
                    // loadMoreEnd.
                    if (responseBase.data != null && !responseBase.data.isEmpty()) {
                        adapter.addData(responseBase.data);
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_online_user);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(getContext());
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The adapter is built here rather than in the constructor because the views exist only
        // after binding.
        adapter = new OnlineUserAdapter();
        // The empty-state view is inflated without a parent and handed to the adapter.
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_list_empty, null));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        // Returns early when item clicks were disabled at construction; a null item is also
        // skipped.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (disableItemClick) return;
            LiveHostInfo userInfo = (LiveHostInfo) adapter.getItem(position);
            if (userInfo != null) {
                // True only when someone is logged in and the tapped user's id equals the
                // logged-in user's id. The login check comes first, so getUser is not reached when
                // no one is logged in.
                boolean isHost =
                        LoginSession.getInstance().isLoggedIn() &&
                                userInfo.userid.equals(LoginSession.getInstance().getUser().id);
                UserInfoDialog userInfoDialog = new UserInfoDialog(getContext(), userInfo, isHost);
                // This dialog is dismissed before the info dialog is shown, so only one of them is
                // on screen.
                dismiss();
                userInfoDialog.show();
            }
        });
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // Built from the app component found through the context; it must exist before the first
        // loadUsers below.
        presenter = new YDZBPresenter(ArtUtils.obtainAppComponentFromContext(getContext()));
        loadUsers();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the page before requesting it; for example, the first load-more after page 1
        // asks for page 2.
        pageIndex += 1;
        loadUsers();
    }
}
