// Stand-in for the Transferee image viewer (com.hitomi.tilibrary, the parts not in the tree), written from this project's callers.
package com.hitomi.tilibrary.style.progress;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.hitomi.tilibrary.style.IProgressIndicator;

/** A horizontal bar filling with the download. */
public class ProgressBarIndicator implements IProgressIndicator {
    protected ProgressBar mBar;

    protected ProgressBar create(FrameLayout parent) {
        ProgressBar bar = new ProgressBar(parent.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        return bar;
    }

    @Override
    public void attach(FrameLayout parent) {
        mBar = create(parent);
        int width = (int) (120 * parent.getResources().getDisplayMetrics().density);
        parent.addView(mBar, new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void onProgress(int progress) {
        if (mBar != null) {
            mBar.setProgress(progress);
        }
    }

    @Override
    public void onFinish() {
        if (mBar != null) {
            mBar.setVisibility(View.GONE);
        }
    }
}
