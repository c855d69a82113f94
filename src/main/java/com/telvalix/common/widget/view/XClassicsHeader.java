/*
 * Uses SmartRefreshLayout's ClassicsHeader unchanged; both constructors pass context and
 * attributes straight through, so it can be built in code or inflated from XML.
 */
package com.telvalix.common.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * The pull-to-refresh header of the app's refreshable lists.
 */
public class XClassicsHeader extends ClassicsHeader {

    public XClassicsHeader(Context context) {
        super(context);
    }

    public XClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
