/*
 * Fills a row for a comment the user liked: the author's avatar and nickname, the time, the text,
 * and the item it was made on with a coloured type label in front. bindData reads the LikeComment,
 * maps the target's numeric type to a label through getTypeStr, and wires an avatar click that
 * opens the author's page. The constructor binds the annotated view fields, so they are set before
 * bindData runs.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.personal;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.personal.LikeComment;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;

public class MyLikeCommentViewHolder extends BaseViewHolder {

    @BindView(R.id.user_avatar)
    ImageView mAvatar;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.comment_time)
    TextView mCommentTime;
    @BindView(R.id.comment_content)
    TextView mCommentContent;
    @BindView(R.id.comment_target)
    TextView mCommentTarget;

    /**
     * These are the codes compared against comment.title.type. Any code not listed here gets no
     * label.
     */
    private static final int TYPE_NEWS = 0;
    private static final int TYPE_SHORT_VIDEO = 5;
    private static final int TYPE_PHOTO = 7;
    private static final int TYPE_LIVE = 8;
    private static final int TYPE_POLITICS = 16;
    private static final int TYPE_DISCLOSE = 11;

    private static final String TYPE_NEWS_STR = "[资讯]：";
    private static final String TYPE_SHORT_VIDEO_STR = "[短视频]：";
    private static final String TYPE_PHOTO_STR = "[晒照]：";
    private static final String TYPE_LIVE_STR = "[直播]：";
    private static final String TYPE_POLITICS_STR = "[问政]：";
    private static final String TYPE_DISCLOSE_STR = "[报料]：";

    public MyLikeCommentViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bindData(ImageLoaderHelper imageLoader, LikeComment comment) {
        // Avatar and name are set only when a user is attached. Otherwise those views keep
        // whatever they showed before.
        if (null != comment.user) {
            imageLoader.loadDefaultImage(comment.user.image, mAvatar);
            mUserName.setText(comment.user.nickname);
        }
        mCommentTime.setText(comment.pub_time);
        mCommentContent.setText(comment.content);

        if (null != comment.title) {
            String typeStr = getTypeStr(comment.title.type);
            if (!TextUtils.isEmpty(typeStr)) {
                // highlight the type prefix in front of the target title
                String content = typeStr + comment.title.title;
                SpannableString spannableString = new SpannableString(content);
                // Only the label part is coloured: for a 5-char label the span covers indexes 0 to
                // 4, and the title after it keeps the default colour. EXCLUSIVE_EXCLUSIVE keeps
                // the span from growing when text is inserted at its edges.
                spannableString.setSpan(new ForegroundColorSpan(0xFF2E8CFF), 0, typeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mCommentTarget.setText(spannableString);
            } else {
                mCommentTarget.setText(comment.title.title);
            }
        }
        addOnClickListener(R.id.main_layout);
        // The lambda captures this comment, and each bind replaces the listener, so a recycled row
        // opens the author of the comment it now shows.
        mAvatar.setOnClickListener(v-> {
            // report the click to the applog tracker
            Tracker.onClick(v);
            // The check repeats at click time because the avatar view exists even without a user,
            // and then a tap only reports to the tracker.
            if (null != comment.user) {
                PersonalHomePageActivity.start(v.getContext(), 2, String.valueOf(comment.user.userid));
            }
        });
    }

    /**
     * Returns "" for any unknown code, which bindData detects with TextUtils.isEmpty to fall back
     * to the plain title. For example, 5 yields TYPE_SHORT_VIDEO_STR and 3 yields "".
     */
    private String getTypeStr(int type) {
        if (type == TYPE_NEWS) {
            return TYPE_NEWS_STR;
        } else if (type == TYPE_SHORT_VIDEO) {
            return TYPE_SHORT_VIDEO_STR;
        } else if (type == TYPE_PHOTO) {
            return TYPE_PHOTO_STR;
        } else if (type == TYPE_LIVE) {
            return TYPE_LIVE_STR;
        } else if (type == TYPE_POLITICS) {
            return TYPE_POLITICS_STR;
        } else if (type == TYPE_DISCLOSE) {
            return TYPE_DISCLOSE_STR;
        } else {
            return "";
        }
    }
}
