package com.telvalix.common.android.api.protocol;

import java.io.Serializable;
import java.util.List;

/**
 * A set of sizes of one image.
 */
public class ImageSetVo implements Serializable {
    private List<ImageVo> imageList;

    public List<ImageVo> getImageList() {
        return imageList;
    }

}
