/*
 * Lists comment notifications page by page with pull-to-refresh and load-more, opens the screen
 * that fits a tapped item, and can post a reply to a notice. initData builds the adapter and loads
 * page 1. requestComments and sendComment both go through the presenter with this activity as the
 * message target. handleMessage splits the replies by arg1: a value of 3 carries a CommentResult,
 * and any other value carries a page of CommentDetail rows. The page field is shared by refresh,
 * load-more and the reply handler, which lowers it when a later page fails.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SwipeBackBaseActivity;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.CommentResult;
import com.nordetra.fsapplication.mvp.modle.message.CommentDetail;
import com.nordetra.fsapplication.mvp.modle.message.CommentMsg;
import com.nordetra.fsapplication.mvp.modle.message.Content;
import com.nordetra.fsapplication.mvp.presenter.NoticePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.circle.ActivityWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.AskWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.PostWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.DiscloseDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.adapter.CommentDetailAdapter;
import com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsQuestionDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.video.VideoDetailActivity;
import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

public class NoticeCommentActivity extends SwipeBackBaseActivity<NoticePresenter> implements BaseQuickAdapter.OnItemClickListener
        , BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView mList;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout mSwipeLayout;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    private CommentDetailAdapter adapter;
    /**
     * Current page; 1 means the next list reply replaces the rows, and larger values mean the
     * reply is appended.
     */
    private int page = 1;

    private void initRefreshListener() {
        mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to the first page without switching to the loading state.
                page = 1;
                requestComments();

            }
        });
    }

    /**
     * Takes no extras; every request uses only the page and the page size.
     */
    public static void start(Context context) {
        Intent launch = new Intent(context, NoticeCommentActivity.class);
        context.startActivity(launch);
    }

    /**
     * Sends only p and pcount=20, with no read filter; after two load-mores, p is 3.
     */
    private void requestComments() {
        CommonParam params = new CommonParam();
        params.put("p", "" + page);
        params.put("pcount", "20");
        mPresenter.getNoticeComment(Message.obtain(this), params);
    }

    private void loadFirstPage() {
        stateLoading();
        requestComments();
    }

    @Override
    public NoticePresenter obtainPresenter() {
        return new NoticePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Builds one reply request from a notice row: a type derived from its status, the target
     * content id, the text, an optional reply id, the sender and the row author's id. A replyid of
     * -1 means no replyId field is sent.
     */
    public void sendComment(CommentDetail data, String content, final long replyid) {
        CommonParam params = new CommonParam();
        int type = data.status;
        // map the notice status to the comment type expected by the server
        if (type == 30) {
            type = 5;
            params.put("type", type);
        } else if (type == 32) {
            params.put("type", 7);
        } else if (type == 3) {
            if (data.comment != null) {
                params.put("type", data.comment.type);
            }
        } else if (type == 1) {
            params.put("type", 0);
        } else if (type == 2) {
            params.put("type", 1);
        } else if (type == 110) {
            params.put("type", 20);
        } else {
            params.put("type", type);
        }

        // The cid comes from the first source that applies: content.contentid when it is above
        // zero, else content.id, else the nested comment's content.contentid, else comment.cid. A
        // row with neither content nor comment sends no cid.
        if (data.content != null && data.content.contentid > 0) {
            params.put("cid", data.content.contentid);
        } else if (data.content != null) {
            params.put("cid", data.content.id);
        } else if (data.comment != null && data.comment.content != null) {
            params.put("cid", data.comment.content.contentid);
        } else if (data.comment != null && data.comment.content == null) {
            params.put("cid", data.comment.cid);
        }

        params.put("content", "" + content);
        if (replyid != -1) {
            params.put("replyId", "" + replyid);
        }

        // A logged-in sender adds uid and nickname; otherwise only the fixed anonymous nickname is
        // sent, with no uid.
        if (LoginSession.getInstance().isLoggedIn()) {
            params.put("uid", LoginSession.getInstance().getUser().id);
            params.put("userName", LoginSession.getInstance().getUser().nickname);
        } else {
            params.put("userName", AppConstants.anonymousNickname);
        }

        // create_uid, the row author's id, is added only when that id is non-zero.
        if (Integer.valueOf(data.user.id) != 0) {
            params.put("create_uid", data.user.id);
        }

        mPresenter.sendComment(Message.obtain(this), params);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_notice_city_head;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initRefreshListener();
        // Unlike the city head screen, there is no extra to check, so setup and the first load
        // always run.
        titleBar.setTitle("评论通知");
        mList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentDetailAdapter();
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_list_empty, null));
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, mList);
        mList.setAdapter(adapter);

        loadFirstPage();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CommentDetail data = this.adapter.getItem(position);
        if (data == null) {
            return;
        }
        // The status chooses the destination. For statuses 32, 1, 30, 101, 105 and 110, a nested
        // comment with del 1 only shows a deleted-content toast. Status 3 checks the row's own del
        // and shows its del_msg. Status 21 opens without a delete check, and any other status does
        // nothing.
        int type = data.status;
        if (type == 32) {//评论了论坛
            if (data.comment != null && data.comment.del == 1) {
                shortToast("该内容已被删除");
                return;
            } else {
                if (data.comment != null && data.comment.content != null) {
                    // Opens the post by the nested content's id and share URL; nothing opens when
                    // that content is missing.
                    PostWebActivity.launch(this, "" + data.comment.content.contentid,
                            data.comment.content.share_url);
                }
            }
        } else if (type == 1) {
            if (data.comment != null && data.comment.del == 1) {
                shortToast("该内容已被删除");
                return;
            } else {
                // Routes by the row content's modelid and contentid, passing share_url both as the
                // url and as the description.
                int modelid = data.content.modelid;
                long contentid = data.content.contentid;
                String url = data.content.share_url;
                String title = data.content.title;
                String description = data.content.share_url;
                ActionRouter.route(modelid, this, contentid, url, title, description);
            }
        } else if (type == 30) {
            if (data.comment != null && data.comment.del == 1) {
                shortToast("该内容已被删除");
                return;
            } else {
                // The long contentid is narrowed to int for startVideo; 8 and -1 are passed
                // unchanged.
                VideoDetailActivity.startVideo(this, (int) data.content.contentid, 8, -1);
            }
        } else if (type == 3) {//评论了评论
            if (data.del == 1) {
                shortToast(data.del_msg);
                return;
            } else {
                if (data.comment == null) {
                    return;
                }
                // Dispatches on the nested comment's type: 7 opens a post, 5 a video, 11 a
                // disclose detail and 16 a politics question, each keyed by comment.cid. Other
                // types fall through to the checks below.
                if (data.comment.type == 7) {
                    PostWebActivity.launch(this, String.valueOf(data.comment.cid), data.share_url);
                } else if (data.comment.type == 5) {
                    VideoDetailActivity.startVideo(this, (int) data.comment.cid, 8, -1);
                } else if (data.comment.type == 11) {
                    DiscloseDetailActivity.launch(this, data.comment.cid);
                } else if (data.comment.type == 16) {
                    PoliticsQuestionDetailActivity.start(this, data.comment.cid);
                } else {
                    // A row content of type 20 opens the ask answer page built from webBaseUrl
                    // plus ask/answer/ and the cid, so cid 42 gives webBaseUrl followed by
                    // ask/answer/42. Otherwise only comment types 0 and 21 open anything.
                    if (data.content != null && data.content.type == 20) {
                        AskWebActivity.startWithBooleanInfo(this,"" + data.comment.cid, AppConstants.webBaseUrl + "ask/answer/" + data.comment.cid, 0, true);
                    } else {
                        if (data.comment.type == 0) {
                            int modelid = data.comment.modelid;
                            long contentid = data.comment.cid;
                            String url = data.comment.share_url;
                            String title = "";
                            String description = data.comment.share_url;
                            ActionRouter.route(modelid, this, contentid, url, title, description);
                        } else if (data.comment.type == 21) {
                            ActivityWebActivity.start(this, String.valueOf(data.comment.cid), data.share_url);
                        }
                    }
                }

            }

        } else if (type == 101) {
            if (data.comment != null && data.comment.del == 1) {
                shortToast("该内容已被删除");
                return;
            } else {
                if (data.comment != null && data.comment.content != null) {
                    // The nested comment's content id wins over the row's content id; both are
                    // narrowed to int.
                    PoliticsQuestionDetailActivity.start(this, (int) data.comment.content.id);
                } else {
                    if (data.content != null) {
                        PoliticsQuestionDetailActivity.start(this, (int) data.content.id);
                    }
                }
            }

        } else if (type == 105) {//评论爆料
            if (data.comment != null && data.comment.del == 1) {
                shortToast("该内容已被删除");
                return;
            } else {
                if (data.comment != null && data.comment.content != null) {
                    DiscloseDetailActivity.launch(this, (int) data.comment.content.id);
                } else {
                    if (data.content != null) {
                        DiscloseDetailActivity.launch(this, (int) data.content.id);
                    }
                }
            }

        } else if (type == 110) {//评论问答
            if (data.comment != null && data.comment.del == 1) {
                shortToast("该内容已被删除");
                return;
            } else {
                // Prefers comment.cid, falling back to content.id when the row has no nested
                // comment.
                if (data.comment != null) {
                    AskWebActivity.startWithBooleanInfo(this, "" + data.comment.cid, AppConstants.webBaseUrl + "ask/answer/" + data.comment.cid, 0, true);

                } else if (data.content != null) {
                    AskWebActivity.startWithBooleanInfo(this, "" + data.content.id, AppConstants.webBaseUrl + "ask/answer/" + data.content.id, 0, true);
                }
            }

        } else if (type == 21) {//评论活动
            ActivityWebActivity.start(this, String.valueOf(data.comment.cid), data.share_url);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        requestComments();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message msg) {
        // A failed reply with arg1 3 falls past both branches and changes nothing on screen.
        if (msg.what == 1001) {
            if (msg.arg1 == 3) {
                // An arg1 of 3 carries a CommentResult; an empty msg is replaced with the
                // submitted-comment string before the toast.
                CommentResult result = (CommentResult) msg.obj;
                if (TextUtils.isEmpty(result.msg)) {
                    result.msg = getString(R.string.comment_submitted);
                }
                // Stores an empty string under comment_page once the result arrives.
                me.jessyan.art.utils.SharedPrefsHelper.getInstance().putString("comment_page", "");
                shortToast(result.msg);
            } else {
                //处理列表
                List<CommentDetail> list = (List<CommentDetail>) msg.obj;
                // Page 1 ends the refresh, leaves the loading or error state and replaces all
                // rows.
                if (page == 1) {
                    if (mSwipeLayout != null) {
                        mSwipeLayout.finishRefresh();
                    }
                    stateMain();
                    adapter.setNewData(list);
                } else {
                    // A null later page becomes an empty list, which appends nothing and ends
                    // load-more below.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    if (list != null && !list.isEmpty()) {
                        adapter.addData(list);
                    }
                }
                // A non-empty page keeps load-more open and an empty one ends it. For example, a
                // last page of 5 rows still asks once more, and the empty reply stops it.
                if (list != null && list.size() > 0) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else if (msg.arg1 != 3) {
            // A failed list page: page 1 ends the refresh and shows the error state, a later page
            // fails load-more so that its retry asks for the same page again.
            if (page == 1) {
                if (mSwipeLayout != null) {
                    mSwipeLayout.finishRefresh();
                }
                stateError();
            } else {
                page--;
                adapter.loadMoreFail();
            }
        }
    }


    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Clears the list reference before the base class teardown runs.
        mList = null;
        super.onDestroy();
    }
}
