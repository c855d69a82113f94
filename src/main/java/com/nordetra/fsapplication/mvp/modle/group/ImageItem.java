/*
 * Image reference with an id and an image string.
 */
package com.nordetra.fsapplication.mvp.modle.group;

public class ImageItem
{
    public int id;
    public String image;
}
