/*
 * Binds a comment row with the author's name, time, floor number, content and avatar. Below that
 * it shows at most one reply preview, plus a like indicator and a report link. The host sets
 * `floorCount` through `setFloorCount` so that floors count down from the top row. Like taps are
 * handed to the adapter's child-click listener, while avatar and report taps open screens
 * directly. Which screen an avatar tap opens depends on the current `LoginSession`.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.comment.Comment;
import com.nordetra.fsapplication.mvp.modle.comment.CommentUser;
import com.nordetra.fsapplication.mvp.modle.personal.User;
import com.nordetra.fsapplication.mvp.ui.WebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.util.TextHighlighter;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<Comment,BaseViewHolder> {

    /**
     * Highest floor number, used as the base from which each row's position is subtracted. It
     * stays 0 until `setFloorCount` is called, so the first rows would show 0 and then negative
     * floors.
     */
    private long floorCount;

    /**
     * One loader shared by every row this adapter binds.
     */
    ImageLoaderHelper imageLoader = new ImageLoaderHelper();
    public CommentAdapter(){
        super(R.layout.item_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        CommentUser u = item.user;
        // Name, time, floor, content and avatar are only bound when the comment has a user; with a
        // null user these views are cleared and the avatar tap is removed.
        if (u != null) {
            TextView contentView = helper.getView(R.id.tv_comments);
            helper.setText(R.id.tv_name,u.name);
            helper.setText(R.id.tv_time,u.create_time);
            // The floor is `floorCount` minus the raw layout position, with no header offset. With
            // `floorCount` 20, position 0 shows 20 and position 3 shows 17.
            helper.setText(R.id.floorView,floorCount - helper.getLayoutPosition()+"楼");

            if (TextUtils.isEmpty(item.content)) {
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(item.content);
            }

            ImageView avatarView = helper.getView(R.id.avatarView);
            if (!TextUtils.isEmpty(u.image)) {
                imageLoader.loadCircleImage(item.user.image,avatarView);
            } else {
                avatarView.setImageResource(R.mipmap.icon_default_avatar);
            }

            // A new listener is set on every bind, so a recycled avatar view always points at the
            // current row's user.
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.bytedance.applog.tracker.Tracker.onClick(v);
                    // A user id of 0 makes the avatar tap do nothing.
                    if (u.userid == 0){
                        return;
                    }
                    if(LoginSession.getInstance().isLoggedIn()) {
                        User user = LoginSession.getInstance().getUser();
                        // The session user's id is a string, so it is parsed before being compared
                        // with the comment's numeric `userid`. A match opens the personal page in
                        // mode 1 with the viewer's own id. Any other id opens it in mode 2 with
                        // the commenter's id.
                        if(u.userid == Integer.valueOf(user.id)) {
                            // "我"

                            PersonalHomePageActivity.start(mContext,1,user.id);
                        } else {

                            PersonalHomePageActivity.start(mContext,2,String.valueOf(item.user.userid));
                        }
                    } else {

                        // Guests are sent to login instead of to any profile.
                        LoginActivityX.start(mContext);
                    }
                }
            });
        } else {
            helper.setText(R.id.tv_name,"");
            helper.setText(R.id.tv_time,"");
            helper.setText(R.id.floorView,"");
            helper.getView(R.id.tv_comments).setVisibility(View.GONE);
            ImageView avatarView = helper.getView(R.id.avatarView);
            avatarView.setImageResource(R.mipmap.icon_default_avatar);
            avatarView.setOnClickListener(null);
        }

        // Only the first element of the nested reply list is shown. A null or empty list hides the
        // whole reply container.
        List<Comment> replys = ((Comment)item).comment;
        View replyContainer = helper.getView(R.id.replyContainer);
        if(replys != null && replys.size() > 0) {
            Comment firstReply = replys.get(0);

            replyContainer.setVisibility(View.VISIBLE);
            TextView replyView = helper.getView(R.id.replyView);
            // A positive id means the reply still exists. Its prefix is the replier's name plus a
            // full-width colon, or only the "@" marker when the user is null. That prefix is
            // tinted with the user-name colour. For a replier named "abc" the prefix "abc：" has
            // length 4, so characters 0 to 3 are coloured.
            if (firstReply.id > 0) {
                String replyPrefix = firstReply.user != null ? firstReply.user.name+"：" : "@：";
                replyView.setText(TextHighlighter.colorSpan(replyPrefix+firstReply.content,0,replyPrefix.length(),mContext.getResources().getColor(R.color.userNameColor)));
            } else {
                // A zero or negative id shows a fixed deleted-reply text. Only its first two
                // characters, the "@" and the colon, are tinted.
                String replyPrefix = "@："+"该条评论已经被删除";
                replyView.setText(TextHighlighter.colorSpan(replyPrefix,0,2,mContext.getResources().getColor(R.color.userNameColor)));
            }
        } else {
            replyContainer.setVisibility(View.GONE);
        }

        // The like tap is not handled here. It goes to the adapter's child-click listener, which
        // must update `is_like` and `loves` and then refresh the row.
        helper.addOnClickListener(R.id.add_like);

        if (item.is_like == 1) {
            helper.setImageResource(R.id.iv_love, R.mipmap.comment_love);
        }else {
            helper.setImageResource(R.id.iv_love, R.mipmap.comment_no_love);
        }

        helper.setText(R.id.tv_like, item.loves+"");
        // The report page URL is built by appending the comment id.
        helper.getView(R.id.dangerIcon).setOnClickListener(v ->{
            com.bytedance.applog.tracker.Tracker.onClick(v);
            WebActivity.start(mContext, "https://api.newsapp.example/web/comment/report?id=" + item.id,"评论举报");
        });
    }



    /**
     * Only stores the value and does not refresh rows. Call it before data is shown, or notify the
     * adapter afterwards.
     */
    public void setFloorCount(long count) {
        this.floorCount = count;
    }
}
