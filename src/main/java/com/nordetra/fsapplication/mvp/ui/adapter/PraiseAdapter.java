/*
 * Shows the users who praised a post as avatars in a quick-adapter list. Tapping any avatar opens
 * the full praise list for the post id given through setPostId.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.widget.ImageView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.group.PraiseUser;
import com.nordetra.fsapplication.mvp.ui.activity.circle.PraiseListActivity;

public class PraiseAdapter extends BaseQuickAdapter<PraiseUser, BaseViewHolder> {

    private ImageLoaderHelper imageLoader;
    private int postId;

    public PraiseAdapter() {
        super(R.layout.item_post_detail_user);
        imageLoader = new ImageLoaderHelper();
    }

    @Override
    protected void convert(BaseViewHolder holder, PraiseUser item) {
        ImageView imageView = (ImageView) holder.getView(R.id.image);
        imageLoader.loadDefaultImage(item.image, imageView);
        // The click ignores which user was tapped and opens the list for postId, which stays 0
        // until setPostId is called.
        imageView.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            PraiseListActivity.start(imageView.getContext(),String.valueOf(postId));
        });
    }

    public void setPostId(int postId){
        this.postId = postId;
    }
}
