/*
 * Uploads each frame's pixel buffer into a single RGB565 texture on unit 0 for the parent
 * RenderFilter's program to sample. onSizeChanged rebuilds the texture whenever the size changes,
 * onDraw refreshes its contents after the parent's draw setup, and destroy frees it.
 */
package com.tencent.liteav.beauty.filter;

import android.opengl.GLES20;

import com.tencent.liteav.basic.opengl.TextureUtils;
import com.tencent.liteav.beauty.VPNativeLoad;

public class Rgb565Filter extends RenderFilter {

    private int[] rgbTexture = null;

    public Rgb565Filter(VPNativeLoad nativeLoad) {
        super(nativeLoad);
    }

    @Override
    public void onSizeChanged(final int width, final int height) {
        // The size is unchanged, so the existing texture still fits and nothing is reallocated.
        if (this.height == height && this.width == width) {
            return;
        }

        // Only a positive id left over from an earlier size is deleted before the replacement
        // texture is made.
        if (rgbTexture != null && rgbTexture[0] > 0) {
            GLES20.glDeleteTextures(1, rgbTexture, 0);
        }
        rgbTexture = new int[1];
        rgbTexture[0] = TextureUtils.createTexture(width, height, GLES20.GL_RGB, GLES20.GL_RGB, GLES20.GL_UNSIGNED_SHORT_5_6_5, rgbTexture);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, rgbTexture[0]);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        // The sampler reads texture unit 0, which is where onDraw binds this texture.
        GLES20.glUniform1i(textureLocation, 0);

        super.onSizeChanged(width, height);
    }

    @Override
    public void destroy() {
        super.destroy();
        if ((rgbTexture) != null) {
            if (rgbTexture[0] > 0) {
                GLES20.glDeleteTextures(1, rgbTexture, 0);
                rgbTexture = null;
            }
        }
    }

    @Override
    protected void onDraw() {
        super.onDraw();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, rgbTexture[0]);
        GLES20.glUniform1i(textureLocation, 0);
        if (nativeLoad != null) {
            // RGB565 packs each pixel into two bytes, so a 640x480 frame reads 614400 bytes from
            // buffer, starting at offset 0.
            VPNativeLoad.texImage2D(
                    nativeLoad.getNativeHandle(), GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGB, width, height,
                    0, GLES20.GL_RGB, GLES20.GL_UNSIGNED_SHORT_5_6_5, buffer, 0);
        }

    }

}
