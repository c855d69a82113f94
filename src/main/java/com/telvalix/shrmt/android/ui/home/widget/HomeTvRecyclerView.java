/*
 * A RecyclerView whose constructors each call init after super, which registers one child
 * attach/detach listener; it also holds a load-more flag set through setLoadMore.
 */
package com.telvalix.shrmt.android.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class HomeTvRecyclerView extends RecyclerView {
    public HomeTvRecyclerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public HomeTvRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeTvRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * init is public and unguarded, so each call beyond the one in the constructor registers
     * another listener.
     */
    public void init(Context context) {
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    /**
     * Only stores the value in isLoadMore.
     */
    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }

    private boolean isLoadMore;
}
