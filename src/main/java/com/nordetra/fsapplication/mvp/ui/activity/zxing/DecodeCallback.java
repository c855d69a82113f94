package com.nordetra.fsapplication.mvp.ui.activity.zxing;

import com.google.zxing.Result;

/**
 * Result of decoding a code from a still image (ImageDecodeTask).
 */
public interface DecodeCallback {

    void onDecodeSuccess(Result result);

    void onDecodeFailed();
}
