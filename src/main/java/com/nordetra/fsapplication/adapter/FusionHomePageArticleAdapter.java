/*
 * Binds each article item into one of three layouts chosen by its numeric image type: a small
 * single image, a large single image, or up to three images. bindData first builds a byline from
 * the author and the day part of the release timestamp. It then shows the layout for the type and
 * hides the other two. Finally it fills that layout's title, image, byline and address views
 * through the holder.
 */
package com.nordetra.fsapplication.adapter;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.bean.SubscribeFusionContentBean;

import java.util.List;

public class FusionHomePageArticleAdapter extends BaseRecycleViewAdapterOne<SubscribeFusionContentBean.DataBean.ListBean> {


    public FusionHomePageArticleAdapter(Context context, List<SubscribeFusionContentBean.DataBean.ListBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_fusion_home_page_article;
    }

    @Override
    protected void bindData(BaseViewHolder holder, SubscribeFusionContentBean.DataBean.ListBean item, int position) {
        String imageType = item.getImageType();
        String releaseDate = item.getReleaseDate();
        // Only the text before the first space is kept. A value of the form "<day> <time>" gives
        // "<day>", and the byline becomes "<author> <day>". A timestamp without a space is kept
        // whole.
        String[] time = releaseDate.split(" ");
        String releaseDay = time[0];
        String authorTime = item.getAuthor() + " " + releaseDay;

        ConstraintLayout layout_multi = (ConstraintLayout) holder.getGeneralView(R.id.layout_multi);
        ConstraintLayout layout_small = (ConstraintLayout) holder.getGeneralView(R.id.layout_small);
        ConstraintLayout layout_large = (ConstraintLayout) holder.getGeneralView(R.id.layout_large);
        // imageType must parse as an int, or Integer.valueOf throws NumberFormatException. A
        // number outside 1–3 matches no case, so all three layouts keep whatever visibility the
        // holder was last given.
        switch (Integer.valueOf(imageType)) {
            // Every case sets all three visibilities, so the layout shown never depends on an
            // earlier binding of the same holder.
            case 1:// 小图
                layout_small.setVisibility(View.VISIBLE);
                layout_large.setVisibility(View.GONE);
                layout_multi.setVisibility(View.GONE);
                holder.setText(R.id.tv_title_small, item.getTitle());
                holder.setImageInRound(R.id.image_small, item.getSmallImage(), 0);
                holder.setText(R.id.tv_author_time_small, authorTime);
                holder.setText(R.id.tv_address_small, item.getAddress());
                break;
            case 2:// 大图
                layout_small.setVisibility(View.GONE);
                layout_large.setVisibility(View.VISIBLE);
                layout_multi.setVisibility(View.GONE);
                holder.setText(R.id.tv_title_large, item.getTitle());
                holder.setImageInRound(R.id.image_large, item.getBigImage(), 0);
                holder.setText(R.id.tv_author_time_large, authorTime);
                holder.setText(R.id.tv_address_large, item.getAddress());
                break;
            case 3:// 多图
                layout_small.setVisibility(View.GONE);
                layout_large.setVisibility(View.GONE);
                layout_multi.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_title_multi, item.getTitle());
                holder.setText(R.id.tv_author_time_multi, authorTime);
                holder.setText(R.id.tv_address_multi, item.getAddress());
                // The unnumbered lines below clear all three image slots first. With fewer than
                // three images, the unused slots then show nothing instead of a picture from an
                // earlier binding.
                List<SubscribeFusionContentBean.DataBean.ListBean.MultiImageBean> multiImage = item.getMultiImage();
                ((ImageView) holder.getGeneralView(R.id.image_multi_1)).setImageDrawable(null);
                ((ImageView) holder.getGeneralView(R.id.image_multi_2)).setImageDrawable(null);
                ((ImageView) holder.getGeneralView(R.id.image_multi_3)).setImageDrawable(null);
                // Index i fills slot i+1. The loop walks the whole list, but only indices 0–2
                // match a branch, so a five-image item shows its first three and a two-image item
                // leaves slot 3 blank.
                for (int i = 0; i < multiImage.size(); i++) {
                    if (i == 0) {
                        holder.setImageInRound(R.id.image_multi_1, multiImage.get(i).getPath(), 0);
                    } else if (i == 1) {
                        holder.setImageInRound(R.id.image_multi_2, multiImage.get(i).getPath(), 0);
                    } else if (i == 2) {
                        holder.setImageInRound(R.id.image_multi_3, multiImage.get(i).getPath(), 0);
                    }
                }
                break;
        }


    }
}
