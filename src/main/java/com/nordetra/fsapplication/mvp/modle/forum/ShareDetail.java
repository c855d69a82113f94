/*
 * Shared post detail with its author, images, counters and a comment tree. Comment.getText builds
 * the display text with the comment itself on the first line, then each direct reply on its own
 * line. Each reply is prefixed "name 回复 parentName: ", and getCommentText colors both names.
 */
package com.nordetra.fsapplication.mvp.modle.forum;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.nordetra.fsapplication.mvp.modle.share.ShareImage;
import com.nordetra.fsapplication.util.TextHighlighter;

import java.util.List;

public class ShareDetail {
    public String id;
    public UserImage userImage;
    public String desc;
    public List<ShareImage> images;
    public String time;
    public String createTime;
    public String share;
    public String comments;
    public boolean isfav;
    public boolean isrecommend; //是否是精华
    public long loves; //答赞数量
    public String createUser;
    public List<Comment> comment;
    public String content; // 帖子详情
    public boolean commentTourist;

    public class UserImage {
        public String image;
        public String id;
        public String name;
    }

    public class User {
        public String id;
        public String name;
        public String nickname;
        public String image;
        public String phone;
    }

    /**
     * The nested comment list holds replies. getText reads only this one level, not replies of
     * replies.
     */
    public class Comment {
        public String id;
        public User user;
        public String cid;
        public String content;
        public String loves;
        public String createTime;
        public List<Comment> comment;

        /**
         * Takes the comment to render rather than using this, so a parent can format its children.
         * The reply name is colored only when the author has a name.
         */
        private SpannableString getCommentText(Comment comment, String replyName) {
            User createUser = comment.user;
            int startIndexOfReplyName = -1, endIndexOfReplyName = -1;
            String section = "";
            if (createUser != null && !TextUtils.isEmpty(createUser.name)) {
                section += comment.user.name;
                if (!TextUtils.isEmpty(replyName)) {
                    section += " 回复 ";
                    // The reply name begins after " 回复 ". For example, name Ann gives "Ann 回复 ",
                    // so start is 7, and reply Bob gives end 10.
                    startIndexOfReplyName = section.length();
                    section += replyName;
                    endIndexOfReplyName = startIndexOfReplyName + replyName.length();
                }
                // The colon follows the names. With no author name the text is just the content,
                // with no prefix.
                section += ": ";
            }
            if (!TextUtils.isEmpty(comment.content)) {
                section += comment.content;
            }

            SpannableString spannableString;
            if (createUser != null && !TextUtils.isEmpty(createUser.name)) {
                // The name range starts at 0 because the name leads the section, and the color is
                // opaque ARGB.
                spannableString = TextHighlighter.highlight(section, 0, comment.user.name.length(),
                        0xFF4AAEE1);
                // The indices stay -1 when replyName is empty, so no second span is added.
                if (startIndexOfReplyName >= 0 && endIndexOfReplyName > startIndexOfReplyName) {
                    spannableString.setSpan(new ForegroundColorSpan(0xFF4AAEE1),
                            startIndexOfReplyName, endIndexOfReplyName,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                spannableString = new SpannableString(section);
            }
            return spannableString;
        }

        public CharSequence getText() {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            // With an empty reply name, the top comment shows only its own author.
            ssb.append(getCommentText(this, ""));
            if (comment != null && comment.size() > 0) {
                // The parent's author name becomes the reply target of each child. If it is
                // missing, children show only "name: content".
                String replyName = "";
                if (user != null && !TextUtils.isEmpty(user.name)) {
                    replyName = user.name;
                }
                for (Comment c : comment) {
                    ssb.append("\n");
                    ssb.append(getCommentText(c, replyName));
                }
            }
            return ssb;
        }

    }
}
