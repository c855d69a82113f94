/*
 * Bottom share sheet for a short video. onCreate inflates the layout, pins the window full-width
 * to the bottom, binds fields with ButterKnife and only then calls setupViews, which dereferences
 * those fields. Platform buttons go through shareTo, which waits for a storage permission,
 * dismisses the sheet and passes a platform key to shareSender. The other buttons call
 * ShareActionListener, and intune and download are first gated by permission requests. The
 * collected flag is shared by the constructor, setupViews and setCollected, so the icon is correct
 * whether setCollected runs before or after the views exist.
 */
package com.nordetra.fsapplication.tcvideo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common2.TextResultCallback;
import com.nordetra.fsapplication.util.PermissionHelper;
import com.nordetra.fsapplication.util.ScreenUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.jessyan.art.base.BaseApplication;

public class ShareShortVideoDialog extends Dialog {

  private Context context;

  /**
   * Fixed pixel width for each action button, one fifth of the screen width. setupViews sets it
   * before any adjustButtonWidth call.
   */
  private int itemWidth;

  private boolean collected;// 是否已经收藏

  public ShareShortVideoDialog(Context context, boolean collected) {
    super(context, R.style.CommonDialogTheme);
    this.context = context;
    this.collected = collected;
  }

  /**
   * Runs action only after PermissionHelper.requestWriteStorage. When context is not an
   * Activity, the action is dropped without notice.
   */
  private void runAfterWriteStoragePermission(Function0<Unit> action) {
    if (context instanceof Activity) {
      PermissionHelper.requestWriteStorage((Activity) context, true,  action, null);
    }
  }

  private TextResultCallback shareSender;

  public void setShareSender(TextResultCallback shareSender) {
    this.shareSender = shareSender;
  }

  /**
   * Does nothing when context is not an Activity. When shareSender is null, the permission is
   * still requested but the dialog stays open. Otherwise dismiss runs before onResult receives the
   * platform key.
   */
  private void shareTo(String platform) {
    if (context instanceof Activity) {
      PermissionHelper.requestShareStorage((Activity) context, true, () -> {
        if (shareSender != null) {
          dismiss();
          shareSender.onResult(platform);
        }
        // Function0<Unit> is a Kotlin function type, so the Java lambda must return Unit.INSTANCE.
        return Unit.INSTANCE;
      }, null);
    }
  }

  /**
   * Runs action only after PermissionHelper.requestLuxiangStorage. When context is not an
   * Activity, nothing runs.
   */
  private void runAfterRecordStoragePermission(Function0<Unit> action) {
    if (context instanceof Activity) {
      PermissionHelper.requestLuxiangStorage((Activity) context, true,  action, null);
    }
  }

  private void setupViews() {
    // collected / not collected icon
    if (collected) {
      mCollectVideoImage.setImageResource(R.mipmap.icon_share_video_collected);
    } else {
      mCollectVideoImage.setImageResource(R.mipmap.icon_setcollec_dlg);
    }

    // Each click is first recorded through the applog Tracker and then handled. Keys such as
    // "wechat_timeline" or "qzone" are what shareSender receives.
    mShareToWechatFriend.setOnClickListener(v -> {
      com.bytedance.applog.tracker.Tracker.onClick(v);
      shareTo("wechat_timeline");
    });
    mShareToWechat.setOnClickListener(v -> {
      com.bytedance.applog.tracker.Tracker.onClick(v);
      shareTo("wechat");
    });
    mShareToWeibo.setOnClickListener(v -> {
      com.bytedance.applog.tracker.Tracker.onClick(v);
      shareTo("weibo");
    });
    mShareToQQ.setOnClickListener(v -> {
      com.bytedance.applog.tracker.Tracker.onClick(v);
      shareTo("qq");
    });
    mShareToZone.setOnClickListener(v -> {
      com.bytedance.applog.tracker.Tracker.onClick(v);
      shareTo("qzone");
    });

    // The listener is called before dismiss. With no listener set, the permission is still
    // requested but the dialog stays open.
    mIntune.setOnClickListener(v -> {
      com.bytedance.applog.tracker.Tracker.onClick(v);
      runAfterRecordStoragePermission(() -> {
        if (actionListener != null) {
          actionListener.onIntune();
          dismiss();
        }
        return Unit.INSTANCE;
      });
    });

    mDownload.setOnClickListener(v->{
      com.bytedance.applog.tracker.Tracker.onClick(v);
      runAfterWriteStoragePermission(()->{
        if (actionListener != null) {
          actionListener.onDownload();
          dismiss();
        }
        return Unit.INSTANCE;
      });
    });

    // Collect, report, copy-link and shield act at once, with no permission request. With no
    // listener set, a click is only tracked.
    mCollect.setOnClickListener(v->{
      com.bytedance.applog.tracker.Tracker.onClick(v);
      if (actionListener != null) {
        actionListener.onCollect();
        dismiss();
      }
    });

    mReport.setOnClickListener(v->{
      com.bytedance.applog.tracker.Tracker.onClick(v);
      if (actionListener != null) {
        actionListener.onReport();
        dismiss();
      }
    });

    mCopyLink.setOnClickListener(v->{
      com.bytedance.applog.tracker.Tracker.onClick(v);
      if (actionListener != null) {
        actionListener.onCopyLink();
        dismiss();
      }
    });

    mShield.setOnClickListener(v->{
      com.bytedance.applog.tracker.Tracker.onClick(v);
      if (actionListener != null) {
        actionListener.onShield();
        dismiss();
      }
    });

    mShareImage.setOnClickListener(v->{
      com.bytedance.applog.tracker.Tracker.onClick(v);
      shareTo("haibao");
    });
    mCancel.setOnClickListener(v->{
      com.bytedance.applog.tracker.Tracker.onClick(v);
      dismiss();
    });

    // Example: a 1080-pixel-wide screen gives an itemWidth of 216. Only the seven action buttons
    // get this fixed width; the five platform buttons keep their layout sizes.
    int width = ScreenUtils.getScreenWidth(BaseApplication.getInstance());
    itemWidth = width / 5;
    adjustButtonWidth(mIntune);
    adjustButtonWidth(mDownload);
    adjustButtonWidth(mCollect);
    adjustButtonWidth(mReport);
    adjustButtonWidth(mCopyLink);
    adjustButtonWidth(mShield);
    adjustButtonWidth(mShareImage);
  }

  /**
   * Assumes the view's parent is a LinearLayout; otherwise the cast throws ClassCastException.
   * Setting weight to 0 makes the layout use the fixed width instead of sharing leftover space by
   * weight.
   */
  private void adjustButtonWidth(View view){
    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
    lp.width = itemWidth;
    lp.weight = 0f;
    view.setLayoutParams(lp);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.dialog_share_short_video);
    // Removes the window's default background drawable, so the sheet shows only what its layout
    // draws.
    getWindow().setBackgroundDrawable(null);
    WindowManager.LayoutParams lp = getWindow().getAttributes();

    // Gravity.BOTTOM with the full screen width places the sheet edge to edge along the bottom.
    // The attributes take effect only once they are set back on the window.
    if (lp != null){
      lp.gravity= Gravity.BOTTOM;
      int screenWidth = ScreenUtils.getScreenWidth(getContext());
      lp.width = screenWidth;
      getWindow().setAttributes(lp);
    }

    ButterKnife.bind(this);

    setupViews();

  }

  @BindView(R.id.share_v_shareToWechatFriend)
  View mShareToWechatFriend;
  @BindView(R.id.share_v_shareToWechat)
  View mShareToWechat;
  @BindView(R.id.share_v_shareToWeibo)
  View mShareToWeibo;
  @BindView(R.id.share_v_shareToQQ)
  View mShareToQQ;
  @BindView(R.id.share_v_shareToZone)
  View mShareToZone;
  @BindView(R.id.share_v_intune)
  View mIntune;
  @BindView(R.id.share_v_download)
  View mDownload;
  @BindView(R.id.share_v_collect)
  View mCollect;
  @BindView(R.id.share_v_report)
  View mReport;
  @BindView(R.id.share_v_copy_link)
  View mCopyLink;
  @BindView(R.id.share_v_shield)
  View mShield;
  @BindView(R.id.share_v_collectVideoImage)
  ImageView mCollectVideoImage;
  @BindView(R.id.share_v_share_image)
  View mShareImage;
  @BindView(R.id.share_v_cancel)
  View mCancel;

  private ShareActionListener actionListener;

  public void setActionListener(ShareActionListener actionListener) {
    this.actionListener = actionListener;
  }

  /**
   * Before onCreate the image field is still null, so only the flag is stored and setupViews
   * applies it later.
   */
  public void setCollected(boolean collected) {
    this.collected = collected;
    if (mCollectVideoImage != null){
      if (collected) {
        mCollectVideoImage.setImageResource(R.mipmap.icon_share_video_collected);
      }else {
        mCollectVideoImage.setImageResource(R.mipmap.icon_setcollec_dlg);
      }
    }
  }

  /**
   * Callbacks for the non-sharing buttons. Each is followed by dismiss, and none runs when no
   * listener is set.
   */
  public interface ShareActionListener{
    void onIntune();
    void onDownload();
    void onCollect();
    void onReport();
    void onCopyLink();
    void onShield();
  }

}
