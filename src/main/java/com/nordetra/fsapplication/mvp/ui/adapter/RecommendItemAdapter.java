/*
 * Lays out RecommendItem cards in a two-column grid. The constructor works out one card size from
 * the screen width. convert applies that same LayoutParams object to every card, then loads the
 * thumbnail and sets the title.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.RecommendItem;
import com.nordetra.fsapplication.util.ScreenUtils;

import me.jessyan.art.base.BaseApplication;

public class RecommendItemAdapter extends BaseQuickAdapter<RecommendItem, BaseViewHolder> {
    ImageLoaderHelper imageLoader;
    /**
     * One instance is shared by every row.
     */
    FrameLayout.LayoutParams itemLayoutParams;

    public RecommendItemAdapter() {
        super(R.layout.layout_recommend_item);
        // The width is half of the screen width minus 55dp, rounded: at 3x density a 1080px screen
        // gives round((1080-165)/2) = 458px. The height is two thirds of that plus 60dp: 458*2/3 =
        // 305 by integer division, plus 180, gives 485px.
        int rw = Math.round((ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dpToPx(55)) * 1.0F / 2.0F);
        itemLayoutParams = new FrameLayout.LayoutParams(rw, rw * 2 / 3 + ScreenUtils.dpToPx(60));
    }

    @Override
    protected void convert(BaseViewHolder holder, RecommendItem item) {
        holder.getView(R.id.group_article_item_layout).setLayoutParams(itemLayoutParams);
        ImageView iconView = ((ImageView) holder.getView(R.id.group_recommend_cover));
        // Created lazily because the constructor takes no Context; mContext is only read once rows
        // are being bound.
        if (imageLoader == null) {
            imageLoader = new ImageLoaderHelper(mContext);
        }
        imageLoader.loadDefaultImage(item.thumb, iconView);
        holder.setText(R.id.title_tv, item.title);
    }
}
