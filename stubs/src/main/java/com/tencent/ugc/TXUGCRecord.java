// Stand-in for Tencent LiteAV UGC's camera recorder TXUGCRecord (the served LiteAV AAR runs only on its
// native libraries), written from this project's callers. The preview view is held; recording needs the
// licence, and none is set (TXUGCBase), so startRecord and resumeRecord answer -5 (licence check failed)
// and nothing is recorded.
package com.tencent.ugc;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXUGCRecord {
    /** Receives camera frames to process; the stand-in has none to give. */
    public interface VideoCustomProcessListener {
    }

    private static final int ERR_LICENCE_VERIFICATION_FAILED = -5;
    private static TXUGCRecord instance;

    private final TXUGCPartsManager partsManager = new TXUGCPartsManager();
    private TXRecordCommon.ITXVideoRecordListener recordListener;
    private VideoCustomProcessListener processListener;
    private TXRecordCommon.TXUGCSimpleConfig config;
    private TXCloudVideoView previewView;
    private int aspectRatio;
    private int recordSpeed;
    private int homeOrientation;
    private int renderRotation;
    private boolean frontCamera = true;

    private TXUGCRecord() {
    }

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) {
            instance = new TXUGCRecord();
        }
        return instance;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) { recordListener = listener; }
    public void setVideoProcessListener(VideoCustomProcessListener listener) { processListener = listener; }
    public void setAspectRatio(int ratio) { aspectRatio = ratio; }
    public void setRecordSpeed(int speed) { recordSpeed = speed; }
    public void setHomeOrientation(int orientation) { homeOrientation = orientation; }
    public void setRenderRotation(int rotation) { renderRotation = rotation; }

    public int startCameraSimplePreview(TXRecordCommon.TXUGCSimpleConfig simpleConfig, TXCloudVideoView view) {
        config = simpleConfig;
        previewView = view;
        if (simpleConfig != null) {
            frontCamera = simpleConfig.isFront;
        }
        return 0;
    }

    public void stopCameraPreview() {
        previewView = null;
    }

    public TXUGCPartsManager getPartsManager() {
        return partsManager;
    }

    public int startRecord(String videoPath, String partsDir, String coverPath) {
        if (videoPath == null || videoPath.isEmpty()) {
            return -2;
        }
        return ERR_LICENCE_VERIFICATION_FAILED;
    }

    public int pauseRecord() { return 0; }

    public int resumeRecord() { return ERR_LICENCE_VERIFICATION_FAILED; }

    /** Nothing is being recorded, so there is no result to report. */
    public int stopRecord() { return 0; }

    public boolean pauseBGM() { return false; }

    public boolean stopBGM() { return false; }

    public boolean switchCamera(boolean isFront) {
        frontCamera = isFront;
        return true;
    }

    /** No camera, so no torch. */
    public boolean toggleTorch(boolean enable) { return false; }

    public int getMaxZoom() { return 0; }

    public boolean setZoom(int value) { return false; }

    public void setFocusPosition(float x, float y) {
    }

    public void release() {
        previewView = null;
        recordListener = null;
        processListener = null;
    }
}
