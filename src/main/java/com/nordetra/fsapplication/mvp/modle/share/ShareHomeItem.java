/*
 * Models one shared post, mostly as string fields, with nested Comment and User types.
 * Comment.getText picks a target name from the first nested reply and passes it to getCommentText,
 * which joins author, the " 回复 " marker, target, a colon and the body, then colours the two name
 * ranges.
 */
package com.nordetra.fsapplication.mvp.modle.share;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.nordetra.fsapplication.mvp.modle.forum.ShareDetail;
import com.nordetra.fsapplication.util.TextHighlighter;

import java.util.ArrayList;
import java.util.List;

public class ShareHomeItem {
    public String id;
    public String sens;//检测文字
    public String stat;//状态
    public String desc;//图片描述
    public String content;
    public String createDevid;
    public String createIp;
    public String ops;//踩
    public String reco;//顶
    public String createUid;
    public String loves;
    public String share;
    public List<ShareImage> images;
    public String createTime;
    public String createUser;
    public ShareDetail.UserImage userImage;
    public String comments;
    public String replyOps;
    public List<Comment> comment;

    /**
     * Replaces any existing comment list with one sample comment holding one sample reply, so
     * earlier comments are lost.
     */
    public void test() {
        comment = new ArrayList<>();
        Comment sample = new Comment();
        sample.content = "哈哈哈，我在测试1";
        sample.user = new User();
        sample.user.name = "SB1";

        Comment reply = new Comment();
        reply.content = "哈哈哈，我在测试1回复";
        reply.user = new User();
        reply.user.name = "SB2";

        sample.comment = new ArrayList<>();
        sample.comment.add(reply);
        comment.add(sample);
    }

    public static class Comment {
        public String id;
        public String loves;
        public User user;
        public String content;
        public List<Comment> comment;//子回复
        /**
         * Builds "name 回复 target: body"; with name "Ann", target "Bob" and body "hi" it gives "Ann
         * 回复 Bob: hi" with start 7 and end 10. The parameter comment shadows the field list.
         */
        private SpannableString getCommentText(Comment comment,String toUserName) {
            String content = "";
            int nameColor = 0xFF4AAEE1;
            int start = -1;
            int end = -1;
            if (comment.user != null && !TextUtils.isEmpty(comment.user.name)) {
                content += comment.user.name;
                if (!TextUtils.isEmpty(toUserName)) {
                    content += " 回复 ";
                    // start and end stay -1 unless a target name is appended, the same condition
                    // that later guards setSpan.
                    start = content.length();
                    content += toUserName;
                    end = content.length();
                }
                content += ": ";
            }
            if (!TextUtils.isEmpty(comment.content))
                content += comment.content;
            SpannableString ss;
            if (comment.user != null && !TextUtils.isEmpty(comment.user.name)) {
                // Colours the author name range, 0 to its length, through TextHighlighter.
                ss = TextHighlighter.highlight(content, 0, comment.user.name.length(), nameColor);
                if (!TextUtils.isEmpty(toUserName)) {
                    ss.setSpan(new ForegroundColorSpan(nameColor),start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                // No author name: plain text with no spans, and toUserName is ignored.
                ss = new SpannableString(content);
            }
            return ss;
        }

        public CharSequence  getText() {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            // Only the first nested reply is looked at; its author's name becomes the target,
            // while no replies or a missing user give "" so no reply segment appears.
            sb.append(getCommentText(this,comment != null && comment.size() > 0
                    ? comment.get(0).user != null ? comment.get(0).user.name : "":""));
            return sb;
        }
    }

    public static class User {
        public String phone;
        public String createTime;
        public String image;
        public String gender;
        public String intro;
        public String name;
        public String nickname;
        public String commentNum;
        public String id;

    }
}
