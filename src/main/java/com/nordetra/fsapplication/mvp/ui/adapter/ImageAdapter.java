/*
 * Shows a short row of circular avatar images, one for each URL string, from the item_head_img
 * layout.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;

public class ImageAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    private ImageLoaderHelper imageLoader;

    public ImageAdapter() {
        super(R.layout.item_head_img);
        this.imageLoader = new ImageLoaderHelper();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.iv_head_url);
        // An empty URL skips loading and leaves the view as it is.
        if (!TextUtils.isEmpty(item)){
            imageLoader.loadCircleImage(item,iv);
        }

    }

    @Override
    public int getItemCount() {
        // Caps the row at three images: five URLs show three, and two URLs show two.
        return mData.size()>3?3:super.getItemCount();
    }
}
