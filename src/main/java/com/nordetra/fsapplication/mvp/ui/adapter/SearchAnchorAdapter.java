/*
 * Renders anchor search results. Each row shows a circular avatar, a follow button whose look
 * depends on the follow flag, a badge chosen by the lor flag and an optional title line. In mode 1
 * the nickname is also set, and it is highlighted with the keyword from setKeyword when one is
 * set. The avatar, the center view and the follow button are registered as child click targets.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.SearchAnchor;
import com.nordetra.fsapplication.util.TextHighlighter;

public class SearchAnchorAdapter extends BaseQuickAdapter<SearchAnchor,BaseViewHolder>{
    private ImageLoaderHelper imageLoader;
    /**
     * This is read on every bind, so only rows bound after setKeyword show the new highlight.
     */
    private String keyword;
    private int mode;
    public SearchAnchorAdapter(Context context, int mode) {
        super(R.layout.item_search_anchor);
        imageLoader = new ImageLoaderHelper(context);
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchAnchor item) {
        ImageView image = helper.getView(R.id.iv_topic_img);
        imageLoader.loadCircleImage(item.uid_info.image,image);
        TextView follow = helper.getView(R.id.follow);
        // Both branches set the background, the text color and the text, so a recycled row never
        // keeps the previous item's follow state.
        if (item.uid_info.is_follow == 1) {
            follow.setBackgroundResource(R.drawable.cancel_follow);
            follow.setTextColor(Color.parseColor("#A7A7A7"));
            follow.setText("取消");
        } else {
            follow.setBackgroundResource(R.drawable.add_follow);
            follow.setTextColor(Color.parseColor("#FF4C67"));
            follow.setText("+ 关注");
        }

        // In any other mode this code does not touch the nickname view.
        if (mode == 1) {
            if (!TextUtils.isEmpty(keyword)) {
                helper.setText(R.id.nickname, TextHighlighter.highlight(item.uid_info.nickname,keyword,"#ff4f53"));
            } else {
                helper.setText(R.id.nickname,item.uid_info.nickname);
            }
        }


        if (item.lor == 1) {
            helper.setImageResource(R.id.liveImg,R.drawable.lor_v);
        } else {
            helper.setImageResource(R.id.liveImg,R.drawable.v);
        }

        // A null or empty title hides the title view instead of showing it blank.
        if (TextUtils.isEmpty(item.title)) {
            helper.setVisible(R.id.tv_topic_num,false);
        } else {
            helper.setVisible(R.id.tv_topic_num,true);
            helper.setText(R.id.tv_topic_num,item.title);
        }

        helper.addOnClickListener(R.id.iv_topic_img);
        helper.addOnClickListener(com.zhy.view.flowlayout.R.id.center);
        helper.addOnClickListener(R.id.follow);
    }

    public void setKeyword(String s) {
        this.keyword = s;
    }
}
