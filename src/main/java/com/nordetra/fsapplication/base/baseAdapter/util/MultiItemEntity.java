package com.nordetra.fsapplication.base.baseAdapter.util;

/**
 * An item of a BaseMultiItemQuickAdapter: its type picks the layout registered with addItemType.
 */
public interface MultiItemEntity {
    int getItemType();
}
