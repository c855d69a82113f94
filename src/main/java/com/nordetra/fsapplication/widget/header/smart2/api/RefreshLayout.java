package com.nordetra.fsapplication.widget.header.smart2.api;

/**
 * The refresh layout as this package's listeners see it: SmartRefreshLayout's own interface.
 */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
