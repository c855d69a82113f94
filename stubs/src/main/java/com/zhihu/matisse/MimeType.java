// Stand-in for Matisse (com.zhihu.matisse), written from this project's callers; it picks through the PictureSelector stand-in's screen.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    IMAGE, VIDEO;

    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }
}
