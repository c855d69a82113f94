/*
 * Binds a mixed search-result list in which each WrapperEntity row carries a numeric view type.
 * The constructor maps each type to a layout, and convert dispatches on that type to one bind
 * method per card style. Each bind method unwraps the row's payload, either through toSearchDetail
 * or through its own instanceof check or cast, then fills titles, images, tags and follow buttons.
 * The keyword from setKeyword is read by the bind methods and by the nested VideoPostAdapter, and
 * is handed to the nested disclose and live adapters, so matches are highlighted in #ff4f53. Image
 * sizes are computed once from the screen width in the constructor and reused on every bind
 * through imageParams and coverParams.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.base.baseAdapter.BaseMultiItemQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.ItemListEntity;
import com.nordetra.fsapplication.mvp.StringEntity;
import com.nordetra.fsapplication.mvp.WrapperEntity;
import com.nordetra.fsapplication.mvp.modle.SearchAnchor;
import com.nordetra.fsapplication.mvp.modle.SearchDetail;
import com.nordetra.fsapplication.mvp.modle.SearchSub;
import com.nordetra.fsapplication.mvp.modle.Tag;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseItem;
import com.nordetra.fsapplication.mvp.modle.group.ActionItem;
import com.nordetra.fsapplication.mvp.modle.group.AnswerItem;
import com.nordetra.fsapplication.mvp.modle.group.AskItem;
import com.nordetra.fsapplication.mvp.modle.group.NewPostDetail;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsSearchItem;
import com.nordetra.fsapplication.mvp.modle.tvlive.LiveItem;
import com.nordetra.fsapplication.mvp.modle.video.VideoItem;
import com.nordetra.fsapplication.mvp.ui.activity.circle.PostWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.DiscloseDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.index.ZhiboActivity;
import com.nordetra.fsapplication.mvp.ui.activity.video.VideoDetailActivity;
import com.nordetra.fsapplication.tcvideo.TCLoadMoreAltView;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.TextHighlighter;
import com.nordetra.fsapplication.widget.RoundedImageView;
import com.nordetra.fsapplication.ydzb.adapter.OARecordAdapter;
import com.nordetra.fsapplication.ydzb.data.model.OldSearchItemEntity;
import com.nordetra.fsapplication.ydzb.viewholder.OARecordViewHolder;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.nordetra.fsapplication.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseApplication;

/**
 * Rows whose payload is a list or a single nested record (types 100, 116, 1002, 1009) get a new
 * inner adapter, and a new layout manager on their RecyclerView, each time they are bound. Every
 * other row is filled directly from its own views.
 */
public class SearchResultAdapter extends BaseMultiItemQuickAdapter<WrapperEntity, BaseViewHolder> {
    /**
     * Search term for highlighting. When it is null or empty, each bind method sets the plain
     * title, name or content instead of a highlighted span.
     */
    private String keyword;
    /**
     * Created once from the application instance and shared by all image loads in this class
     * except bindAnchorUser, which builds its own helper.
     */
    private ImageLoaderHelper imageLoader = new ImageLoaderHelper(BaseApplication.getInstance());
    /**
     * Size of one of three thumbnails placed side by side. It is computed once in the constructor
     * and assigned to each grid image that has a URL.
     */
    LinearLayout.LayoutParams imageParams;
    /**
     * Full-width cover box, about 0.56 of the usable width in height. It is shared by the action,
     * video and ask-video cards.
     */
    RelativeLayout.LayoutParams coverParams;
    /**
     * Read only by bindAskWithAnswer and bindAskWithImage. The answer preview block is filled only
     * when this equals 4.
     */
    private int mode;

    public SearchResultAdapter() {
        // Starts with no rows; data is supplied later through the base adapter's data methods.
        // Each addItemType call ties the view type reported for a row to a layout. Several types
        // share one layout here, and convert, not the layout, decides how each of them is filled.
        super(null);
        addItemType(1, R.layout.item_card_type_1);
        addItemType(1013, R.layout.item_search_result_type_1013);
        addItemType(0, R.layout.item_card_type_0);
        addItemType(2, R.layout.item_card_type_2);
        addItemType(9, R.layout.item_card_type_2);
        addItemType(3, R.layout.item_card_type_3);

        addItemType(6, R.layout.item_card_type_6);
        addItemType(7, R.layout.item_card_type_6);
        addItemType(8, R.layout.item_card_type_6);
        addItemType(8, R.layout.item_card_type_6);

        addItemType(1002, R.layout.item_search_result_type_1002);
        addItemType(1009, R.layout.item_search_result_type_1002);
        addItemType(1003, R.layout.item_search_result_type_1003);
        addItemType(116, R.layout.item_search_result_type_1002);
        addItemType(6, R.layout.item_search_result_type_1002);
        addItemType(1004, R.layout.item_my_follow_type_1004);
        addItemType(1005, R.layout.item_search_result_type_1005);
        addItemType(1007, R.layout.item_search_result_type_1007);
        addItemType(1008, R.layout.item_search_result_type_1008);
        addItemType(1010, R.layout.item_search_result_type_1010);
        addItemType(1011, R.layout.item_search_result_type_1011);
        addItemType(1012, R.layout.item_card_type_2);
        addItemType(100, R.layout.item_search_result_type_1002);
        addItemType(1001, R.layout.item_search_result_type_1001);

        // The screen width minus 44 dp of margins is split into three equal columns, with each
        // height two thirds of the width. Example: a 1080 px screen where dp2px(44) gives 132
        // yields (1080 - 132) / 3 = 316 px wide, and ceil(632 / 3) = 211 px tall.
        int imageWidth = (int) ((1.0f * (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(44))) / 3.0f);
        int imageHeight = (int) Math.ceil((imageWidth * 2) * 1.0f / 3f);
        imageParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);

        // The screen width minus 40 dp is scaled by 0.56 and rounded up. Example: 1080 px with
        // dp2px(40) = 120 gives ceil(960 * 0.56) = ceil(537.6) = 538 px, and the width matches the
        // parent.
        int coverHeight = (int) Math.ceil((ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(40)) * 0.56f);
        coverParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, coverHeight);
    }

    /**
     * Shows as many of the three tag views as there are tags, up to three, and styles each from
     * its Tag. The list must hold at least one tag, because the fallback branch reads indexes 0 to
     * 2. Every caller in this class checks for null or size zero before calling.
     */
    private void bindTags(TextView oneTag, TextView twoTag, TextView thirdTag, List<Tag> tags) {
        if (tags.size() == 1) {
            oneTag.setVisibility(View.VISIBLE);
            twoTag.setVisibility(View.GONE);
            thirdTag.setVisibility(View.GONE);
            styleTag(oneTag, tags.get(0));
        } else if (tags.size() == 2) {
            oneTag.setVisibility(View.VISIBLE);
            twoTag.setVisibility(View.VISIBLE);
            thirdTag.setVisibility(View.GONE);
            styleTag(oneTag, tags.get(0));
            styleTag(twoTag, tags.get(1));
        } else {
            oneTag.setVisibility(View.VISIBLE);
            twoTag.setVisibility(View.VISIBLE);
            thirdTag.setVisibility(View.VISIBLE);
            styleTag(oneTag, tags.get(0));
            styleTag(twoTag, tags.get(1));
            styleTag(thirdTag, tags.get(2));
        }
    }

    /**
     * Fills the three-image card (type 3): highlighted title, creation time, optional
     * picture-count badge, up to three thumbnails and up to three tags.
     */
    private void bindImageGrid(BaseViewHolder helper, SearchDetail detail) {
        if(!TextUtils.isEmpty(keyword)) {
            helper.setText(R.id.card_tv_title, TextHighlighter.highlight(detail.getTitle(), keyword, "#ff4f53"));
        } else {
            helper.setText(R.id.card_tv_title, detail.getTitle());
        }

        TextView timeView = helper.getView(R.id.card_tv_author);
        TextView oneTag = helper.getView(R.id.card_tag1);
        TextView twoTag = helper.getView(R.id.card_tag2);
        TextView thirdTag = helper.getView(R.id.card_tag3);
        ImageView image1 = helper.getView(R.id.small_image1);
        ImageView image2 = helper.getView(R.id.small_image2);
        ImageView image3 = helper.getView(R.id.small_image3);
        timeView.setText(detail.create_time);

        TextView imageTag = helper.getView(R.id.imgSizeTv);
        // Only type 2 shows the count badge. For example, img_num 5 produces the text 5 followed
        // by the picture suffix.
        if (detail.getType() == 2) {
            imageTag.setVisibility(View.VISIBLE);
            imageTag.setText(detail.img_num + "图");
        } else {
            imageTag.setVisibility(View.GONE);
        }

        // Loads only the images that exist. A missing second or third slot is cleared so a
        // recycled view does not keep an earlier row's picture. When the list is null or empty,
        // none of the three views is touched.
        if (detail.getImages() != null && !detail.getImages().isEmpty()) {
            image1.setLayoutParams(imageParams);
            imageLoader.loadDefaultImage(detail.getImages().get(0), image1);
            if (detail.getImages().size() >= 2) {
                image2.setLayoutParams(imageParams);
                imageLoader.loadDefaultImage(detail.getImages().get(1), image2);
            } else {
                image2.setImageDrawable(null);
            }
            if (detail.getImages().size() >= 3) {
                image3.setLayoutParams(imageParams);
                imageLoader.loadDefaultImage(detail.getImages().get(2), image3);
            } else {
                image3.setImageDrawable(null);
            }
        }

        // Tags are hidden as a group when absent. Otherwise bindTags decides how many show, which
        // meets its non-empty precondition.
        if (detail.getTags() == null || detail.getTags().size() == 0) {
            oneTag.setVisibility(View.GONE);
            twoTag.setVisibility(View.GONE);
            thirdTag.setVisibility(View.GONE);
        } else {
            bindTags(oneTag, twoTag, thirdTag, detail.getTags());
        }
    }

    /**
     * Recolors a tag's background and text from the server-provided colors, then sets a fixed 9 sp
     * size and a small padding.
     */
    private void styleTag(TextView tagView, Tag tag) {
        // mutate() gives this view its own drawable state, so recoloring one tag does not change
        // other views that share the same background resource. The background must be a
        // GradientDrawable, or the cast throws ClassCastException.
        GradientDrawable gradientDrawable = (GradientDrawable) tagView.getBackground().mutate();
        // border_color supplies both the fill and the 1 px stroke, so the badge looks solid.
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and the
        // same applies to font_color below.
        int tagColor = Color.parseColor(tag.border_color);
        gradientDrawable.setColor(tagColor);
        gradientDrawable.setStroke(1, tagColor);
        gradientDrawable.setCornerRadius(ScreenUtils.dp2px(2));
        // setTextSize(float) is in sp, while the corner radius and padding are converted from dp,
        // so the badge scales with the screen density.
        tagView.setTextSize(9);
        tagView.setPadding(ScreenUtils.dp2px(3), ScreenUtils.dp2px(2), ScreenUtils.dp2px(3), ScreenUtils.dp2px(2));
        tagView.setTextColor(Color.parseColor(tag.getFont_color()));
        tagView.setText(tag.name);
    }

    /**
     * Casts the row's payload to SearchDetail when it is one. Any other payload yields a fresh,
     * empty SearchDetail, so the card methods see default field values instead of a failed cast.
     */
    private SearchDetail toSearchDetail(WrapperEntity wrapper) {
        if(wrapper.getItem() instanceof SearchDetail) {
            return (SearchDetail) wrapper.getItem();
        }
        return new SearchDetail();
    }

    /**
     * Fills a user row (type 1008) from a SearchAnchor.User payload: avatar, follow button, level
     * text, nickname and gender icon. Rows with any other payload are left untouched.
     */
    private void bindAnchorUser(BaseViewHolder helper, WrapperEntity wrapper) {
        if(wrapper.getItem() instanceof SearchAnchor.User) {
            SearchAnchor.User user = (SearchAnchor.User) wrapper.getItem();
            ImageView headImages = helper.getView(R.id.iv_topic_img);
            new ImageLoaderHelper().loadCircleImage(user.image, headImages);

            TextView follow = helper.getView(R.id.tv_add_attention);
            // An is_follow value of 1 gives the followed background with grey text. Any other
            // value, including 0, gives the follow background in the accent color with the follow
            // label.
            if (user.is_follow == 1) {
                follow.setBackgroundResource(R.drawable.bg_followed_btn);
                follow.setTextColor(Color.parseColor("#A7A7A7"));
                follow.setText("取消");
            } else {
                follow.setBackgroundResource(R.drawable.bg_follow_btn);
                follow.setTextColor(Color.parseColor("#FF4C67"));
                follow.setText("+ 关注");
            }

            helper.setText(R.id.tv_topic_num, user.level);
            if(!TextUtils.isEmpty(keyword)) {
                helper.setText(R.id.tv_topic_title, TextHighlighter.highlight(user.nickname, keyword, "#ff4f53"));
            } else {
                helper.setText(R.id.tv_topic_title, user.nickname);
            }

            // The gender icon view is hidden when gender is empty. Any non-empty value shows the
            // icon, with "m" and every other value choosing between the two icons.
            if(TextUtils.isEmpty(user.gender)) {
                helper.setVisible(R.id.liveImg, false);
            } else {
                helper.setVisible(R.id.liveImg, true);
                if(TextUtils.equals(user.gender, "m")) {
                    helper.setImageResource(R.id.liveImg, R.mipmap.icon_gender_woman);
                } else {
                    helper.setImageResource(R.id.liveImg, R.mipmap.icon_gender_man);
                }
            }

            // Registers taps on the whole row and on the follow button with the base adapter's
            // item-child click handling. The handling itself lives wherever this adapter's
            // child-click listener is set.
            helper.addOnClickListener(R.id.ll_root);
            helper.addOnClickListener(R.id.tv_add_attention);
        }
    }

    /**
     * Fills an action card (type 1007): cover at coverParams size, optional tag label, highlighted
     * title and time text.
     */
    private void bindActionItem(BaseViewHolder helper, WrapperEntity wrapper) {
        if(wrapper.getItem() instanceof ActionItem) {
            ActionItem item = (ActionItem) wrapper.getItem();
            RoundedImageView image = helper.getView(R.id.showImg);
            image.setLayoutParams(coverParams);
            imageLoader.loadDefaultImage(item.img, image);
            // The tag label is hidden for null or empty text, so a recycled view never shows an
            // older label.
            if(TextUtils.isEmpty(item.tag)) {
                helper.setVisible(R.id.tagTv, false);
            } else {
                helper.setText(R.id.tagTv, item.tag);
                helper.setVisible(R.id.tagTv, true);
            }
            if(!TextUtils.isEmpty(keyword)) {
                helper.setText(R.id.titleTv, TextHighlighter.highlight(item.title, keyword, "#ff4f53"));
            } else {
                helper.setText(R.id.titleTv, item.title);
            }
            helper.setText(R.id.timeTv, item.time);
        }
    }

    /**
     * Fills an anchor row (type 1003) from a SearchAnchor payload. uid_info must be non-null,
     * because its image, follow flag and nickname are read without a check.
     */
    private void bindAnchor(BaseViewHolder helper, WrapperEntity wrapper) {
        if(wrapper.getItem() instanceof SearchAnchor) {
            SearchAnchor detail = (SearchAnchor) wrapper.getItem();
            ImageView headImages = helper.getView(R.id.iv_topic_img);
            imageLoader.loadCircleImage(detail.uid_info.image, headImages);

            TextView follow = helper.getView(R.id.tv_add_attention);
            if (detail.uid_info.is_follow == 1) {
                follow.setBackgroundResource(R.drawable.bg_followed_btn);
                follow.setTextColor(Color.parseColor("#A7A7A7"));
                follow.setText("取消");
            } else {
                follow.setBackgroundResource(R.drawable.bg_follow_btn);
                follow.setTextColor(Color.parseColor("#FF4C67"));
                follow.setText("+ 关注");
            }

            if(!TextUtils.isEmpty(keyword)) {
                helper.setText(R.id.tv_topic_title, TextHighlighter.highlight(detail.uid_info.nickname, keyword, "#ff4f53"));
            } else {
                helper.setText(R.id.tv_topic_title, detail.uid_info.nickname);
            }

            // A lor value of 1 selects the live badge. Any other value shows the not-live icon.
            if(detail.lor == 1) {
                helper.setImageResource(R.id.liveImg, R.mipmap.tag_live);
            } else {
                helper.setImageResource(R.id.liveImg, R.mipmap.icon_host_not_live);
            }

            // The title goes into tv_topic_num and is hidden when empty.
            if(TextUtils.isEmpty(detail.title)) {
                helper.setVisible(R.id.tv_topic_num, false);
            } else {
                helper.setVisible(R.id.tv_topic_num, true);
                helper.setText(R.id.tv_topic_num, detail.title);
            }

            // The avatar, centre block and follow button are each reported as separate child
            // clicks, so a listener can tell them apart by view id.
            helper.addOnClickListener(R.id.iv_topic_img);
            helper.addOnClickListener(R.id.center);
            helper.addOnClickListener(R.id.tv_add_attention);
        }
    }

    /**
     * Fills a horizontal strip (type 1002) whose payload is an ItemListEntity. A new
     * VideoPostAdapter is built and attached on each bind.
     */
    private void bindHorizontalVideos(BaseViewHolder holder, WrapperEntity wrapper) {
        if(wrapper.getItem() instanceof ItemListEntity) {
            ItemListEntity itemList = (ItemListEntity) wrapper.getItem();

            RecyclerView recyclerView = holder.getView(R.id.recycler_view);
            VideoPostAdapter adapter = new VideoPostAdapter();
            // The inner list may mix VideoItem and NewPostDetail. Each tap opens the screen
            // matching the tapped object's class, and a tap on any other object does nothing.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (adapter.getItem(position) instanceof VideoItem) {
                        VideoItem item = (VideoItem) adapter.getItem(position);
                        VideoDetailActivity.startVideo(mContext, item.id, 8, -1);
                    }
                    if (adapter.getItem(position) instanceof NewPostDetail) {
                        NewPostDetail item = (NewPostDetail) adapter.getItem(position);
                        PostWebActivity.launch(mContext, item.id + "", item.space_url);
                    }
                }
            });
            // Scrolls horizontally, not reversed.
            LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);

            // The data is set after the adapter is attached, so the inner RecyclerView binds the
            // rows straight away.
            adapter.setNewData(itemList.getData());
        }
    }

    /**
     * Fills an ask card shown in the video layout (type 1012 shares item_card_type_2 with type 2).
     * The payload is cast directly, so it must be an AskItem, or a ClassCastException is thrown.
     */
    private void bindAskVideo(BaseViewHolder helper, WrapperEntity wrapper) {
        AskItem item = (AskItem) wrapper.getItem();
        ImageView cover = helper.getView(R.id.big_img);
        TextView cupLabel = helper.getView(R.id.iv_status);
        TXCloudVideoView videoView = helper.getView(R.id.jz_video);
        TextView time = helper.getView(R.id.card_tv_author);
        ImageView playBtn = helper.getView(R.id.playIcon);
        TextView showText = helper.getView(R.id.card_read_num);
        TextView firstTag = helper.getView(R.id.card_tag1);

        TextView sndTag = helper.getView(R.id.card_tag2);
        TextView thirdTag = helper.getView(R.id.card_tag3);
        TextView titleView = helper.getView(R.id.card_tv_title);
        TextView ttlLabel = helper.getView(R.id.tagTv);
        TextView imageTag = helper.getView(R.id.imgSizeTv);
        View videoMask = helper.getView(R.id.load_progress);

        // The loading overlay is looked up and hidden only if this layout contains it.
        if (videoMask != null) {
            videoMask.setVisibility(View.GONE);
        }
        cupLabel.setVisibility(View.GONE);

        titleView.setText(item.title);

        imageTag.setVisibility(View.GONE);

        // The cover and the video view both take coverParams, so the placeholder image fills the
        // same box as the video surface.
        cover.setLayoutParams(coverParams);
        imageLoader.loadPlaceholderImage(item.video_image, cover);

        // The label, the time and the count badge are all hidden. This card shows only the title,
        // the cover with a big play icon, and tags.
        ttlLabel.setVisibility(View.GONE);

        time.setVisibility(View.GONE);
        videoView.setLayoutParams(coverParams);
        cupLabel.setVisibility(View.GONE);
        playBtn.setVisibility(View.VISIBLE);

        videoView.setVisibility(View.VISIBLE);
        cover.setVisibility(View.VISIBLE);
        playBtn.setImageResource(R.mipmap.icon_video_big_play);

        // showText is hidden on both paths. Tags go through bindTags only when present.
        List<Tag> tags = item.tags;
        if (tags == null || tags.size() == 0) {
            firstTag.setVisibility(View.GONE);
            sndTag.setVisibility(View.GONE);
            thirdTag.setVisibility(View.GONE);
            showText.setVisibility(View.GONE);
        } else {
            showText.setVisibility(View.GONE);
            bindTags(firstTag, sndTag, thirdTag, item.tags);
        }
    }

    /**
     * Fills an ask row (type 1010): highlighted title, then either tags or answer and like counts,
     * then an optional answer preview. The payload is cast directly and must be an AskItem.
     */
    private void bindAskWithAnswer(BaseViewHolder helper, WrapperEntity wrapper) {

        AskItem item = (AskItem) wrapper.getItem();
        if(!TextUtils.isEmpty(keyword)) {
            helper.setText(R.id.titleTv, TextHighlighter.highlight(item.title, keyword, "#ff4f53"));
        } else {
            helper.setText(R.id.titleTv, item.title);
        }

        TextView firstTag = helper.getView(R.id.card_tag1);
        TextView sndTag = helper.getView(R.id.card_tag2);
        TextView thirdTag = helper.getView(R.id.card_tag3);
        // A positive adv_type shows the tag row and hides the count text. Zero or below does the
        // reverse.
        if (item.adv_type > 0) {
            helper.setVisible(R.id.tagLayout, true);
            helper.setVisible(R.id.askTv, false);
            if (item.tags == null || item.tags.isEmpty()) {
                firstTag.setVisibility(View.GONE);
                sndTag.setVisibility(View.GONE);
                thirdTag.setVisibility(View.GONE);
            } else {
                bindTags(firstTag, sndTag, thirdTag, item.tags);
            }
        } else {
            helper.setVisible(R.id.tagLayout, false);
            helper.setVisible(R.id.askTv, true);
            // Example: answer_num 2 and loves 3 give "2回答 3点赞"; answer_num 0 and loves 3 give
            // "3点赞"; both 0 give the fixed no-answer text.
            if (item.loves > 0 && item.answer_num > 0) {
                helper.setText(R.id.askTv, item.answer_num + "回答 " + item.loves + "点赞");
            } else if (item.answer_num > 0) {
                helper.setText(R.id.askTv, item.answer_num + "回答");
            } else if (item.loves > 0) {
                helper.setText(R.id.askTv, item.loves + "点赞");
            } else {
                helper.setText(R.id.askTv, "暂无回答");
            }
        }
        // the answer preview is only shown in mode 4 and when an answer exists
        if (mode == 4) {
            // An answer counts as present only when it exists with a positive id. Its user must be
            // non-null, because the avatar and nickname are read without a check.
            if (item.answer != null && item.answer.id > 0) {
                if (TextUtils.isEmpty(item.answer.text)) {
                    helper.setVisible(R.id.answerTv, false);
                } else {
                    helper.setVisible(R.id.answerTv, true);
                    helper.setText(R.id.answerTv, item.answer.text);
                }
                helper.setVisible(R.id.answerLayout, true);
                ImageView avatar = helper.getView(R.id.headImg);
                imageLoader.loadCircleImage(item.answer.user.image, avatar);
                helper.setText(R.id.nameTv, item.answer.user.nickname);

                // Uses the same count rules as askTv but with a different label for the answer
                // count. When both counts are zero, a single space keeps the line height instead
                // of showing fallback text.
                if (item.loves > 0 && item.answer_num > 0) {
                    helper.setText(R.id.desTv, item.answer_num + "评论 " + item.loves + "点赞");
                } else if (item.answer_num > 0) {
                    helper.setText(R.id.desTv, item.answer_num + "评论");
                } else if (item.loves > 0) {
                    helper.setText(R.id.desTv, item.loves + "点赞");
                } else {
                    helper.setText(R.id.desTv, " ");
                }

                if (item.answer.resources != null) {
                    Log.e("tag", "---------------" + item.answer.resources.size());
                }
                List<AnswerItem.Resource> resources = item.answer.resources;
                // Only the first resource is previewed. The play overlay appears when its type is
                // "video". type must be non-null, because equals is called on it.
                if (resources != null && resources.size() > 0) {
                    Log.e("tag", "-----------------" + item.answer.resources.get(0).value);
                    helper.setVisible(R.id.mediaLv, true);
                    AnswerItem.Resource firstResource = item.answer.resources.get(0);
                    RoundedImageView pic = helper.getView(R.id.image);
                    if (firstResource.type.equals("video")) {
                        helper.setVisible(R.id.iv_play_video, true);
                    } else {
                        helper.setVisible(R.id.iv_play_video, false);
                    }
                    imageLoader.loadDefaultImage(firstResource.value, pic);
                } else {
                    helper.setVisible(R.id.mediaLv, false);
                }
                // The early return keeps answerLayout visible. Without it, the line below would
                // hide the preview that was just filled.
                return;
            }
        }
        // Reached when mode is not 4 or when there is no answer with a positive id. Either way the
        // preview block is hidden.
        helper.setVisible(R.id.answerLayout, false);
    }

    /**
     * Fills an ask row with a thumbnail (type 1011), with the same tag-or-count logic as
     * bindAskWithAnswer. The payload is cast directly and must be an AskItem.
     */
    private void bindAskWithImage(BaseViewHolder helper, WrapperEntity wrapper) {
        AskItem item = (AskItem) wrapper.getItem();
        if(!TextUtils.isEmpty(keyword)) {
            helper.setText(R.id.titleTv, TextHighlighter.highlight(item.title, keyword, "#ff4f53"));
        } else {
            helper.setText(R.id.titleTv, item.title);
        }
        RoundedImageView thumb = helper.getView(R.id.small_image);
        TextView firstTag = helper.getView(R.id.card_tag1);
        TextView sndTag = helper.getView(R.id.card_tag2);
        TextView thirdTag = helper.getView(R.id.card_tag3);
        if (item.adv_type > 0) {
            helper.setVisible(R.id.askTv, false);
            helper.setVisible(R.id.tagLayout, true);
            if (item.tags == null || item.tags.isEmpty()) {
                firstTag.setVisibility(View.GONE);
                sndTag.setVisibility(View.GONE);
                thirdTag.setVisibility(View.GONE);
            } else {
                bindTags(firstTag, sndTag, thirdTag, item.tags);
            }
            // Rows with a positive adv_type take their thumbnail from item.image.
            imageLoader.loadDefaultImage(item.image, thumb);
        } else {
            helper.setVisible(R.id.askTv, true);
            helper.setVisible(R.id.tagLayout, false);
            // Other rows take the cut_image of the first resource, so resources must be non-null
            // and non-empty here, or get(0) throws.
            imageLoader.loadDefaultImage(item.resources.get(0).cut_image, thumb);
            if(item.loves > 0 && item.answer_num > 0) {
                helper.setText(R.id.askTv, item.answer_num + "回答 " + item.loves + "点赞");
            } else if(item.answer_num > 0) {
                helper.setText(R.id.askTv, item.answer_num + "回答");
            } else if(item.loves > 0) {
                helper.setText(R.id.askTv, item.loves + "点赞");
            } else {
                helper.setText(R.id.askTv, "暂无回答");
            }
        }
        // the answer preview is only shown in mode 4 and when an answer exists
        if (mode == 4) {
            // Same answer condition as in bindAskWithAnswer. The answer's user must be non-null.
            if (item.answer != null && item.answer.id > 0) {
                if (TextUtils.isEmpty(item.answer.text)) {
                    helper.setVisible(R.id.answerTv, false);
                } else {
                    helper.setVisible(R.id.answerTv, true);
                    helper.setText(R.id.answerTv, item.answer.text);
                }
                helper.setVisible(R.id.answerLayout, true);
                ImageView avatar = helper.getView(R.id.headImg);
                imageLoader.loadCircleImage(item.answer.user.image, avatar);
                helper.setText(R.id.nameTv, item.answer.user.nickname);


                // Unlike bindAskWithAnswer, desTv here uses the same labels and no-answer fallback
                // text as askTv. For example, answer_num 4 and loves 0 give "4回答".
                if(item.loves > 0 && item.answer_num > 0) {
                    helper.setText(R.id.desTv, item.answer_num + "回答 " + item.loves + "点赞");
                } else if(item.answer_num > 0) {
                    helper.setText(R.id.desTv, item.answer_num + "回答");
                } else if(item.loves > 0) {
                    helper.setText(R.id.desTv, item.loves + "点赞");
                } else {
                    helper.setText(R.id.desTv, "暂无回答");
                }
                // Both branches load the first resource's value into the same view and differ only
                // in whether the play overlay is shown.
                List<AnswerItem.Resource> resources = item.answer.resources;
                if (resources != null && resources.size() > 0) {
                    helper.setVisible(R.id.mediaLv, true);
                    AnswerItem.Resource firstResource = item.answer.resources.get(0);
                    RoundedImageView pic = helper.getView(R.id.image);
                    if (firstResource.type.equals("video")) {
                        helper.setVisible(R.id.iv_play_video, true);
                        imageLoader.loadDefaultImage(firstResource.value, pic);
                    } else {
                        helper.setVisible(R.id.iv_play_video, false);
                        imageLoader.loadDefaultImage(firstResource.value, pic);
                    }
                } else {
                    helper.setVisible(R.id.mediaLv, false);
                }
                // Returns so the final line does not hide the preview filled above.
                return;
            }
        }
        helper.setVisible(R.id.answerLayout, false);
    }


    /**
     * Fills the card used for type 8: highlighted title, one image, an always-visible downLoadTv
     * view, and tags.
     */
    private void bindDetailImage(BaseViewHolder helper, SearchDetail detail) {
        if(!TextUtils.isEmpty(keyword)) {
            helper.setText(R.id.card_tv_title, TextHighlighter.highlight(detail.getTitle(), keyword, "#ff4f53"));
        } else {
            helper.setText(R.id.card_tv_title, detail.getTitle());
        }
        ImageView imageView = helper.getView(R.id.audImg);
        imageLoader.loadDefaultImage(detail.getImage(), imageView);
        TextView imageTag = helper.getView(R.id.downLoadTv);
        imageTag.setVisibility(View.VISIBLE);
        TextView oneTag = helper.getView(R.id.card_tag1);
        TextView twoTag = helper.getView(R.id.card_tag2);
        TextView thirdTag = helper.getView(R.id.card_tag3);
        // The only action attached to downLoadTv is reporting the click to the analytics Tracker.
        imageTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
            }
        });
        if (detail.getTags() == null || detail.getTags().size() == 0) {
            oneTag.setVisibility(View.GONE);
            twoTag.setVisibility(View.GONE);
            thirdTag.setVisibility(View.GONE);
        } else {
            bindTags(oneTag, twoTag, thirdTag, detail.getTags());
        }
    }

    /**
     * Fills the card for types 6 and 7. The null checks let it run on layouts that lack the image,
     * downLoadTv or tag views.
     */
    private void bindDetailText(BaseViewHolder helper, SearchDetail detail) {
        if(!TextUtils.isEmpty(keyword)) {
            helper.setText(R.id.card_tv_title, TextHighlighter.highlight(detail.getTitle(), keyword, "#ff4f53"));
        } else {
            helper.setText(R.id.card_tv_title, detail.getTitle());
        }

        ImageView imageView = helper.getView(R.id.audImg);
        TextView imageTag = helper.getView(R.id.downLoadTv);
        if (imageTag != null) {
            imageTag.setVisibility(View.GONE);
        }
        TextView oneTag = helper.getView(R.id.card_tag1);
        TextView twoTag = helper.getView(R.id.card_tag2);
        TextView thirdTag = helper.getView(R.id.card_tag3);

        // The image view is shown only when there is an image URL, and the .gif and other branches
        // make the same load call. With no URL, the view is hidden if the layout has it.
        if (!TextUtils.isEmpty(detail.getImage())) {
            imageView.setVisibility(View.VISIBLE);
            if (detail.getImage().endsWith(".gif")) {
                imageLoader.loadDefaultImage(detail.getImage(), imageView);
            } else {
                imageLoader.loadDefaultImage(detail.getImage(), imageView);
            }
        } else {
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        }

        if (detail.getTags() == null || detail.getTags().size() == 0) {
            // The three tag views are hidden only when all three exist in this layout.
            if (oneTag != null && twoTag != null && thirdTag != null) {
                oneTag.setVisibility(View.GONE);
                twoTag.setVisibility(View.GONE);
                thirdTag.setVisibility(View.GONE);
            }
        } else {
            bindTags(oneTag, twoTag, thirdTag, detail.getTags());
        }
    }

    /**
     * The annotation covers setCompoundDrawablesRelativeWithIntrinsicBounds, an API 17 call used
     * below. The method fills the large media card (type 2) and switches on the SearchDetail type
     * for live, video, video-only and plain-image variants.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void bindVideoCard(BaseViewHolder helper, SearchDetail detail) {
        if(!TextUtils.isEmpty(keyword)) {
            helper.setText(R.id.card_tv_title, TextHighlighter.highlight(detail.getTitle(), keyword, "#ff4f53"));
        } else {
            helper.setText(R.id.card_tv_title, detail.getTitle());
        }
        ImageView cover = helper.getView(R.id.big_img);
        TextView btnView = helper.getView(R.id.iv_status);
        TXCloudVideoView videoView = helper.getView(R.id.jz_video);
        TextView time = helper.getView(R.id.card_tv_author);
        TextView desc = helper.getView(R.id.card_read_num);
        ImageView playBtn = helper.getView(R.id.playIcon);
        TextView firstTag = helper.getView(R.id.card_tag1);

        TextView sndTag = helper.getView(R.id.card_tag2);
        TextView thirdTag = helper.getView(R.id.card_tag3);
        TextView addonText = helper.getView(R.id.tagTv);
        cover.setLayoutParams(coverParams);
        // The addon label is visible only with non-empty text, so a recycled view's old label is
        // cleared.
        if (!TextUtils.isEmpty(detail.addon_text)) {
            addonText.setVisibility(View.VISIBLE);
            addonText.setText(detail.addon_text);
        } else {
            addonText.setVisibility(View.GONE);
        }

        TextView imageTag = helper.getView(R.id.imgSizeTv);
        if(detail.getType() == 2) {
            imageTag.setVisibility(View.VISIBLE);
            imageTag.setText(detail.img_num + "图");
        } else {
            imageTag.setVisibility(View.GONE);
        }

        // Time text defaults to grey. The live branch below replaces both the color and the text.
        time.setText(detail.create_time);
        time.setTextColor(Color.parseColor("#A7A7A7"));
        // Types 116 and 6 show a participant count with the views value, a status badge and a
        // live-show icon, and load the cover with a placeholder. Status values 1, 2 and 3 each
        // pick their own badge text and background.
        if (detail.getType() == 116 || detail.getType() == 6) {
            time.setTextColor(Color.parseColor("#222222"));
            time.setText("参与人数：" + detail.getViews());
            btnView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            if (detail.status == 1) {
                btnView.setText("预告");
                btnView.setBackgroundResource(R.drawable.bg_card_tag_red);
                // Status 1 and 3 clear the start drawable, and status 2 sets the small live icon
                // at the start. A recycled badge therefore does not keep an icon from a different
                // status.
                btnView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                playBtn.setVisibility(View.VISIBLE);
                playBtn.setImageResource(R.mipmap.icon_liveshow);
            } else if (detail.status == 2) {
                btnView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_small_live, 0, 0, 0);
                btnView.setText("直播中");
                btnView.setBackgroundResource(R.drawable.bg_card_tag_blue);
                playBtn.setVisibility(View.VISIBLE);
                playBtn.setImageResource(R.mipmap.icon_liveshow);
            } else if (detail.status == 3) {
                btnView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                btnView.setText("回顾");
                btnView.setBackgroundResource(R.drawable.bg_card_tag_orange);
                playBtn.setVisibility(View.VISIBLE);
                playBtn.setImageResource(R.mipmap.icon_liveshow);
            }
            imageLoader.loadPlaceholderImage(detail.getImage(), cover);
        } else if (detail.getType() == 4) {
            btnView.setVisibility(View.GONE);
            playBtn.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.VISIBLE);
            cover.setVisibility(View.VISIBLE);
            playBtn.setImageResource(R.mipmap.icon_video_big_play);
            imageLoader.loadDefaultImage(detail.getImage(), cover);
        } else if (detail.getType() == 19) {
            btnView.setVisibility(View.GONE);
            playBtn.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            cover.setVisibility(View.GONE);
        } else {
            playBtn.setVisibility(View.GONE);
            btnView.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            cover.setVisibility(View.VISIBLE);
            if (detail.getImage() != null && !TextUtils.isEmpty(detail.getImage())) {
                imageLoader.loadDefaultImage(detail.getImage(), cover);
            }
        }

        // desc is hidden whether or not tags exist. show_txt is written into it only on the no-tag
        // path and stays invisible.
        List<Tag> tags = detail.getTags();
        if (tags == null || tags.size() == 0) {
            firstTag.setVisibility(View.GONE);
            sndTag.setVisibility(View.GONE);
            thirdTag.setVisibility(View.GONE);
            desc.setVisibility(View.GONE);
            desc.setText(detail.show_txt);
        } else {
            desc.setVisibility(View.GONE);
            bindTags(firstTag, sndTag, thirdTag, detail.getTags());
        }
    }

    /**
     * Fills a vertical list (type 100) of disclose entries from an ItemListEntity. A tap on an
     * entry opens its detail screen by id.
     */
    private void bindDisclose(BaseViewHolder helper, WrapperEntity wrapper) {
        if(wrapper.getItem() instanceof ItemListEntity) {
            ItemListEntity itemList = (ItemListEntity) wrapper.getItem();
            SearchDiscloseAdapter adapter = new SearchDiscloseAdapter();
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The cast assumes every inner item is a DiscloseItem. The null check covers a
                    // position that returns no item.
                    DiscloseItem item = (DiscloseItem) adapter.getItem(position);
                    if(item != null) {
                        DiscloseDetailActivity.launch(mContext, item.id);
                    }
                }
            });

            RecyclerView recyclerView = helper.getView(R.id.recycler_view);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);

            // The keyword is passed before the data is set, so the rows bound from the new data
            // already highlight it.
            adapter.setKeyword(keyword);
            adapter.setNewData(itemList.getData());
        }
    }

    /**
     * Fills the type 1013 card. The description is rendered as HTML and not highlighted; only the
     * title gets keyword highlighting.
     */
    private void bindHtmlDescription(BaseViewHolder helper, SearchDetail detail) {
        TextView titleView = helper.getView(R.id.tv_title);
        TextView desc = helper.getView(R.id.tv_desc);
        TextView time = helper.getView(R.id.card_tv_author);
        TextView oneTag = helper.getView(R.id.card_tag1);
        TextView twoTag = helper.getView(R.id.card_tag2);
        TextView thirdTag = helper.getView(R.id.card_tag3);
        desc.setText(Html.fromHtml(detail.description));
        if(!TextUtils.isEmpty(keyword)) {
            titleView.setText(TextHighlighter.highlight(detail.getTitle(), keyword, "#ff4f53"));
        } else {
            titleView.setText(detail.getTitle());
        }
        time.setText(detail.create_time);
        time.setVisibility(View.VISIBLE);

        if (detail.getTags() == null || detail.getTags().size() == 0) {
            oneTag.setVisibility(View.GONE);
            twoTag.setVisibility(View.GONE);
            thirdTag.setVisibility(View.GONE);
        } else {
            // With more than two tags, the time line is hidden so the three tags have room.
            if(detail.getTags().size() > 2) {
                time.setVisibility(View.GONE);
            }
            bindTags(oneTag, twoTag, thirdTag, detail.getTags());
        }
    }

    /**
     * Fills the type 116 row. The single LiveItem payload is shown through a SearchTvLiveAdapter,
     * which also gets the keyword, a load-more view and an empty view.
     */
    private void bindLiveList(BaseViewHolder helper, WrapperEntity wrapper) {
        if(wrapper.getItem() instanceof LiveItem) {
            LiveItem item = (LiveItem) wrapper.getItem();
            SearchTvLiveAdapter adapter = new SearchTvLiveAdapter();
            adapter.setKeyword(keyword);
            adapter.setLoadMoreView(new TCLoadMoreAltView());
            // The tap handler ignores the position and opens the outer item's content_id. This
            // matches the list, which never holds more than that one item.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                ZhiboActivity.launch(mContext, item.content_id);
            });

            RecyclerView recyclerView = helper.getView(R.id.recycler_view);
            // The empty view is inflated without a parent, so its root layout parameters from the
            // XML are not applied.
            adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.view_list_empty, null));
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);

            // Wraps the one LiveItem in a new one-element list, because the inner adapter takes a
            // list.
            List<LiveItem> items = new ArrayList<LiveItem>();
            items.add(item);
            adapter.setNewData(items);
        }
    }

    /**
     * Fills a horizontal strip (type 1009) with an OARecordAdapter over the ItemListEntity data.
     * No tap listener is set here.
     */
    private void bindOldSearchList(BaseViewHolder helper, WrapperEntity wrapper) {
        if(wrapper.getItem() instanceof ItemListEntity) {
            ItemListEntity itemList = (ItemListEntity) wrapper.getItem();

            RecyclerView recyclerView = helper.getView(R.id.recycler_view);
            BaseQuickAdapter<OldSearchItemEntity, OARecordViewHolder> adapter = new OARecordAdapter(true);

            LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);

            adapter.setNewData(itemList.getData());
        }
    }


    /**
     * Fills the default text card (type 0 and any unmatched type): highlighted title, description,
     * creation time and tags.
     */
    private void bindSearchDetail(BaseViewHolder helper, SearchDetail detail) {
        if(!TextUtils.isEmpty(keyword)) {
            helper.setText(R.id.card_tv_title, TextHighlighter.highlight(detail.getTitle(), keyword, "#ff4f53"));
        } else {
            helper.setText(R.id.card_tv_title, detail.getTitle());
        }
        TextView time = helper.getView(R.id.card_tv_author);

        TextView desc = helper.getView(R.id.card_tv_desc);
        TextView oneTag = helper.getView(R.id.card_tag1);
        TextView twoTag = helper.getView(R.id.card_tag2);
        TextView thirdTag = helper.getView(R.id.card_tag3);

        // The description view is updated only when the type is not 2. For type 2 it keeps
        // whatever state the view already has.
        if (detail.getType() != 2) {
            if (detail.getDesc() == null || TextUtils.isEmpty(detail.getDesc())) {
                desc.setVisibility(View.GONE);
            } else {
                desc.setVisibility(View.VISIBLE);
                desc.setText(detail.getDesc());
            }
        }


        time.setText(detail.create_time);

        if (detail.getTags() == null || detail.getTags().size() == 0) {
            oneTag.setVisibility(View.GONE);
            twoTag.setVisibility(View.GONE);
            thirdTag.setVisibility(View.GONE);
        } else {
            bindTags(oneTag, twoTag, thirdTag, detail.getTags());
        }
    }

    /**
     * Fills a politics row (type 1005) with a highlighted title and creation time when the payload
     * is a PoliticsSearchItem.
     */
    private void bindPolitics(BaseViewHolder helper, WrapperEntity wrapper) {
        if(wrapper.getItem() instanceof PoliticsSearchItem) {
            PoliticsSearchItem item = (PoliticsSearchItem) wrapper.getItem();
            if(!TextUtils.isEmpty(keyword)) {
                helper.setText(R.id.politics_title, TextHighlighter.highlight(item.title, keyword, "#ff4f53"));
            } else {
                helper.setText(R.id.politics_title, item.title);
            }
            helper.setText(R.id.politics_time, item.create_time);
        }
    }

    /**
     * Fills the type 1 card: title, side thumbnail with a height tied to the title font,
     * picture-count badge, video icon for type 4, time and tags.
     */
    private void bindPostHeader(BaseViewHolder helper, SearchDetail detail) {
        if(!TextUtils.isEmpty(keyword)) {
            helper.setText(R.id.card_tv_title, TextHighlighter.highlight(detail.getTitle(), keyword, "#ff4f53"));
        } else {
            helper.setText(R.id.card_tv_title, detail.getTitle());
        }
        View imageLayout = helper.getView(R.id.contentLayout);
        TextView title = helper.getView(R.id.card_tv_title);
        ImageView imageView = helper.getView(R.id.small_image);
        TextView time = helper.getView(R.id.card_tv_author);
        View videoTag = helper.getView(R.id.iv_video_icon);

        TextView oneTag = helper.getView(R.id.card_tag1);
        TextView twoTag = helper.getView(R.id.card_tag2);
        TextView thirdTag = helper.getView(R.id.card_tag3);
        TextView imageTag = helper.getView(R.id.imgSizeTv);


        // image block height follows two lines of title text plus padding
        Paint paint = title.getPaint();
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // One line's height is descent minus ascent, rounded up. Example: ascent -40.3 and descent
        // 10.6 give ceil(50.9) = 51, and with dp2px(36) = 108 the height is 51 * 2 + 108 = 210 px.
        int singleLine = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        int heightPix = singleLine * 2 + ScreenUtils.dp2px(36);
        // imageLayout must be a child of a RelativeLayout, or the cast throws ClassCastException.
        // The height is written straight into the existing params object.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
        params.height = heightPix;

        if(detail.getType() == 2) {
            imageTag.setVisibility(View.VISIBLE);
            imageTag.setText(detail.img_num + "图");
        } else {
            imageTag.setVisibility(View.GONE);
        }

        // The thumbnail is loaded only for a non-null, non-empty URL. Otherwise the image view is
        // left unchanged.
        if (detail.getImage() != null && !detail.getImage().isEmpty()) {
            imageLoader.loadDefaultImage(detail.getImage(), imageView);
        }
        time.setText(detail.create_time);
        time.setVisibility(View.VISIBLE);
        if (detail.getType() == 4) {
            videoTag.setVisibility(View.VISIBLE);
        } else {
            videoTag.setVisibility(View.GONE);
        }

        if (detail.getTags() == null || detail.getTags().size() == 0) {
            oneTag.setVisibility(View.GONE);
            twoTag.setVisibility(View.GONE);
            thirdTag.setVisibility(View.GONE);
        } else {
            // More than two tags hides the time line so the tag row fits. Otherwise the time stays
            // visible.
            if(detail.getTags().size() > 2) {
                time.setVisibility(View.GONE);
            }
            bindTags(oneTag, twoTag, thirdTag, detail.getTags());
        }
    }

    /**
     * Fills a section header (type 1001) from a StringEntity and registers the "more" view for
     * child clicks.
     */
    private void bindTitleHeader(BaseViewHolder helper, WrapperEntity wrapper) {
        if(wrapper.getItem() instanceof StringEntity) {
            String title = ((StringEntity) wrapper.getItem()).getText();
            helper.setText(R.id.tv_card_title, title);
            // ll_root is hidden when the title equals one fixed literal and shown for every other
            // title.
            helper.setVisible(R.id.ll_root, !TextUtils.equals("资讯", title));

            helper.addOnClickListener(R.id.tv_more);
        }
    }

    /**
     * Fills a subscription row (type 1004) from a SearchSub: avatar, follow button, highlighted
     * name and optional subtitle.
     */
    private void bindSubscribe(BaseViewHolder helper, WrapperEntity wrapper) {
        if(wrapper.getItem() instanceof SearchSub) {
            SearchSub detail = (SearchSub) wrapper.getItem();
            ImageView headImages = helper.getView(R.id.iv_topic_img);
            imageLoader.loadCircleImage(detail.image, headImages);

            TextView follow = helper.getView(R.id.tv_add_attention);
            // A follow value of 1 shows the followed style. Any other value shows the subscribe
            // style and label.
            if (detail.follow == 1) {
                follow.setBackgroundResource(R.drawable.bg_followed_btn);
                follow.setTextColor(Color.parseColor("#A7A7A7"));
                follow.setText("取消");
            } else {
                follow.setBackgroundResource(R.drawable.bg_follow_btn);
                follow.setTextColor(Color.parseColor("#FF4C67"));
                follow.setText("订阅");
            }

            if(!TextUtils.isEmpty(keyword)) {
                helper.setText(R.id.tv_topic_title, TextHighlighter.highlight(detail.name, keyword, "#ff4f53"));
            } else {
                helper.setText(R.id.tv_topic_title, detail.name);
            }


            if(TextUtils.isEmpty(detail.title)) {
                helper.setVisible(R.id.tv_topic_num, false);
            } else {
                helper.setVisible(R.id.tv_topic_num, true);
                helper.setText(R.id.tv_topic_num, detail.title);
            }

            // The same three child-click ids as in bindAnchor, so one listener can serve both row
            // kinds.
            helper.addOnClickListener(R.id.iv_topic_img);
            helper.addOnClickListener(R.id.center);
            helper.addOnClickListener(R.id.tv_add_attention);
        }
    }

    /**
     * Stores the term without refreshing the list. Rows already on screen keep their old
     * highlighting until they are bound again, for example after a notify call or new data.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    @Override
    protected void convert(BaseViewHolder helper, WrapperEntity item) {
        // The view type comes from the holder, so the payload class must match what that type's
        // bind method expects. Methods that cast directly throw when it does not.
        int type = helper.getItemViewType();
        switch (type) {
            case 0:
                bindSearchDetail(helper, toSearchDetail(item));
                break;
            case 1:
                bindPostHeader(helper, toSearchDetail(item));
                break;
            case 2:
                bindVideoCard(helper, toSearchDetail(item));
                break;
            case 3:
                bindImageGrid(helper, toSearchDetail(item));
                break;
            case 100:
                bindDisclose(helper, item);
                break;
            case 116:
                bindLiveList(helper, item);
                break;
            // Types 6 and 7 share the same text-card binding, although type 6 is registered with
            // two different layouts in the constructor.
            case 6:
            case 7:
                bindDetailText(helper, toSearchDetail(item));
                break;
            case 8:
                bindDetailImage(helper, toSearchDetail(item));
                break;
            // Type 9 has a layout but binds nothing, so its views keep the layout's defaults or a
            // recycled row's content.
            case 9:
                break;
            case 1001:
                bindTitleHeader(helper, item);
                break;
            case 1002:
                bindHorizontalVideos(helper, item);
                break;
            case 1003:
                bindAnchor(helper, item);
                break;
            case 1004:
                bindSubscribe(helper, item);
                break;
            case 1005:
                bindPolitics(helper, item);
                break;
            case 1007:
                bindActionItem(helper, item);
                break;
            case 1008:
                bindAnchorUser(helper, item);
                break;
            case 1009:
                bindOldSearchList(helper, item);
                break;
            case 1010:
                bindAskWithAnswer(helper, item);
                break;
            case 1011:
                bindAskWithImage(helper, item);
                break;
            case 1012:
                bindAskVideo(helper, item);
                break;
            case 1013:
                bindHtmlDescription(helper, toSearchDetail(item));
                break;
            // Any type without its own case falls back to the default text card.
            default:
                bindSearchDetail(helper, toSearchDetail(item));
                break;
        }
    }

    /**
     * Inner list adapter for the horizontal strip. It reads the outer adapter's keyword and
     * imageLoader, and each row comes from either a VideoItem or a NewPostDetail.
     */
    private class VideoPostAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

        public VideoPostAdapter() {
            super(R.layout.item_card);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // Empty defaults apply when the object is neither supported class, so the row renders
            // with blank text and an empty image URL.
            String content = "";
            String headImageUrl = "";
            String nickname = "";
            String coverUrl = "";
            String playCount = "";
            String gender = "";
            if (item instanceof VideoItem) {
                VideoItem video = (VideoItem) item;
                content = video.content;
                // The item's user must be non-null for both classes, because image, nickname and
                // gender are read without a check.
                headImageUrl = video.user.image;
                nickname = video.user.nickname;
                coverUrl = video.cover;
                playCount = video.views;
                gender = video.user.gender;
            }
            if (item instanceof NewPostDetail) {
                NewPostDetail post = (NewPostDetail) item;
                content = post.content;
                headImageUrl = post.user.image;
                nickname = post.user.nickname;
                coverUrl = post.image_cover;
                gender = post.user.gender;
                // Posts always report "0", which hides the view count below. Only videos show a
                // count.
                playCount = "0";
            }

            ImageView headImages = helper.getView(R.id.headImg);
            ImageView cover = helper.getView(R.id.image_item);
            TextView desc = helper.getView(R.id.tagTv);

            if(!TextUtils.isEmpty(keyword)) {
                helper.setText(R.id.name_item, TextHighlighter.highlight(content, keyword, "#ff4f53"));
            } else {
                helper.setText(R.id.name_item, content);
            }

            imageLoader.loadCircleImage(headImageUrl, headImages);
            helper.setText(R.id.nameTv, nickname);
            imageLoader.loadDefaultImage(coverUrl, cover);
            // The count view is hidden only for the exact string "0". Any other value, including
            // an empty string, is shown as is.
            if (TextUtils.equals("0", playCount)) {
                helper.setVisible(R.id.viewsTv, false);
            } else {
                helper.setVisible(R.id.viewsTv, true);
                helper.setText(R.id.viewsTv, playCount + "");
            }

            View root = helper.getView(R.id.rootView);

            ImageView sex = helper.getView(R.id.sexImg);

            // An "f" value selects the woman icon and "m" the man icon. Any other value keeps the
            // view's space but makes it invisible, so the name text does not shift.
            if ("f".equals(gender)) {
                sex.setVisibility(View.VISIBLE);
                sex.setImageResource(R.mipmap.icon_gender_woman);
            } else if ("m".equals(gender)) {
                sex.setVisibility(View.VISIBLE);
                sex.setImageResource(R.mipmap.icon_gender_man);
            } else {
                sex.setVisibility(View.INVISIBLE);
            }


            // Only the row at layout position 0 gets a 20 dp left and 8 dp right margin, which
            // sets the first card apart from the strip's edge.
            if (helper.getLayoutPosition() == 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) root.getLayoutParams();
                params.leftMargin = ScreenUtils.dp2px(20);
                params.rightMargin = ScreenUtils.dp2px(8);
                root.setLayoutParams(params);
            }

        }
    }
}
