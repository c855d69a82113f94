/*
 * Supplies one ShareModel per share target, plus a poster model and the text to copy.
 */
package com.nordetra.fsapplication.mvp.modle.provider;

import cn.markmjw.platform.ShareModel;

public interface IShareContentProvider {
    ShareModel getQzoneShareModel();
    ShareModel getQQShareModel();
    ShareModel getWeChatShareModel();
    ShareModel getWeiboShareModel();
    ShareModel generatePoster();
    String copy();
}
