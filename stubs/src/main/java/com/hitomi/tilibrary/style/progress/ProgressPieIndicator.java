// Stand-in for the Transferee image viewer (com.hitomi.tilibrary, the parts not in the tree), written from this project's callers.
package com.hitomi.tilibrary.style.progress;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A round spinner while the image loads. */
public class ProgressPieIndicator extends ProgressBarIndicator {
    @Override
    protected ProgressBar create(FrameLayout parent) {
        ProgressBar bar = new ProgressBar(parent.getContext());
        bar.setIndeterminate(true);
        return bar;
    }
}
