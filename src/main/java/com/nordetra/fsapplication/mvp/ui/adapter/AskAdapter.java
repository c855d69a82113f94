/*
 * Binds each AskItem into the ask_item layout, filling in the title, the rendered body, the
 * creation time and one line that combines the comment and like counts.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.text.Html;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.group.AskItem;

public class AskAdapter extends BaseQuickAdapter<AskItem, BaseViewHolder> {
    public AskAdapter() {
        super(R.layout.ask_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AskItem item) {
        helper.setText(R.id.titleTv, item.title);
        // The body is parsed as HTML, so tags in item.text show as styled text rather than as
        // literal markup.
        helper.setText(R.id.contentTv, Html.fromHtml(item.text));
        helper.setText(R.id.createTime, item.create_time);
        // Example: comments 3 and loves 7 give "3评论 7点赞".
        helper.setText(R.id.count, item.comments + "评论 " + item.loves + "点赞");
    }
}
