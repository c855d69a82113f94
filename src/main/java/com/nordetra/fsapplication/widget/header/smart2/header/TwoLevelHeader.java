/*
 * Adapts TwoLevelHeadere to RefreshHeaderApi and returns TwoLevelHeader from its setters. The
 * interface setters go through the Direct methods, which call the superclass setter via super and
 * cast the result back. The cast holds because those superclass setters return this.
 */
package com.nordetra.fsapplication.widget.header.smart2.header;

import android.content.Context;
import android.util.AttributeSet;

import com.nordetra.fsapplication.widget.header.smart2.api.RefreshHeaderApi;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

public class TwoLevelHeader extends TwoLevelHeadere implements RefreshHeaderApi {

    public TwoLevelHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public TwoLevelHeadere setRefreshHeader(RefreshHeader header) {
        // Calling super from the Direct method means the chain ends in the superclass body instead
        // of dispatching back into this override.
        return setRefreshHeaderDirect(header);
    }

    @Override
    public TwoLevelHeadere setRefreshHeaderWithParams(RefreshHeader header, int width, int height) {
        return setRefreshHeaderDirectWithParams(header, width, height);
    }

    public TwoLevelHeader setEnableTwoLevelOnly(boolean enabled) {
        return (TwoLevelHeader) super.setEnableTwoLevel(enabled);
    }

    public TwoLevelHeader setRefreshHeaderDirect(RefreshHeader header) {
        return (TwoLevelHeader) super.setRefreshHeader(header);
    }

    public TwoLevelHeader setRefreshHeaderDirectWithParams(RefreshHeader header, int width, int height) {
        return (TwoLevelHeader) super.setRefreshHeaderWithParams(header, width, height);
    }

}
