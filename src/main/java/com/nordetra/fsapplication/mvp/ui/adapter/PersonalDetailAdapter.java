/*
 * Binds Detial items into swipe rows in PullOut mode, choosing a text-only or an image layout by
 * whether the item has any image. swipedPositions records the last opened row. When a different
 * row starts opening, the recorded row is rebound through notifyItemChanged. The delete and
 * content areas are registered as child clicks, and tags appear as up to two labels coloured from
 * each tag's border and font colour strings.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daimajia.swipe.SwipeLayout;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.Tag;
import com.nordetra.fsapplication.mvp.modle.personal.Detial;

import java.util.ArrayList;
import java.util.List;

public class PersonalDetailAdapter extends BaseQuickAdapter<Detial, BaseViewHolder> {
    private ImageLoaderHelper imageLoader;
    /**
     * Holds at most one position. onOpen adds the first one and afterwards overwrites index 0, so
     * the list acts as a single slot.
     */
    private ArrayList<Integer> swipedPositions;

    public PersonalDetailAdapter(Activity activity) {
        super(R.layout.personal_detail_item);
        this.imageLoader = new ImageLoaderHelper(activity);
        this.swipedPositions = new ArrayList<>();
    }

    /**
     * Same as the Activity constructor except for where the image loader gets its context. The
     * fragment must be attached, or getContext returns null.
     */
    public PersonalDetailAdapter(Fragment fragment) {
        super(R.layout.personal_detail_item);
        this.imageLoader = new ImageLoaderHelper(fragment.getContext());
        this.swipedPositions = new ArrayList<>();
    }

    // 空实现
    public void setSwipeEnabled(boolean isSwipe) {
    }

    @Override
    protected void convert(BaseViewHolder helper, Detial item) {
        SwipeLayout sLayout = helper.getView(R.id.swipe);
        sLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        // Holders are reused, so without this call each rebind would add another listener and
        // earlier listeners would keep firing for other items.
        sLayout.removeAllSwipeListener();
        // The previous bind's listener is removed and a new one attached. It captures this holder,
        // so positions are read when the callback runs.
        sLayout.addSwipeListener(new com.daimajia.swipe.SimpleSwipeListener() {
            @Override
            public void onClose(SwipeLayout swipeLayout) {
                super.onClose(swipeLayout);
            }

            @Override
            public void onHandRelease(SwipeLayout swipeLayout, float xvel, float yvel) {
                super.onHandRelease(swipeLayout, xvel, yvel);
            }

            @Override
            public void onOpen(SwipeLayout swipeLayout) {
                // The first open adds the position and later opens replace it. For example,
                // opening row 2 and then row 5 leaves [5].
                if (swipedPositions.size() == 0) {
                    swipedPositions.add(helper.getLayoutPosition());
                } else {
                    swipedPositions.set(0, helper.getLayoutPosition());
                }
            }

            @Override
            public void onStartClose(SwipeLayout swipeLayout) {
                super.onStartClose(swipeLayout);
            }

            @Override
            public void onStartOpen(SwipeLayout swipeLayout) {
                super.onStartOpen(swipeLayout);
                // If row 2 is recorded and row 5 starts opening, notifyItemChanged(2) rebinds row
                // 2. Starting to open the already recorded row does nothing.
                if (swipedPositions.size() == 1) {
                    if (swipedPositions.get(0) != helper.getLayoutPosition()) {
                        notifyItemChanged(swipedPositions.get(0));
                    }
                }
            }

            @Override
            public void onUpdate(SwipeLayout swipeLayout, int leftOffset, int topOffset) {
                super.onUpdate(swipeLayout, leftOffset, topOffset);
            }
        });
        // Both areas are registered as child clicks, so the click handler can tell them apart by
        // view id.
        helper.addOnClickListener(R.id.delete_rlyout);
        helper.addOnClickListener(R.id.content_layout);
        // A null or empty image list selects the text-only binding, and any image selects the
        // image binding.
        if (item.getImage() == null || item.getImage().isEmpty()) {
            bindTextOnly(helper, item);
        } else {
            bindWithImage(helper, item);
        }
    }

    private void bindTextOnly(BaseViewHolder helper, Detial item) {
        // Hides the image container and clears source_tv, so a holder previously bound with an
        // image shows no leftovers.
        helper.getView(R.id.img_layout).setVisibility(View.GONE);
        ImageView imageView = helper.getView(R.id.cover_img);
        imageView.setVisibility(View.GONE);
        helper.setText(R.id.detail_title_tv, item.getTitle());
        ((TextView) helper.getView(R.id.source_tv)).setText("");
        TextView timeView = helper.getView(R.id.detail_time_tv);
        timeView.setText(item.getPub_time());

        TextView tagTv = helper.getView(R.id.tv_tag);
        TextView tag1Tv = helper.getView(R.id.tv_tag1);
        TextView tag2Tv = helper.getView(R.id.tv_tag2);
        List<Tag> tags = item.getTags();
        // With no tags, both tag labels are hidden and tv_tag is shown empty. With tags, tv_tag is
        // hidden and bindTags fills the two labels.
        if (tags == null || tags.size() == 0) {
            tag1Tv.setVisibility(View.GONE);
            tag2Tv.setVisibility(View.GONE);
            tagTv.setVisibility(View.VISIBLE);
            tagTv.setText("");
        } else {
            tagTv.setVisibility(View.GONE);
            bindTags(tag1Tv, tag2Tv, null, item.getTags());
        }
    }

    private void bindWithImage(BaseViewHolder helper, Detial item) {
        helper.getView(R.id.img_layout).setVisibility(View.VISIBLE);
        ImageView imageView = helper.getView(R.id.cover_img);
        imageView.setVisibility(View.VISIBLE);
        helper.setText(R.id.detail_title_tv, item.getTitle());
        TextView timeView = helper.getView(R.id.detail_time_tv);
        timeView.setText(item.getPub_time());

        TextView sourceView = helper.getView(R.id.image_source_tv);
        View tagIv = helper.getView(R.id.tag_iv);
        TextView tagTv = helper.getView(R.id.tv_tag);
        TextView tag1Tv = helper.getView(R.id.tv_tag1);
        TextView tag2Tv = helper.getView(R.id.tv_tag2);

        // Only the first image of the list is loaded. The placeholder branch covers a null or
        // empty list.
        if (item.getImage() != null && !item.getImage().isEmpty()) {
            imageLoader.loadImageWithPlaceholder(item.getImage().get(0), 4, imageView);
        } else {
            imageView.setImageResource(R.drawable.default_placeholder_a);
        }

        // Type 4 shows tag_iv and every other type hides it, which also resets recycled rows.
        if (item.getType() == 4){
            tagIv.setVisibility(View.VISIBLE);
        }else {
            tagIv.setVisibility(View.GONE);
        }
        // Same tag handling as the text-only binding, so a holder switching between the two
        // layouts ends up with consistent label visibility.
        List<Tag> tags = item.getTags();
        if (tags == null || tags.size() == 0) {
            tag1Tv.setVisibility(View.GONE);
            tag2Tv.setVisibility(View.GONE);
            tagTv.setVisibility(View.VISIBLE);
            tagTv.setText("");
        } else {
            tagTv.setVisibility(View.GONE);
            bindTags(tag1Tv, tag2Tv, null, item.getTags());
        }

    }

    /**
     * One tag fills the first label and hides the second. Two or more fill both labels, and tags
     * beyond the second are not shown. An empty list would fail on get(0), so both callers pass
     * only non-empty lists.
     */
    private void bindTags(TextView tv1, TextView tv2, TextView tv3, List<Tag> tags) {
        if (tags.size() == 1) {
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.GONE);
            bindTag(tv1, tags.get(0));
        } else if (tags.size() == 2) {
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
            bindTag(tv1, tags.get(0));
            bindTag(tv2, tags.get(1));
        } else {
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
            bindTag(tv1, tags.get(0));
            bindTag(tv2, tags.get(1));
        }
    }

    /**
     * mutate gives this view its own copy of the background, so setting the stroke does not change
     * other views sharing the drawable. The background must be a GradientDrawable, and both colour
     * strings must be accepted by Color.parseColor, such as "#RRGGBB", or the call throws.
     */
    private void bindTag(TextView tv, Tag tag) {
        ((GradientDrawable) tv.getBackground().mutate()).setStroke(1, Color.parseColor(tag.getBorder_color()));
        tv.setText(tag.name);
        tv.setTextColor(Color.parseColor(tag.getFont_color()));
    }

    /**
     * Returns the adapter's own data list rather than a copy, so changes made through it change
     * what the adapter holds.
     */
    public List<Detial> getDetails() {
        return mData;
    }

}
