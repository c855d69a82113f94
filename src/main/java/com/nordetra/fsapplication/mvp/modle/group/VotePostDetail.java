/*
 * Extends NewPostDetail, adding a list of ImageItem under the field image.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import java.util.List;

public class VotePostDetail extends NewPostDetail {


    public List<ImageItem> image;


}
