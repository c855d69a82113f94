/*
 * Binds BucketEntity items to rows of the bucket layout, showing each bucket's title, count, a
 * selected marker and a cover image loaded from its path.
 */
package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.widget.ImageView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.BucketEntity;

public class BucketAdapter extends BaseQuickAdapter<BucketEntity, BaseViewHolder> {

    private ImageLoaderHelper imageLoader;

    public BucketAdapter() {
        super(R.layout.airalbum_item_bucket);
    }

    @Override
    protected void convert(BaseViewHolder helper, BucketEntity item) {
        // The loader is built on the first bind and reused for every later row.
        if (imageLoader == null){
            imageLoader = new ImageLoaderHelper(mContext);
        }
        helper.setText(R.id.tv_describe, item.title);
        // Appending an empty string turns the numeric count into text.
        helper.setText(R.id.tv_count, item.number + "");
        helper.setVisible(R.id.ic_select, item.selected);
        imageLoader.loadDefaultImage(item.pathImg, (ImageView) helper.getView(R.id.iv_album));
    }

}
