/*
 * Single-method callback that receives a load progress value as an int.
 */
package com.hitomi.tilibrary.glide;

/**
 * 进度回调监听
 *
 */
public interface ProgressListener {

    void onProgress(int progress);
}
