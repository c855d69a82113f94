/*
 * BaseQuickAdapter calls convert for each row it shows. The adapter fills an item_online_user row
 * from one LiveHostInfo, loading the image round into the avatar view and the nickname into the
 * name view, through a single loader shared by all rows.
 */
package com.nordetra.fsapplication.ydzb.adapter;

import android.widget.ImageView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.ydzb.data.model.LiveHostInfo;

/**
 * One row per viewer in the live room's online list: round avatar and nickname.
 */
public class OnlineUserAdapter extends BaseQuickAdapter<LiveHostInfo, BaseViewHolder> {
    /**
     * One loader serves every row and is built from the application instance rather than from a
     * screen.
     */
    private final ImageLoaderHelper imageLoader = new ImageLoaderHelper(BaseApp.getInstance());

    public OnlineUserAdapter() {
        super(R.layout.item_online_user, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveHostInfo item) {
        imageLoader.loadCircleImage(item.image, (ImageView) helper.getView(R.id.avatar));
        helper.setText(R.id.name, item.nickname);
    }
}
