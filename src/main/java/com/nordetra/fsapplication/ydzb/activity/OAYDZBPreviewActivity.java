/*
 * Shows a live-room preview screen: host avatar, name and gender, room title, notice, a background
 * image, and a countdown to the scheduled start. `launch` packs the room data into intent extras,
 * and `initData` reads them back and fills the bound views. `initData` then starts a runnable on
 * the main-thread handler that redraws the countdown each second until `onDestroy`. Following the
 * host goes through the presenter, and the result returns in `handleMessage`. Follow changes made
 * elsewhere arrive as `AttentionEvent`s, and both paths toggle the follow button and rebroadcast a
 * `FollowUserEvent`. Sharing builds per-platform `ShareModel`s from the title, notice, poster or
 * background, and share URL.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.markmjw.platform.ShareModel;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.common.ShareHelper;
import com.nordetra.fsapplication.common2.TextResultCallback;
import com.nordetra.fsapplication.event.AttentionEvent;
import com.nordetra.fsapplication.mvp.modle.provider.IShareContentProvider;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.dialog.ShareDialog;
import com.nordetra.fsapplication.ydzb.api.YDZBPresenter;
import com.nordetra.fsapplication.ydzb.event.FollowUserEvent;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

/**
 * 预告页面
 */
public class OAYDZBPreviewActivity extends BaseActivity<YDZBPresenter> {

    private String mAvatarUrl;
    private String mPusherName;
    private String mRoomTitle;
    private String mNoticeContent;
    private String mBackgroundUrl;
    /**
     * Starts empty, but `loadIntentExtras` overwrites it with whatever the intent holds, which may
     * be null.
     */
    private String mHostUserId = "";
    private boolean mIsFollow = false;
    private String mGenderType = "";
    private String mShareUrl;
    private ImageLoaderHelper mImageLoader = new ImageLoaderHelper();
    /**
     * Start time in seconds since the epoch, matching the `currentTimeMillis() / 1000` it is
     * compared with. It is 0 when the extra is missing, which leaves the countdown at all zeros.
     */
    private long mStartLiveTime;
    /**
     * Bound to the main looper so the countdown runnable can touch views directly.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private String mPosterUrl;

    /**
     * Set in `onDestroy` so a run already under way does not schedule another.
     */
    private boolean mIsDestroyed = false;
    // 直播开始倒计时，每秒刷新一次
    private Runnable mCountdownRunnable = new Runnable() {
        public void run() {
            long curTimeSecond = System.currentTimeMillis() / 1000;
            // Remaining seconds. It is zero or negative once the start time has passed, and then
            // every unit stays 0.
            long timeDiff = mStartLiveTime - curTimeSecond;
            long dayTime = 0;
            long hourTime = 0;
            long minuteTime = 0;
            long secondTime = 0;
            // Peels off days, hours and minutes in turn. For example, 90061 s gives 1 day
            // (remainder 3661), then 1 hour (remainder 61), then 1 minute and 1 second.
            if (timeDiff > 0) {
                if (timeDiff >= 24 * 3600) {
                    dayTime = timeDiff / (24 * 3600);
                    timeDiff %= 24 * 3600;
                }
                if (timeDiff >= 3600) {
                    hourTime = timeDiff / 3600;
                    timeDiff %= 3600;
                }
                if (timeDiff >= 60) {
                    minuteTime = timeDiff / 60;
                    timeDiff %= 60;
                }
                secondTime = timeDiff;
            }

            // Each field is null-checked because the view binder nulls these fields when bindings
            // are cleared.
            if (mPreviewTimeDay != null) {
                // Formatting per unit: 0 shows as "0", 1–9 are zero-padded (7 → "07"), and 10 or
                // more print as is (12 → "12").
                if (dayTime <= 0) {
                    mPreviewTimeDay.setText("0");
                } else if (dayTime < 10) {
                    mPreviewTimeDay.setText("0" + dayTime);
                } else {
                    mPreviewTimeDay.setText(String.valueOf(dayTime));
                }
            }

            if (mPreviewTimeHour != null) {
                if (hourTime <= 0) {
                    mPreviewTimeHour.setText("0");
                } else if (hourTime < 10) {
                    mPreviewTimeHour.setText("0" + hourTime);
                } else {
                    mPreviewTimeHour.setText(String.valueOf(hourTime));
                }
            }

            if (mPreviewTimeMinute != null) {
                if (minuteTime <= 0) {
                    mPreviewTimeMinute.setText("0");
                } else if (minuteTime < 10) {
                    mPreviewTimeMinute.setText("0" + minuteTime);
                } else {
                    mPreviewTimeMinute.setText(String.valueOf(minuteTime));
                }
            }

            if (mPreviewTimeSecond != null) {
                if (secondTime <= 0) {
                    mPreviewTimeSecond.setText("0");
                } else if (secondTime < 10) {
                    mPreviewTimeSecond.setText("0" + secondTime);
                } else {
                    mPreviewTimeSecond.setText(String.valueOf(secondTime));
                }
            }

            // Reschedules itself one second later. Together with `removeCallbacks` in `onDestroy`,
            // this keeps the loop from outliving the activity.
            if (!mIsDestroyed) {
                mHandler.postDelayed(this, 1000);
            }

        }
    };

    @BindView(R.id.live_prview_background_image)
    ImageView mBackgroundImage;
    @BindView(R.id.preview_avcatar)
    ImageView mAvatar;
    @BindView(R.id.preview_live_gender)
    ImageView mGender;
    @BindView(R.id.preview_host_name)
    TextView mHostName;
    @BindView(R.id.preview_follow_host)
    View mFollowHost;
    @BindView(R.id.live_preview_center_text)
    TextView mCenterText;
    @BindView(R.id.live_preview_bottom_text)
    TextView mBottomText;

    @BindView(R.id.live_preview_time_day)
    TextView mPreviewTimeDay;
    @BindView(R.id.live_preview_time_hour)
    TextView mPreviewTimeHour;
    @BindView(R.id.live_preview_time_minute)
    TextView mPreviewTimeMinute;
    @BindView(R.id.live_preview_time_second)
    TextView mPreviewTimeSecond;

    @BindView(R.id.preview_exit)
    View mExit;
    @BindView(R.id.preview_shut_down)
    View mShutDown;


    /**
     * The extra keys written here must match the ones `loadIntentExtras` reads. The two URL keys
     * are not snake_case like the others.
     */
    public static void launch(Context context,
                              String name,
                              String avatar,
                              boolean isFollow,
                              String userId,
                              String gender,
                              String title,
                              String notice,
                              String background,
                              long startTime,
                              String shareUrl,
                              String PosterUrl) {
        Intent intent = new Intent(context, OAYDZBPreviewActivity.class);
        intent.putExtra("pusher_name", name);
        intent.putExtra("pusher_avatar", avatar);
        intent.putExtra("is_follow", isFollow);
        intent.putExtra("host_user_id", userId);
        intent.putExtra("gender", gender);
        intent.putExtra("room_title", title);
        intent.putExtra("notice_content", notice);
        intent.putExtra("background", background);
        intent.putExtra("start_live_time", startTime);
        intent.putExtra("PosterUrl", PosterUrl);
        intent.putExtra("shareUrl", shareUrl);
        context.startActivity(intent);
    }

    private void loadIntentExtras() {
        Intent intent = getIntent();
        mPusherName = intent.getStringExtra("pusher_name");
        mAvatarUrl = intent.getStringExtra("pusher_avatar");
        // A missing flag defaults to not followed, so the follow button stays visible.
        mIsFollow = getIntent().getBooleanExtra("is_follow", false);
        mHostUserId = getIntent().getStringExtra("host_user_id");
        mGenderType = getIntent().getStringExtra("gender");
        mRoomTitle = getIntent().getStringExtra("room_title");
        mNoticeContent = getIntent().getStringExtra("notice_content");
        mBackgroundUrl = getIntent().getStringExtra("background");
        // Defaults to 0 when absent, which makes the countdown show zeros immediately.
        mStartLiveTime = getIntent().getLongExtra("start_live_time", 0);
        mShareUrl = getIntent().getStringExtra("shareUrl");
        mPosterUrl = getIntent().getStringExtra("PosterUrl");
    }

    /**
     * Created lazily on the first share and reused afterwards. Its listener is replaced on every
     * `showShareDialog` call.
     */
    private ShareDialog mShareDialog;

    /**
     * Fills an empty title or description from the other one, then installs a listener that builds
     * platform share models from those values when the user picks a target.
     */
    private void showShareDialog(final String title, final String imageUrl,
                                 final String desc, final String shareUrl) {

        if (mShareDialog == null) {
            mShareDialog = ShareDialog.create(this);
        }

        String shareTitle = title;
        String shareDesc = desc;

        // 标题或描述为空时互相补充
        if (((" ".equalsIgnoreCase(shareDesc) || TextUtils.isEmpty(shareDesc))
                && !TextUtils.isEmpty(shareTitle))) {
            // A description that is empty or a single space takes the title. For example, title
            // "Live tonight" with desc "" gives desc "Live tonight".
            shareDesc = shareTitle;
        }

        // The reverse case: title "" and desc "Q&A" gives title "Q&A". When both are empty, both
        // stay empty.
        if (!TextUtils.isEmpty(shareDesc)
                && ((" ".equalsIgnoreCase(shareTitle)) || TextUtils.isEmpty(shareTitle))) {
            shareTitle = shareDesc;
        }

        // Copied to final locals so the anonymous provider below can capture the adjusted values.
        final String desctemp = shareDesc;
        final String shareTitleTemp = shareTitle;

        mShareDialog.setShareListener(new TextResultCallback() {
            @Override
            public void onResult(String data) {
                // The dialog is dismissed before sharing starts, and the string from the dialog is
                // passed straight to `ShareHelper.share`.
                mShareDialog.dismiss();
                ShareHelper shareHelper = new ShareHelper(OAYDZBPreviewActivity.this);
                shareHelper.setContentProvider(new IShareContentProvider() {

                    @Override
                    public ShareModel generatePoster() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(shareTitleTemp);
                        shareModel.setShareUrl(shareUrl);
                        shareModel.setImageUri(imageUrl);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getWeChatShareModel() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(shareTitleTemp);
                        if (!TextUtils.isEmpty(desctemp)) {
                            // Descriptions are cut to at most 140 characters. A 200-character
                            // notice keeps only its first 140.
                            shareModel.setDescription(desctemp.substring(0, Math.min(desctemp.length(), 140)));
                        }
                        shareModel.setShareUrl(shareUrl);
                        shareModel.setImageUri(imageUrl);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getQzoneShareModel() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(shareTitleTemp);
                        if (!TextUtils.isEmpty(desctemp)) {
                            shareModel.setDescription(desctemp.substring(0, Math.min(desctemp.length(), 140)));
                        }
                        shareModel.setShareUrl(shareUrl);
                        shareModel.setImageUri(imageUrl);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getQQShareModel() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(shareTitleTemp);
                        if (!TextUtils.isEmpty(desctemp)) {
                            shareModel.setDescription(desctemp.substring(0, Math.min(desctemp.length(), 140)));
                        }
                        shareModel.setShareUrl(shareUrl);
                        shareModel.setImageUri(imageUrl);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getWeiboShareModel() {
                        ShareModel shareModel = new ShareModel();
                        // This model puts the description and the URL together in its text and
                        // sets no separate share URL. A null description becomes the literal text
                        // "null" before the URL.
                        shareModel.setText(desctemp + shareUrl);
                        shareModel.setTitle(shareTitleTemp);
                        if (!TextUtils.isEmpty(desctemp)) {
                            shareModel.setDescription(desctemp.substring(0, Math.min(desctemp.length(), 140)));
                        }
                        shareModel.setImageUri(imageUrl);
                        return shareModel;
                    }

                    @Override
                    public String copy() {
                        // The copy action yields the bare share URL.
                        return shareUrl;
                    }
                });
                shareHelper.share(data);
            }
        });

        mShareDialog.show();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Supplies the layout resource the base activity inflates.
        return R.layout.activity_oa_live_preview;
    }

    @Override
    public boolean useEventBus() {
        // Opts in to the event bus, which `onEvent` depends on to receive `AttentionEvent`s.
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        // arg1 275 is the tag the follow-button listeners put on their request messages. Only that
        // result with what 1001 updates the screen.
        if (1001 == msg.what) {
            if (275 == msg.arg1) {
                mIsFollow = true;
                mFollowHost.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams mMarginLayoutParams
                        = (ViewGroup.MarginLayoutParams) mHostName.getLayoutParams();
                // Once the follow button is gone, the host name gets a 12dp right margin. It gets
                // 8dp while the button is visible.
                mMarginLayoutParams.rightMargin = ScreenUtils.dp2px(12);
                mHostName.setLayoutParams(mMarginLayoutParams);
                // Tells other screens that this host is now followed.
                EventBusManager.getInstance().post(new FollowUserEvent(mHostUserId, true));
                shortToast("关注成功");
            }
        }


    }

    @Override
    public YDZBPresenter obtainPresenter() {
        // Builds the presenter from the app component obtained through this context.
        return new YDZBPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run first, because every view set below reads the fields it fills.
        loadIntentExtras();
        mAvatar.setOnClickListener(v -> {
                    com.bytedance.applog.tracker.Tracker.onClick(v);
                    PersonalHomePageActivity.start(
                            OAYDZBPreviewActivity.this, 2, mHostUserId);
                }
        );
        mImageLoader.loadCircleImage(mAvatarUrl, mAvatar);
        mHostName.setText(mPusherName);

        // Only "m" and "f" show an icon. Any other value, null included, hides the icon but keeps
        // its space with `INVISIBLE`.
        if ("m".equals(mGenderType)) {
            mGender.setVisibility(View.VISIBLE);
            mGender.setImageResource(R.drawable.vod_ic_user_male);
        } else if ("f".equals(mGenderType)) {
            mGender.setVisibility(View.VISIBLE);
            mGender.setImageResource(R.drawable.vod_ic_user_female);
        } else {
            mGender.setVisibility(View.INVISIBLE);
        }

        // An already-followed host gets no follow listener at all. The button is hidden and the
        // name margin widened.
        if (mIsFollow) {
            mFollowHost.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams mMarginLayoutParams
                    = (ViewGroup.MarginLayoutParams) mHostName.getLayoutParams();
            mMarginLayoutParams.rightMargin = ScreenUtils.dp2px(12);
            mHostName.setLayoutParams(mMarginLayoutParams);
        } else {
            mFollowHost.setOnClickListener(v -> {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // The message carries tag 275, so `handleMessage` can recognise the follow result.
                Message message = Message.obtain(this);
                message.arg1 = 275;
                CommonParam commonParam = new CommonParam();
                commonParam.put("f_uid", mHostUserId);
                commonParam.put("need_report", 1);
                mPresenter.followAnchor(message, commonParam);
            });
        }

        // The exit and shut-down views behave the same: both act like Back.
        mExit.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            onBackPressed();
        });
        mShutDown.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            onBackPressed();
        });

        mImageLoader.loadDefaultImage(mBackgroundUrl, mBackgroundImage);
        mCenterText.setText(mRoomTitle);
        // The notice text gets a fixed prefix, so a null notice shows as the prefix followed by
        // "null".
        mBottomText.setText("公告：" + mNoticeContent);

        // Runs the first tick at once, and later ticks come from the runnable reposting itself.
        mHandler.post(mCountdownRunnable);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag stops any later tick from rescheduling, and `removeCallbacks` drops the pending
        // one.
        mIsDestroyed = true;
        mHandler.removeCallbacks(mCountdownRunnable);
    }

    @Override
    public void showMessage(String message) {

    }

    @Subscriber
    public void onEvent(AttentionEvent event) {
        // Events with no user id, or for a user other than this host, are ignored.
        if (TextUtils.isEmpty(event.userId))
            return;
        if (!event.userId.equals(mHostUserId))
            return;

        mIsFollow = event.isAttention;

        // Skips the UI work when the view is not bound, for example after its bindings have been
        // cleared.
        if (null != mFollowHost) {
            // The follow button reappears only when the host is unfollowed and is not the
            // logged-in user. Otherwise it is hidden.
            if (!event.isAttention &&
                    !mHostUserId.equals(LoginSession.getInstance().getUser().id)) {
                mFollowHost.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams followHostMarginLayoutParams
                        = (ViewGroup.MarginLayoutParams) mHostName.getLayoutParams();
                followHostMarginLayoutParams.rightMargin = ScreenUtils.dp2px(8);
                mHostName.setLayoutParams(followHostMarginLayoutParams);
                EventBusManager.getInstance().post(new FollowUserEvent(mHostUserId, false));
                // A listener is attached here because `initData` attaches one only when the host
                // starts out unfollowed.
                mFollowHost.setOnClickListener(v -> {
                    com.bytedance.applog.tracker.Tracker.onClick(v);
                    Message message = Message.obtain(this);
                    message.arg1 = 275;
                    CommonParam commonParam = new CommonParam();
                    commonParam.put("f_uid", mHostUserId);
                    mPresenter.followAnchor(message, commonParam);
                });
            } else {
                mFollowHost.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams followHostMarginLayoutParams
                        = (ViewGroup.MarginLayoutParams) mHostName.getLayoutParams();
                followHostMarginLayoutParams.rightMargin = ScreenUtils.dp2px(12);
                mHostName.setLayoutParams(followHostMarginLayoutParams);
                // Rebroadcasts the followed state, in the same way `handleMessage` does after a
                // successful follow.
                EventBusManager.getInstance().post(new FollowUserEvent(mHostUserId, true));
            }
        }


    }


    @OnClick(R.id.live_preview_btn_share)
    public void share() {
        // With no share URL the dialog is never shown, and only a toast appears.
        if (TextUtils.isEmpty(mShareUrl)) {
            shortToast("分享链接有误，请在设置中进行意见反馈");
            return;
        }
        // The poster URL is preferred as the share image, with a fallback to the background URL
        // when the poster is empty.
        showShareDialog(mRoomTitle, (TextUtils.isEmpty(mPosterUrl)) ? mBackgroundUrl : mPosterUrl,
                mNoticeContent, mShareUrl);
    }
}
