/*
 * A logout listener that keeps a fragment and a post detail, and when its onLogout callback fires,
 * opens that fragment's reply dialog for the stored post.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.content.Context;

import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.group.PostDetail;

class CollectPostDetailCallback extends LoginSession.LogoutListener {
    final CollectPostFragment fragment;
    final PostDetail detail;

    CollectPostDetailCallback(CollectPostFragment fragment, PostDetail detail) {
        this.fragment = fragment;
        this.detail = detail;
    }

    @Override
    public void onLogout(Context context) {
        fragment.showReplyDialog(detail);
    }
}
