// Stand-in for the Transferee image viewer (com.hitomi.tilibrary, the parts not in the tree), written from this project's callers.
package com.hitomi.tilibrary.style;

import android.widget.FrameLayout;

/** Shows loading progress over an image page. */
public interface IProgressIndicator {
    void attach(FrameLayout parent);

    void onProgress(int progress);

    void onFinish();
}
