// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written from this project's callers.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * The picker's options. Options that only change the look of the original picker (animations,
 * sounds, crop-frame decorations, thumbnail size) are accepted and have no effect here.
 */
public class PictureSelectionModel {
    private final PictureSelector mSelector;
    private final PictureSelectionConfig mConfig = new PictureSelectionConfig();

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        mSelector = selector;
        mConfig.mimeType = mimeType;
        mConfig.camera = camera;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        mConfig.themeId = themeStyleId;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        mConfig.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel videoSelectionMode(int videoSelectionMode) {
        mConfig.videoSelectionMode = videoSelectionMode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mConfig.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        mConfig.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        mConfig.imageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        mConfig.isCamera = isCamera;
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        mConfig.isGif = isGif;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        mConfig.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        mConfig.aspectRatioX = aspectRatioX;
        mConfig.aspectRatioY = aspectRatioY;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        mConfig.compress = compress;
        return this;
    }

    /** Images under this many KB are not compressed. */
    public PictureSelectionModel minimumCompressSize(int size) {
        mConfig.minimumCompressSize = size;
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int quality) {
        mConfig.cropCompressQuality = quality;
        return this;
    }

    public PictureSelectionModel setOutputCameraPath(String outputCameraPath) {
        mConfig.outputCameraPath = outputCameraPath;
        return this;
    }

    /** The file suffix of photos taken with the camera, e.g. ".png". */
    public PictureSelectionModel imageFormat(String suffix) {
        mConfig.cameraFileSuffix = suffix;
        return this;
    }

    /** Media shown as already chosen when the picker opens. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        mConfig.selectionMedias.clear();
        if (selectionMedia != null) {
            mConfig.selectionMedias.addAll(selectionMedia);
        }
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float sizeMultiplier) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean sound) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enabled) {
        return this;
    }

    /** Opens the picker (or the camera); the result arrives with this request code. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(mSelector.getActivity(), PictureSelectorActivity.class);
        intent.putExtra(PictureConfig.EXTRA_CONFIG, mConfig);
        mSelector.startForResult(intent, requestCode);
    }
}
