/*
 * Binds each ActionItem to a row by loading its image, showing the tag label only when the tag is
 * non-empty, and setting the time and title. When a keyword has been set through setKeyword, the
 * title is passed through TextHighlighter with the colour string "#ff4f53".
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.text.TextUtils;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.group.ActionItem;
import com.nordetra.fsapplication.util.TextHighlighter;
import com.nordetra.fsapplication.widget.RoundedImageView;

public class ActionItemAdapter extends BaseQuickAdapter<ActionItem, BaseViewHolder> {

    private ImageLoaderHelper imageLoader = new ImageLoaderHelper();
    private String keyword;

    public ActionItemAdapter() {
        super(R.layout.action_item_action_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActionItem item) {
        RoundedImageView iv = helper.getView(R.id.iv);
        imageLoader.loadDefaultImage(item.img, iv);
        // A null or empty tag hides the label. The else branch makes it visible again because a
        // recycled row may still carry the hidden state from a previous item.
        if (TextUtils.isEmpty(item.tag)) {
            helper.setVisible(R.id.tv, false);
        } else {
            helper.setText(R.id.tv, item.tag);
            helper.setVisible(R.id.tv, true);
        }
        if (!TextUtils.isEmpty(this.keyword)) {
            helper.setText(R.id.title_tv, TextHighlighter.highlightKeyword(item.title, this.keyword, "#ff4f53"));
        } else {
            helper.setText(R.id.title_tv, item.title);
        }
        helper.setText(R.id.time_tv, item.time);
    }

    /**
     * Only stores the keyword. Rows already on screen show the new highlighting only after they
     * are rebound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
