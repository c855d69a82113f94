/*
 * Shows one program: a header with its image and text, above a paged list of messages loaded
 * through PersonPresenter. Each request tags a Message with an arg1 code (272 load, 273 send, 274
 * delete, 275 block), and handleMessage treats what 1001 as a reply and anything else as a
 * failure, then branches on that code. page and maxId carry paging state between loadMessages and
 * handleMessage, and deletePosition carries the tapped row from onItemChildClick to the delete
 * reply. initData builds the adapter before the first loadMessages, since the reply writes into
 * it.
 */
package com.nordetra.fsapplication.mvp.ui.activity.personal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.loadmore.SimpleLoadMoreView;
import com.nordetra.fsapplication.mvp.modle.personal.ProgramDetail;
import com.nordetra.fsapplication.mvp.modle.personal.ProgramItem;
import com.nordetra.fsapplication.mvp.modle.personal.ProgramMessage;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.feed2.ProgramMessageAdapter;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.ydzb.dialog.SendMessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import me.jessyan.art.mvp.Message;

public class PersonalProgramDetailActivity extends BaseActivity<PersonPresenter> implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * One-based page number: pull-to-refresh and a block reset it to 1, load-more adds one, and a
     * failed load-more takes it back.
     */
    private int page = 1;
    private String programId = "";
    private String userId = "";
    private String title = "";
    private ProgramMessageAdapter adapter;
    /**
     * Adapter position of the last row whose child view was tapped, set for the avatar as well as
     * the menu; -1 until a row is tapped, which makes a delete reply skip removal.
     */
    private int deletePosition = -1;
    /**
     * Taken from the page-1 reply and sent as max_id on later pages while positive; requesting
     * page 1 resets it to 0.
     */
    private int maxId = 0;

    @BindView(R.id.topTitle)
    TitleBar mTitleBar;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tipsTv)
    TextView tipsTv;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.write_message)
    View mWriteComment;
    @BindView(R.id.empty)
    View mEmptyContainer;
    @BindView(R.id.empty_cover)
    ImageView mEmptyCover;
    @BindView(R.id.empty_desc)
    TextView mEmptyDesc;
    private ImageView headerImage;
    private TextView headerDesc;

    /**
     * The reply comes back as 274, where the row at deletePosition is removed from the adapter.
     */
    private void deleteMessage(String id){
        showLoading();
        Message msg = Message.obtain(this);
        msg.arg1 = 274;
        CommonParam params = new CommonParam();
        params.put("id", id);
        mPresenter.deleteProgramMessage(msg, params);
    }

    /**
     * Closes the refresh header and restores its tip text 500 ms later; refreshLayout is checked
     * again inside the runnable because unbinding can null it during the delay.
     */
    private void finishRefreshing(){
        if(refreshLayout != null){
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(refreshLayout != null){
                        refreshLayout.finishRefresh();
                        tipsTv.setText("松开即可刷新");
                    }
                }
            }, 500);
        }
    }

    /**
     * Inflated without a parent and kept in headerImage and headerDesc, so bindHeader can fill it
     * once the first page arrives.
     */
    private View createHeaderView(){
        // header
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_program_detail, null);
        headerImage = headerView.findViewById(R.id.iv_image);
        headerDesc = headerView.findViewById(R.id.tv_desc);
        return headerView;
    }

    /**
     * A pull resets page to 1 before reloading, so the reply replaces the list instead of
     * appending; the header height is applied 500 ms after setup.
     */
    private void setupRefresh(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                if(tipsTv != null){
                    tipsTv.setText("正在刷新...");
                }
                loadMessages();
            }
        });
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(refreshLayout != null){
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
                }
            }
        }, 500);
    }

    /**
     * The extras are stored under ID, TITLE and UID, the keys readIntentExtras reads back.
     */
    public static void start(Context context, String id, String title, String userId){
        Intent intent = new Intent(context, PersonalProgramDetailActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("TITLE", title);
        intent.putExtra("UID", userId);
        context.startActivity(intent);
    }

    /**
     * getStringExtra returns null for an absent extra, so these fields then hold null rather than
     * their "" defaults.
     */
    private void readIntentExtras(){
        programId = getIntent().getStringExtra("ID");
        userId = getIntent().getStringExtra("UID");
        title = getIntent().getStringExtra("TITLE");
    }

    /**
     * Requests 10 messages per page. Example: page 1 resets maxId to 0 and its reply sets it to,
     * say, 500; page 2 then sends max_id 500. If maxId is still 0 on a later page, no max_id is
     * sent.
     */
    private void loadMessages(){
        Message msg = Message.obtain(this);
        msg.arg1 = 272;
        CommonParam params = new CommonParam();
        params.put("id", programId);
        params.put("page", page);
        params.put("pcount", 10);
        if(page > 1 && maxId > 0){
            params.put("max_id", maxId);
        }else if(page == 1){
            maxId = 0;
        }
        mPresenter.getPersonalProgramDetail(msg, params);
    }

    /**
     * The 273 reply only shows a toast; the list is not reloaded here, so the new message shows
     * after the next refresh.
     */
    private void sendMessage(String text){
        showLoading();
        Message message = Message.obtain(this);
        message.arg1 = 273;
        CommonParam params = new CommonParam();
        params.put("program_id", programId);
        params.put("content", text);
        mPresenter.addProgramMessage(message, params);
    }

    /**
     * The uid goes under the key UidBlock; the 275 reply reloads the list from page 1.
     */
    private void blockUser(String uid){
        showLoading();
        Message msg = Message.obtain(this);
        msg.arg1 = 275;
        CommonParam params = new CommonParam();
        params.put("UidBlock", uid);
        mPresenter.blockUser(msg, params);
    }

    /**
     * Bottom dialog stretched to the full screen width; message is captured by the click handlers,
     * whose delete and block calls show loading before the dialog closes.
     */
    private void showMessageMenu(ProgramMessage message, boolean showDel, boolean showBan){
        Dialog diaog = new Dialog(this, R.style.BottomDialog);
        diaog.setContentView(R.layout.dialog_menu_layout);
        diaog.setCanceledOnTouchOutside(true);
        diaog.getWindow().setGravity(Gravity.BOTTOM);
        diaog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = diaog.getWindow().getAttributes();
        int width = ScreenUtils.getScreenWidth(this);
        layoutParams.width = width;

        diaog.getWindow().setAttributes(layoutParams);

        TextView tvDel = diaog.findViewById(R.id.tv_delete);
        tvDel.setText("删除");
        TextView tvBan = diaog.findViewById(R.id.tv_ban);
        tvBan.setText("屏蔽该用户");
        TextView tvCancel = diaog.findViewById(R.id.tv_cancel);
        View divider = diaog.findViewById(R.id.view_divider);

        tvDel.setOnClickListener(v-> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            deleteMessage(message.id);
            diaog.dismiss();
        });

        tvBan.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            blockUser(message.userid);
            diaog.dismiss();
        });

        tvCancel.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            diaog.dismiss();
        });
        // Going by the code, the flags pick rows like this: (true, true) shows only delete; (true,
        // false) shows delete, divider and block; (false, true) shows only delete; (false, false)
        // shows only block.
        if(showDel){
            if(showBan){
                divider.setVisibility(View.GONE);
                tvBan.setVisibility(View.GONE);
            }
        }else{
            divider.setVisibility(View.GONE);
            if(showBan){
                tvBan.setVisibility(View.GONE);
            }else{
                tvDel.setVisibility(View.GONE);
            }
        }
        diaog.show();
    }

    /**
     * The same image and text go to both the list header and the empty view, so the program shows
     * whichever one is visible; Glide loads are skipped while finishing, but the text is still
     * set.
     */
    private void bindHeader(ProgramItem item){
        if(item == null){
            return;
        }
        if(!isFinishing()){
            Glide.with(this)
                    .load(item.image)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6))))
                    .into(headerImage);
            Glide.with(this)
                    .load(item.image)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6))))
                    .into(mEmptyCover);
        }
        headerDesc.setText(item.content);
        mEmptyDesc.setText(item.content);
    }


    @Override
    public void handleMessage(Message message) {
        if (1001 == message.what) {
            if (272 == message.arg1) {
                finishRefreshing();
                ResponseBase responseBase = (ResponseBase) message.obj;
                ProgramDetail detail = ((ProgramDetail)responseBase.data);
                // Page 1 replaces the data, fills the header, picks the empty view or the list and
                // stores maxId; later pages only append non-empty results.
                if(page == 1){
                    stateMain();
                    bindHeader(detail.program);
                    adapter.setNewData(detail.message);
                    // The title is replaced only when it is non-blank after trimming; otherwise
                    // the title from the intent stays.
                    if(detail.program != null && !TextUtils.isEmpty(detail.program.title)){
                        if(!TextUtils.isEmpty(detail.program.title.trim())){
                            mTitleBar.setTitle(detail.program.title);
                        }
                    }
                    if(detail.message == null || detail.message.isEmpty()){
                        mEmptyContainer.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }else{
                        mEmptyContainer.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    maxId = responseBase.max_id;
                }else{
                    if(detail.message != null && !detail.message.isEmpty()){
                        adapter.addData(detail.message);
                    }
                }
                // A non-empty page leaves load-more on; an empty or null page calls loadMoreEnd,
                // ending further load-more requests, and this also applies to page 1.
                if(detail.message != null && detail.message.size() > 0){
                    adapter.loadMoreComplete();
                }else{
                    adapter.loadMoreEnd();
                }
            }else if(273 == message.arg1){
                ResponseBase base = (ResponseBase) message.obj;
                hideLoading();
                // Toast text falls back from msg to error_msg to a fixed text; a non-zero
                // error_code shows nothing.
                if(base.error_code == 0){
                    if(!TextUtils.isEmpty(base.msg)){
                        shortToast(base.msg);
                    }else if(!TextUtils.isEmpty(base.error_msg)){
                        shortToast(base.error_msg);
                    }else{
                        shortToast("发布成功");
                    }
                }
            }else if(274 == message.arg1){
                ResponseBase base = (ResponseBase) message.obj;
                hideLoading();
                if(base.error_code == 0){
                    shortToast("删除成功");
                    // When this removal empties the data, the empty view replaces the list, the
                    // same switch page 1 makes.
                    if(deletePosition >= 0){
                        adapter.remove(deletePosition);
                        if(adapter.getData().isEmpty()){
                            mEmptyContainer.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            }else if(275 == message.arg1){
                // obj is the error_msg string; a non-zero error_code arrives as a failure reply
                // instead. The list is reloaded from page 1.
                hideLoading();
                shortToast("屏蔽成功");
                // The loading state covers the list while page 1 is fetched again, so messages
                // from the blocked user leave with the new data.
                stateLoading();
                page = 1;
                loadMessages();
            }
        } else {
            // A failed page 1 shows the error layout; a failed later page steps page back, so the
            // next load-more asks for it again. Example: page 3 fails, page becomes 2, and the
            // next request sets it to 3 again.
            if(272 == message.arg1){
                finishRefreshing();
                if(page == 1){
                    stateError();
                }else{
                    page--;
                    adapter.loadMoreFail();
                }
            }else if(273 == message.arg1){
                hideLoading();
            }else if(274 == message.arg1){
                hideLoading();
            }else if(275 == message.arg1){
                hideLoading();
            }
        }
    }


    @Override
    public void showMessage(String message) {

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The error layout is set before super.initData runs, and the refresh listener is attached
        // before the first load.
        setErrorResource(R.layout.error_layout);
        super.initData(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(Color.BLACK);
        }
        setupRefresh();
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN//布局内容全屏显示
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        readIntentExtras();
        mTitleBar.setTitle(title);
        // The dialog's callback passes the typed text to sendMessage.
        mWriteComment.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            SendMessageDialog dialog = new SendMessageDialog(this, content -> {
                sendMessage(content);
            });
            dialog.show();
        });
        // Adapter, header, load-more and child-click listeners are all set before stateLoading and
        // the first request, since the reply uses the adapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ProgramMessageAdapter();
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setHeaderView(createHeaderView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(adapter);
        stateLoading();
        loadMessages();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_dynamic_detaile;
    }

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    // item click
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ProgramMessage item = this.adapter.getItem(position);
        if(item == null){
            return;
        }
        deletePosition = position;
        // If the viewer owns the program (userId is their id), delete is offered and the second
        // flag says whether the message is theirs; otherwise it depends only on whether they wrote
        // the message.
        if (view.getId() == R.id.imgKebab1) {
            if(LoginSession.getInstance().getUser() != null && userId.equals(LoginSession.getInstance().getUser().id)){
                showMessageMenu(item, true, item.userid.equals(LoginSession.getInstance().getUser().id));
            }else if(LoginSession.getInstance().getUser() != null && item.userid.equals(LoginSession.getInstance().getUser().id)){
                // my comment
                showMessageMenu(item, false, true);
            }else{
                showMessageMenu(item, false, false);
            }
        }else if(view.getId() == R.id.iv_avatar){
            // The viewer's own message opens the home page with mode 1 and the program's userId;
            // any other opens mode 2 with the message author's id.
            if(LoginSession.getInstance().getUser() != null && item.userid.equals(LoginSession.getInstance().getUser().id)){
                PersonalHomePageActivity.start(this, 1, userId);
            }else{
                PersonalHomePageActivity.start(this, 2, item.userid);
            }
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request; a failed reply steps it back in handleMessage.
        page ++;
        loadMessages();
    }

}
