/*
 * Binds a timeline of trend entries into a multi-type list: each TrendsItemWrapper carries a type
 * code that convert routes to one of five bind methods, covering a date header, a video card, a
 * topic post, a multi-image post and a single-image post. The constructor registers the five type
 * codes with their layouts and precomputes pixel sizes that the bind methods reuse: the grid cell
 * side, the video content width and the text paint used to measure topic text. Bind methods fill
 * views from a TrendsItem, load pictures through Glide with a placeholder and cropping or rounding
 * transforms, and set visibility explicitly on each pass because holders are reused across items.
 * Image cells open a full-screen viewer through bindImageClick, and view and like counts are
 * shortened by formatCount.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed2;

import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.base.baseAdapter.BaseMultiItemQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.personal.TrendsItem;
import com.nordetra.fsapplication.mvp.modle.personal.TrendsItemWrapper;
import com.nordetra.fsapplication.mvp.ui.activity.BigImageViewActivity;
import com.nordetra.fsapplication.tcvideo.corner.RoundedBitmapTransform;
import com.nordetra.fsapplication.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseApplication;

/**
 * The three size fields below are fixed once the constructor finishes, so they assume the screen
 * width does not change while the adapter lives.
 */
public class TrendsAdapter extends BaseMultiItemQuickAdapter<TrendsItemWrapper, BaseViewHolder> {
    /**
     * Field initializers for gridImageSize, contentWidth and textPaint run after super(data) and
     * before the rest of this body, even though they are declared further down, so textPaint is
     * already non-null here and gridImageSize is overwritten from its initial 0.
     */
    public TrendsAdapter(List<TrendsItemWrapper> data) {
        super(data);
        textPaint.setTextSize(ScreenUtils.dp2px(16));
        // Three grid cells share the screen width less a fixed 109dp. Example: on a 1080px-wide
        // screen where dp2px(109) yields 327px, each cell is (1080 - 327) / 3 = 251px, and integer
        // division drops any remainder.
        gridImageSize = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(109)) / 3;
        // Each type code passed here with a layout must also appear as a case in convert, which
        // switches on the same code from TrendsItemWrapper.type; a code missing there leaves its
        // views unfilled.
        addItemType(1000, R.layout.item_trends_header);
        addItemType(4, R.layout.item_trends_video);
        addItemType(1, R.layout.item_trends_topic);
        addItemType(2, R.layout.item_trends_images);
        addItemType(3, R.layout.item_trends_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrendsItemWrapper item) {
        // Type 1000 takes its text from trendsTime while the other four read trendsItem; any code
        // not listed falls through the switch and nothing is bound.
        int viewType = item.type;
        switch (viewType) {
            case 1000:
                bindTimeHeader(helper, item.trendsTime);
                break;
            case 4:
                bindVideoItem(helper, item.trendsItem);
                break;
            case 1:
                bindTopicItem(helper, item.trendsItem);
                break;
            case 2:
                bindImagesItem(helper, item.trendsItem);
                break;
            case 3:
                bindImageItem(helper, item.trendsItem);
                break;
        }
    }

    private void bindTimeHeader(BaseViewHolder helper, String time) {
        TextView tvTime = helper.getView(R.id.tv_time_line);
        tvTime.setText(time);
    }

    /**
     * Side in pixels of one square cell in the image grid; 0 until the constructor computes it,
     * and applied to cells by setSquareSize.
     */
    private int gridImageSize = 0;  //方格图片大小
    /**
     * Width available to a video cover, the screen width less 105dp, from which
     * ScreenUtils.getVideoHeight derives the cover height.
     */
    private int contentWidth = ScreenUtils.getScreenWidth(BaseApp.getInstance()) - ScreenUtils.dp2px(105);

    private void bindVideoItem(BaseViewHolder helper, TrendsItem trendsItem) {
        ImageView ivFace = helper.getView(R.id.iv_video_face);
        // The cover height is reset on every bind, so a reused holder always gets the height
        // computed from contentWidth.
        ViewGroup.LayoutParams vivFace = ivFace.getLayoutParams();
        vivFace.height = ScreenUtils.getVideoHeight(contentWidth);
        ivFace.setLayoutParams(vivFace);
        TextView tvTime = helper.getView(R.id.tv_view_count);
        View llNum = helper.getView(R.id.ll_num);
        View tvTime2 = helper.getView(R.id.tv_time_line_2);
        TextView tvDuration = helper.getView(R.id.tv_duration);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvDay = helper.getView(R.id.day);
        // INVISIBLE rather than GONE keeps the day label's space, so entries without a day still
        // line up with those that show one; the other binders follow the same pattern.
        if (trendsItem.showTime) {
            tvDay.setVisibility(View.VISIBLE);
            tvDay.setText(trendsItem.day + "日");
        } else {
            tvDay.setVisibility(View.INVISIBLE);
        }
        // CenterCrop runs before RoundedCorners, so the 6dp corners are cut from the
        // already-cropped bitmap at the view's final aspect.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_image_place_holder)
                .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6)));
        // Glide's into() replaces any load still pending on this view, so a reused holder does not
        // end up showing the previous item's cover.
        Glide.with(ivFace)
                .load(trendsItem.cover)
                .apply(options)
                .into(ivFace);
        tvTitle.setText(trendsItem.title);
        // A lor of 1 shows the view and like counts row and hides the second time line; any other
        // value shows the duration instead. Both branches set both views' visibility so a reused
        // holder never keeps the previous item's state.
        if (trendsItem.lor == 1) {
            llNum.setVisibility(View.VISIBLE);
            tvTime2.setVisibility(View.GONE);
            tvTime.setText(formatCount(trendsItem.memsize) + "观看 | " + formatCount(trendsItem.thumbup) + "点赞");
        } else {
            llNum.setVisibility(View.GONE);
            tvTime2.setVisibility(View.VISIBLE);
            tvDuration.setText(trendsItem.duration);
        }
    }

    private void bindImageItem(BaseViewHolder helper, TrendsItem trendsItem) {
        ImageView ivFace = helper.getView(R.id.iv_image_face);
        // TextUtils.isEmpty is true for null, so trim only runs on a non-null string; an image
        // value made only of whitespace also hides the view.
        if (TextUtils.isEmpty(trendsItem.image) || TextUtils.isEmpty(trendsItem.image.trim())) {
            ivFace.setVisibility(View.GONE);
        } else {
            ivFace.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_image_place_holder)
                    .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6)));
            Glide.with(ivFace)
                    .load(trendsItem.image)
                    .apply(options)
                    .into(ivFace);
        }
        TextView tvContent = helper.getView(R.id.tv_image_content);
        tvContent.setText(trendsItem.title);
        TextView tvDay = helper.getView(R.id.day);
        if (trendsItem.showTime) {
            tvDay.setVisibility(View.VISIBLE);
            tvDay.setText(trendsItem.day + "日");
        } else {
            tvDay.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Paint used only by bindTopicItem to measure topic text; the constructor sets its size to
     * 16dp before any bind happens.
     */
    TextPaint textPaint = new TextPaint();

    private void bindImagesItem(BaseViewHolder helper, TrendsItem trendsItem) {
        TextView tvContent = helper.getView(R.id.tv_images_title);
        // The multi-image post shows content as its title, whereas the video and single-image
        // binders show the title field.
        tvContent.setText(trendsItem.content);
        TextView tvDay = helper.getView(R.id.day);
        if (trendsItem.showTime) {
            tvDay.setVisibility(View.VISIBLE);
            tvDay.setText(trendsItem.day + "日");
        } else {
            tvDay.setVisibility(View.INVISIBLE);
        }
        // cut_images supplies the thumbnails while images goes to the viewer with the same index,
        // so both lists are expected to keep the same order.
        ImageView ivImage = helper.getView(R.id.image_bigger);
        // Sizes 1, 2 and 4 get dedicated arrangements; every other size, including 0, 3 and 5 or
        // more, falls to the last branch, which fills cells one by one.
        if (trendsItem.cut_images.size() == 1) {
            ivImage.setVisibility(View.VISIBLE);
            // The three grid containers are hidden because a single picture uses the large image
            // view alone.
            helper.getView(R.id.layout_images_two).setVisibility(View.GONE);
            helper.getView(R.id.layout_images_four).setVisibility(View.GONE);
            helper.getView(R.id.layout_images_nine).setVisibility(View.GONE);
            RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_image_place_holder)
                    .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6)));
            Glide.with(ivImage)
                    .load(trendsItem.cut_images.get(0))
                    .apply(options)
                    .into(ivImage);
            bindImageClick(ivImage, trendsItem.images, 0);
        } else if (trendsItem.cut_images.size() == 2) {
            // Two pictures use only image_1 and image_2; image_3 is hidden at the end so the pair
            // does not leave a stale third cell from a reused holder.
            ivImage.setVisibility(View.GONE);
            helper.getView(R.id.layout_images_two).setVisibility(View.VISIBLE);
            helper.getView(R.id.layout_images_four).setVisibility(View.GONE);
            helper.getView(R.id.layout_images_nine).setVisibility(View.GONE);
            ImageView imageLeft = helper.getView(R.id.image_1);
            setSquareSize(imageLeft);
            RoundedBitmapTransform transform = new RoundedBitmapTransform(imageLeft.getContext(), ScreenUtils.dp2px(6));
            // The left and right cells get mirrored flag patterns, (true, false, true, false) and
            // (false, true, false, true); the same two patterns mark the left and right ends of a
            // row throughout this method.
            transform.setSquareCorners(true, false, true, false);
            RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_image_place_holder)
                    .transforms(new CenterCrop(), transform);
            Glide.with(imageLeft)
                    .load(trendsItem.cut_images.get(0))
                    .apply(options)
                    .into(imageLeft);
            bindImageClick(imageLeft, trendsItem.images, 0);
            ImageView imageRight = helper.getView(R.id.image_2);
            setSquareSize(imageRight);
            RoundedBitmapTransform transform2 = new RoundedBitmapTransform(imageLeft.getContext(), ScreenUtils.dp2px(6));
            transform2.setSquareCorners(false, true, false, true);
            RequestOptions options2 = new RequestOptions().placeholder(R.drawable.ic_image_place_holder)
                    .transforms(new CenterCrop(), transform2);
            Glide.with(imageRight).load(trendsItem.cut_images.get(1))
                    .apply(options2)
                    .into(imageRight);
            bindImageClick(imageRight, trendsItem.images, 1);
            helper.getView(R.id.image_3).setVisibility(View.GONE);
        } else if (trendsItem.cut_images.size() == 4) {
            // Four pictures form a two-by-two block from image_1, image_2, image_4 and image_5, so
            // image_3 and image_6 are hidden and layout_images_nine stays hidden.
            ivImage.setVisibility(View.GONE);
            helper.getView(R.id.layout_images_two).setVisibility(View.VISIBLE);
            helper.getView(R.id.layout_images_four).setVisibility(View.VISIBLE);
            helper.getView(R.id.layout_images_nine).setVisibility(View.GONE);
            ImageView imageLT = helper.getView(R.id.image_1);
            setSquareSize(imageLT);
            RoundedBitmapTransform transform = new RoundedBitmapTransform(imageLT.getContext(), ScreenUtils.dp2px(6));
            transform.setSquareCorners(true, false, true, false);
            RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_image_place_holder)
                    .transforms(new CenterCrop(), transform);
            Glide.with(imageLT)
                    .load(trendsItem.cut_images.get(0))
                    .apply(options)
                    .into(imageLT);
            bindImageClick(imageLT, trendsItem.images, 0);
            ImageView imageRT = helper.getView(R.id.image_2);
            setSquareSize(imageRT);
            RoundedBitmapTransform transform2 = new RoundedBitmapTransform(imageLT.getContext(), ScreenUtils.dp2px(6));
            transform2.setSquareCorners(false, true, false, true);
            RequestOptions options2 = new RequestOptions().placeholder(R.drawable.ic_image_place_holder)
                    .transforms(new CenterCrop(), transform2);
            Glide.with(imageRT).load(trendsItem.cut_images.get(1))
                    .apply(options2)
                    .into(imageRT);
            bindImageClick(imageRT, trendsItem.images, 1);
            ImageView imageLB = helper.getView(R.id.image_4);
            setSquareSize(imageLB);
            RoundedBitmapTransform transform3 = new RoundedBitmapTransform(imageLT.getContext(), ScreenUtils.dp2px(6));
            transform3.setSquareCorners(true, false, true, false);
            RequestOptions options3 = new RequestOptions().placeholder(R.drawable.ic_image_place_holder)
                    .transforms(new CenterCrop(), transform3);
            Glide.with(imageLT)
                    .load(trendsItem.cut_images.get(2))
                    .apply(options3)
                    .into(imageLB);
            bindImageClick(imageLB, trendsItem.images, 2);
            ImageView imageRB = helper.getView(R.id.image_5);
            setSquareSize(imageRB);
            RoundedBitmapTransform transform4 = new RoundedBitmapTransform(imageLT.getContext(), ScreenUtils.dp2px(6));
            transform4.setSquareCorners(false, true, false, true);
            RequestOptions options4 = new RequestOptions().placeholder(R.drawable.ic_image_place_holder)
                    .transforms(new CenterCrop(), transform4);
            Glide.with(imageRT).load(trendsItem.cut_images.get(3))
                    .apply(options4)
                    .into(imageRB);
            bindImageClick(imageRB, trendsItem.images, 3);
            // These two cells are hidden last, after setSquareSize made the four used cells
            // visible.
            helper.getView(R.id.image_3).setVisibility(View.GONE);
            helper.getView(R.id.image_6).setVisibility(View.GONE);
        } else {
            // Each cell index i from 0 to 8 is shown only when cut_images has more than i entries
            // and is hidden otherwise, so a holder reused from a larger post loses its extra
            // cells. Example: 5 pictures show image_1 to image_5, hide image_6, image_8 and
            // image_9, hide layout_images_nine (which hides image_7 with it) and keep
            // layout_images_four visible.
            ivImage.setVisibility(View.GONE);
            if (trendsItem.cut_images.size() > 0) {
                helper.getView(R.id.layout_images_two).setVisibility(View.VISIBLE);
                ImageView imageLT = helper.getView(R.id.image_1);
                setSquareSize(imageLT);
                RoundedBitmapTransform transform = new RoundedBitmapTransform(imageLT.getContext(), ScreenUtils.dp2px(6));
                transform.setSquareCorners(true, false, true, false);
                RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_image_place_holder)
                        .transforms(new CenterCrop(), transform);
                Glide.with(imageLT)
                        .load(trendsItem.cut_images.get(0))
                        .apply(options)
                        .into(imageLT);
                bindImageClick(imageLT, trendsItem.images, 0);
            } else {
                // With no pictures all three containers are hidden; the checks that follow also
                // hide the individual cells.
                helper.getView(R.id.layout_images_two).setVisibility(View.GONE);
                helper.getView(R.id.layout_images_four).setVisibility(View.GONE);
                helper.getView(R.id.layout_images_nine).setVisibility(View.GONE);
            }
            // The middle column gets only CenterCrop, without the rounded transform used for cells
            // at either end of a row.
            if (trendsItem.cut_images.size() > 1) {
                ImageView imageMT = helper.getView(R.id.image_2);
                setSquareSize(imageMT);
                Glide.with(imageMT)
                        .load(trendsItem.cut_images.get(1))
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ic_image_place_holder)
                                .transform(new CenterCrop())
                        )
                        .into(imageMT);
                bindImageClick(imageMT, trendsItem.images, 1);
            } else {
                helper.getView(R.id.image_2).setVisibility(View.GONE);
            }
            if (trendsItem.cut_images.size() > 2) {
                ImageView imageRT = helper.getView(R.id.image_3);
                setSquareSize(imageRT);
                RoundedBitmapTransform transform3 = new RoundedBitmapTransform(imageRT.getContext(), ScreenUtils.dp2px(6));
                transform3.setSquareCorners(false, true, false, true);
                RequestOptions options2 = new RequestOptions().placeholder(R.drawable.ic_image_place_holder)
                        .transforms(new CenterCrop(), transform3);
                Glide.with(imageRT)
                        .load(trendsItem.cut_images.get(2))
                        .apply(options2)
                        .into(imageRT);
                bindImageClick(imageRT, trendsItem.images, 2);
            } else {
                helper.getView(R.id.image_3).setVisibility(View.GONE);
            }
            // layout_images_four becomes visible once a fourth picture exists; otherwise both
            // lower containers are hidden, covering a holder reused from a post with more
            // pictures.
            if (trendsItem.cut_images.size() > 3) {
                helper.getView(R.id.layout_images_four).setVisibility(View.VISIBLE);
                ImageView imageLB = helper.getView(R.id.image_4);
                setSquareSize(imageLB);
                RoundedBitmapTransform transform2 = new RoundedBitmapTransform(imageLB.getContext(), ScreenUtils.dp2px(6));
                transform2.setSquareCorners(true, false, true, false);
                RequestOptions options3 = new RequestOptions().placeholder(R.drawable.ic_image_place_holder)
                        .transforms(new CenterCrop(), transform2);
                Glide.with(imageLB)
                        .load(trendsItem.cut_images.get(3))
                        .apply(options3)
                        .into(imageLB);
                bindImageClick(imageLB, trendsItem.images, 3);
            } else {
                helper.getView(R.id.layout_images_four).setVisibility(View.GONE);
                helper.getView(R.id.layout_images_nine).setVisibility(View.GONE);
            }
            if (trendsItem.cut_images.size() > 4) {
                ImageView imageMB = helper.getView(R.id.image_5);
                setSquareSize(imageMB);
                // When the fifth picture ends its row it takes the right-end flag pattern instead
                // of the plain middle crop; with six or more pictures it stays plain.
                if (trendsItem.cut_images.size() == 5) {
                    RoundedBitmapTransform transform2 = new RoundedBitmapTransform(imageMB.getContext(), ScreenUtils.dp2px(6));
                    transform2.setSquareCorners(false, true, false, true);
                    RequestOptions options3 = new RequestOptions().placeholder(R.drawable.ic_image_place_holder)
                            .transforms(new CenterCrop(), transform2);
                    Glide.with(imageMB)
                            .load(trendsItem.cut_images.get(4))
                            .apply(options3)
                            .into(imageMB);
                } else {
                    Glide.with(imageMB)
                            .load(trendsItem.cut_images.get(4))
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ic_image_place_holder)
                                    .transform(new CenterCrop())
                            )
                            .into(imageMB);
                }
                bindImageClick(imageMB, trendsItem.images, 4);
            } else {
                helper.getView(R.id.image_5).setVisibility(View.GONE);
            }
            if (trendsItem.cut_images.size() > 5) {
                ImageView imageRB = helper.getView(R.id.image_6);
                setSquareSize(imageRB);
                RoundedBitmapTransform transform3 = new RoundedBitmapTransform(imageRB.getContext(), ScreenUtils.dp2px(6));
                transform3.setSquareCorners(false, true, false, true);
                RequestOptions options4 = new RequestOptions().placeholder(R.drawable.ic_image_place_holder)
                        .transforms(new CenterCrop(), transform3);
                Glide.with(imageRB)
                        .load(trendsItem.cut_images.get(5))
                        .apply(options4)
                        .into(imageRB);
                bindImageClick(imageRB, trendsItem.images, 5);
            } else {
                helper.getView(R.id.image_6).setVisibility(View.GONE);
            }
            if (trendsItem.cut_images.size() > 6) {
                helper.getView(R.id.layout_images_nine).setVisibility(View.VISIBLE);
                ImageView imageLB = helper.getView(R.id.image_7);
                setSquareSize(imageLB);
                RoundedBitmapTransform transform2;
                // A seventh picture sitting alone in the last row gets all four flags set; with
                // eight or nine pictures it takes the left-end pattern.
                if (trendsItem.cut_images.size() == 7) {
                    transform2 = new RoundedBitmapTransform(imageLB.getContext(), ScreenUtils.dp2px(6));
                    transform2.setSquareCorners(true, true, true, true);
                    RequestOptions options3 = new RequestOptions().placeholder(R.drawable.ic_image_place_holder)
                            .transforms(new CenterCrop(), transform2);
                    Glide.with(imageLB)
                            .load(trendsItem.cut_images.get(6))
                            .apply(options3)
                            .into(imageLB);
                } else {
                    transform2 = new RoundedBitmapTransform(imageLB.getContext(), ScreenUtils.dp2px(6));
                    transform2.setSquareCorners(true, false, true, false);
                    RequestOptions options3 = new RequestOptions().placeholder(R.drawable.ic_image_place_holder)
                            .transforms(new CenterCrop(), transform2);
                    Glide.with(imageLB)
                            .load(trendsItem.cut_images.get(6))
                            .apply(options3)
                            .into(imageLB);
                }
                bindImageClick(imageLB, trendsItem.images, 6);
            } else {
                helper.getView(R.id.layout_images_nine).setVisibility(View.GONE);
            }
            if (trendsItem.cut_images.size() > 7) {
                ImageView imageMB = helper.getView(R.id.image_8);
                setSquareSize(imageMB);
                // As with the fifth cell, an eighth picture that ends the row takes the right-end
                // pattern, while with nine pictures it stays plain.
                if (trendsItem.cut_images.size() == 8) {
                    RoundedBitmapTransform transform2 = new RoundedBitmapTransform(imageMB.getContext(), ScreenUtils.dp2px(6));
                    transform2.setSquareCorners(false, true, false, true);
                    RequestOptions options3 = new RequestOptions().placeholder(R.drawable.ic_image_place_holder)
                            .transforms(new CenterCrop(), transform2);
                    Glide.with(imageMB)
                            .load(trendsItem.cut_images.get(7))
                            .apply(options3)
                            .into(imageMB);
                } else {
                    Glide.with(imageMB)
                            .load(trendsItem.cut_images.get(7))
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ic_image_place_holder)
                                    .transform(new CenterCrop())
                            )
                            .into(imageMB);
                }
                bindImageClick(imageMB, trendsItem.images, 7);
            } else {
                helper.getView(R.id.image_8).setVisibility(View.GONE);
            }
            // Only indexes up to 8 are read, so a list longer than nine shows its first nine
            // pictures while the viewer still receives the full images list.
            if (trendsItem.cut_images.size() > 8) {
                ImageView imageRB = helper.getView(R.id.image_9);
                setSquareSize(imageRB);
                RoundedBitmapTransform transform3 = new RoundedBitmapTransform(imageRB.getContext(), ScreenUtils.dp2px(6));
                transform3.setSquareCorners(false, true, false, true);
                RequestOptions options4 = new RequestOptions().transforms(new CenterCrop(), transform3);
                Glide.with(imageRB)
                        .load(trendsItem.cut_images.get(8))
                        .apply(options4)
                        .into(imageRB);
                bindImageClick(imageRB, trendsItem.images, 8);
            } else {
                helper.getView(R.id.image_9).setVisibility(View.GONE);
            }
        }
    }

    //图片点击
    private void bindImageClick(ImageView view, final ArrayList<String> images, final int position) {
        // setOnClickListener replaces any listener from a previous bind, so a reused cell opens
        // the list and position of the item it now shows.
        view.setOnClickListener(v -> {
            // The click is recorded first, then the viewer opens at the tapped position within
            // images.
            Tracker.onClick(v);
            BigImageViewActivity.launch(v.getContext(), images, position);
        });
    }

    private void setSquareSize(ImageView image) {
        // recycled holders may have hidden this cell for an item with fewer images
        image.setVisibility(View.VISIBLE);
        // Width and height both take gridImageSize, forcing a square cell whatever size the layout
        // file declares.
        ViewGroup.LayoutParams lIvImage = image.getLayoutParams();
        lIvImage.width = gridImageSize;
        lIvImage.height = gridImageSize;
        image.setLayoutParams(lIvImage);
    }

    private void bindTopicItem(BaseViewHolder helper, TrendsItem trendsItem) {
        // The tag is wrapped in # signs and appended to the content; highlightStr is that same
        // suffix, whose length later locates the coloured span.
        String content = trendsItem.content + "#" + trendsItem.tag.title + "#";
        String highlightStr = "#" + trendsItem.tag.title + "#";
        int dropCount = 1;
        // Measures the whole string at 16dp over the screen width less 193dp, with spacing
        // multiplier 1, no extra spacing and no font padding; the four-line cut only matches what
        // the user sees if tv_topic_content renders at that size and width.
        int line = new StaticLayout(content, textPaint, ScreenUtils.getScreenWidth(BaseApp.getInstance()) - ScreenUtils.dp2px(193), Layout.Alignment.ALIGN_NORMAL, 1, 0, false).getLineCount();
        boolean truncated = line > 4;
        String text = content;
        if (line > 4) {
            // Each pass removes one more character from the end of content, adds an ellipsis,
            // re-appends the tag and measures again, stopping at the first length that fits in
            // four lines. Example: if the full text takes five lines, the loop tries content minus
            // 1 character plus the ellipsis, then minus 2, and so on; the tag itself is never cut.
            while (line > 4) {
                // The first pass drops one character, because dropCount starts at 1.
                text = trendsItem.content.substring(0, trendsItem.content.length() - dropCount) + "…";
                line = new StaticLayout(text + "#" + trendsItem.tag.title + "#", textPaint, ScreenUtils.getScreenWidth(BaseApp.getInstance()) - ScreenUtils.dp2px(193), Layout.Alignment.ALIGN_NORMAL, 1, 0, false).getLineCount();
                dropCount++;
            }
        } else {
            text = content;
        }
        ImageView ivFace = helper.getView(R.id.iv_face);
        RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_image_place_holder)
                .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6)));
        Glide.with(ivFace)
                .load(trendsItem.cover)
                .apply(options)
                .into(ivFace);
        TextView tvTopicContent = helper.getView(R.id.tv_topic_content);
        SpannableString spannableString = null;
        // When truncated, text lacks the tag and it is added back here; otherwise text already
        // equals content with the tag, so nothing is appended twice.
        if (truncated) {
            spannableString = new SpannableString(text + "#" + trendsItem.tag.title + "#");
        } else {
            spannableString = new SpannableString(text);
        }
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xff2e8cff);
        // The span covers the last highlightStr.length() characters, which is exactly the tag with
        // its # signs in both branches because the ellipsis sits before the tag. Example: tag abc
        // gives #abc#, so the final five characters are coloured; the colour is an ARGB value with
        // full alpha.
        spannableString.setSpan(foregroundColorSpan, spannableString.length() - highlightStr.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTopicContent.setText(spannableString);
        TextView tvDay = helper.getView(R.id.day);
        if (trendsItem.showTime) {
            tvDay.setVisibility(View.VISIBLE);
            tvDay.setText(trendsItem.day + "日");
        } else {
            tvDay.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Counts below 10000, negative ones included, print as plain digits; larger ones are divided
     * by 10000 and shown with one decimal and a w suffix.
     */
    public String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Example: 12345 gives 1.2345 and prints 1.2w, while 99999 rounds up to 10.0w.
        // String.format uses the default locale, so the decimal separator can be a comma on some
        // devices.
        return String.format("%.1fw", count * 1.0f / 10000);
    }
}
