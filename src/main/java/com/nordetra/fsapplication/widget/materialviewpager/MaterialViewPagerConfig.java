package com.nordetra.fsapplication.widget.materialviewpager;

/**
 * What a header view reads from the pager it belongs to.
 */
public interface MaterialViewPagerConfig {
    /** The header's height in dp. */
    int getHeaderHeight();
}
