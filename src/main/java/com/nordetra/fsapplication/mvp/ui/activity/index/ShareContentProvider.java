/*
 * Turns one fixed set of share strings into ShareModel payloads for each share target and for a
 * poster. The WeChat, QQ and Qzone payloads are built the same way: title, a description cut to
 * 140 characters, the share URL and the image. The Weibo payload instead puts description plus
 * suffix into its text and sets no share URL. The poster reads title, description and image from
 * the activity's detail object at call time, and keeps only the share URL from construction.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.text.TextUtils;

import cn.markmjw.platform.ShareModel;

import com.nordetra.fsapplication.mvp.modle.provider.IShareContentProvider;

/**
 * All fields are final and set once in the constructor, so every builder makes a fresh ShareModel
 * from the same values.
 */
class ShareContentProvider implements IShareContentProvider {
        final String title;
        final String description;
        final String imageUrl;
        final String shareUrl;
        final String suffix;
        final CommonBottomActivity activity;

        ShareContentProvider(CommonBottomActivity activity, String description, String suffix, String title, String imageUrl, String shareUrl) {
            this.activity = activity;
            this.description = description;
            this.suffix = suffix;
            this.title = title;
            this.imageUrl = imageUrl;
            this.shareUrl = shareUrl;
        }

        @Override
        public String copy() {
            // Copying hands back the share URL unchanged.
            return shareUrl;
        }
        @Override
        public ShareModel getWeChatShareModel() {
            ShareModel shareModel = new ShareModel();
            shareModel.setTitle(title);
            if (!TextUtils.isEmpty(description)) {
                // Caps the description at 140 characters. A 200-character text keeps its first
                // 140, and a 50-character text is kept whole. A null or empty description leaves
                // the model's description unset.
                shareModel.setDescription(description.substring(0, Math.min(description.length(), 140)));
            }
            shareModel.setShareUrl(shareUrl);
            shareModel.setImageUri(imageUrl);
            return shareModel;
        }

        @Override
        public ShareModel getQQShareModel() {
            ShareModel model = new ShareModel();
            model.setTitle(title);
            if (!TextUtils.isEmpty(description)) {
                model.setDescription(description.substring(0, Math.min(description.length(), 140)));
            }
            model.setShareUrl(shareUrl);
            model.setImageUri(imageUrl);
            return model;
        }

        @Override
        public ShareModel getQzoneShareModel() {
            ShareModel model = new ShareModel();
            model.setTitle(title);
            if (!TextUtils.isEmpty(description)) {
                model.setDescription(description.substring(0, Math.min(description.length(), 140)));
            }
            model.setShareUrl(shareUrl);
            model.setImageUri(imageUrl);
            return model;
        }

        @Override
        public ShareModel getWeiboShareModel() {
            ShareModel shareModel = new ShareModel();
            // The text is the description followed by the suffix, so "abc" and "xyz" give
            // "abcxyz". A null description adds nothing, while a null suffix is appended as the
            // word null by Java string concatenation.
            shareModel.setText((description == null ? "" : description) + suffix);
            shareModel.setTitle(title);
            if (!TextUtils.isEmpty(description)) {
                shareModel.setDescription(description.substring(0, Math.min(description.length(), 140)));
            }
            
            shareModel.setImageUri(imageUrl);
            return shareModel;
        }

        @Override
        public ShareModel generatePoster() {
            ShareModel shareModel = new ShareModel();
            // Unlike the other builders, this one does not truncate the description, and it needs
            // activity.detail to be non-null when called.
            shareModel.setTitle(activity.detail.title);
            shareModel.setDescription(activity.detail.desc);
            shareModel.setShareUrl(shareUrl);
            shareModel.setImageUri(activity.detail.image);

            return shareModel;
        }
    }
