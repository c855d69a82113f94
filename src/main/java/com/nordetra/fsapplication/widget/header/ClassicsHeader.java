package com.nordetra.fsapplication.widget.header;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's pull-to-refresh header: SmartRefreshLayout's classic header (arrow, text, last
 * update time).
 */
public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
