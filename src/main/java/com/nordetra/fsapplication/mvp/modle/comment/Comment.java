/*
 * Models one comment read from JSON, with its author in user and nested replies in comment, and
 * renders it for display. getText takes the first nested reply's author name, if there is one, and
 * passes it with this comment to getCommentText. That method joins the author, the reply marker,
 * the replied name and the content into one string, then colours both names.
 */
package com.nordetra.fsapplication.mvp.modle.comment;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.alibaba.fastjson.annotation.JSONField;
import com.nordetra.fsapplication.util.TextHighlighter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Comment implements Serializable {

    public int pid;
    /**
     * Filled from either the is_like or the is_like_comment key, so both response shapes set the
     * same field.
     */
    @JSONField(alternateNames = "is_like_comment", name = "is_like")
    public int is_like;
    public String content;
    public int id;
    public int cid;
    public int p_uid;
    public int type;
    public long loves;
    public int create_uid;
    public String create_time;
    public String create_devid;
    public CommentUser user;

    /**
     * Starts empty so a freshly built Comment has no replies rather than null; getText still
     * checks for null before reading it.
     */
    public List<Comment> comment = new ArrayList<>();

    @JSONField(name = "ip_attribution")
    public String ipAddress;

    //标记某条评论是否已读
    public boolean read;

    public CharSequence getText() {

        SpannableStringBuilder builder = new SpannableStringBuilder();

        // The replied name comes from the first nested comment's user. With no nested comments, or
        // no user on the first one, it is empty and the text carries no reply part.
        builder.append(getCommentText(this, comment != null && comment.size() > 0 &&
                comment.get(0).user != null
                ? comment.get(0).user.name : ""));

        return builder;
    }

    /**
     * Builds "name 回复 repliedName: content". Example: name Ann, repliedName Bo and content hi give
     * "Ann 回复 Bo: hi". start is 7 (3 for Ann plus 4 for space, two characters, space) and end is
     * 9, so the second span covers Bo.
     */
    private SpannableString getCommentText(Comment comment, String repliedName) {

        String allText = "";
        int start = -1, end = -1;
        if (comment.user != null) {
            String name = comment.user.name;

            // With no author name, the reply part and the colon are skipped entirely, so a
            // nameless comment renders as its bare content, or as an empty string if content is
            // empty too.
            if (!TextUtils.isEmpty(name)) {
                allText += name;

                if (!TextUtils.isEmpty(repliedName)) {
                    allText += " 回复 ";
                    start = allText.length();
                    allText += repliedName;
                    end = start + repliedName.length();
                }

                allText += ": ";
            }
        }

        if (!TextUtils.isEmpty(comment.content)) {
            allText += comment.content;
        }

        SpannableString spannableString;
        // Same condition as the name branch above, so start and end are used only when they were
        // set; otherwise they stay -1 and never reach setSpan.
        if (comment.user != null && !TextUtils.isEmpty(comment.user.name)) {
            // Colours the author name from 0 to its length, then the replied name from start to
            // end, both with the same ARGB colour.
            spannableString = TextHighlighter.highlight(allText, 0, comment.user.name.length(), 0xff4cc5ef);
            if (!TextUtils.isEmpty(repliedName)) {
                spannableString.setSpan(new ForegroundColorSpan(0xff4cc5ef), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            spannableString = new SpannableString(allText);
        }

        return spannableString;
    }
}
