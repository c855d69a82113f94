/*
 * Binds a mixed feed of articles in which each item view type code chooses a layout and a bind
 * helper. The constructor registers the codes and computes two shared LayoutParams from the screen
 * width: one for full-width covers and one for each image in a three-image row. convert switches
 * on the holder's view type and sends the row to one helper; several helpers then read the item's
 * own getType() to pick finer details such as the image-count badge, the mask or the video view.
 * Tag rows go through bindTags and styleTag, which expect a non-empty list that the callers check
 * first.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseMultiItemQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.Tag;
import com.nordetra.fsapplication.mvp.modle.personal.Article;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

import me.jessyan.art.base.BaseApplication;

public class ArticleAdapter extends BaseMultiItemQuickAdapter<Article, BaseViewHolder> {

    /**
     * Built once from the application instance, so the adapter can load images without a context
     * being passed in.
     */
    private ImageLoaderHelper imageLoader = new ImageLoaderHelper(BaseApplication.getInstance());

    /**
     * One params object, sized in the constructor, that bindMediaArticle sets on the cover and on
     * the video view of every media row.
     */
    RelativeLayout.LayoutParams fullImageParams;
    /**
     * One params object, sized in the constructor, that bindThreeImageArticle sets on each of its
     * three images.
     */
    LinearLayout.LayoutParams smallImageParams;
    public ArticleAdapter() {
        super(null);
        // Maps view type codes to layouts; 2 and 9 share the media layout, 6 to 8 share one
        // layout, and 100 and 200 share another.
        addItemType(1, R.layout.app_item_article_large_image);
        addItemType(0, R.layout.app_item_article_text);
        addItemType(2, R.layout.app_item_article_media);
        addItemType(9, R.layout.app_item_article_media);
        addItemType(3, R.layout.app_item_article_3_image);
        addItemType(6, R.layout.app_item_wap_v1);
        addItemType(7, R.layout.app_item_wap_v1);
        addItemType(8, R.layout.app_item_wap_v1);
        addItemType(8, R.layout.app_item_wap_v1);
        addItemType(100, R.layout.layout_ads_container);
        addItemType(200, R.layout.layout_ads_container);
        // Splits the screen width, minus 44dp of margins, into three; for example a 1080px screen
        // with dp2px(44) giving 132 yields (1080 - 132) / 3 = 316px.
        int smallImageWidth = (int) ((ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(44)) * 1.0f / 3);
        // Height is two thirds of the width, rounded up: ceil(316 * 2 / 3) = ceil(210.67) = 211px.
        int smallImageHeight = (int)Math.ceil(smallImageWidth * 2 * 1.0f / 3);
        smallImageParams = new LinearLayout.LayoutParams(smallImageWidth, smallImageHeight);
        int v = ScreenUtils.dp2px(40);
        // Full-image height is 0.56 of the width left after 40dp, rounded up: with 1080px and
        // dp2px(40) = 120, ceil(960 * 0.56) = ceil(537.6) = 538px.
        int imageHeight = (int) Math.ceil((ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - v) * 0.56f);
        // Width fills the parent, so only the height set here is fixed.
        fullImageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
    }

    /**
     * 绑定标题、图片和操作按钮
     */
    private void bindTitleImageAction(BaseViewHolder holder, Article item) {
        // Used for view type 8: the title, a cover loaded without an emptiness check, and an
        // action label that is always shown.
        holder.setText(R.id.tv_title, item.title);

        ImageView ivCover = holder.getView(R.id.iv_cover);
        imageLoader.loadDefaultImage(item.image, ivCover);

        TextView tvAction = holder.getView(R.id.tv_action);
        tvAction.setVisibility(View.VISIBLE);
        // The click handler only reports the tap to the analytics tracker; it opens nothing.
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
            }
        });
    }

    /**
     * 绑定标题和图片
     */
    private void bindTitleImage(BaseViewHolder holder, Article item) {
        holder.setText(R.id.tv_title, item.title);

        ImageView ivCover = holder.getView(R.id.iv_cover);
        TextView tvBtn = holder.getView(R.id.tv_action);
        // Type 6 and 7 rows share the layout with type 8, so the action label is hidden here
        // explicitly.
        tvBtn.setVisibility(View.GONE);

        // An empty image string hides the cover entirely instead of leaving a blank image area.
        if (!TextUtils.isEmpty(item.image)) {
            ivCover.setVisibility(View.VISIBLE);
            imageLoader.loadDefaultImage(item.image, ivCover);
        } else {
            ivCover.setVisibility(View.GONE);
        }
    }
    /**
     * 绑定视频
     */
    private void bindMediaArticle(BaseViewHolder holder, Article item) {
        ImageView mCoverImage = holder.getView(R.id.iv_media_cover);
        TextView tvStatus = holder.getView(R.id.tv_status);
        TXCloudVideoView mVideoView = holder.getView(R.id.video_view);
        TextView tvViews = holder.getView(R.id.tv_views);
        TextView tvComment = holder.getView(R.id.tv_comment);
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        TextView tv_empty_tag = holder.getView(R.id.tv_empty_tag);
        TextView tag1 = holder.getView(R.id.tv_tag_1);
        TextView tag2 = holder.getView(R.id.tv_tag_2);
        TextView tag3 = holder.getView(R.id.tv_tag_3);
        TextView tvTitle = holder.getView(R.id.tv_title);

        TextView tvPortrait = holder.getView(R.id.tv_portrait);

        TextView tvVideoNum = holder.getView(R.id.tv_video_num);

        // Uses the item's own getType(), not the view type: only type 2 shows the count of images
        // followed by the image character.
        if (item.getType() == 2) {
            tvVideoNum.setVisibility(View.VISIBLE);
            tvVideoNum.setText(item.getImg_num() + "图");
        } else {
            tvVideoNum.setVisibility(View.GONE);
        }

        // Every media cover gets the shared full-width params, so all covers in the list have the
        // same height.
        mCoverImage.setLayoutParams(this.fullImageParams);

        if (!TextUtils.isEmpty(item.addon_text)) {
            tvPortrait.setVisibility(View.VISIBLE);
            tvPortrait.setText(item.addon_text);
        } else {
            tvPortrait.setVisibility(View.GONE);
        }

        // A null or empty title collapses the title view so no blank line is left.
        if (item.getTitle() == null || "".equals(item.getTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(item.getTitle());
        }

        tvViews.setText(item.pub_time);
        // The text and color are set here first so that any other type that does not take the
        // branch below shows the publish time in this color.
        tvViews.setTextColor(Color.parseColor("#A7A7A7"));

        // Types 116 and 6 replace the publish time with a participant count in a darker color,
        // show the status label and display a static cover.
        if (item.getType() == 116 || item.getType() == 6) {
            tvViews.setTextColor(Color.parseColor("#222222"));
            tvViews.setText("参与人数：" + item.getViews());
            tvStatus.setVisibility(View.VISIBLE);
            mVideoView.setVisibility(View.GONE);
            mCoverImage.setVisibility(View.VISIBLE);
            imageLoader.loadPlaceholderImage(item.image, mCoverImage);
        } else if (item.getType() == 4) {
            mVideoView.setLayoutParams(this.fullImageParams);
            tvStatus.setVisibility(View.GONE);
            ivIcon.setVisibility(View.VISIBLE);
            mVideoView.setVisibility(View.VISIBLE);
            mCoverImage.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(R.mipmap.icon_video_play);
            imageLoader.loadPlaceholderImage(item.image, mCoverImage);
        } else {
            // Type 19 shows only the video view, with no cover, icon or status.
            if (item.getType() == 19) {
                tvStatus.setVisibility(View.GONE);
                ivIcon.setVisibility(View.GONE);
                mVideoView.setVisibility(View.VISIBLE);
                mCoverImage.setVisibility(View.GONE);
            } else {
                // Any other type shows only the static cover, with the icon, status and video view
                // hidden.
                ivIcon.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);
                mVideoView.setVisibility(View.GONE);
                mCoverImage.setVisibility(View.VISIBLE);
                imageLoader.loadPlaceholderImage(item.image, mCoverImage);
            }
        }

        // With no tags, the three tag views are hidden and a placeholder label is shown; otherwise
        // the placeholder is hidden before the tags are bound.
        if (item.getTags() == null || item.getTags().size() == 0) {
            tag1.setVisibility(View.GONE);
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
            tv_empty_tag.setVisibility(View.VISIBLE);
        } else {
            tv_empty_tag.setVisibility(View.GONE);
            bindTags(tag1, tag2, tag3, item.getTags());
        }
    }

    /**
     * 纯文字
     */
    private void bindTextArticle(BaseViewHolder holder, Article item) {
        // Used for view type 0 and for any unmatched view type code: title, publish time and up to
        // three tags.
        holder.setText(R.id.tv_title, item.getTitle());
        TextView tvViews = holder.getView(R.id.tv_views);
        TextView tvComment = holder.getView(R.id.tv_comment);
        TextView tvAdd = holder.getView(R.id.tv_add);
        TextView tag1 = holder.getView(R.id.tv_tag_1);
        TextView tag2 = holder.getView(R.id.tv_tag_2);
        TextView tag3 = holder.getView(R.id.tv_tag_3);

        // The add label is always hidden in this layout.
        tvAdd.setVisibility(View.GONE);

        item.getType();

        // The views field shows the publish time, not a view count.
        tvViews.setText(item.pub_time);

        if (item.getTags() == null || item.getTags().size() == 0) {
            tag1.setVisibility(View.GONE);
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
            // Returns early, because bindTags reads the list without checking for null or size
            // zero.
            return;
        }
        bindTags(tag1, tag2, tag3, item.getTags());
    }

    /**
     * 绑定左边大图，右边文字
     */
    private void bindLargeImageArticle(BaseViewHolder holder, Article item) {
        // The image sits on one side and the text on the other; the text panel is given a fixed
        // height so rows line up.
        ImageView imgLeft = holder.getView(R.id.iv_image_left);
        holder.setText(R.id.tv_title, item.getTitle());
        TextView tvComment = holder.getView(R.id.tv_views);
        View maskView = holder.getView(R.id.v_mask);
        TextView tv_empty_tag = holder.getView(R.id.tv_empty_tag);
        TextView tag1 = holder.getView(R.id.tv_tag_1);
        TextView tag2 = holder.getView(R.id.tv_tag_2);
        TextView tag3 = holder.getView(R.id.tv_tag_3);

        TextView tv_video_num = holder.getView(R.id.tv_video_num);

        View vRight = holder.getView(R.id.rl_right);
        TextView tvTitle = holder.getView(R.id.tv_title);
        // The cast requires that the panel's parent is a RelativeLayout, otherwise it throws
        // ClassCastException.
        RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) vRight.getLayoutParams();
        Paint.FontMetrics fm = tvTitle.getPaint().getFontMetrics();
        // Height of one line of title text from its font metrics, rounded up.
        int height = (int) Math.ceil(fm.descent - fm.ascent);
        // Fixes the panel at two title lines plus 36dp; for example a line height of 51px and
        // dp2px(36) = 108 gives 51 * 2 + 108 = 210px.
        rightParams.height = height * 2 + ScreenUtils.dp2px(36);

        if (item.getType() == 2) {
            tv_video_num.setVisibility(View.VISIBLE);
            tv_video_num.setText(item.getImg_num() + "图");
        } else {
            tv_video_num.setVisibility(View.GONE);
        }

        imageLoader.loadPlaceholderImage(item.image, imgLeft);
        tvComment.setText(item.pub_time);


        // Type 4 items show a mask over the image.
        if (item.getType() == 4) {
            maskView.setVisibility(View.VISIBLE);
        } else {
            maskView.setVisibility(View.GONE);
        }


        if (item.getTags() == null || item.getTags().size() == 0) {
            tag1.setVisibility(View.GONE);
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
            return;
        }
        bindTags(tag1, tag2, tag3, item.getTags());
    }

    /**
     * Shows one, two or three tag views to match the list size; lists longer than three show only
     * their first three tags. The list must be non-null and non-empty: with zero items the else
     * branch would call get(0) and throw IndexOutOfBoundsException.
     */
    private void bindTags(TextView tag1, TextView tag2, TextView tag3, List<Tag> tags) {
        if (tags.size() == 1) {
            tag1.setVisibility(View.VISIBLE);
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
            styleTag(tag1, tags.get(0));
        } else if (tags.size() == 2) {
            tag1.setVisibility(View.VISIBLE);
            tag2.setVisibility(View.VISIBLE);
            tag3.setVisibility(View.GONE);
            styleTag(tag1, tags.get(0));
            styleTag(tag2, tags.get(1));
        } else {
            tag1.setVisibility(View.VISIBLE);
            tag2.setVisibility(View.VISIBLE);
            tag3.setVisibility(View.VISIBLE);
            styleTag(tag1, tags.get(0));
            styleTag(tag2, tags.get(1));
            styleTag(tag3, tags.get(2));
        }
    }

    private void bindThreeImageArticle(BaseViewHolder holder, Article item) {
        holder.setText(R.id.tv_title, item.getTitle());
        TextView tvComment = holder.getView(R.id.tv_views);
        TextView tv_empty_tag = holder.getView(R.id.tv_empty_tag);
        TextView tag1 = holder.getView(R.id.tv_tag_1);
        TextView tag2 = holder.getView(R.id.tv_tag_2);
        TextView tag3 = holder.getView(R.id.tv_tag_3);

        ImageView image1 = holder.getView(R.id.image_1);
        ImageView image2 = holder.getView(R.id.image_2);
        ImageView image3 = holder.getView(R.id.image_3);

        tvComment.setText(item.pub_time);

        // The first image always takes the shared small-image size; the second and third take it
        // only when there is an image to show.
        image1.setLayoutParams(this.smallImageParams);
        TextView tv_video_num = holder.getView(R.id.tv_video_num);

        if (item.getType() == 2) {
            tv_video_num.setVisibility(View.VISIBLE);
            tv_video_num.setText(item.getImg_num() + "图");
        } else {
            tv_video_num.setVisibility(View.GONE);
        }

        // Loads up to three URLs with different fallback drawables; a missing slot is cleared to
        // null so a recycled row does not keep an earlier item's picture.
        if (item.getImage() != null && !item.getImage().isEmpty()) {
            imageLoader.loadImageWithResource(item.getImage().get(0), image1, R.mipmap.img_default_small);
            if (item.getImage().size() >= 2) {
                image2.setLayoutParams(this.smallImageParams);
                imageLoader.loadDefaultImage(item.getImage().get(1), image2);
            } else {
                image2.setImageDrawable(null);
            }
            if (item.getImage().size() >= 3) {
                image3.setLayoutParams(this.smallImageParams);
                imageLoader.loadImageWithResource(item.getImage().get(2), image3, R.mipmap.img_default_small2);
            } else {
                image3.setImageDrawable(null);
            }
        } else {
            image1.setImageDrawable(null);
            image2.setImageDrawable(null);
            image3.setImageDrawable(null);
        }

        if (item.getTags() == null || item.getTags().size() == 0) {
            tag1.setVisibility(View.GONE);
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
        } else {
            bindTags(tag1, tag2, tag3, item.getTags());
        }
    }

    private void styleTag(TextView tag, Tag t) {
        // mutate() makes this drawable stop sharing state with other views, so recoloring one tag
        // does not recolor the others. The cast requires that the background is a
        // GradientDrawable.
        GradientDrawable tagDrawable = (GradientDrawable) tag.getBackground().mutate();
        // Color.parseColor throws IllegalArgumentException for a null or badly formed color
        // string, and the same holds for the font color below.
        int color = Color.parseColor(t.border_color);
        // Fill and outline both use the border color, so the tag appears as a solid colored badge.
        tagDrawable.setColor(color);
        tagDrawable.setStroke(1, color);
        tagDrawable.setCornerRadius(ScreenUtils.dp2px(4));
        // The single-argument setTextSize takes scaled pixels.
        tag.setTextSize(9f);
        tag.setPadding(ScreenUtils.dp2px(3), ScreenUtils.dp2px(2), ScreenUtils.dp2px(3), ScreenUtils.dp2px(2));
        tag.setTextColor(Color.parseColor(t.getFont_color()));
        tag.setText(t.name);
    }

    @Override
    protected void convert(BaseViewHolder holder, Article item) {
        // Chooses the bind helper by the holder's view type; any code not listed, including 100
        // and 200, falls back to text binding.
        switch (holder.getItemViewType()) {
            case 1:
                bindLargeImageArticle(holder, item);
                break;
            case 0:
                bindTextArticle(holder, item);
                break;
            case 3:
                bindThreeImageArticle(holder, item);
                break;
            case 2:
            case 9:
                bindMediaArticle(holder, item);
                break;
            case 6:
            case 7:
                bindTitleImage(holder, item);
                break;
            case 8:
                bindTitleImageAction(holder, item);
                break;
            default:
                bindTextArticle(holder, item);
                break;
        }
    }
}
