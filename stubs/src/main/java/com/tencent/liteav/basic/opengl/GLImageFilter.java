// Stand-in for an old Tencent LiteAV internal, GLImageFilter (gone from the served SDK, which in any case runs only
// on its native libraries), written from the callers in the vendored com.tencent.liteav.beauty.filter. The
// base of a GL filter: it keeps the output size; the stand-in draws nothing itself and hands the
// input texture on.
package com.tencent.liteav.basic.opengl;

public class GLImageFilter {
    protected int width;
    protected int height;

    public void onSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int onDrawFrame(int textureId) {
        return textureId;
    }

    public void destroy() {
    }
}
