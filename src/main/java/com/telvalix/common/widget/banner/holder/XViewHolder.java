package com.telvalix.common.widget.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * Makes the view of one banner page and fills it with its data.
 */
public interface XViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
