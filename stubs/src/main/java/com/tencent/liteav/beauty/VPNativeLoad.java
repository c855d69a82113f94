// Stand-in for an old Tencent LiteAV internal, VPNativeLoad (gone from the served SDK, which in any case runs only
// on its native libraries), written from the callers in the vendored com.tencent.liteav.beauty.filter. The
// native side is absent: no built-in shader program exists (0), and texture uploads go through
// GLES20 from the byte buffer.
package com.tencent.liteav.beauty;

import android.opengl.GLES20;

import java.nio.ByteBuffer;

public class VPNativeLoad {
    public long getNativeHandle() {
        return 0;
    }

    /** The SDK's prebuilt programs live in its native library, which is absent: none is available. */
    public static int nativeLoadGLProgram(int programType) {
        return 0;
    }

    public static void texImage2D(long handle, int target, int level, int internalFormat, int width, int height,
                                  int border, int format, int type, byte[] buffer, int offset) {
        if (buffer == null || offset < 0 || offset > buffer.length) {
            return;
        }
        GLES20.glTexImage2D(target, level, internalFormat, width, height, border, format, type,
                ByteBuffer.wrap(buffer, offset, buffer.length - offset));
    }
}
