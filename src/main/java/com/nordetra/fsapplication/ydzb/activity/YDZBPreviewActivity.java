/*
 * Shows a preview of an upcoming live broadcast: host avatar, name, gender, follow button, title,
 * notice, background and a countdown to the start time. Callers start it through launch, which
 * packs every value into intent extras; initData reads them back first and then fills the views,
 * wires the buttons and starts a countdown that re-posts itself every second on the main looper
 * until onDestroy. Tapping follow sends a request through the presenter with a Message addressed
 * back to this activity, and handleMessage hides the button and announces the new state on the
 * event bus. AttentionEvent subscriptions keep the follow button in step with changes made
 * elsewhere, and share opens a reusable dialog that builds per-channel share content.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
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

public class YDZBPreviewActivity extends BaseActivity<YDZBPresenter>{

    @BindView(R.id.background_image)
    ImageView mBackgroundImage;
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.gender)
    ImageView mGender;
    @BindView(R.id.host_name)
    TextView mHostName;
    @BindView(R.id.follow_host)
    View mFollowHost;
    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.bottom_text)
    TextView mBottomText;
    @BindView(R.id.preview_time_day)
    TextView mPreviewTimeDay;
    @BindView(R.id.preview_time_hour)
    TextView mPreviewTimeHour;
    @BindView(R.id.preview_time_minute)
    TextView mPreviewTimeMinute;
    @BindView(R.id.preview_time_second)
    TextView mPreviewTimeSecond;
    @BindView(R.id.exit)
    View mExit;
    @BindView(R.id.shut_down)
    View mShutDown;

    /**
     * These fields are filled only by readIntentExtras, so they are unset until initData runs.
     */
    private String pusherName;
    private String pusherAvatar;
    /**
     * The empty default is replaced by whatever the intent holds, which is null when the extra is
     * absent.
     */
    private String hostUserId = "";
    private boolean isFollow = false;
    private String hostGender = "";
    private String roomTitle;
    private String noticeContent;
    private String background;
    /**
     * Seconds since the epoch; the countdown compares it with the current time divided by 1000.
     */
    private long startLiveTime;
    private String posterUrl;
    private String shareUrl;
    private ShareDialog shareDialog;
    private ImageLoaderHelper imageLoader = new ImageLoaderHelper();

    /**
     * Bound to the main looper so the countdown runs on the UI thread and can update the text
     * views directly.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set in onDestroy so the countdown stops re-posting itself.
     */
    private boolean destroyed = false;

    /**
     * The extra keys used here must match those read in readIntentExtras exactly, including the
     * differently cased "PosterUrl" and "shareUrl".
     */
    public static void launch(Context context, String pusherName, String pusherAvatar, boolean isFollow,
                              String hostUserId, String hostGender, String roomTitle, String noticeContent,
                              String background, long startLiveTime, String shareUrl, String posterUrl) {
        Intent intent = new Intent(context, YDZBPreviewActivity.class);
        intent.putExtra("pusher_name", pusherName);
        intent.putExtra("pusher_avatar", pusherAvatar);
        intent.putExtra("is_follow", isFollow);
        intent.putExtra("host_user_id", hostUserId);
        intent.putExtra("gender", hostGender);
        intent.putExtra("room_title", roomTitle);
        intent.putExtra("notice_content", noticeContent);
        intent.putExtra("background", background);
        intent.putExtra("start_live_time", startLiveTime);
        intent.putExtra("PosterUrl", posterUrl);
        intent.putExtra("shareUrl", shareUrl);
        context.startActivity(intent);
    }

    /**
     * Absent string extras come back as null; is_follow defaults to false and start_live_time to
     * 0, and a start time of 0 makes the countdown show all zeros.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        pusherName = intent.getStringExtra("pusher_name");
        pusherAvatar = intent.getStringExtra("pusher_avatar");
        isFollow = getIntent().getBooleanExtra("is_follow", false);
        hostUserId = getIntent().getStringExtra("host_user_id");
        hostGender = getIntent().getStringExtra("gender");
        roomTitle = getIntent().getStringExtra("room_title");
        noticeContent = getIntent().getStringExtra("notice_content");
        background = getIntent().getStringExtra("background");
        startLiveTime = getIntent().getLongExtra("start_live_time", 0);
        shareUrl = getIntent().getStringExtra("shareUrl");
        posterUrl = getIntent().getStringExtra("PosterUrl");
    }

    /**
     * Receives the results that the presenter reports through the Message obtained in the follow
     * click listeners.
     */
    @Override public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                // 275: follow-anchor request succeeded
                if (275 == msg.arg1) {
                    isFollow = true;
                    mFollowHost.setVisibility(View.GONE);
                    // The cast assumes the host name's parent gives it margin layout params; the
                    // margin grows from 8dp to 12dp once the follow button is gone.
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mHostName.getLayoutParams();
                    lp.rightMargin = ScreenUtils.dp2px(12);
                    mHostName.setLayoutParams(lp);
                    // Other screens learn of the new follow state through this event.
                    EventBusManager.getInstance().post(new FollowUserEvent(hostUserId, true));
                    shortToast("关注成功");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(String message) {
    }


    @Override
    public YDZBPresenter obtainPresenter() {
        // The presenter is built from the application component held by the app context.
        return new YDZBPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Returns the layout resource for the base activity to inflate; the bound views are used
        // in initData.
        return R.layout.activity_ydzb_preview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run before anything below, since every view setting reads the fields it fills.
        readIntentExtras();
        mAvatar.setOnClickListener(v -> PersonalHomePageActivity.start(this, 2, hostUserId));
        imageLoader.loadCircleImage(pusherAvatar, mAvatar);
        mHostName.setText(pusherName);
        // Only "m" and "f" show an icon; any other value, null included, hides the icon but keeps
        // its space.
        if ("m".equals(hostGender)) {
            mGender.setVisibility(View.VISIBLE);
            mGender.setImageResource(R.mipmap.icon_man);
        } else if ("f".equals(hostGender)) {
            mGender.setVisibility(View.VISIBLE);
            mGender.setImageResource(R.mipmap.icon_woman);
        } else {
            mGender.setVisibility(View.INVISIBLE);
        }
        // Already following: hide the button and widen the name margin, the same layout
        // handleMessage applies after a successful follow.
        if (isFollow) {
            mFollowHost.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mHostName.getLayoutParams();
            lp.rightMargin = ScreenUtils.dp2px(12);
            mHostName.setLayoutParams(lp);
        } else {
            mFollowHost.setOnClickListener(v -> {
                // The message is obtained for this activity so the presenter's reply arrives in
                // handleMessage.
                Message message = Message.obtain(YDZBPreviewActivity.this);
                message.arg1 = 275;
                CommonParam param = new CommonParam();
                param.put("f_uid", hostUserId);
                param.put("need_report", 1);
                mPresenter.followAnchor(message, param);
            });
        }

        // Both the exit and shut-down views leave the screen the same way.
        mExit.setOnClickListener(v -> onBackPressed());

        mShutDown.setOnClickListener(v -> onBackPressed());

        imageLoader.loadDefaultImage(background, mBackgroundImage);
        mCenterText.setText(roomTitle);
        mBottomText.setText("公告：" + noticeContent);
        // Lets a long notice scroll inside the text view instead of being cut off.
        mBottomText.setMovementMethod(ScrollingMovementMethod.getInstance());

        // The first tick runs right away instead of after a one-second delay.
        handler.post(countdownTask);
    }

    /**
     * Splits the seconds left into days, hours, minutes and seconds, shows each, and schedules
     * itself again one second later while the activity is alive.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            long currentTime = System.currentTimeMillis() / 1000;
            long landscapePreviewTime = startLiveTime - currentTime;
            long day = 0, hour = 0, minute = 0, second = 0;
            // A start time now or in the past leaves all four parts at zero.
            if (landscapePreviewTime > 0) {
                second = landscapePreviewTime;

                // Example: 90061 seconds gives 1 day with 3661 left, then 1 hour with 61 left,
                // then 1 minute with 1 second left.
                if (second >= 86400) {
                    day = second / 86400;
                    second = second % 86400;
                }

                if (second >= 3600) {
                    hour = second / 3600;
                    second = second % 3600;
                }

                if (second >= 60) {
                    minute = second / 60;
                    second = second % 60;
                }
            }

            // Null checks guard against ticks after the views have been released. Formatting: 0
            // shows as "0", 1 to 9 are padded as "01" to "09", and 10 or more show as is.
            if (mPreviewTimeDay != null) {
                if (day <= 0) {
                    mPreviewTimeDay.setText("0");
                } else if (day < 10) {
                    mPreviewTimeDay.setText("0" + day);
                } else {
                    mPreviewTimeDay.setText(String.valueOf(day));
                }
            }

            if (mPreviewTimeHour != null) {
                if (hour <= 0) {
                    mPreviewTimeHour.setText("0");
                } else if (hour < 10) {
                    mPreviewTimeHour.setText("0" + hour);
                } else {
                    mPreviewTimeHour.setText(String.valueOf(hour));
                }
            }
            if (mPreviewTimeMinute != null) {
                if (minute <= 0) {
                    mPreviewTimeMinute.setText("0");
                } else if (minute < 10) {
                    mPreviewTimeMinute.setText("0" + minute);
                } else {
                    mPreviewTimeMinute.setText(String.valueOf(minute));
                }
            }
            if (mPreviewTimeSecond != null) {
                if (second <= 0) {
                    mPreviewTimeSecond.setText("0");
                } else if (second < 10) {
                    mPreviewTimeSecond.setText("0" + second);
                } else {
                    mPreviewTimeSecond.setText(String.valueOf(second));
                }
            }
            // Once destroyed is set the chain ends, because each run re-posts itself only from
            // here.
            if (!destroyed) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Drops any tick still queued; together with the flag above this stops the loop for good.
        handler.removeCallbacks(countdownTask);
    }

    /**
     * Delivered by the event bus because useEventBus returns true; events for other users are
     * ignored.
     */
    @Subscriber
    public void onEvent(AttentionEvent event) {
        if (!TextUtils.isEmpty(event.userId) && event.userId.equals(hostUserId)) {
            isFollow = event.isAttention;
            if (mFollowHost != null) {
                // The button is shown again only when the host is no longer followed and is not
                // the logged-in user; this assumes the session has a user.
                if (!isFollow && !hostUserId.equals(LoginSession.getInstance().getUser().id)) {
                    mFollowHost.setVisibility(View.VISIBLE);
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mHostName.getLayoutParams();
                    // With the button visible the name margin shrinks back to 8dp.
                    lp.rightMargin = ScreenUtils.dp2px(8);
                    mHostName.setLayoutParams(lp);
                    EventBusManager.getInstance().post(new FollowUserEvent(hostUserId, false));

                    // A fresh listener is set each time, replacing whichever one was attached
                    // before.
                    mFollowHost.setOnClickListener(v -> {
                        Message message = Message.obtain(YDZBPreviewActivity.this);
                        message.arg1 = 275;
                        CommonParam param = new CommonParam();
                        param.put("f_uid", hostUserId);
                        mPresenter.followAnchor(message, param);
                    });
                } else {
                    mFollowHost.setVisibility(View.GONE);
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mHostName.getLayoutParams();
                    lp.rightMargin = ScreenUtils.dp2px(12);
                    mHostName.setLayoutParams(lp);
                    EventBusManager.getInstance().post(new FollowUserEvent(hostUserId, true));
                }
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @OnClick(R.id.share)
    public void share() {
        // An empty share link shows a toast and never opens the dialog.
        if (TextUtils.isEmpty(shareUrl)) {
            shortToast("分享链接有误，请在设置中进行意见反馈");
        } else {
            // The poster URL is used as the share image when present, otherwise the background
            // image.
            showShareDialog(roomTitle, TextUtils.isEmpty(posterUrl) ? background : posterUrl, noticeContent, shareUrl);
        }
    }

    private void showShareDialog(String title, final String imageUrl, String description, final String shareUrl) {
        // The dialog is created once and reused; only its listener is replaced on each call.
        if (null == shareDialog) {
            shareDialog = ShareDialog.create(this);
        }

        // a blank title or description falls back to the other one
        if (" ".equalsIgnoreCase(description) || TextUtils.isEmpty(description)) {
            // Example: description " " with title "Live" makes the description "Live"; if both are
            // empty nothing changes.
            if (!TextUtils.isEmpty(title)) {
                description = title;
            } else if (!TextUtils.isEmpty(description)) {
                title = description;
            }
        } else if (TextUtils.isEmpty(title) || (" ".equalsIgnoreCase(title) || TextUtils.isEmpty(title))) {
            title = description;
        }

        // Final copies so the anonymous classes below can capture the adjusted values.
        final String finalDescription = description;
        final String finalTitle = title;
        shareDialog.setShareListener(new TextResultCallback() {

            @Override
            public void onResult(String text) {
                // The dialog closes first, then a new ShareHelper shares the text the dialog
                // passed in.
                shareDialog.dismiss();
                final ShareHelper shareHelper = new ShareHelper(YDZBPreviewActivity.this);
                shareHelper.setContentProvider(new IShareContentProvider() {

                    @Override
                    public ShareModel getWeChatShareModel() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(finalTitle);
                        if (!TextUtils.isEmpty(finalDescription)) {
                            // Descriptions longer than 140 characters are cut to the first 140;
                            // empty ones are left unset.
                            shareModel.setDescription(finalDescription.substring(0, Math.min(finalDescription.length(), 140)));
                        }
                        shareModel.setShareUrl(shareUrl);
                        shareModel.setImageUri(imageUrl);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getWeiboShareModel() {
                        ShareModel shareModel = new ShareModel();
                        // Weibo also gets text made by appending the link directly to the
                        // description.
                        shareModel.setText(finalDescription + shareUrl);
                        shareModel.setTitle(finalTitle);
                        if (!TextUtils.isEmpty(finalDescription)) {
                            shareModel.setDescription(finalDescription.substring(0, Math.min(finalDescription.length(), 140)));
                        }
                        shareModel.setImageUri(imageUrl);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getQzoneShareModel() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(finalTitle);
                        if (!TextUtils.isEmpty(finalDescription)) {
                            shareModel.setDescription(finalDescription.substring(0, Math.min(finalDescription.length(), 140)));
                        }
                        shareModel.setShareUrl(shareUrl);
                        shareModel.setImageUri(imageUrl);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getQQShareModel() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(finalTitle);
                        if (!TextUtils.isEmpty(finalDescription)) {
                            shareModel.setDescription(finalDescription.substring(0, Math.min(finalDescription.length(), 140)));
                        }
                        shareModel.setShareUrl(shareUrl);
                        shareModel.setImageUri(imageUrl);
                        return shareModel;
                    }

                    @Override
                    public ShareModel generatePoster() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(finalTitle);
                        shareModel.setShareUrl(shareUrl);
                        shareModel.setImageUri(imageUrl);
                        return shareModel;
                    }

                    @Override
                    public String copy() {
                        // The copy option hands back only the share link.
                        return shareUrl;
                    }
                });
                // The helper uses the content provider set above to build the model for the chosen
                // option.
                shareHelper.share(text);
            }
        });
        shareDialog.show();
    }

}
