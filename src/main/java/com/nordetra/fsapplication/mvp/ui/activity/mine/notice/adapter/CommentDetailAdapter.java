/*
 * Turns comment and reply notices into rows of item_comment_detail and lets the user answer from a
 * row. convert fills avatar, name, time and message from the item and its user, sets the level
 * badge and gender icon, then picks a status-specific prefix and body for the description. A tap
 * on the comment area opens a CommentDialog aimed at the commenter, using the reply type from
 * getStatusType. A sent comment goes back to the host's sendComment only when the host is a
 * NoticeCommentActivity.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine.notice.adapter;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.message.CommentDetail;
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.NoticeCommentActivity;
import com.nordetra.fsapplication.util.TextHighlighter;
import com.nordetra.fsapplication.widget.dialog.CommentDialog;

public class CommentDetailAdapter extends BaseQuickAdapter<CommentDetail, BaseViewHolder> {

    /**
     * One ImageLoaderHelper per adapter, reused for every row's avatar.
     */
    private ImageLoaderHelper imageLoader = new ImageLoaderHelper();

    public CommentDetailAdapter() {
        super(R.layout.item_comment_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentDetail detail) {
        // Rows need a non-null user, because avatar, name, level and gender are read from detail.user
        // without a check.
        ImageView iv = helper.getView(R.id.iv_avatar);
        imageLoader.loadCircleImage(detail.user.image, iv);
        helper.setText(R.id.tv_name, detail.user.name);
        helper.setText(R.id.tv_time, detail.date);
        // detail.date and detail.msg are the notice's own fields, separate from the quoted comment
        // read further down.
        helper.setText(R.id.tv_content, detail.msg);
        // A new dialog is built on every click, and the captured detail is the item bound by this
        // convert call.
        helper.getView(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click is reported to the app-log tracker first, and only then is the dialog
                // opened.
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // mContext is cast to BaseActivity here, so the adapter must be attached with a
                // BaseActivity context or the tap throws ClassCastException.
                CommentDialog commentDialog = CommentDialog.create((BaseActivity) mContext);
                // uid stays 0 when the row has no user or when Integer.valueOf throws on its id.
                int uid = 0;
                if (detail.user != null) {
                    try {
                        uid = Integer.valueOf(detail.user.id);
                    } catch (Exception e) {
                        // id is not a number, keep 0
                    }
                }
                // The reply target gets 0L, the notice id, the user's name (an empty string
                // without a user), the type from getStatusType and the parsed uid.
                commentDialog.replyToUserWithName(0L, detail.id, detail.user != null ? detail.user.name : "", getStatusType(detail), uid);
                // The listener closes over this row's detail, so the comment text and car_id the
                // dialog hands back are sent for the row that was tapped.
                commentDialog.setCommentListener((comment, car_id) -> {
                    // In any other host activity the written comment is not forwarded.
                    if (mContext instanceof NoticeCommentActivity)
                        ((NoticeCommentActivity) mContext).sendComment(detail, comment, car_id);
                });
                commentDialog.show();
            }
        });

        TextView tv = helper.getView(R.id.tv_officer);
        // An empty or null level hides the badge with GONE. The VISIBLE branch is needed because
        // recycled rows may arrive hidden.
        if (TextUtils.isEmpty(detail.user.level))
            tv.setVisibility(View.GONE);
        else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(detail.user.level);
        }
        ImageView ivg = helper.getView(R.id.iv_gender);
        // Only "f" and "m" show an icon. Any other gender, null included, turns it INVISIBLE, so
        // it still holds its place in the layout.
        if ("f".equals(detail.user.gender)) {
            ivg.setVisibility(View.VISIBLE);
            ivg.setImageResource(R.drawable.firefly_icon_woman);
        } else if ("m".equals(detail.user.gender)) {
            ivg.setVisibility(View.VISIBLE);
            ivg.setImageResource(R.drawable.firefly_icon_man);
        } else {
            ivg.setVisibility(View.INVISIBLE);
        }

        // The text source is chosen in order: the comment's own msg, then its quoted content, then
        // the notice's own content. The last branch runs only when detail.comment is null.
        SpannableString spannableString = null;
        // comment without quoted content: show the comment's own text
        if (detail.comment != null && (detail.comment.content == null || TextUtils.isEmpty(detail.comment.content.content))) {

            // Each status code picks a fixed prefix placed before comment.msg. For example, status
            // 2 with msg "ok" gives "评论了你的帖子：ok", and the prefix plus #222222 go to
            // TextHighlighter.highlight. Codes not listed, such as 4, leave the text null.
            if (detail.status == 3) {  //回复了你的评论
                spannableString = TextHighlighter.highlight("回复了你的评论：" + detail.comment.msg, "回复了你的评论：", "#222222");
            } else if (detail.status == 2) {
                spannableString = TextHighlighter.highlight("评论了你的帖子：" + detail.comment.msg, "评论了你的帖子：", "#222222");
            } else if (detail.status == 1) {
                spannableString = TextHighlighter.highlight("评论了你的文章：" + detail.comment.msg, "评论了你的文章：", "#222222");
            } else if (detail.status == 30) {
                spannableString = TextHighlighter.highlight("评论了你的拍客：" + detail.comment.msg, "评论了你的拍客：", "#222222");
            } else if (detail.status == 32) {
                spannableString = TextHighlighter.highlight("评论了你的晒照：" + detail.comment.msg, "评论了你的晒照：", "#222222");
            } else if (detail.status == 101) {
                spannableString = TextHighlighter.highlight("评论了你的问政：" + detail.comment.msg, "评论了你的问政：", "#222222");
            } else if (detail.status == 105) {
                spannableString = TextHighlighter.highlight("评论了你的报料：" + detail.comment.msg, "评论了你的报料：", "#222222");
            } else if (detail.status == 110) {
                spannableString = TextHighlighter.highlight("评论了你的回答：" + detail.comment.msg, "评论了你的回答：", "#222222");
            }
        }
        else if (detail.comment != null && detail.comment.content != null && !TextUtils.isEmpty(detail.comment.content.content)) {

            // With quoted content present, status 3 still shows the comment's own msg rather than
            // the quoted text.
            if (detail.status == 3) {  //回复了你的评论
                spannableString = TextHighlighter.highlight("回复了你的评论：" + detail.comment.msg, "回复了你的评论：", "#222222");
            } else {  //评论你的内容
                //1,评论了你的文章
                //2,评论了你的帖子
                //30评论了你的拍客
                //32评论了你的晒照
                //101评论了你的问政
                //105评论了你的报料
                if (detail.status == 2) {
                    // The other statuses show the quoted content instead of the comment's msg.
                    spannableString = TextHighlighter.highlight("评论了你的帖子：" + detail.comment.content.content, "评论了你的帖子：", "#222222");
                } else if (detail.status == 1) {
                    // Status 1 is the only code that shows the quoted item's title instead of its
                    // content text.
                    spannableString = TextHighlighter.highlight("评论了你的文章：" + detail.comment.content.title, "评论了你的文章：", "#222222");
                } else if (detail.status == 30) {
                    spannableString = TextHighlighter.highlight("评论了你的拍客：" + detail.comment.content.content, "评论了你的拍客：", "#222222");
                } else if (detail.status == 32) {
                    spannableString = TextHighlighter.highlight("评论了你的晒照：" + detail.comment.content.content, "评论了你的晒照：", "#222222");
                } else if (detail.status == 101) {
                    spannableString = TextHighlighter.highlight("评论了你的问政：" + detail.comment.content.content, "评论了你的问政：", "#222222");
                } else if (detail.status == 105) {
                    spannableString = TextHighlighter.highlight("评论了你的报料：" + detail.comment.content.content, "评论了你的报料：", "#222222");
                } else if (detail.status == 110) {
                    spannableString = TextHighlighter.highlight("评论了你的回答：" + detail.comment.content.content, "评论了你的回答：", "#222222");
                }
            }
        }
        else if (detail.content != null)
        {
            //3,回复了你的评论
            if (detail.status == 3) {  //回复了你的评论

                // Here detail.comment is null, so status 3 falls back to the notice's own msg.
                spannableString = TextHighlighter.highlight("回复了你的评论：" + detail.msg, "回复了你的评论：", "#222222");
            } else {  //评论你的内容
                //1,评论了你的文章
                //2,评论了你的帖子
                //30评论了你的拍客
                //32评论了你的晒照
                //101评论了你的问政
                //105评论了你的报料
                if (detail.status == 2) {
                    spannableString = TextHighlighter.highlight("评论了你的帖子：" + detail.content.content, "评论了你的帖子：", "#222222");
                } else if (detail.status == 1) {
                    // As above, status 1 shows the title of detail.content and the other codes
                    // show its content text.
                    spannableString = TextHighlighter.highlight("评论了你的文章：" + detail.content.title, "评论了你的文章：", "#222222");
                } else if (detail.status == 30) {
                    spannableString = TextHighlighter.highlight("评论了你的拍客：" + detail.content.content, "评论了你的拍客：", "#222222");
                } else if (detail.status == 32) {
                    spannableString = TextHighlighter.highlight("评论了你的晒照：" + detail.content.content, "评论了你的晒照：", "#222222");
                } else if (detail.status == 101) {
                    spannableString = TextHighlighter.highlight("评论了你的问政：" + detail.content.content, "评论了你的问政：", "#222222");
                } else if (detail.status == 105) {
                    spannableString = TextHighlighter.highlight("评论了你的报料：" + detail.content.content, "评论了你的报料：", "#222222");
                } else if (detail.status == 110) {
                    spannableString = TextHighlighter.highlight("评论了你的回答：" + detail.content.content, "评论了你的回答：", "#222222");
                }
            }
        }
        // A status outside the listed codes leaves this null, and the description is then cleared
        // so a recycled row does not keep its previous text.
        if (spannableString != null)
            helper.setText(R.id.tv_comment_desc, spannableString);
        else
            helper.setText(R.id.tv_comment_desc, "");
    }

    // Maps the notice status to the reply type used by the comment dialog
    private int getStatusType(CommentDetail item) {
        int status_type = 0;
        // Resulting codes are: 2 gives 1, 110 gives 20, 30 gives 5 and 32 gives 7, while 3 copies
        // comment.type when it is 5 or 7. Every other status, including 1, 101 and 105, returns 0.
        switch (item.status) {
            case 2:
                status_type = 1;
                break;
            case 110:
                status_type = 20;
                break;
            // This reads item.comment; status 3 rows without a comment keep 0.
            case 3:
                // For example, status 3 with comment.type 7 returns 7, and with type 4 it returns
                // 0.
                if (item.comment != null && item.comment.type == 7)
                    status_type = 7;
                else if (item.comment != null && item.comment.type == 5) {
                    status_type = 5;
                }
                break;
            case 30:
                status_type = 5;
                break;
            case 32:
                status_type = 7;
                break;

        }

        return status_type;
    }
}
