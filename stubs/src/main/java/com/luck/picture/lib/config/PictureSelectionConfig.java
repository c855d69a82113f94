// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written from this project's callers.
package com.luck.picture.lib.config;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;

/** What one picker run was asked for; it travels to the picker screen in the Intent. */
public class PictureSelectionConfig implements Serializable {
    public int mimeType = PictureConfig.TYPE_ALL;
    public boolean camera;
    public int themeId;
    public int selectionMode = PictureConfig.MULTIPLE;
    public int videoSelectionMode = PictureConfig.MULTIPLE;
    public int maxSelectNum = 9;
    public int minSelectNum = 0;
    public int imageSpanCount = 4;
    public boolean isCamera = true;
    public boolean isGif;
    public boolean enableCrop;
    public int aspectRatioX;
    public int aspectRatioY;
    public boolean compress;
    public int minimumCompressSize = 100;
    public int cropCompressQuality = 90;
    public String outputCameraPath;
    public String cameraFileSuffix = ".jpg";
    public ArrayList<LocalMedia> selectionMedias = new ArrayList<>();
}
