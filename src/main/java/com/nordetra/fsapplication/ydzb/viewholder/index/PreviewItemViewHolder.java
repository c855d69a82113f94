/*
 * Fills one card of the live index list and wires its click. The card is either a promoted item
 * with a positive adv_type or a host's live preview notice. The constructor binds the views and
 * computes the card width once from the screen width. bindData sizes the card and sets its margins
 * by position parity, fills the time, title and cover, then branches on adv_type. Promoted items
 * show up to three colored tags and route clicks to ShopWebActivity or ActionRouter. Preview items
 * show the host's avatar, gender and name, and a click opens one of two preview activities, chosen
 * by fromOldAge, or the login screen when signed out.
 */
package com.nordetra.fsapplication.ydzb.viewholder.index;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.Tag;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.util.ContextUtils;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.ydzb.activity.OAYDZBPreviewActivity;
import com.nordetra.fsapplication.ydzb.activity.YDZBPreviewActivity;
import com.nordetra.fsapplication.ydzb.adapter.LiveIndexAdapter;
import com.nordetra.fsapplication.ydzb.data.model.LiveItemInfo;

import java.util.List;

import me.jessyan.art.base.BaseApplication;

public class PreviewItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_live_cover)
    ImageView mCover;
    @BindView(R.id.tv_content)
    TextView mTitle;
    @BindView(R.id.iv_avatar)
    ImageView mAvatar;
    @BindView(R.id.iv_gender)
    ImageView mGender;
    @BindView(R.id.tv_name)
    TextView mHostName;
    @BindView(R.id.tv_view_count)
    TextView mViewCount;
    @BindView(R.id.card_view)
    View mCardView;
    @BindView(R.id.user_info)
    View userLayout;
    @BindView(R.id.tag_layout)
    View tagLayout;
    @BindView(R.id.tag1)
    TextView tag1;
    @BindView(R.id.tag2)
    TextView tag2;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tag3)
    TextView tag3;
    private int itemWidth;
    /**
     * Read inside the click listener when the click happens, not at bind time; it stays false
     * until setFromOldAge is called, which makes YDZBPreviewActivity the default.
     */
    private boolean fromOldAge;
    @BindView(R.id.live_type)
    View liveType;

    public void setFromOldAge(boolean fromOldAge) {
        this.fromOldAge = fromOldAge;
    }

    public PreviewItemViewHolder(View itemView) {
        super(itemView);
        // Has to run before any bound field is used, because it is what fills them.
        ButterKnife.bind(this, itemView);
        // The 55dp subtracted equals the margins bindData applies, 20dp outer plus 7.5dp inner on
        // each of two cards. On a 1080px-wide screen at 3x density: (1080 - 165) / 2 = 457px with
        // integer division.
        itemWidth = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(55)) / 2;
    }

    /**
     * Picks the branch by list size, and any size of three or more takes the last branch, which
     * shows only the first three tags. The list must be non-empty, which bindData checks before
     * calling; size 0 would fall into the else branch and call get(0).
     */
    private void initTagView(TextView tag1, TextView tag2, TextView tag3, List<Tag> tags) {
        if (tags.size() == 1) {
            tag1.setVisibility(View.VISIBLE);
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
            setTagView(tag1, tags.get(0));
        } else if (tags.size() == 2) {
            tag1.setVisibility(View.VISIBLE);
            tag2.setVisibility(View.VISIBLE);
            tag3.setVisibility(View.GONE);
            setTagView(tag1, tags.get(0));
            setTagView(tag2, tags.get(1));
        } else {
            tag1.setVisibility(View.VISIBLE);
            tag2.setVisibility(View.VISIBLE);
            tag3.setVisibility(View.VISIBLE);
            setTagView(tag1, tags.get(0));
            setTagView(tag2, tags.get(1));
            setTagView(tag3, tags.get(2));
        }
    }

    private void setTagView(TextView tag, Tag tagInfo) {
        // mutate() gives this view its own drawable state, so recoloring it does not change other
        // views that share the same background. The cast requires the tag's background to be a
        // GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) tag.getBackground().mutate();
        // Color.parseColor throws on a string it cannot parse, so border_color and font_color must
        // hold valid color strings.
        int color = Color.parseColor(tagInfo.border_color);
        // A fully transparent fill leaves only the 1px stroke in the tag's border color visible.
        drawable.setColor(Color.parseColor("#00000000"));
        drawable.setStroke(1, color);
        drawable.setCornerRadius(ScreenUtils.dp2px(2));
        tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        tag.setPadding(ScreenUtils.dp2px(3), ScreenUtils.dp2px(2), ScreenUtils.dp2px(3), ScreenUtils.dp2px(2));
        tag.setTextColor(Color.parseColor(tagInfo.getFont_color()));
        tag.setText(tagInfo.name);
    }

    public void bindData(final LiveItemInfo model, int position, final LiveIndexAdapter.OnItemClickListener onItemClickListener) {
        // Even positions get 20dp on the left and 7.5dp on the right, and odd positions the
        // reverse; missing layout params leave the card's size and margins unchanged.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mCardView.getLayoutParams();
        if (lp != null) {
            lp.width = itemWidth;
            if (position % 2 == 0) {
                lp.rightMargin = ScreenUtils.dp2pxFloat(7.5f);
                lp.leftMargin = ScreenUtils.dp2px(20);
            } else {
                lp.leftMargin = ScreenUtils.dp2pxFloat(7.5f);
                lp.rightMargin = ScreenUtils.dp2px(20);
            }
            mCardView.setLayoutParams(lp);
        }
        // activity is null when the context cannot be resolved to an Activity; image loads below
        // are skipped only when a resolved activity is finishing.
        Activity activity = ContextUtils.getActivity(mCover.getContext());

        if(model!=null&&model.video_info!=null&&!TextUtils.isEmpty(model.video_info.kai_time)) {
            tvTime.setText(model.video_info.kai_time);
        } else {
            // Clears the time left over from whatever item this recycled holder showed before.
            tvTime.setText("");
        }

        // Positive adv_type takes this branch and returns early. It hides the host and live-type
        // views, and the preview branch below shows them again, because the same holder can be
        // reused for either kind of item.
        if(model.adv_type>0){
            userLayout.setVisibility(View.GONE);
            liveType.setVisibility(View.GONE);
            //含有tag标签，则展示tag标签
            if (model.tags != null && model.tags.size() > 0) {
                tagLayout.setVisibility(View.VISIBLE);
                initTagView(tag1, tag2, tag3, model.tags);
            } else {
                tagLayout.setVisibility(View.GONE);
            }
            mTitle.setText(model.title);
            //封面
            if (activity == null || !activity.isFinishing()) {
                Glide.with(mCover.getContext()).
                        load(model.image).
                        apply(new RequestOptions().
                                placeholder(R.color.color_image_placeholder).
                                transform(new CenterCrop())).
                        into(mCover);
            }
            // The listener is replaced on every bind, so it always acts on the latest model. It
            // reports the item id first, then opens url in ShopWebActivity when status is 0; any
            // other status hands the item's routing fields to ActionRouter.
            itemView.setOnClickListener(v -> {
                Tracker.onClick(v);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(model.id);
                }
                if(model.status==0){
                    ShopWebActivity.startShareable(itemView.getContext(),model.url,model.content,false);
                }else {
                    ActionRouter.route(model.modelid, model.cid_type, itemView.getContext(), model.cid,
                            model.url, model.content, model.live_type, model.adv_data);
                }

            });
            return;
        }

        // Undoes the visibility changes the promoted branch may have made on this recycled holder.
        liveType.setVisibility(View.VISIBLE);
        tagLayout.setVisibility(View.GONE);
        userLayout.setVisibility(View.VISIBLE);

        //封面
        if (activity == null || !activity.isFinishing()) {
            if (model.notice_info != null && !TextUtils.isEmpty(model.notice_info.cover)) {
                Glide.with(mCover.getContext()).
                        load(model.notice_info.cover).
                        apply(new RequestOptions().
                                placeholder(R.color.color_image_placeholder).
                                transform(new CenterCrop())).
                        into(mCover);
            } else {
                // Without a notice cover, the placeholder color itself is loaded into the cover,
                // so an image from a previously bound item does not stay visible.
                Glide.with(mCover.getContext()).
                        load(R.color.color_image_placeholder).
                        apply(new RequestOptions().
                                transform(new CenterCrop())).
                        into(mCover);
            }
            // The avatar load, the click listener and the gender code below all dereference
            // uid_info, so it must be non-null for preview items.
            Glide.with(mCover.getContext()).
                    load(model.uid_info.image).
                    apply(new RequestOptions().
                            transform(new CircleCrop())).
                    into(mAvatar);
        }
        mTitle.setText(model.notice_info != null ? model.notice_info.title : "");
        itemView.setOnClickListener(v -> {
            Tracker.onClick(v);
            //跳转预告页面
            if (LoginSession.getInstance().isLoggedIn()) {
                // True when the signed-in user is the host or already follows them (is_follow ==
                // 1). It is computed at click time, so it reflects the session at that moment.
                boolean isFanatic = LoginSession.getInstance().getUser().id.equals(model.uid_info.userid) || model.uid_info.is_follow == 1;
                if (fromOldAge) {
                    // Both activities receive identical arguments, read from notice_info at click
                    // time. An empty gender is passed as a single space rather than an empty
                    // string.
                    OAYDZBPreviewActivity.launch(v.getContext(),
                            model.uid_info.nickname,
                            model.uid_info.image,
                            isFanatic, model.uid_info.userid,
                            TextUtils.isEmpty(model.uid_info.gender) ? " " : model.uid_info.gender,
                            model.notice_info.title,
                            model.notice_info.notice_content,
                            model.notice_info.background,
                            model.notice_info.start_time,
                            model.notice_info.share_url, model.notice_info.cover);
                } else {
                    YDZBPreviewActivity.launch(v.getContext(),
                            model.uid_info.nickname,
                            model.uid_info.image,
                            isFanatic, model.uid_info.userid,
                            TextUtils.isEmpty(model.uid_info.gender) ? " " : model.uid_info.gender,
                            model.notice_info.title,
                            model.notice_info.notice_content,
                            model.notice_info.background,
                            model.notice_info.start_time,
                            model.notice_info.share_url, model.notice_info.cover);
                }
            } else {
                // Signed-out users only reach the login screen; this listener does not open the
                // preview afterwards.
                LoginActivityX.start(v.getContext());
            }
        });

        //主播性别
        if (model.uid_info.isMale()) {
            mGender.setVisibility(View.VISIBLE);
            mGender.setImageResource(R.mipmap.icon_gender_man);
        } else if (model.uid_info.isFemale()) {
            mGender.setVisibility(View.VISIBLE);
            mGender.setImageResource(R.mipmap.icon_gender_woman);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout when the gender is
            // neither male nor female.
            mGender.setVisibility(View.INVISIBLE);
        }
        //主播昵称
        mHostName.setText(model.uid_info.nickname);
    }
}
