/*
 * Popup at two-thirds of the screen height listing comments in a RecyclerView, with paging,
 * per-row actions and a send button. The owner supplies a CommentActionListener and feeds data
 * back through setComments for the first page and appendComments for later pages. Each call ends
 * the adapter's load-more state: an empty or null page marks the end, and a non-empty page allows
 * the next request. Actions that need an account (send, like, report) open the login screen when
 * no user is logged in.
 */
package com.nordetra.fsapplication.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.comment.Comment;
import com.nordetra.fsapplication.mvp.modle.comment.CommentList;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.ReportActivity;
import com.nordetra.fsapplication.mvp.ui.activity.video.adapter.CommentAdapter;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.UiHelper;

import java.util.List;

public class CommentPopupWindow extends PopupWindow implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private Context context;
    private View contentView;
    private RecyclerView recyclerView;
    private View confirmView;

    private CommentAdapter adapter;

    private CommentActionListener listener;

    public CommentPopupWindow(Context context) {
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        adapter = new CommentAdapter();
        // Shown by the adapter when the list has no items; its height is set further down from the
        // popup height.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.item_comment_empty, null);
        ImageView img = emptyView.findViewById(R.id.img);
        TextView txt = emptyView.findViewById(R.id.txt);
        txt.setText("还没有评论，快来抢沙发~");
        adapter.setEmptyView(emptyView);
        adapter.setOnItemChildClickListener(this);

        contentView = LayoutInflater.from(context).inflate(R.layout.comment_popup_window, null);
        recyclerView = contentView.findViewById(R.id.list);
        confirmView = contentView.findViewById(R.id.confirm);

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // Logged-out users go to the login screen and the listener is not called.
                if (LoginSession.getInstance().isLoggedIn()) {
                    if (listener != null) {
                        listener.onSendClicked();
                    }
                } else {
                    LoginActivityX.start(view.getContext());
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);

        recyclerView.setAdapter(adapter);

        setContentView(contentView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setFocusable(true);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        int height = ScreenUtils.getScreenHeight(context) * 2 / 3;
        setHeight(height);
        // The empty view is given the popup height minus 114dp, so it fills the space left for the
        // list area.
        UiHelper.setPlayerHeight(height - ScreenUtils.dp2px(114), emptyView);
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes ACTION_OUTSIDE events before the popup's own handling; other events are
                // processed normally.
                return event.getAction() == MotionEvent.ACTION_OUTSIDE;
            }
        });
    }

    /**
     * Rows are added only for a non-empty page. A null or empty page calls loadMoreEnd, so no
     * further load-more requests are made.
     */
    public void appendComments(CommentList commentList) {
        if (commentList.data != null && !commentList.data.isEmpty()) {
            adapter.addData(commentList.data);
        }
        List<Comment> list = commentList.data;

        if (list != null && list.size() > 0) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces all rows. A null or empty first page ends loading at once, so the empty view is
     * left showing.
     */
    public void setComments(CommentList commentList) {
        adapter.setNewData(commentList.data);
        List<Comment> list = commentList.data;

        if (list != null && list.size() > 0) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    /**
     * Flips the row's like state and moves its count by one in the same direction, then redraws
     * only that row. The server is not contacted here.
     */
    public void toggleLike(int position) {
        Comment comment = adapter.getItem(position);
        if (comment.is_like == 1) {
            comment.is_like = 0;
            comment.loves -= 1;
            adapter.notifyItemChanged(position);
        } else {
            comment.is_like = 1;
            comment.loves += 1;
            adapter.notifyItemChanged(position);
        }
    }

    public interface CommentActionListener {
        public void onLoadMore();
        public void onCommentClick(Comment comment);
        public void onLikeClicked(int position, int comment_id);
        public void onSendClicked();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.item) {
            dismiss();
            if (LoginSession.getInstance().isLoggedIn()) {
                ReportActivity.startReport(context, 6, "" + ((Comment) this.adapter.getItem(position)).id);
            } else {
                LoginActivityX.start(context);
            }
        } else if (view.getId() == R.id.good_layout) {
            if (LoginSession.getInstance().isLoggedIn()) {
                if (this.listener != null) {
                    this.listener.onLikeClicked(position, ((Comment) this.adapter.getItem(position)).id);
                }
            } else {
                LoginActivityX.start(context);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (listener != null) {
            listener.onCommentClick(this.adapter.getItem(position));
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (listener != null) {
            listener.onLoadMore();
        }
    }
}
