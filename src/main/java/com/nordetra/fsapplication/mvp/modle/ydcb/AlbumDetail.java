/*
 * Album detail payload: the shared detail fields, an image list, and three boolean flags held in
 * ACA.
 */
package com.nordetra.fsapplication.mvp.modle.ydcb;

import java.util.List;

public class AlbumDetail extends BaseDetail {
    public List<ImageItem> extend;
    public ACA aca;

    public static class ACA {
        public boolean back;
        public boolean note;
        public boolean pass;
    }
}
