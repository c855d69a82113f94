/*
 * Shows each `Comment` as a single text row, using the string that `getText()` returns.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.comment.Comment;

public class CommentTextAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    public CommentTextAdapter() {
        super(R.layout.item_comment_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        helper.setText(R.id.text, item.getText());
    }
}
