/*
 * Shows followed-account rows in one layout. convert hands each AttentionItem to
 * MyAttentionViewHolder.bindData, together with a shared image loader and the current edit-mode
 * flag.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed2;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.personal.AttentionItem;
import com.nordetra.fsapplication.mvp.ui.viewholder.personal.MyAttentionViewHolder;

public class MyAttentionAdapter extends BaseQuickAdapter<AttentionItem, MyAttentionViewHolder> {

    /**
     * Starts true, so rows bind in edit mode until setEditMode changes it.
     */
    private boolean editMode = true;

    public MyAttentionAdapter() {
        super(R.layout.autotrophy_layout_my_attention_item, null);
    }

    private ImageLoaderHelper imageLoader = new ImageLoaderHelper();

    @Override
    protected void convert(MyAttentionViewHolder helper, AttentionItem item) {
        helper.bindData(item, imageLoader, editMode);
    }

    /**
     * Only stores the flag. Rows already on screen keep their old state until they are bound
     * again.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
