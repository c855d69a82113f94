/*
 * Renders a list of RichType parts in order, each one either a block of HTML text or an image.
 * getItemViewType sends a part whose type is "string" to the text layout and any other type to the
 * image layout. onBindViewHolder then parses the value as HTML or loads it with Glide as an image
 * source. Loaded images are drawn at the screen width minus 40dp, with the height scaled to keep
 * the aspect ratio. setLargeText changes how text is styled at bind time and does not trigger a
 * redraw.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics.adpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.markmjw.platform.util.ImageUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.mvp.modle.politics.RichType;
import com.nordetra.fsapplication.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class RichAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setItems first receives a non-null list; until then the count is 0.
     */
    private List<RichType> richItems = null;
    private LayoutInflater inflater;
    private Context context;
    private boolean largeText;

    public RichAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Takes effect only on later binds. Text turns grey at 16sp only while this is true, and
     * setting it back to false does not undo that on views already styled.
     */
    public void setLargeText(boolean largeText) {
        this.largeText = largeText;
    }

    class StringViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_text)
        TextView tvText;

        StringViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivImage)
        ImageView ivImage;
        /**
         * The Glide target loading into this holder, kept so that a rebind can clear it before
         * starting the next load.
         */
        SimpleTarget<Drawable> target;

        ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setItems(List<RichType> richItem) {
        // Follows the same rules as PoliticsChildAdapter.setItems: a null list changes nothing,
        // and a new list replaces the old contents and redraws everything.
        if (this.richItems == richItem) {
            return;
        }
        if (this.richItems == null) {
            this.richItems = new ArrayList<>();
        }
        if (richItem == null) {
            return;
        }
        if (this.richItems.size() > 0) {
            this.richItems.clear();
        }
        this.richItems.addAll(richItem);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (richItems != null) {
            return richItems.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The match is exact and case-sensitive: "string" gives 1, while "String" or "image" gives
        // 2 and is loaded as an image.
        if (richItems.get(position).type.equals("string")) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final RichType item = richItems.get(i);
        if (viewHolder instanceof StringViewHolder) {
            StringViewHolder holder = (StringViewHolder) viewHolder;
            if (largeText) {
                holder.tvText.setTextColor(Color.parseColor("#666666"));
                holder.tvText.setTextSize(16f);
            }
            holder.tvText.setText(Html.fromHtml(item.value));

        } else if (viewHolder instanceof ImageViewHolder) {
            ImageViewHolder holder = (ImageViewHolder) viewHolder;
            // Clearing the previous request keeps an earlier, slower load from putting its bitmap
            // on a holder that now shows another part.
            if (holder.target != null) {
                Glide.with(context).clear(holder.target);
            }
            holder.target = Glide.with(context).load(item.value).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // For example, an 800x600 image on a screen 1080px wide, where 40dp is 120px,
                    // gets width 960 and height 600*960/800 = 720. The product is formed before
                    // dividing, so the integer result is truncated only once.
                    int originWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(40);
                    int originHei = height * originWidth / width;
                    ViewGroup.LayoutParams linearParams = holder.ivImage.getLayoutParams();
                    linearParams.height = originHei;
                    linearParams.width = originWidth;
                    holder.ivImage.setImageBitmap(bitmap);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 1 inflates item_string for text and type 2 inflates item_image for images, matching
        // getItemViewType.
        if (viewType == 1) {
            View itemView = inflater.inflate(R.layout.item_string, viewGroup, false);
            return new StringViewHolder(itemView);
        } else if (viewType == 2) {
            View itemView = inflater.inflate(R.layout.item_image, viewGroup, false);
            return new ImageViewHolder(itemView);
        }
        return null;
    }
}
