/*
 * A LinearLayout that Glide can load an image into as its background. getTarget returns a single
 * ViewTarget bound to this view. When Glide delivers a Drawable, the target passes it to
 * setImageAsBackground, which chooses the background setter by the device API level.
 */
package com.nordetra.fsapplication.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class MyGlideLayout extends LinearLayout {

    /**
     * Created once per view, so every Glide load through getTarget reuses this same target.
     */
    private ViewTarget<MyGlideLayout, Drawable> viewTarget = new ViewTarget<MyGlideLayout, Drawable>(this) {
        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            MyGlideLayout target = getView();
            target.setImageAsBackground(resource);
        }
    };

    public MyGlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewTarget<MyGlideLayout, Drawable> getTarget() {
        return viewTarget;
    }

    @SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
    public void setImageAsBackground(Drawable resource) {
        int sdk = android.os.Build.VERSION.SDK_INT;
        // setBackground exists from JELLY_BEAN on. Older devices fall back to
        // setBackgroundDrawable, which the annotations cover.
        if (sdk >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            this.setBackground(resource);
        } else {
            this.setBackgroundDrawable(resource);
        }
    }
}
