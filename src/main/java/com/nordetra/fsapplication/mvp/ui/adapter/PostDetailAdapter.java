/*
 * Binds PostDetail posts into feed rows showing author, badge, gender, address, plate and topics,
 * like state, praising users, up to four comments, title and images. The ids of the more, follow,
 * comment, address, like and share views are registered for the host's child-click listener.
 * Praise list, plate name, topics, images and the whole row open their screens directly.
 * removePost drops a post by id and refreshes the list. showShareDialog fills missing fields on
 * the post, reuses one ShareDialog, and hands the chosen channel to a ShareHelper that builds a
 * ShareModel for each channel.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.markmjw.platform.ShareModel;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common.ShareHelper;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common2.TextResultCallback;
import com.nordetra.fsapplication.mvp.modle.comment.Comment;
import com.nordetra.fsapplication.mvp.modle.group.CityTopic;
import com.nordetra.fsapplication.mvp.modle.group.MultipleImage;
import com.nordetra.fsapplication.mvp.modle.group.Plate;
import com.nordetra.fsapplication.mvp.modle.group.PostDetail;
import com.nordetra.fsapplication.mvp.modle.provider.IShareContentProvider;
import com.nordetra.fsapplication.mvp.ui.activity.circle.PlateActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.PosterDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.PraiseListActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.TopicDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.util.DateTimeUtil;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.LinearLayoutGridView;
import com.nordetra.fsapplication.widget.ShareContentImagesView;
import com.nordetra.fsapplication.widget.TrimmedTextView;
import com.nordetra.fsapplication.widget.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.List;

public class PostDetailAdapter extends BaseQuickAdapter<PostDetail, BaseViewHolder> {

    /**
     * Created in the constructor from the given context and used to load avatars.
     */
    ImageLoaderHelper imageLoader;
    /**
     * Created on the first showShareDialog call and reused after that; its listener is replaced on
     * every call, so it shares the post from the latest call.
     */
    private ShareDialog shareDialog;
    /**
     * Created lazily, from mContext, by the first post that needs a more-comments footer.
     */
    LayoutInflater inflater;

    public PostDetailAdapter(Context context) {
        super(R.layout.layout_post_detail_item);
        imageLoader = new ImageLoaderHelper(context);
    }

    @Override
    protected void convert(BaseViewHolder holder, final PostDetail d) {
        ImageView headImageView = (ImageView) holder.getView(R.id.post_detail_header_image);
        View wxicon = holder.getView(R.id.user_wx_icon);
        TextView levelView = (TextView) holder.getView(R.id.riches_level_item_view);
        TextView toposView = (TextView) holder.getView(R.id.top_flag_tv);
        TextView addressTv = (TextView) holder.getView(R.id.location_address_view);
        ImageView praiseIcon = (ImageView) holder.getView(R.id.praise_heart_iv);
        TextView locationView = (TextView) holder.getView(R.id.location_address_view);
        ImageView genderView = (ImageView) holder.getView(R.id.gender_view);
        RecyclerView praiseListView = (RecyclerView) holder.getView(R.id.praise_list_view);
        // A null user or an empty image both fall back to the default avatar, so a recycled row
        // does not keep the previous author's photo.
        if (d.user != null && !TextUtils.isEmpty(d.user.image)) {
            imageLoader.loadImageWithResource(d.user.image, headImageView, R.mipmap.default_devicon);
        } else {
            headImageView.setImageResource(R.mipmap.default_devicon);
        }
        holder.setText(R.id.riches_user_name_item_view, d.user != null ? d.user.name : "");
        holder.setText(R.id.publish_time_tv, DateTimeUtil.getTime(d.create_time));

        // The level "小编" swaps the text badge for the icon, any other non-empty level is shown as
        // text, and no user or an empty level hides both.
        if (d.user != null && !TextUtils.isEmpty(d.user.level)) {
            if ("小编".equals(d.user.level)) {
                levelView.setVisibility(View.GONE);
                wxicon.setVisibility(View.VISIBLE);
            } else {

                levelView.setVisibility(View.VISIBLE);
                wxicon.setVisibility(View.GONE);


                levelView.setText(d.user.level);
            }
        } else {
            levelView.setVisibility(View.GONE);
            wxicon.setVisibility(View.GONE);
        }


        // Only status 1 shows the top flag; every other value hides it.
        if (d.top_index_status == 1) {
            toposView.setVisibility(View.VISIBLE);
        } else {
            toposView.setVisibility(View.GONE);
        }

        // Gender "f" or "m" picks the icon and background; any other value, or no user, hides the
        // view.
        if (d.user != null && "f".equals(d.user.gender)) {
            genderView.setVisibility(View.VISIBLE);
            genderView.setImageResource(R.mipmap.icon_female);
            genderView.setBackgroundResource(R.drawable.select_item_list_women);
        } else if (d.user != null && "m".equals(d.user.gender)) {
            genderView.setVisibility(View.VISIBLE);
            genderView.setImageResource(R.mipmap.icon_boy);
            genderView.setBackgroundResource(R.drawable.select_item_list_man);
        } else {
            genderView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(d.address)) {
            addressTv.setVisibility(View.GONE);
        } else {
            addressTv.setVisibility(View.VISIBLE);
            addressTv.setText(d.address);
        }


        // These calls only register the ids for the adapter's child-click dispatch; what a tap
        // does is decided by the listener the host attaches.
        holder.addOnClickListener(R.id.more_iv);
        holder.addOnClickListener(R.id.concern_btn);
        // This area is handled here instead and opens the praise list for this post's id.
        holder.getView(R.id.praise_list_layout).setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            PraiseListActivity.start(mContext, String.valueOf(d.id));
        });
        holder.addOnClickListener(R.id.comment_tv);
        holder.addOnClickListener(R.id.location_address_view);
        holder.addOnClickListener(R.id.post_like_func_layout);
        holder.addOnClickListener(R.id.post_share_layout);

        // is_fav picks the heart icon, separately from is_like, which picks the like-text drawable
        // further down.
        if (d.is_fav) {
            praiseIcon.setImageResource(R.mipmap.icon_post_praise_check);
        } else {
            praiseIcon.setImageResource(R.mipmap.icon_post_praise_default);
        }
        View post_like_func_layout = holder.getView(R.id.post_like_func_layout);

        // Uses the same view id as addressTv, so this repeats the address binding above with the
        // same result.
        if (TextUtils.isEmpty(d.address)) {
            locationView.setVisibility(View.GONE);
        } else {
            locationView.setVisibility(View.VISIBLE);
            locationView.setText(d.address);
        }

        TextView circleInfoCheckMore = (TextView) holder.getView(R.id.post_check_circle_tv);
        View line = holder.getView(R.id.line_view);
        TextView likeView = (TextView) holder.getView(R.id.post_like_tv);


        // Without a plate the whole plate and topic line is hidden.
        if (d.plate != null) {
            line.setVisibility(View.VISIBLE);
            circleInfoCheckMore.setText(d.plate.getTitle());
            circleInfoCheckMore.setOnClickListener(v -> {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                PlateActivity.start(mContext, d.plate.getId(), circleInfoCheckMore.getText().toString());
            });

            TextView infoView1 = (TrimmedTextView) holder.getView(R.id.info1_tv);
            TextView infoView2 = (TrimmedTextView) holder.getView(R.id.info2_tv);

            // With no topics, the two info views show the plate's join and post counts; otherwise
            // they show the first topic and, when present, the second.
            if (d.topic == null || d.topic.isEmpty()) {
                infoView1.setText(d.plate.getJoin_num() + "人参与");
                infoView2.setText(d.plate.getPost_num() + "篇帖子");
                line.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        Plate plate = d.plate;
                    }
                });
            } else {
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                // A topic titled Food becomes "#Food#". The span covers only "#Food", because its
                // end is exclusive and the appended "#" falls outside it.
                ssb.append(createTopicSpan("#"+d.topic.get(0).getTitle()));
                ssb.append("#");
                infoView1.setText(ssb);
                infoView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        CityTopic topic = d.topic.get(0);
                        TopicDetailActivity.start(mContext, topic.getId(), topic.getTitle());
                    }
                });
                // A single topic may take the full width, and infoView2's text and listener from a
                // recycled row are cleared. Two or more topics cap the first at 150dp; topics
                // after the second are not shown.
                if (d.topic.size() == 1) {
                    infoView1.setMaxWidth(Integer.MAX_VALUE);
                    infoView2.setText("");
                    infoView2.setOnClickListener(null);
                } else {
                    infoView1.setMaxWidth(ScreenUtils.dpToPx(150));

                    ssb = new SpannableStringBuilder();
                    ssb.append(createTopicSpan("#" + d.topic.get(1).getTitle()));
                    ssb.append("#");
                    infoView2.setText(ssb);

                    infoView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            com.bytedance.applog.tracker.Tracker.onClick(v);
                            CityTopic topic = d.topic.get(1);
                            TopicDetailActivity.start(mContext, topic.getId(), topic.getTitle());
                        }
                    });
                }
            }
        } else {
            line.setVisibility(View.GONE);
        }

        // While the post is flagged isLiking, the like area is made non-clickable; otherwise
        // clicking is turned back on.
        if (d.isLiking) {
            post_like_func_layout.setClickable(false);
        } else {
            post_like_func_layout.setClickable(true);
        }

        if (d.is_like) {
            // setCompoundDrawables draws nothing useful without bounds, so the bounds are set to
            // the drawable's minimum size first.
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_already_praisecircle);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            likeView.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_no_praisecircle);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            likeView.setCompoundDrawables(drawable, null, null, null);
        }

        View praiseListLayout = holder.getView(R.id.praise_list_layout);
        TextView titlePraiseView = ((TextView) holder.getView(R.id.praise_count_tv));
        // A like count of zero or less hides the praise strip. Otherwise a new horizontal
        // PraiseUserAdapter2 is created on each bind and given d.praise and the post id.
        if (d.like <= 0) {
            praiseListLayout.setVisibility(View.GONE);
        } else {
            praiseListLayout.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            praiseListView.setLayoutManager(layoutManager);
            PraiseUserAdapter2 praiseListAdapter = new PraiseUserAdapter2();
            praiseListView.setAdapter(praiseListAdapter);
            titlePraiseView.setText(d.like + "赞");
            praiseListAdapter.setNewData(d.praise);
            praiseListAdapter.setPraiseId(d.id);
        }

        ShareContentImagesView imagesView = (ShareContentImagesView) holder.getView(R.id.imgs);
        RecyclerView commentListView = (RecyclerView) holder.getView(R.id.comment_list_view);
        // Comments show only when the list exists and comment_num is positive.
        if (d.comment != null && d.comment_num > 0) {
            commentListView.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            commentListView.setLayoutManager(layoutManager);
            commentListView.setNestedScrollingEnabled(false);
            commentListView.setHasFixedSize(true);
            commentListView.setFocusable(false);
            commentListView.setEnabled(false);
            BaseQuickAdapter<Comment, BaseViewHolder> commentAdapter = new CommentTextAdapter();
            List<Comment> datas;
            // Trimming needs both the count and the list size to exceed 4. For example,
            // comment_num 10 with 6 comments shows the first 4 and a footer reading "查看全部 (10)".
            // comment_num 10 with only 3 comments shows all 3 and no footer.
            if (d.comment_num > 4 && d.comment != null && d.comment.size() > 4) {
                datas = new ArrayList<>();
                for (int i = 0; i < 4; i++) {
                    datas.add(d.comment.get(i));
                }
                if (inflater == null) {
                    inflater = LayoutInflater.from(mContext);
                }
                // Inflated with a null parent, so the root layout params from the XML are not
                // applied.
                View footerView = inflater.inflate(R.layout.layout_more_comment_item, null);
                ((TextView) footerView.findViewById(R.id.more_comment_tv)).setText("查看全部 (" + d.comment_num + ")");
                commentAdapter.setFooterView(footerView);
            } else {
                datas = d.comment;
                commentAdapter.setFooterView(null);
            }
            commentListView.setAdapter(commentAdapter);
            commentAdapter.setNewData(datas);
        } else {
            commentListView.setVisibility(View.GONE);
        }

        TextView title = (TextView) holder.getView(R.id.post_title_tv);
        title.setVisibility(View.VISIBLE);
        // The title falls back to the content; with neither, the title view is hidden.
        if (d.title != null && !TextUtils.isEmpty(d.title)) {
            title.setText(d.title);
        } else if (d.content != null && !TextUtils.isEmpty(d.content)) {
            title.setText(d.content);
        } else {
            title.setVisibility(View.GONE);
        }

        // Model 1 with a single image whose url is empty counts as no images. Any non-empty image
        // list, or model 2 even without images, shows the grid.
        if (d.model == 1 && d.image != null && d.image.size() == 1 && TextUtils.isEmpty(d.image.get(0).image)) {
            imagesView.setVisibility(View.GONE);
        } else if ((d.image != null && d.image.size() > 0) || d.model == 2) {
            imagesView.setVisibility(View.VISIBLE);
            imagesView.setImages(d.image);
            imagesView.setModel(d.model);
            imagesView.refresh();
            imagesView.setOnItemClickListener(new LinearLayoutGridView.OnItemClickListener() {
                @Override
                public void onItemClick(LinearLayout layout, View v, int position) {
                    // A tap on any image opens the post's share_url in the web screen rather than
                    // the image itself.
                    ShopWebActivity.startShareable(mContext, d.share_url, d.title, false);
                }
            });
        } else {
            imagesView.setVisibility(View.GONE);
        }
        // A tap on the whole row opens the post detail with the id as a string and d.ops.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                PosterDetailActivity.launch(mContext, d.id + "", d.ops);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports one more than the post count, or zero when mData is null; BaseQuickAdapter
        // decides how that extra last position is bound.
        return mData != null ? mData.size() + 1 : 0;
    }

    /**
     * Covers the whole string with a span whose object is
     * TrimmedTextView.EllipsisMode.ELLIPSIS_AT_END.
     */
    CharSequence createTopicSpan(String topic) {
        SpannableString ss = new SpannableString(topic);
        ss.setSpan(TrimmedTextView.EllipsisMode.ELLIPSIS_AT_END, 0, ss.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public void removePost(int id) {
        // Id 0 returns at once without refreshing the list.
        if (id == 0) {
            return;
        }


        if (mData != null) {
            // Removes only the first post with a matching id, then refreshes the whole list even
            // when nothing matched.
            for (int i = 0; i < mData.size(); i++) {
                if (id == mData.get(i).id) {
                    mData.remove(i);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public void handleShareResult(String result) {
    }

    public void showShareDialog(PostDetail post) {
        if (post == null)
            return;

        // These defaults are written into the passed post itself, so they remain after the dialog
        // closes. A single empty image entry is added so each builder can read image.get(0)
        // without a size check.
        if (post.content==null) {
            post.content = "";
        }
        if (post.share_url==null||post.share_url.isEmpty()) {
            post.share_url = "http://www.baidu.com";
        }
        if (post.image==null||post.image.size()==0) {
            post.image = new ArrayList<>();
            MultipleImage iimage = new MultipleImage();
            iimage.image = "";
            post.image.add(iimage);
        }

        if (shareDialog == null) {
            shareDialog = ShareDialog.create(mContext);
        }

        // When a channel is picked, the callback dismisses the dialog and creates a ShareHelper
        // with mContext cast to BaseActivity, so the adapter needs an activity context here.
        shareDialog.setShareListener(new TextResultCallback() {
            @Override
            public void onResult(String result) {
                shareDialog.dismiss();
                ShareHelper shareHelper = new ShareHelper((BaseActivity) (mContext));
                shareHelper.setContentProvider(new IShareContentProvider() {
                    @Override
                    public ShareModel getWeChatShareModel() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(post.title);
                        if (!TextUtils.isEmpty(post.content)) {
                            // The description is capped at 140 characters: 200-character content
                            // gives characters 0 to 139, and 50-character content is used whole.
                            // Empty content sets no description.
                            shareModel.setDescription(post.content.substring(0, Math.min(post.content.length(), 140)));
                        }
                        shareModel.setShareUrl(post.share_url);
                        shareModel.setImageUri(post.image.get(0).image);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getQQShareModel() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(post.title);
                        if (!TextUtils.isEmpty(post.content)) {
                            shareModel.setDescription(post.content.substring(0, Math.min(post.content.length(), 140)));
                        }
                        shareModel.setShareUrl(post.share_url);
                        shareModel.setImageUri(post.image.get(0).image);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getWeiboShareModel() {
                        ShareModel shareModel = new ShareModel();
                        // For Weibo, title and URL are joined directly into the text, and no share
                        // URL is set.
                        shareModel.setText(post.title + post.share_url);
                        shareModel.setTitle(post.title);
                        if (!TextUtils.isEmpty(post.content)) {
                            shareModel.setDescription(post.content.substring(0, Math.min(post.content.length(), 140)));
                        }
                        shareModel.setImageUri(post.image.get(0).image);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getQzoneShareModel() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(post.title);
                        if (!TextUtils.isEmpty(post.content)) {
                            shareModel.setDescription(post.content.substring(0, Math.min(post.content.length(), 140)));
                        }
                        shareModel.setShareUrl(post.share_url);
                        shareModel.setImageUri(post.image.get(0).image);
                        return shareModel;
                    }

                    @Override
                    public ShareModel generatePoster() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(post.title);
                        shareModel.setShareUrl(post.share_url);
                        shareModel.setImageUri(post.image.get(0).image);
                        return shareModel;
                    }

                    @Override
                    public String copy() {
                        // Copy returns only the share URL.
                        return post.share_url;
                    }
                });
                // result is the channel chosen in the dialog and is passed on unchanged.
                shareHelper.share(result);
            }
        });
        shareDialog.show();
    }
}
