package com.nordetra.fsapplication.interfaces;

/**
 * viewPager listener
 */
public interface OnViewPagerListener {
    /**
     * 页面选中
     * @param position 第几个
     * @param isBottom 是否是最后一个
     */
    void onPageSelected(int position, boolean isBottom);
    /**
     * 当页面释放&滑走
     * @param isNext 上一个 / 下一个
     * @param position 当前view的位置
     */
    void onPageRelease(boolean isNext, int position);
}
