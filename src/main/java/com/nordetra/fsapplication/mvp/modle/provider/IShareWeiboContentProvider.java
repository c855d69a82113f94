/*
 * Supplies Weibo share text per platform and the image path to attach.
 */
package com.nordetra.fsapplication.mvp.modle.provider;

public interface IShareWeiboContentProvider {
    String getShareWeiboContent(String platform);
    String getShareWeiboImagePath();
}
