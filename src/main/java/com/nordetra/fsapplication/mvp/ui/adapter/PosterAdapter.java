/*
 * Binds PosterRecommend items into the small-poster layout. convert fills the author's nickname,
 * puts the getContent text into the time view, and loads the poster and the author's avatar. One
 * ImageLoaderHelper, built from the application instance rather than a screen context, serves all
 * rows, so the constructor takes no arguments.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.group.PosterRecommend;

import me.jessyan.art.base.BaseApplication;

public class PosterAdapter extends BaseQuickAdapter<PosterRecommend, BaseViewHolder> {

    ImageLoaderHelper imageLoader = new ImageLoaderHelper(BaseApplication.getInstance());

    public PosterAdapter() {
        super(R.layout.adapter_small_poster);
    }

    @Override
    protected void convert(BaseViewHolder helper, PosterRecommend item) {
        ImageView posterView = helper.getView(R.id.preview);
        ImageView avatarView = helper.getView(R.id.avatar);

        // item.getUser() is dereferenced without a null check, so each item must carry a user.
        helper.setText(R.id.name, item.getUser().nickname);
        imageLoader.loadDefaultImage(item.getImage(), posterView);
        // The avatar is loaded only when the user has an image; otherwise the view is
        // cleared.
        if (!TextUtils.isEmpty(item.getUser().image)) {
            imageLoader.loadCircleImage(item.getUser().image, avatarView);
        } else {
            // Clearing matters because rows are recycled; otherwise a row could keep an earlier
            // item's avatar.
            avatarView.setImageDrawable(null);
        }
        helper.setText(R.id.time, item.getContent());
    }
}
