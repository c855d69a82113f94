/*
 * Sets the GL viewport to a crop rectangle before handing the texture to the parent filter's draw.
 */
package com.tencent.liteav.beauty.filter;

import android.opengl.GLES20;

import com.tencent.liteav.basic.opengl.CropRect;
import com.tencent.liteav.basic.opengl.GLImageFilter;

public class ViewportFilter extends GLImageFilter {
    private CropRect cropRect;
    @Override
    public int onDrawFrame(int textureId) {
        // The rectangle is built once, at offset 0,0 from the width and height seen at the first
        // draw, and reused for every later frame.
        if (cropRect == null) {
            cropRect = new CropRect();
            cropRect.xOffset = 0;
            cropRect.yOffset = 0;
            cropRect.cropWidth = width;
            cropRect.cropHeight = height;
        }

        GLES20.glViewport(cropRect.xOffset,
                cropRect.yOffset,
                cropRect.cropWidth,
                cropRect.cropHeight);
        return super.onDrawFrame(textureId);
    }

}
