/*
 * Glide target for bitmap loads; its onResourceReady callback receives the decoded Bitmap and
 * takes no action with it.
 */
package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class BitmapTarget extends SimpleTarget<Bitmap> {

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

    }
}
