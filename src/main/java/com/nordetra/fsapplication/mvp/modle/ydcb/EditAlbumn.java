/*
 * Album edit payload: shared item fields plus its list of images.
 */
package com.nordetra.fsapplication.mvp.modle.ydcb;

import java.util.List;

/**
 * 编辑相册实体
 */

public class EditAlbumn extends BaseItem {
    public List<ImageItem> images;
}
