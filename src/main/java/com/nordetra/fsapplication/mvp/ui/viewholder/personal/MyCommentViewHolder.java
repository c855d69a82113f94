/*
 * Renders one comment row: avatar and nickname from item.user, the time, the content, and a target
 * line naming what was commented on, led by a coloured category label. getTypeStr turns the
 * numeric type codes into labels, and bindData colours only that label. Clicks on del_comment go
 * through addOnClickListener, while the avatar opens PersonalHomePageActivity for the commenter.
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
import com.nordetra.fsapplication.mvp.modle.mine.MyComment;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;

public class MyCommentViewHolder extends BaseViewHolder {
    /**
     * Type codes compared with title.type or item.type; each pairs with a label string below.
     */
    public static final int TYPE_DISCLOSE = 11;
    private static final String TYPE_DISCLOSE_STR = "[报料]：";
    public static final int TYPE_LIVE = 8;
    private static final String TYPE_LIVE_STR = "[直播]：";
    public static final int TYPE_NEWS = 0;
    private static final String TYPE_NEWS_STR = "[资讯]：";
    public static final int TYPE_PHOTO = 7;
    private static final String TYPE_PHOTO_STR = "[晒照]：";
    public static final int TYPE_POLITICS = 16;
    private static final String TYPE_POLITICS_STR = "[问政]：";
    public static final int TYPE_SHORT_VIDEO = 5;
    private static final String TYPE_SHORT_VIDEO_STR = "[醒目一拍]：";
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.comment_content)
    TextView mCommentContent;
    @BindView(R.id.comment_target)
    TextView mCommentTarget;
    @BindView(R.id.comment_time)
    TextView mCommentTime;
    @BindView(R.id.user_name)
    TextView mUserName;

    public MyCommentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(ImageLoaderHelper loaderHelper, MyComment item) {
        // Avatar and name are set only when a user is present.
        if (item.user != null) {
            loaderHelper.loadDefaultImage(item.user.image, mAvatar);
            mUserName.setText(item.user.nickname);
        }

        mCommentTime.setText(item.created);
        mCommentContent.setText(item.content);
        // With a title object, a non-empty title.title is labelled by title.type; otherwise
        // item.type labels the comment content.
        if (item.title != null) {
            if (!TextUtils.isEmpty(item.title.title)) {
                String startText = getTypeStr(item.title.type);
                if (!TextUtils.isEmpty(startText)) {
                    String showText = startText + item.title.title;
                    SpannableString spannableString = new SpannableString(showText);
                    // The span runs from 0 to the label length, e.g. 0 to 5 for the five-character
                    // news label, so only the label is coloured; EXCLUSIVE_EXCLUSIVE keeps text
                    // added at its edges uncoloured.
                    spannableString.setSpan(new ForegroundColorSpan(0xffff9600), 0, startText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mCommentTarget.setText(spannableString);
                } else {
                    // An unknown code yields an empty label, so the plain title is shown.
                    mCommentTarget.setText(item.title.title);
                }
            } else {
                String startText = getTypeStr(item.type);
                if (!TextUtils.isEmpty(startText)) {
                    // Here the label prefixes item.content, e.g. type 7 gives the photo label
                    // followed by the comment text.
                    String showText = startText + item.content;
                    SpannableString spannableString = new SpannableString(showText);
                    spannableString.setSpan(new ForegroundColorSpan(0xffff9600), 0, startText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mCommentTarget.setText(spannableString);
                } else {
                    mCommentTarget.setText(item.content);
                }
            }
        }

        addOnClickListener(R.id.del_comment);
        // item.user is checked again at click time; 2 and the userid as a string go to the
        // activity unchanged.
        mAvatar.setOnClickListener(v -> {
            Tracker.onClick(v);
            if (item.user == null) {
                return;
            }
            PersonalHomePageActivity.start(v.getContext(), 2, String.valueOf(item.user.userid));
        });
    }

    /**
     * Any code other than the six constants, e.g. 3, returns the empty string, which callers treat
     * as no label.
     */
    private String getTypeStr(int type) {
        if (type == MyCommentViewHolder.TYPE_NEWS) {
            return TYPE_NEWS_STR;
        }
        if (type == MyCommentViewHolder.TYPE_SHORT_VIDEO) {
            return TYPE_SHORT_VIDEO_STR;
        }
        if (type == MyCommentViewHolder.TYPE_PHOTO) {
            return TYPE_PHOTO_STR;
        }
        if (type == MyCommentViewHolder.TYPE_LIVE) {
            return TYPE_LIVE_STR;
        }
        if (type == MyCommentViewHolder.TYPE_POLITICS) {
            return TYPE_POLITICS_STR;
        }
        if (type == MyCommentViewHolder.TYPE_DISCLOSE) {
            return TYPE_DISCLOSE_STR;
        }
        return "";
    }
}
