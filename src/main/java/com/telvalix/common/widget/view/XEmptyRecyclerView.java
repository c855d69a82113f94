package com.telvalix.common.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.telvalix.common.widget.EmptyRecyclerView;

/**
 * The empty-aware RecyclerView of the sub-app's layouts.
 */
public class XEmptyRecyclerView extends EmptyRecyclerView {

    public XEmptyRecyclerView(Context context) {
        super(context);
    }

    public XEmptyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public XEmptyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
