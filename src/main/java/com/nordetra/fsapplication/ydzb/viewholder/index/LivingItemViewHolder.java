/*
 * Binds one card of a two-column live index grid, which is either an advertisement or a live room.
 * bindItem sizes the card from the screen width and the position's parity. It then fills either
 * the ad views (image, title, up to three bordered tags) or the room views (cover, host avatar,
 * name, gender icon, viewer count). On click, an ad notifies the listener and opens its target. A
 * room checks two logins in turn, registers itself with LiveRoom and starts one of two watch
 * screens chosen by fromOldAge.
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
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.mvp.modle.Tag;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.ui.login.SessionManager;
import com.nordetra.fsapplication.util.ContextUtils;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.ydzb.activity.OAYDZBWatchLiveActivity;
import com.nordetra.fsapplication.ydzb.activity.YDZBWatchLiveActivity;
import com.nordetra.fsapplication.ydzb.adapter.LiveIndexAdapter;
import com.nordetra.fsapplication.ydzb.data.RoomInfo;
import com.nordetra.fsapplication.ydzb.data.model.LiveItemInfo;
import com.nordetra.fsapplication.ydzb.liveroom.LiveRoom;

import java.util.List;

import me.jessyan.art.base.BaseApplication;

public class LivingItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Read at click time to choose between the two watch screens; it is package-private and set
     * through setFromOldAge.
     */
    boolean fromOldAge;

    @BindView(R.id.cover)
    ImageView mCover;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.alarmTime)
    TextView tvTime;

    @BindView(R.id.live_type)
    View liveType;


    @BindView(R.id.avatar)
    ImageView mAvatar;

    @BindView(R.id.gender)
    ImageView mGender;

    @BindView(R.id.host_name)
    TextView mHostName;

    @BindView(R.id.view_count)
    TextView mViewCount;

    @BindView(R.id.cardview)
    View mCardView;

    @BindView(R.id.user_layout)
    View userLayout;

    @BindView(R.id.layout_tags)
    View tagLayout;

    @BindView(R.id.tag1)
    TextView tag1;

    @BindView(R.id.tag2)
    TextView tag2;

    @BindView(R.id.tag3)
    TextView tag3;

    /**
     * Card width in pixels; set in the constructor and recomputed on every bindItem, so a changed
     * screen width is picked up on rebind.
     */
    private int itemWidth;

    public LivingItemViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        // two columns sharing the screen width minus 55dp of spacing
        itemWidth = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(55)) / 2;
    }

    /**
     * Shows as many tag views as there are tags, up to three. The caller passes only non-empty
     * lists; a list of three or more goes to the last branch and shows the first three.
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

    private void setTagView(TextView textView, Tag tag) {
        // The background must be a GradientDrawable or the cast fails. mutate gives this view its
        // own drawable state, so recoloring one tag does not change other views sharing the same
        // background resource.
        GradientDrawable gd = (GradientDrawable) textView.getBackground().mutate();

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // border_color and the font color must be valid color strings.
        int color = Color.parseColor(tag.border_color);
        gd.setColor(Color.parseColor("#00000000"));
        // A transparent fill with a 1-pixel border in the tag's color gives an outlined chip; the
        // stroke width here is in pixels, not dp.
        gd.setStroke(1, color);
        gd.setCornerRadius(ScreenUtils.dp2px(2));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        textView.setPadding(ScreenUtils.dp2px(3), ScreenUtils.dp2px(2), ScreenUtils.dp2px(3), ScreenUtils.dp2px(2));
        textView.setTextColor(Color.parseColor(tag.getFont_color()));
        textView.setText(tag.name);

    }

    /**
     * Takes the adapter position so the card can be placed in the left or right column; the click
     * listener captures item and listener, not the position.
     */
    public void bindItem(LiveItemInfo item, int position, LiveIndexAdapter.OnItemClickListener listener) {

        // && binds tighter than ||, so this skips null items and room items missing room or host
        // info, while ads pass even without them. The listener is cleared so a recycled card does
        // not keep the previous item's click; the other views keep their old content.
        if (item == null ||
                (item.mLiveRoomInfo == null || item.uid_info == null) && item.adv_type == 0) {
            itemView.setOnClickListener(null);
            return;
        }


        if (item != null) {
            if (item.video_info != null && !TextUtils.isEmpty(item.video_info.kai_time)) {
                tvTime.setText(item.video_info.kai_time);
            } else {
                // Cleared explicitly so a recycled card does not show the previous item's time.
                tvTime.setText("");
            }
        }

        itemWidth = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(55)) / 2;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mCardView.getLayoutParams();
        if (params != null) {
            params.width = itemWidth;
            // Even positions are the left column, with a 20dp outer left margin and a 7.5dp inner
            // right margin; odd positions mirror this. Across two cards the margins sum to 20 +
            // 7.5 + 7.5 + 20 = 55dp, the amount subtracted from the screen width. For example, a
            // 1080px screen at 3x density gives (1080 - 165) / 2 = 457px per card.
            if (position % 2 == 0) {
                params.rightMargin = ScreenUtils.dp2pxFloat(7.5f);
                params.leftMargin = ScreenUtils.dp2px(20);
            } else {
                params.leftMargin = ScreenUtils.dp2pxFloat(7.5f);
                params.rightMargin = ScreenUtils.dp2px(20);
            }

            mCardView.setLayoutParams(params);
        }

        // Image loads below are skipped when the host activity is finishing; when no activity is
        // found, the loads still run.
        Activity activity = ContextUtils.getActivity(mCover.getContext());

        // Ads hide the host row and the live badge, and show tags only when the list is non-empty.
        if (item.adv_type > 0) {
            userLayout.setVisibility(View.GONE);
            liveType.setVisibility(View.GONE);
            if (item.tags != null && item.tags.size() > 0) {
                tagLayout.setVisibility(View.VISIBLE);

                initTagView(tag1, tag2, tag3, item.tags);
            } else {
                tagLayout.setVisibility(View.GONE);
            }
            mTitle.setText(item.title);
            if (activity == null || !activity.isFinishing())
                Glide.with(mCover.getContext()).load(item.image)
                        .apply(new RequestOptions().placeholder(R.drawable.img_default_bg).transform(new CenterCrop()))
                        .into(mCover);
        } else {
            mTitle.setText(item.mLiveRoomInfo.title);

            liveType.setVisibility(View.VISIBLE);

            if (activity == null || !activity.isFinishing()) {
                Glide.with(mCover.getContext()).load(item.mLiveRoomInfo.cover)
                        .apply(new RequestOptions().placeholder(R.drawable.img_default_bg).transform(new CenterCrop()))
                        .into(mCover);

                Glide.with(mCover.getContext()).load(item.uid_info.image)
                        .apply(new RequestOptions().transform(new CircleCrop()))
                        .into(mAvatar);
            }

            tagLayout.setVisibility(View.GONE);
            userLayout.setVisibility(View.VISIBLE);

            mViewCount.setText(formatMemberCount(item.mLiveRoomInfo.memsize));
            mHostName.setText(item.uid_info.nickname);
            if (item.uid_info.isMale()) {
                mGender.setVisibility(View.VISIBLE);
                mGender.setImageResource(R.drawable.icon_gender_man);
            } else if (item.uid_info.isFemale()) {
                mGender.setVisibility(View.VISIBLE);
                mGender.setImageResource(R.drawable.icon_gender_woman);
            } else {
                mGender.setVisibility(View.INVISIBLE);
            }

        }

        itemView.setOnClickListener(v -> {
            Tracker.onClick(v);
            // Ads report item.id to the listener first, then open their target. Status 0 opens a
            // web page with url and content; any other status is handed to ActionRouter with the
            // item's routing fields.
            if (item.adv_type > 0) {
                if (listener != null) {
                    listener.onItemClick(item.id);
                }
                if (item.status == 0) {
                    ShopWebActivity.startShareable(v.getContext(), item.url, item.content, false);
                } else {
                    ActionRouter.route(item.modelid, item.cid_type, v.getContext(), item.cid,
                            item.url, item.content, item.live_type, item.adv_data);
                }
            } else {
                // Two logins are checked: LoginSession first, which falls back to the login
                // screen, then SessionManager for the live session. The room is added to LiveRoom
                // before the second check, so it is registered on both paths.
                if (LoginSession.getInstance().isLoggedIn()) {
                    RoomInfo info = new RoomInfo();
                    info.mixedPlayURL = item.mLiveRoomInfo.play_url_flv;
                    info.roomID = item.mLiveRoomInfo.roomnum;
                    info.roomCreator = item.mLiveRoomInfo.host_uid;
                    LiveRoom.sharedInstance(v.getContext()).addRoom(info);

                    if (SessionManager.getInstance().isLoggedIn()) {
                        // Both watch screens take the same arguments: type "video" becomes a
                        // boolean flag, is_follow 1 means followed, and an empty gender is sent as
                        // a single space.
                        if (fromOldAge) {
                            OAYDZBWatchLiveActivity.start(v.getContext(),
                                    item.mLiveRoomInfo.play_url_flv,
                                    item.mLiveRoomInfo.host_uid,
                                    item.uid_info.nickname,
                                    item.uid_info.image,
                                    item.mLiveRoomInfo.thumbup,
                                    item.mLiveRoomInfo.memsize,
                                    item.mLiveRoomInfo.roomnum,
                                    item.mLiveRoomInfo.cover,
                                    item.mLiveRoomInfo.kai_time,
                                    item.mLiveRoomInfo.title,
                                    item.mLiveRoomInfo.live_id,
                                    "video".equals(item.mLiveRoomInfo.type),
                                    item.uid_info.is_follow == 1,
                                    item.uid_info.userid,
                                    item.mLiveRoomInfo.share_url,
                                    TextUtils.isEmpty(item.uid_info.gender) ? " " : item.uid_info.gender);
                        } else {
                            YDZBWatchLiveActivity.launch(v.getContext(),
                                    item.mLiveRoomInfo.play_url_flv,
                                    item.mLiveRoomInfo.host_uid,
                                    item.uid_info.nickname,
                                    item.uid_info.image,
                                    item.mLiveRoomInfo.thumbup,
                                    item.mLiveRoomInfo.memsize,
                                    item.mLiveRoomInfo.roomnum,
                                    item.mLiveRoomInfo.cover,
                                    item.mLiveRoomInfo.kai_time,
                                    item.mLiveRoomInfo.title,
                                    item.mLiveRoomInfo.live_id,
                                    "video".equals(item.mLiveRoomInfo.type),
                                    item.uid_info.is_follow == 1,
                                    item.uid_info.userid,
                                    item.mLiveRoomInfo.share_url,
                                    TextUtils.isEmpty(item.uid_info.gender) ? " " : item.uid_info.gender);
                        }
                        // Stops here so the live-session login below runs only when SessionManager
                        // reports no login.
                        return;
                    }
                    // not yet logged in to the live session: log in first, the callback opens the room
                    Activity currentActivity = ContextUtils.getActivity(v.getContext());
                    // The loading indicator appears only for hosts extending BaseActivity; the
                    // callback still gets currentActivity, which may be null.
                    if (currentActivity instanceof BaseActivity) {
                        ((BaseActivity) currentActivity).showLoading();
                    }

                    SessionManager.getInstance().login(new LiveEnterCallback(this, currentActivity, v, item));
                } else {
                    LoginActivityX.start(v.getContext());
                }
            }

        });
    }

    /**
     * Counts under 10000 are shown in full; larger ones are divided by 10000, shown with one
     * decimal and a w suffix. For example, 9999 gives "9999" and 12345 gives "1.2w". String.format
     * uses the default locale, so the decimal separator can differ.
     */
    public String formatMemberCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        } else {
            return String.format("%.1fw", count * 1.0f / 10000);
        }
    }

    /**
     * Only stored here; the value is read when a room card is tapped, so it may be set before or
     * after bindItem.
     */
    public void setFromOldAge(boolean fromOldAge) {
        this.fromOldAge = fromOldAge;
    }
}
