/*
 * A logout listener whose onLogout callback does nothing, for callers that must pass a listener
 * but want no action.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.content.Context;

import com.nordetra.fsapplication.common.LoginSession;

class CollectPostEmptyCallback extends LoginSession.LogoutListener {
    CollectPostEmptyCallback(CollectPostFragment fragment) {
    }

    @Override
    public void onLogout(Context context) {
    }
}
