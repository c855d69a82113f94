// Stand-in for an old Tencent LiteAV internal, TextureUtils (gone from the served SDK, which in any case runs only
// on its native libraries), written from the callers in the vendored com.tencent.liteav.beauty.filter. It makes
// a 2D texture of the given size and format with GLES20.
package com.tencent.liteav.basic.opengl;

import android.opengl.GLES20;

public class TextureUtils {
    public static int createTexture(int width, int height, int internalFormat, int format, int[] textures) {
        return createTexture(width, height, internalFormat, format, GLES20.GL_UNSIGNED_BYTE, textures);
    }

    public static int createTexture(int width, int height, int internalFormat, int format, int type, int[] textures) {
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, internalFormat, width, height, 0, format, type, null);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return textures[0];
    }
}
