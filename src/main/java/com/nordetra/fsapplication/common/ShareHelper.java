/*
 * Picks a platform branch in share(), asks the provider for that platform's ShareModel and hands
 * it to the matching SDK call; a null model ends each branch without doing anything. The poster
 * branch differs: it shows a dialog, and only once the user picks a target there does it save the
 * poster image and share that image through the same WeChat, Weibo or QQ paths. setContentProvider
 * must be called before share, or share does nothing.
 */
package com.nordetra.fsapplication.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.nordetra.fsapplication.common2.TextResultCallback;
import com.nordetra.fsapplication.mvp.modle.provider.IShareContentProvider;
import com.nordetra.fsapplication.util.AppConstants;
import com.nordetra.fsapplication.util.WxShareAndLoginUtil;
import com.nordetra.fsapplication.widget.dialog.PosterShareDialog;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import cn.markmjw.platform.ShareModel;

import java.io.File;

/**
 * Shares one piece of content, given by its IShareContentProvider, to the platform a share
 * dialog picked: "wechat", "wechat_timeline", "qq", "qzone", "weibo", "haibao" (a poster with the
 * link's QR code, then shared as a picture) and "other" (the link copied).
 */
public class ShareHelper {

    private final Activity activity;
    /**
     * May be swapped between shares; each share call reads whichever provider is current.
     */
    private IShareContentProvider provider;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void setContentProvider(IShareContentProvider provider) {
        this.provider = provider;
    }

    public void share(String platform) {
        if (provider == null || activity == null || TextUtils.isEmpty(platform)) {
            return;
        }
        // Any value not matched below, "other" included, falls to the copy-link branch.
        switch (platform) {
            case "wechat":
                shareToWeChat(provider.getWeChatShareModel(), WxShareAndLoginUtil.WECHAT_FRIEND);
                break;
            case "wechat_timeline":
                shareToWeChat(provider.getWeChatShareModel(), WxShareAndLoginUtil.WECHAT_CIRCLE);
                break;
            case "qq":
                shareToQQ(provider.getQQShareModel());
                break;
            case "qzone":
                shareToQQ(provider.getQzoneShareModel());
                break;
            case "weibo":
                shareToWeibo(provider.getWeiboShareModel());
                break;
            case "haibao":
                showPoster(provider.generatePoster());
                break;
            default:
                copyLink(provider.copy());
                break;
        }
    }

    private void shareToWeChat(ShareModel model, int scene) {
        if (model == null) return;
        // No link means a plain text share: the model's text, or its title when the text is empty,
        // e.g. text "" and title "News" sends "News".
        if (TextUtils.isEmpty(model.getShareUrl())) {
            WxShareAndLoginUtil.WxShareText(activity, TextUtils.isEmpty(model.getText()) ? model.getTitle() : model.getText(), scene);
        } else {
            WxShareAndLoginUtil.WxShareUrl(activity, model.getShareUrl(), model.getTitle(), model.getDescription(), scene);
        }
    }

    private void shareToQQ(ShareModel model) {
        if (model == null) return;
        Bundle params = new Bundle();
        // The default type shares a link card built from the title, summary, target url and image
        // url set below.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, model.getTitle());
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, model.getDescription());
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, model.getShareUrl());
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, model.getImageUri());
        // A new Tencent instance is made for each share; only an error gives the user feedback,
        // while completion and cancel are ignored.
        Tencent.createInstance(AppConstants.QQ_APP_ID, activity).shareToQQ(activity, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
            }

            @Override
            public void onError(UiError uiError) {
                Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void shareToWeibo(ShareModel model) {
        if (model == null) return;
        WbShareHandler handler = new WbShareHandler(activity);
        if (!handler.registerApp()) {
            Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
            return;
        }
        TextObject text = new TextObject();
        // With no text, the title and link are joined directly, e.g. title "News" and a null link
        // give "News".
        text.text = !TextUtils.isEmpty(model.getText()) ? model.getText()
                : model.getTitle() + (model.getShareUrl() == null ? "" : model.getShareUrl());
        WeiboMultiMessage message = new WeiboMultiMessage();
        message.textObject = text;
        // an image file (a poster's) goes along as the image itself
        Bitmap image = TextUtils.isEmpty(model.getImageUri()) ? null : BitmapFactory.decodeFile(model.getImageUri());
        // decodeFile gives null for a path it cannot read or decode, such as a web url, and then
        // only the text is sent.
        if (image != null) {
            message.imageObject = new ImageObject();
            message.imageObject.setImageObject(image);
        }
        handler.shareMessage(message, false);
    }

    private void showPoster(ShareModel model) {
        if (model == null) return;
        final PosterShareDialog dialog = PosterShareDialog.newInstance(activity);
        dialog.showPoster(model.getShareUrl(), model.getTitle(), model.getImageUri(), model.getDescription());
        dialog.setShareListener(new TextResultCallback() {
            @Override
            public void onResult(String platform) {
                // The poster is saved only when the user picks a target; the returned string is
                // parsed as a Uri and only its last path segment is kept.
                String image = dialog.saveShareImage();
                // WeChat's image share reads a file: the poster's own file in the image folder
                String file = new File(com.nordetra.fsapplication.app.AppConstants.getImageDir(), Uri.parse(image).getLastPathSegment()).getPath();
                if ("wechat".equals(platform)) {
                    WxShareAndLoginUtil.WxShareImage(activity, file, WxShareAndLoginUtil.WECHAT_FRIEND);
                } else if ("wechat_timeline".equals(platform)) {
                    WxShareAndLoginUtil.WxShareImage(activity, file, WxShareAndLoginUtil.WECHAT_CIRCLE);
                } else {
                    ShareModel picture = new ShareModel();
                    picture.setTitle(model.getTitle());
                    // Weibo's image share decodes a file too, and carries the link beside it
                    picture.setImageUri("weibo".equals(platform) ? file : image);
                    if ("weibo".equals(platform)) {
                        picture.setShareUrl(model.getShareUrl());
                        shareToWeibo(picture);
                    } else shareToQQ(picture);
                }
            }
        });
        dialog.show();
    }

    private void copyLink(String link) {
        // A provider with no link ends here, with nothing copied and no toast.
        if (TextUtils.isEmpty(link)) return;
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", link));
        Toast.makeText(activity, "链接已复制", Toast.LENGTH_SHORT).show();
    }
}
