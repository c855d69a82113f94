/*
 * Callback pair: a start signal, then updates with position, total and percent.
 */
package com.nordetra.fsapplication.tcvideo.corner;

public interface ProgressListener {
    void onStart();
    void onProgress(long pos,long all,int percent);
}
