package com.nordetra.fsapplication.widget.header.smart2.header;

import com.scwang.smart.refresh.layout.a.f_2;

/**
 * 二楼释放时的检查
 */
public interface TwoLevelFinishChecker {
    /**
     * Decides the value passed to the kernel on TwoLevelReleased; a missing checker counts as
     * true.
     */
    boolean canFinish(f_2 refreshLayout);
}
