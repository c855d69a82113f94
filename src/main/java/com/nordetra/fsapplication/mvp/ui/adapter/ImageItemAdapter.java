/*
 * Loads each item's image into a full-width row and resizes the view to keep the image's aspect
 * ratio once loading finishes. convert starts a load with the options from getRequestOptions. Its
 * listener then rewrites the view's layout params from the loaded drawable's size.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.group.ImageItem;
import com.nordetra.fsapplication.util.ScreenUtils;

import me.jessyan.art.base.BaseApplication;

public class ImageItemAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

    public ImageItemAdapter() {
        super(R.layout.item_user_identity_process);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {
        final ImageView imageView = helper.getView(R.id.img_process);
        Glide.with(mContext).load(item.image)
                .apply(getRequestOptions())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The cast assumes the image view sits inside a RelativeLayout. The width
                        // is always set to the screen width.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                        params.width = ScreenUtils.getScreenWidth(mContext);
                        int height = resource.getIntrinsicHeight();
                        // Only narrower images are scaled up. An image 540 wide and 300 high on a
                        // 1080-wide screen gets height ceil(300 × 1080 / 540) = 600. An image as
                        // wide or wider keeps its own height.
                        if (resource.getIntrinsicWidth() < ScreenUtils.getScreenWidth(mContext)) {
                            params.height = (int) Math.ceil(resource.getIntrinsicHeight()
                                    * (ScreenUtils.getScreenWidth(mContext) * 1.0f) / resource.getIntrinsicWidth());
                        } else {
                            params.height = height;
                        }
                        imageView.setLayoutParams(params);
                        // Returning false lets the load go on to set the drawable into the view.
                        return false;
                    }
                }).into(imageView);
    }

    /**
     * Asks for images sized to the screen width with the original height, since Glide reads
     * Integer.MIN_VALUE as the original size. Loads skip the memory cache and the fade, and show
     * the default image while loading and on failure.
     */
    public RequestOptions getRequestOptions() {
        return new RequestOptions().dontAnimate()
                .override(ScreenUtils.getScreenWidth(BaseApplication.getInstance()), Integer.MIN_VALUE)
                .skipMemoryCache(true)
                .fitCenter()
                .placeholder(R.drawable.image_default)
                .error(R.drawable.image_default);
    }
}
