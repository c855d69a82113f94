/*
 * Shows ProgramMessage entries in item_program_message rows. All view binding is delegated to
 * ProgramMessageViewHolder, and the adapter supplies the shared image loader with each bind.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed2;

import androidx.annotation.NonNull;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.personal.ProgramMessage;
import com.nordetra.fsapplication.mvp.ui.viewholder.personal.ProgramMessageViewHolder;

public class ProgramMessageAdapter extends BaseQuickAdapter<ProgramMessage, ProgramMessageViewHolder> {
    /**
     * One loader instance serves every row this adapter binds and is handed into each bindData
     * call.
     */
    private ImageLoaderHelper imageLoader = new ImageLoaderHelper();

    public ProgramMessageAdapter() {
        super(R.layout.item_program_message, null);
    }


    @Override
    protected void convert(@NonNull ProgramMessageViewHolder helper, ProgramMessage item) {
        helper.bindData(item,imageLoader);
    }
}
