/*
 * Drives a share sheet and the actions behind each of its items. showShareDialog opens SharePopup
 * and dispatches on the tapped item's click type: the five social types set the target SHARE_MEDIA
 * on the caller's ShareBean and call share, REPORT opens ReportPopup for logged-in users, and COPY
 * puts the URL on the clipboard. share requests external-storage permissions through
 * RxPermissions, then builds a video or web payload for a Umeng ShareAction whose callbacks go to
 * mUMShareListener; a denial shows a dialog that can open the app's settings page. A successful
 * share is broadcast on LiveEventBus under UMENG_SHARE_SUCCESS.
 */
package com.telvalix.umeng;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PermissionUtils;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sina.weibo.sdk.utils.LogUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.telvalix.umeng.bean.ShareBean;

import io.reactivex.Observable;

/**
 * 友盟分享
 */
public class ShareDialog {

    private static final String TAG = ShareDialog.class.getSimpleName();
    /**
     * Event key posted when a share succeeds; observers subscribe to this key to react to a
     * completed share.
     */
    public static final String UMENG_SHARE_SUCCESS = "UMENG_SHARE_SUCCESS";
    /**
     * Click-type value from the share list asset that opens the report popup; public so callers
     * can compare against it.
     */
    public static final String REPORT = "REPORT";
    /**
     * Kept as a field so the click handler, which runs after construction, can dismiss the popup
     * it belongs to.
     */
    private SharePopup mSharePopup;

    public static ShareDialog newInstance() {
        return new ShareDialog();
    }

    public static boolean isNotBlank(final CharSequence cs) {
        return !isBlank(cs);
    }

    /**
     * Null, empty and whitespace-only text all count as blank; e.g. " \t" returns true, while " a
     * " returns false when the loop reaches the 'a'.
     */
    public static boolean isBlank(final CharSequence cs) {
        final int strLen = cs == null ? 0 : cs.length();
        if (strLen == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if ((Character.isWhitespace(cs.charAt(i)) == false)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The share argument is the payload and is changed in place by setShareMedia on each platform
     * tap. onClickListener may be null; it is notified after each handled tap and passed on to
     * ReportPopup for report choices.
     */
    public void showShareDialog(AppCompatActivity activity, boolean isLogin, ShareBean share, View.OnClickListener onClickListener) {
        mSharePopup = SharePopup.newInstance(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap whose tag isn't a ShareBean skips the dispatch and goes straight to
                // notifying the caller and dismissing the popup.
                Object tag = v.getTag();
                if (tag instanceof ShareBean) {
                    ShareBean shareBean = (ShareBean)tag;
                    // The tapped item's bean only selects the action; the content that gets shared
                    // comes from the caller's share bean.
                    if ("WX".equals(shareBean.getClickType())) {
                        // When this check returns true the handler returns at once: no share, no
                        // caller notification, and the popup stays open. The other platform
                        // branches below have the same early return.
                        if (UmengUtils.isInstallWeiXin(activity)) {
                            return;
                        }
                        LogUtil.i("友盟分享", "微信");
                        share.setShareMedia(SHARE_MEDIA.WEIXIN);
                        share(activity, share);
                    } else if ("WX_CIRCLE".equals(shareBean.getClickType())) {
                        LogUtil.i("友盟分享", "朋友圈");
                        //判断是否安装微信
                        if (UmengUtils.isInstallWeiXin(activity)) {
                            return;
                        }
                        share.setShareMedia(SHARE_MEDIA.WEIXIN_CIRCLE);
                        share(activity, share);
                    } else if ("QQ".equals(shareBean.getClickType())) {
                        LogUtil.i("友盟分享", "qq");
                        if (UmengUtils.isInstallQQ(activity)) {
                            return;
                        }
                        share.setShareMedia(SHARE_MEDIA.QQ);
                        share(activity, share);
                    } else if ("QQ_ZONE".equals(shareBean.getClickType())) {
                        LogUtil.i("友盟分享", "QQ_ZONE");
                        if (UmengUtils.isInstallQQ(activity)) {
                            return;
                        }
                        share.setShareMedia(SHARE_MEDIA.QZONE);
                        share(activity, share);
                    } else if ("WEI_BO".equals(shareBean.getClickType())) {
                        LogUtil.i("友盟分享", "微博");
                        if (UmengUtils.isInstallQQ(activity)) {
                            return;
                        }
                        share.setShareMedia(SHARE_MEDIA.SINA);
                        share(activity, share);
                    } else if (ShareDialog.REPORT.equals(shareBean.getClickType())) {
                        // When not logged in the report popup isn't shown, but the caller is still
                        // notified and the share popup still closes.
                        if (isLogin) {
                            ReportPopup reportPopup = ReportPopup.newInstance(activity, onClickListener);
                            reportPopup.showPopupWindow();
                        }
                    } else if ("COPY".equals(shareBean.getClickType())) {
                        copyLink(activity, share.getUrl());
                    }
                }
                // Reached after every branch that didn't return, including REPORT and COPY; the
                // caller sees the tapped view with its item bean as the tag, and only then is the
                // popup dismissed.
                if (onClickListener != null) onClickListener.onClick(v);
                mSharePopup.dismiss();
            }
        });
        mSharePopup.showPopupWindow();
    }

    private void share(AppCompatActivity activity, ShareBean share) {
        // Both storage permissions are requested together; RxPermissions emits a single true only
        // when all are granted, so one denial takes the settings-dialog path.
        Observable<Boolean> request = new RxPermissions(activity).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        request.subscribe(granted -> {
            if (granted) {
                ShareAction shareAction = new ShareAction(activity);
                // Video shares use the video URL with its title; every other type shares as a web
                // link built from getUrl.
                if (share.getShareType() == ShareBean.SHARE_TYPE.Video) {
                    UMVideo video = new UMVideo(share.getVideoUrl());
                    video.setTitle(share.getTitle());
                    // A drawable id of 0 means no thumbnail, so none is attached.
                    if (share.getDrawableId() != 0) {
                        video.setThumb(new UMImage(activity, share.getDrawableId()));
                    }
                    // The description falls back to the app name when the bean's content is null
                    // or whitespace-only; e.g. content "  " gives the app name.
                    String content = UmengUtils.getAppName(activity);
                    if (isNotBlank(share.getContent())) {
                        content = share.getContent();
                    }
                    video.setDescription(content);

                    shareAction.withMedia(video);
                } else {
                    UMWeb web = new UMWeb(share.getUrl());
                    web.setTitle(share.getTitle());
                    String content = UmengUtils.getAppName(activity);
                    if (isNotBlank(share.getContent())) {
                        content = share.getContent();
                    }
                    web.setDescription(content);
                    if (share.getDrawableId() != 0) {
                        web.setThumb(new UMImage(activity, share.getDrawableId()));
                    }
                    shareAction.withMedia(web);
                }
                // The platform comes from the setShareMedia call made in the click branch before
                // share was called.
                shareAction.setPlatform(share.getShareMedia()).setCallback(mUMShareListener);
                shareAction.share();
            } else {
                // On denial a two-button dialog appears: the left button only closes it, and the
                // right one opens the app's system settings page so the user can grant the
                // permissions, then closes it.
                final NormalDialog dialog = new NormalDialog(activity);
                dialog.content("请开启相关权限，以便更好的服务").style(1)
                        .title("提示!")
                        .titleTextSize(16)
                        .contentTextSize(14)
                        .titleTextColor(ContextCompat.getColor(activity, R.color.black))
                        .btnText("取消", "确定")
                        .setOnBtnClickL(
                                new OnBtnClickL() {//left btn click listener
                                    @Override
                                    public void onBtnClick() {
                                        dialog.dismiss();
                                    }
                                },
                                new OnBtnClickL() {//right btn click listener
                                    @Override
                                    public void onBtnClick() {
                                        PermissionUtils.launchAppDetailsSettings();
                                        dialog.dismiss();
                                    }
                                });
                dialog.show();
            }
        });

    }


    /**
     * One listener instance serves every share started by this ShareDialog; only onResult posts an
     * event, and the other callbacks just log.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtil.i(TAG, "onStart" + platform.getName());

        }

        /**
         * 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtil.i(TAG, "onResult" + platform.getName());
            LiveEventBus.get(UMENG_SHARE_SUCCESS).post("分享成功");
        }

        /**
         * 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The error is logged only when a throwable is given; nothing is posted, so observers
            // receive no event for failures or cancels.
            if (null != t) {
                LogUtil.i(TAG, "onError" + t.getMessage() + t.getLocalizedMessage());
            }
        }

        /**
         * 分享取消的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtil.i(TAG, "onCancel" + platform.getName());
        }
    };

    /**
     * Copies the URL as plain text with no label and confirms with a long toast.
     */
    private void copyLink(Activity activity, String url) {
        ClipboardManager clipboardManager =
                (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, url);
        clipboardManager.setPrimaryClip(clip);
        UmengUtils.showToastLong(activity, "复制链接成功");
    }

}
