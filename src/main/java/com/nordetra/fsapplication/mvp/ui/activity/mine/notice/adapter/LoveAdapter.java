/*
 * Turns like notices into rows of item_love. The liker's avatar, name, level and gender come from
 * love.user when present, and the date goes to tv_time. tv_info ends up holding a "赞了你的…："
 * sentence built from love.content, or from love.comment when content is null.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine.notice.adapter;

import android.view.View;
import android.widget.ImageView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.message.Love;

public class LoveAdapter extends BaseQuickAdapter<Love, BaseViewHolder> {

    private ImageLoaderHelper imageLoader = new ImageLoaderHelper();

    public LoveAdapter() {
        super(R.layout.item_love);
    }

    @Override
    protected void convert(BaseViewHolder helper, Love love) {
        // This date is replaced by the like sentence at the end of convert.
        helper.setText(R.id.tv_info, love.date);
        // Avatar, name, level and gender are set only when user is non-null.
        if (love.user != null) {
            ImageView iv = helper.getView(R.id.iv_header);
            imageLoader.loadCircleImage(love.user.image, iv);
            helper.setText(R.id.tv_name, love.user.name);
            helper.setText(R.id.tv_officer, love.user.level);

            ImageView ivg = helper.getView(R.id.iv_gender);
            if ("f".equals(love.user.gender)) {
                ivg.setVisibility(View.VISIBLE);
                ivg.setImageResource(R.drawable.firefly_icon_woman);
            } else if ("m".equals(love.user.gender)) {
                ivg.setVisibility(View.VISIBLE);
                ivg.setImageResource(R.drawable.firefly_icon_man);
            } else {
                ivg.setVisibility(View.INVISIBLE);
            }
        }
        helper.setText(R.id.tv_time, love.date);
        // Stays empty when both content and comment are null, which clears tv_info.
        String title = "";
        // content takes precedence over comment. For example, status 4 with content.content "abc"
        // gives "赞了你的评论：abc".
        if (love.content != null) {
            if (love.status == 2) {
                title = "赞了你的帖子：" + love.content.content;
            } else if (love.status == 4) {
                title = "赞了你的评论：" + love.content.content;
            } else if (love.status == 30) {
                title = "赞了你的拍客：" + love.content.content;
            } else if (love.status == 32) {
                title = "赞了你的晒照：" + love.content.content;
            } else if (love.status == 105) {
                title = "赞了你的报料：" + love.content.content;
            } else {
                // Every status not matched above is treated as an article and uses
                // content.getShowTitle() rather than the content text.
                title = "赞了你的文章：" + love.content.getShowTitle();
            }
        }
        else if (love.comment != null) {
            if (love.status == 2) {
                title = "赞了你的帖子：" + love.comment.msg;
            } else if (love.status == 4) {
                title = "赞了你的评论：" + love.comment.msg;
            } else if (love.status == 30) {
                title = "赞了你的拍客：" + love.comment.msg;
            } else if (love.status == 32) {
                title = "赞了你的晒照：" + love.comment.msg;
            } else if (love.status == 105) {
                title = "赞了你的报料：" + love.comment.msg;
            } else {
                // This is the same fallback as for content, but the text here is always
                // comment.msg.
                title = "赞了你的文章：" + love.comment.msg;
            }
        }

        helper.setText(R.id.tv_info, title);
    }
}
