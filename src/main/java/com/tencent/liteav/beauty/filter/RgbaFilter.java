/*
 * Keeps one RGBA texture in step with the parent's pixel buffer. Both onDraw and getOutputTexture
 * re-upload the buffer into it, and getOutputTexture returns its id with the 2D binding cleared.
 */
package com.tencent.liteav.beauty.filter;

import android.opengl.GLES20;

import com.tencent.liteav.basic.opengl.TextureUtils;
import com.tencent.liteav.beauty.VPNativeLoad;

public class RgbaFilter extends RenderFilter {

    private int[] texture = null;

    public RgbaFilter(VPNativeLoad nativeLoad) {
        super(nativeLoad);
    }

    private int uploadTexture() {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
        // Without a buffer or a native loader, the bind still happens and the texture keeps
        // whatever it last held.
        if (buffer != null && nativeLoad != null) {
            VPNativeLoad.texImage2D(
                    nativeLoad.getNativeHandle(), GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height,
                    0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer, 0);
        }
        return texture[0];
    }

    @Override
    public void onSizeChanged(final int width, final int height) {
        if (this.height == height && this.width == width) {
            return;
        }

        // The texture is allocated only while the array is still null, which happens on the first
        // size change.
        if (texture == null) {
            texture = new int[1];
            texture[0] = TextureUtils.createTexture(width, height, GLES20.GL_RGBA, GLES20.GL_RGBA, texture);
        }

        super.onSizeChanged(width, height);
    }

    @Override
    public int getOutputTexture() {
        int result = uploadTexture();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return result;
    }

    @Override
    protected void onDraw() {
        // This skips the parent's onDraw and only refreshes the texture contents.
        uploadTexture();
    }
}
