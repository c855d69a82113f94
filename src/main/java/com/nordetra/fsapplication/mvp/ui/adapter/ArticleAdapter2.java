/*
 * Binds Article items into a list that uses two row layouts, a text row and an image row, chosen
 * by the view type each holder reports. convert sends each row to bindTextItem or bindImageItem.
 * Both fill the title and time, then handle tags. With no tags they show adv_sign with empty text.
 * Otherwise they hide adv_sign and pass the list to bindTags, which shows up to three tag views
 * and styles each through bindTag. One ImageLoaderHelper, built on the application instance,
 * serves every image row.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseMultiItemQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.Tag;
import com.nordetra.fsapplication.mvp.modle.personal.Article;

import java.util.List;

import me.jessyan.art.base.BaseApplication;

public class ArticleAdapter2 extends BaseMultiItemQuickAdapter<Article, BaseViewHolder> {
    /**
     * Built once per adapter with the application instance and reused for every image row this
     * adapter binds.
     */
    private ImageLoaderHelper imageLoader = new ImageLoaderHelper(BaseApplication.getInstance());

    public ArticleAdapter2() {
        // The item list starts as null; the type-to-layout map is filled right after, with 1 for
        // image rows and 0 for text rows.
        super(null);
        addItemType(1, R.layout.item_article_image_layout);
        addItemType(0, R.layout.item_article_text_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, Article item) {
        switch (holder.getItemViewType()) {
            case 0:
                bindTextItem(holder, item);
                break;
            case 1:
                bindImageItem(holder, item);
                break;
            // Any view type other than 0 or 1 falls back to the text binding.
            default:
                bindTextItem(holder, item);
                break;
        }
    }


    private void bindTextItem(BaseViewHolder holder, Article item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_desc, item.getDesc());
        holder.setText(R.id.tv_time, item.getPub_time());
        TextView adv_sign = holder.getView(R.id.tv_adv_sign);
        TextView tag1 = holder.getView(R.id.tv_tag1);
        TextView tag2 = holder.getView(R.id.tv_tag2);
        TextView tag3 = holder.getView(R.id.tv_tag3);

        // A null or empty tag list hides all three tag views and shows adv_sign with empty text.
        // Each branch sets every view's visibility, so a recycled row never keeps tag state from
        // its previous item.
        if (item.getTags() == null || item.getTags().size() == 0) {
            tag1.setVisibility(View.GONE);
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
            adv_sign.setVisibility(View.VISIBLE);
            adv_sign.setText("");
        } else {
            adv_sign.setVisibility(View.GONE);
            bindTags(tag1, tag2, tag3, item.getTags());
        }
    }


    private void bindImageItem(BaseViewHolder holder, Article item) {
        ImageView image = holder.getView(R.id.iv_pic);
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_time, item.getPub_time());
        View videoView = holder.getView(R.id.video_flag);
        TextView adv_sign = holder.getView(R.id.tv_adv_sign);
        TextView tag1 = holder.getView(R.id.tv_tag1);
        TextView tag2 = holder.getView(R.id.tv_tag2);
        TextView tag3 = holder.getView(R.id.tv_tag3);

        // A null or empty image URL shows the local 3:2 placeholder instead of starting a load.
        if (TextUtils.isEmpty(item.image))
            image.setImageResource(R.drawable.placeholder_3_2);
        else imageLoader.loadImageWithPlaceholder(item.image, 4, image);

        // video_flag is shown only when the item type equals 4. Both branches set it because row
        // views are reused.
        if (item.getType() == 4) {
            videoView.setVisibility(View.VISIBLE);
        }else {
            videoView.setVisibility(View.GONE);
        }

        if (item.getTags() == null || item.getTags().size() == 0) {
            tag1.setVisibility(View.GONE);
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
            adv_sign.setVisibility(View.VISIBLE);
            adv_sign.setText("");
        }else {
            adv_sign.setVisibility(View.GONE);
            bindTags(tag1, tag2, tag3, item.getTags());
        }
    }

    /**
     * Callers pass only non-empty lists. Size 1 fills tag1, size 2 fills tag1 and tag2, and any
     * larger size fills all three from indexes 0 to 2. For example, 5 tags show entries 0, 1 and 2
     * and ignore the rest.
     */
    private void bindTags(TextView tag1, TextView tag2, TextView tag3, List<Tag> tags) {
        if (tags.size() == 1) {
            tag1.setVisibility(View.VISIBLE);
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
            bindTag(tag1, tags.get(0));
        } else if (tags.size() == 2) {
            tag1.setVisibility(View.VISIBLE);
            tag2.setVisibility(View.VISIBLE);
            tag3.setVisibility(View.GONE);
            bindTag(tag1, tags.get(0));
            bindTag(tag2, tags.get(1));
        } else {
            tag1.setVisibility(View.VISIBLE);
            tag2.setVisibility(View.VISIBLE);
            tag3.setVisibility(View.VISIBLE);
            bindTag(tag1, tags.get(0));
            bindTag(tag2, tags.get(1));
            bindTag(tag3, tags.get(2));
        }
    }

    private void bindTag(TextView tag, Tag tagInfo) {
        // The tag view's background must be a GradientDrawable, or the cast throws.
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for a null or malformed border or font color.
        GradientDrawable drawable = (GradientDrawable) tag.getBackground();
        drawable.setStroke(1, Color.parseColor(tagInfo.getBorder_color()));
        tag.setText(tagInfo.name);
        tag.setTextColor(Color.parseColor(tagInfo.getFont_color()));
    }


}
