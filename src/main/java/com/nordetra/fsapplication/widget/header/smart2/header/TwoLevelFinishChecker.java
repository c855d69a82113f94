/*
 * Decides, from the refresh layout, the flag passed to startTwoLevel on release.
 */
package com.nordetra.fsapplication.widget.header.smart2.header;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 二楼释放时的检查
 */
public interface TwoLevelFinishChecker {
    boolean canFinish(RefreshLayout refreshLayout);
}
