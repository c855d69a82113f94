/*
 * Binds each Comment into an item_video_comment row: the author block (name, time, gender badge,
 * text, avatar) when the comment has a user, the first nested reply as a highlighted snippet, the
 * like icon and count, and an optional location line. A tap on the avatar goes to the personal
 * home page, in mode 1 when the commenter is the logged-in user and mode 2 otherwise, or to login
 * when there is no session. Taps on the row and the like area go to the base adapter's child-click
 * handling. Rows are recycled, so every branch resets the views another branch sets.
 */
package com.nordetra.fsapplication.mvp.ui.activity.video.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.comment.Comment;
import com.nordetra.fsapplication.mvp.modle.comment.CommentUser;
import com.nordetra.fsapplication.mvp.modle.personal.User;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.util.TextHighlighter;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
    /**
     * One loader is shared by all rows of this adapter.
     */
    ImageLoaderHelper imageLoader = new ImageLoaderHelper();

    public CommentAdapter() {
        super(R.layout.item_video_comment);
    }


    /**
     * Called for each row as it is bound, and recycled views still hold the previous comment's
     * state.
     */
    @Override
    protected void convert(final BaseViewHolder helper, Comment item) {

        // Author name, time, badge, content and avatar are set only when the comment carries a
        // user; otherwise they are cleared.
        if(item.user != null) {
            final CommentUser commentUser = item.user;
            TextView text = helper.getView(R.id.comment_content);
            helper.setText(R.id.user_name, commentUser.name);
            helper.setText(R.id.comment_time, item.create_time);

            ImageView gender = helper.getView(R.id.gender);
            // Gender "f" and "m" each pick a badge; any other value, including null, hides it with
            // INVISIBLE, so the row keeps its spacing.
            if ("f".equals(item.user.gender)) {
                gender.setVisibility(View.VISIBLE);
                gender.setImageResource(R.drawable.t_other3_s);
            } else if ("m".equals(item.user.gender)) {
                gender.setVisibility(View.VISIBLE);
                gender.setImageResource(R.drawable.t_other2_s);
            } else {
                gender.setVisibility(View.INVISIBLE);

            }

            // Null or empty content hides the text with GONE, so it takes no space.
            if (!TextUtils.isEmpty(item.content)) {
                text.setVisibility(View.VISIBLE);
                text.setText(item.content);
            } else {
                text.setVisibility(View.GONE);
            }


            ImageView mage = helper.getView(R.id.image);
            // With no avatar URL, the default person drawable is shown instead of leaving the
            // previous row's image.
            if (!TextUtils.isEmpty(commentUser.image)) {
                imageLoader.loadCircleImage(item.user.image, mage);
            } else {
                mage.setImageResource(R.drawable.t_personentering_s);
            }
            // The listener is replaced on every bind, so it always acts on this row's commentUser.
            mage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);

                    // A user id of 0 opens nothing.
                    if (commentUser.userid == 0) return;

                    if (LoginSession.getInstance().isLoggedIn()) {

                        User user = LoginSession.getInstance().getUser();
                        // The session id is a string parsed with Integer.valueOf, so a non-numeric
                        // id throws NumberFormatException; a match opens the page in mode 1 with
                        // the session id, otherwise mode 2 with the commenter's id.
                        if (commentUser.userid == Integer.valueOf(user.id)) {//自己
                            PersonalHomePageActivity.start(mContext, 1, user.id);
                        } else {
                            PersonalHomePageActivity.start(mContext, 2, String.valueOf(item.user.userid));
                        }
                    } else {
                        LoginActivityX.start(mContext);
                    }

                }
            });
        } else {
            // Without a user, every author view is blanked and the old avatar listener is removed,
            // so a recycled row shows and opens nothing from its previous comment.
            helper.setText(R.id.user_name, "");
            helper.setText(R.id.comment_time, "");
            helper.getView(R.id.gender).setVisibility(View.INVISIBLE);
            helper.getView(R.id.comment_content).setVisibility(View.GONE);
            ImageView mage = helper.getView(R.id.image);
            mage.setImageResource(R.drawable.t_personentering_s);
            mage.setOnClickListener(null);
        }

        //处理回复的评论
        List<Comment> reply = item.comment;
        final LinearLayout replyLayout = helper.getView(R.id.reply);
        // Only the first reply is shown, however many the list holds.
        if (reply != null && reply.size() > 0) {
            final Comment first = reply.get(0);
            replyLayout.setVisibility(View.VISIBLE);
            final TextView replyTxt = helper.getView(R.id.reply_content);
            if (first.id > 0) {//正常回复

                // The prefix falls back to "@：" when the reply has no user; with a name "Ann" it
                // becomes "Ann：", so characters 0 to 3 are colored and bold and the reply content
                // follows unstyled.
                String replyText = "@：";
                if (first.user != null) {
                    replyText = first.user.name + "：";
                }
                SpannableString spannableString = TextHighlighter.colorSpan(replyText + first.content, 0, replyText.length(), mContext.getResources().getColor(R.color.menu_text_selected_color));
                TextHighlighter.styleSpan(spannableString, 0, replyText.length(), Typeface.BOLD);
                replyTxt.setText(spannableString);
            } else {
                //原评论已被删除
                String replyText = "@";
                String warning = "该条评论已经被删除";
                replyText = replyText + "：" + warning;
                // The span 0..2 covers just the "@：" prefix; the deletion notice stays plain.
                replyTxt.setText(TextHighlighter.colorSpan(replyText, 0, 2, mContext.getResources().getColor(R.color.menu_text_selected_color)));
            }
        } else {
            replyLayout.setVisibility(View.GONE);
        }
        // Both ids are registered as child clicks, so the host's child-click listener receives
        // taps on the whole row and on the like area.
        helper.addOnClickListener(R.id.item);
        helper.addOnClickListener(R.id.good_layout);
        if (item.is_like == 1) {//已经点赞
            helper.setImageResource(R.id.image_fabulous, R.drawable.ico_dianzan_s);
        } else {//未点赞
            helper.setImageResource(R.id.image_fabulous, R.drawable.t_dianzan_s);
        }

        // The count is appended to an empty string so it is set as text.
        helper.setText(R.id.good_count, item.loves + "");

        //ip归属地
        TextView ipAddressTv = helper.getView(R.id.ip_address);
        // Starts empty so a recycled row loses the previous location when this comment has none.
        String ipAddress = "";
        if (!TextUtils.isEmpty(item.ipAddress)) {
            ipAddress = "来自 " + item.ipAddress;
        }
        ipAddressTv.setText(ipAddress);
    }
}
