/*
 * Pairs a list position with an image string; the empty constructor leaves pos at 0 and image
 * null.
 */
package com.nordetra.fsapplication.event;

/**
 * 频道分类后，用于修改
 * 频道首页的图片
 */
public class ImageChangeEvent {

    public int pos;
    public String image;

    public ImageChangeEvent() {
    }

    public ImageChangeEvent(int pos, String image) {
        this.pos = pos;
        this.image = image;
    }
}
