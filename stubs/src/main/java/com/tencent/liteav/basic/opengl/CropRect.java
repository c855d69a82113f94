// Stand-in for an old Tencent LiteAV internal, CropRect (gone from the served SDK, which in any case runs only
// on its native libraries), written from the callers in the vendored com.tencent.liteav.beauty.filter.
package com.tencent.liteav.basic.opengl;

public class CropRect {
    public int xOffset;
    public int yOffset;
    public int cropWidth;
    public int cropHeight;
}
