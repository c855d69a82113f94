package com.telvalix.shrmt.android.ui.h5.image;

/**
 * 数据加载回调
 */
public interface ILoadData<T> {
    /**
     * 加载完成
     */
    default void loadComplete(T obj) {

    }
}
