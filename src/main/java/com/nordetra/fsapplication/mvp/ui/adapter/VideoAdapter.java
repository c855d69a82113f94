/*
 * Binds video items to the item_home_btmtab layout: it sets each row's title and loads the icon
 * URL into the cover image. It uses the no-argument image loader, so the constructor takes no
 * context.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.widget.ImageView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.card.VideoItem;

public class VideoAdapter extends BaseQuickAdapter<VideoItem, BaseViewHolder> {

    ImageLoaderHelper imageLoader;

    public VideoAdapter() {
        super(R.layout.item_home_btmtab);
        imageLoader = new ImageLoaderHelper();
    }
 
    @Override
    protected void convert(BaseViewHolder helper, VideoItem item) {
        helper.setText(R.id.tv_title, item.title);
        ImageView image = helper.getView(R.id.img_cover);
        imageLoader.loadDefaultImage(item.icon, image);
    }
    
}
