/*
 * Binds AskItem rows in three layouts, chosen by view type in convert: plain (0), image (1) and
 * video (2). Plain and image rows share the same steps. The title is highlighted when keyword is
 * set. Advertised items (adv_type > 0) show tags, and other items show an answer/like summary. In
 * list mode 4 the row also shows a preview of the attached answer, its author and its first
 * resource. Video rows show only the title, the cover and a play icon, all sized by
 * itemImageParams. That value is computed in the constructor. keyword can change through
 * setKeyword and is read at every bind, while listMode is fixed by the constructor used.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseMultiItemQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.Tag;
import com.nordetra.fsapplication.mvp.modle.group.AnswerItem;
import com.nordetra.fsapplication.mvp.modle.group.AskItem;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.TextHighlighter;
import com.nordetra.fsapplication.widget.RoundedImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

import me.jessyan.art.base.BaseApplication;

public class AskAdapter2 extends BaseMultiItemQuickAdapter<AskItem, BaseViewHolder> {

    /**
     * One loader, created in each constructor, serves all rows.
     */
    ImageLoaderHelper imageLoader;
    /**
     * A single LayoutParams instance, built once in the constructor, is assigned to both the cover
     * image and the video view of every video row.
     */
    RelativeLayout.LayoutParams itemImageParams;
    /**
     * When non-empty, the titles of plain and image rows are highlighted in "#ff4f53" where they
     * match. It is read at bind time, so rows already on screen keep their old title until they
     * are bound again.
     */
    private String keyword;
    /**
     * Stays 0 with the no-argument constructor, which keeps the answer preview hidden; only the
     * value 4 shows it.
     */
    private int listMode;


    public AskAdapter2() {
        super(null);
        addItemType(1, R.layout.item_image_ask_template);
        addItemType(0, R.layout.item_ask_template);
        addItemType(2, R.layout.item_ask_video_template);
        imageLoader = new ImageLoaderHelper();
        // Height = ceil((screen width − dp2px(40)) × 0.56). For example, on a 1080 px screen where
        // dp2px(40) returns 120, (1080 − 120) × 0.56 = 537.6, which rounds up to 538 px. The width
        // matches the parent.
        int h = (int) (Math.ceil((ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(40)) * 0.56f));
        itemImageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h);
    }

    @Override
    protected void convert(BaseViewHolder holder, AskItem item) {
        // There is no default branch, so a view type other than 0, 1 or 2 leaves the row unbound.
        switch (holder.getItemViewType()) {
            case 0:
                bindNormalItem(holder, item);
                break;
            case 1:
                bindImageItem(holder, item);
                break;
            case 2:
                bindVideoItem(holder, item);
                break;
        }
    }

    private void bindVideoItem(BaseViewHolder helper, AskItem item) {

        ImageView videoImage = (ImageView) helper.getView(R.id.iv_vod_cover);
        TextView videoTime = (TextView) helper.getView(R.id.tv_length);
        TXCloudVideoView txCloudVideoView = (TXCloudVideoView) helper.getView(R.id.txv_video);
        TextView read_time = (TextView) helper.getView(R.id.tv_time);
        ImageView video_state_image = (ImageView) helper.getView(R.id.iv_paly_state_image);
        TextView adv_sign = helper.getView(R.id.tv_adv_sign);
        TextView tag1 = helper.getView(R.id.tv_tag1);
        TextView tag2 = helper.getView(R.id.tv_tag2);
        TextView tag3 = helper.getView(R.id.tv_tag3);
        TextView title = (TextView) helper.getView(R.id.tv_title);
        TextView contianer = (TextView) helper.getView(R.id.tv_container);
        TextView tv_answer = (TextView) helper.getView(R.id.tv_answer);
        View lineview = (View) helper.getView(R.id.view_line);
        // Registers the cover for the adapter's child-click callback instead of handling the tap
        // here.
        helper.addOnClickListener(R.id.iv_vod_cover);
        // Only this lookup is null-checked; the other views are used without a check.
        if (lineview != null) {
            lineview.setVisibility(View.GONE);
        }
        read_time.setVisibility(View.GONE);
        title.setText(item.title);
        contianer.setVisibility(View.GONE);

        // Every video row gets the same precomputed height, so covers line up without measuring
        // each image.
        videoImage.setLayoutParams(itemImageParams);
        imageLoader.loadPlaceholderImage(item.video_image, videoImage);
        tv_answer.setVisibility(View.GONE);
        videoTime.setVisibility(View.GONE);
        txCloudVideoView.setLayoutParams(itemImageParams);
        read_time.setVisibility(View.GONE);
        video_state_image.setVisibility(View.VISIBLE);
        txCloudVideoView.setVisibility(View.VISIBLE);
        videoImage.setVisibility(View.VISIBLE);
        video_state_image.setImageResource(R.mipmap.fs_video_play);
        // Unlike the other branches' tag handling elsewhere, adv_sign is hidden here whether or
        // not tags exist. Tag visibility is set on every path because holders are recycled.
        if (item.tags == null || item.tags.size() == 0) {
            tag1.setVisibility(View.GONE);
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
            adv_sign.setVisibility(View.GONE);
        } else {
            adv_sign.setVisibility(View.GONE);
            bindTags(tag1, tag2, tag3, item.tags);
        }
    }


    private void bindNormalItem(BaseViewHolder helper, AskItem item) {
        if (!TextUtils.isEmpty(keyword)){
            helper.setText(R.id.tv_ask_title, TextHighlighter.highlight(item.title, keyword, "#ff4f53"));
        }else {
            helper.setText(R.id.tv_ask_title, item.title);
        }
        TextView tag1 = helper.getView(R.id.tv_tag1);
        TextView tag2 = helper.getView(R.id.tv_tag2);
        TextView tag3 = helper.getView(R.id.tv_tag3);
        // Advertised items show the tag block and hide the aggregate text, and other items do the
        // reverse. Both views are set each time, so a reused row cannot keep both visible.
        if (item.adv_type > 0) {
            helper.setVisible(R.id.layout_adv_tags, true);
            helper.setVisible(R.id.tv_aggregate_info, false);
            bindTags(tag1, tag2, tag3, item.tags);
        } else {
            helper.setVisible(R.id.layout_adv_tags, false);
            helper.setVisible(R.id.tv_aggregate_info, true);
            // Example: answer_num 3 and loves 5 give "3回答 5点赞". With 3 and 0 the text is "3回答",
            // with 0 and 5 it is "5点赞", and with both at 0 it is "暂无回答".
            if (item.loves > 0 && item.answer_num > 0) {
                helper.setText(R.id.tv_aggregate_info, item.answer_num + "回答 " + item.loves + "点赞");
            } else if (item.answer_num > 0) {
                helper.setText(R.id.tv_aggregate_info, item.answer_num + "回答");
            } else if (item.loves > 0) {
                helper.setText(R.id.tv_aggregate_info, item.loves + "点赞");
            } else {
                helper.setText(R.id.tv_aggregate_info, "暂无回答");
            }
        }
        // the answer preview is only shown in list mode 4
        if (listMode == 4) {
            // The preview needs a non-null answer whose id is above 0. answer.user must also be
            // non-null, since its image and nickname are read without a check.
            if (item.answer != null && item.answer.id > 0) {
                if (TextUtils.isEmpty(item.answer.text)) {
                    helper.setVisible(R.id.tv_post_info, false);
                } else {
                    helper.setVisible(R.id.tv_post_info, true);
                    helper.setText(R.id.tv_post_info, item.answer.text);
                }
                helper.setVisible(R.id.layout_answer, true);
                ImageView iv_head_image = helper.getView(R.id.iv_head_image);
                imageLoader.loadCircleImage(item.answer.user.image, iv_head_image);
                helper.setText(R.id.tv_nickname, item.answer.user.nickname);

                // In plain rows the preview counts are labelled 评论, and when both counts are 0 the
                // text is a single space.
                if (item.loves > 0 && item.answer_num > 0) {
                    helper.setText(R.id.tv_fen, item.answer_num + "评论 " + item.loves + "点赞");
                } else if (item.answer_num > 0) {
                    helper.setText(R.id.tv_fen, item.answer_num + "评论");
                } else if (item.loves > 0) {
                    helper.setText(R.id.tv_fen, item.loves + "点赞");
                } else {
                    helper.setText(R.id.tv_fen, " ");
                }
                if(item.answer.resources!=null){
                    Log.e("tag","---------------"+item.answer.resources.size());
                }
                // Only the first resource of the answer is shown. Its type must be non-null, since
                // equals is called on it. "video" shows the video marker, and both cases load
                // resource.value into the same image.
                if (item.answer.resources != null && item.answer.resources.size() > 0) {
                    Log.e("tag","-----------------"+item.answer.resources.get(0).value);
                    helper.setVisible(R.id.layout_answer_image, true);
                    AnswerItem.Resource resource = item.answer.resources.get(0);
                    RoundedImageView imageView = helper.getView(R.id.image);
                    if (resource.type.equals("video")) {
                        helper.setVisible(R.id.iv_video_flag, true);
                    } else {
                        helper.setVisible(R.id.iv_video_flag, false);
                    }
                    imageLoader.loadDefaultImage(resource.value, imageView);
                } else {
                    helper.setVisible(R.id.layout_answer_image, false);
                }
            } else {
                // With no usable answer the whole preview block is hidden, so nothing from a
                // previous item shows through.
                helper.setVisible(R.id.layout_answer, false);
            }
        } else {
            helper.setVisible(R.id.layout_answer, false);
        }
    }

    /**
     * Same title, tag and preview flow as bindNormalItem, but the image source depends on the
     * item. Advertised items load item.image. Other items load the cut_image of resources[0], so
     * they need a non-empty resources list.
     */
    private void bindImageItem(BaseViewHolder helper, AskItem item) {
        if (!TextUtils.isEmpty(keyword)){
            helper.setText(R.id.tv_ask_title, TextHighlighter.highlight(item.title, keyword, "#ff4f53"));
        }else {
            helper.setText(R.id.tv_ask_title, item.title);
        }
        RoundedImageView image = (RoundedImageView) helper.getView(R.id.iv_pic);
        TextView tag1 = helper.getView(R.id.tv_tag1);
        TextView tag2 = helper.getView(R.id.tv_tag2);
        TextView tag3 = helper.getView(R.id.tv_tag3);
        if (item.adv_type > 0) {
            helper.setVisible(R.id.tv_aggregate_info, false);
            helper.setVisible(R.id.layout_adv_tags, true);
            bindTags(tag1, tag2, tag3, item.tags);
            imageLoader.loadDefaultImage(item.image, image);
        } else {
            helper.setVisible(R.id.tv_aggregate_info, true);
            helper.setVisible(R.id.layout_adv_tags, false);
            imageLoader.loadDefaultImage(item.resources.get(0).cut_image, image);
            if (item.loves > 0 && item.answer_num > 0) {
                helper.setText(R.id.tv_aggregate_info, item.answer_num + "回答 " + item.loves + "点赞");
            } else if (item.answer_num > 0) {
                helper.setText(R.id.tv_aggregate_info, item.answer_num + "回答");
            } else if (item.loves > 0) {
                helper.setText(R.id.tv_aggregate_info, item.loves + "点赞");
            } else {
                helper.setText(R.id.tv_aggregate_info, "暂无回答");
            }
        }

        // the answer preview is only shown in list mode 4
        if (listMode == 4) {
            if (item.answer != null && item.answer.id > 0) {
                if (TextUtils.isEmpty(item.answer.text)) {
                    helper.setVisible(R.id.tv_post_info, false);
                } else {
                    helper.setVisible(R.id.tv_post_info, true);
                    helper.setText(R.id.tv_post_info, item.answer.text);
                }
                helper.setVisible(R.id.layout_answer, true);
                ImageView iv_head_image = helper.getView(R.id.iv_head_image);
                imageLoader.loadCircleImage(item.answer.user.image, iv_head_image);
                helper.setText(R.id.tv_nickname, item.answer.user.nickname);

                // Image rows label the preview counts 回答 and fall back to "暂无回答" when both counts
                // are 0.
                if (item.loves > 0 && item.answer_num > 0) {
                    helper.setText(R.id.tv_fen, item.answer_num + "回答 " + item.loves + "点赞");
                } else if (item.answer_num > 0) {
                    helper.setText(R.id.tv_fen, item.answer_num + "回答");
                } else if (item.loves > 0) {
                    helper.setText(R.id.tv_fen, item.loves + "点赞");
                } else {
                    helper.setText(R.id.tv_fen, "暂无回答");
                }
                if (item.answer.resources != null && item.answer.resources.size() > 0) {
                    helper.setVisible(R.id.layout_answer_image, true);
                    AnswerItem.Resource resource = item.answer.resources.get(0);
                    RoundedImageView imageView = helper.getView(R.id.image);
                    if (resource.type.equals("video")) {
                        helper.setVisible(R.id.iv_video_flag, true);
                        imageLoader.loadDefaultImage(resource.value, imageView);
                    } else {
                        helper.setVisible(R.id.iv_video_flag, false);
                        imageLoader.loadDefaultImage(resource.value, imageView);
                    }
                } else {
                    helper.setVisible(R.id.layout_answer_image, false);
                }
            } else {
                helper.setVisible(R.id.layout_answer, false);
            }
        } else {
            helper.setVisible(R.id.layout_answer, false);
        }
    }

    /**
     * Expects a non-null list with at least one entry. Sizes 1 and 2 fill that many views, and
     * every other size reads indexes 0 to 2.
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
        // mutate() gives this view its own copy of the drawable state. Without it, the stroke and
        // fill set here would carry over to other views that share the same background resource.
        GradientDrawable drawable = (GradientDrawable) tag.getBackground().mutate();
        int color = Color.parseColor(tagInfo.border_color);
        // The fill is made transparent, the stroke is 1 px, the corners are dp2px(2), the text is
        // 9 dip and the padding is 3/2 dp. All of these are set in code, so they override whatever
        // the layout defines.
        drawable.setColor(Color.parseColor("#00000000"));
        drawable.setStroke(1, color);
        drawable.setCornerRadius(ScreenUtils.dp2px(2));
        tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        tag.setPadding(ScreenUtils.dp2px(3), ScreenUtils.dp2px(2), ScreenUtils.dp2px(3), ScreenUtils.dp2px(2));
        tag.setTextColor(Color.parseColor(tagInfo.getFont_color()));
        tag.setText(tagInfo.name);
    }

    /**
     * Takes effect on the next bind of each row, not on rows already displayed.
     */
    public void setKeyword(String keyword){
        this.keyword = keyword;
    }

    /**
     * Repeats the no-argument constructor's setup and also stores listMode. Changes to type
     * registration or the image height must be made in both constructors.
     */
    public AskAdapter2(int listMode) {
        super(null);
        addItemType(1, R.layout.item_image_ask_template);
        addItemType(0, R.layout.item_ask_template);
        addItemType(2, R.layout.item_ask_video_template);
        imageLoader = new ImageLoaderHelper();
        this.listMode = listMode;
        int h = (int) (Math.ceil((ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(40)) * 0.56f));
        itemImageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h);
    }
}
