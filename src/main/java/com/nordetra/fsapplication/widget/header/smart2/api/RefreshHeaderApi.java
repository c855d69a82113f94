package com.nordetra.fsapplication.widget.header.smart2.api;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * A refresh header of this package (the two-level header), as the state listeners receive it.
 */
public interface RefreshHeaderApi extends RefreshHeader {
}
