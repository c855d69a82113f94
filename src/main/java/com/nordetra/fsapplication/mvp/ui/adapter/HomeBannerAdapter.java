/*
 * Binds image URL strings to item_home_banner rows, loading each into the row's image view as a
 * circle through one shared ImageLoaderHelper, and limits the list to three rows.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.widget.ImageView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;

public class HomeBannerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private ImageLoaderHelper imageLoader = new ImageLoaderHelper();

    public HomeBannerAdapter() {
        super(R.layout.item_home_banner);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = (ImageView) helper.getView(R.id.image);
        imageLoader.loadCircleImage(item, imageView);
    }

    // Shows at most three items
    @Override
    public int getItemCount() {
        // With five URLs this returns 3, so only the first three strings are bound; with two it
        // falls back to the base count.
        if (mData.size() > 3) {
            return 3;
        } else {
            return super.getItemCount();
        }
    }
}
