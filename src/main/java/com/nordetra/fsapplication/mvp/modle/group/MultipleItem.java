/*
 * Typed content piece whose type string (video, image or string) getItemType maps to a view type.
 * equals matches items of the same type by value, or by image when the other item's value is
 * empty. hashCode hashes only type, so equal items always share a hash.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import android.text.TextUtils;

import com.nordetra.fsapplication.base.baseAdapter.util.MultiItemEntity;

public class MultipleItem implements MultiItemEntity
{
    public String value;
    public String title;
    public String image;
    public String duration;
    public int id;
    public String type;

    /**
     * View types returned by getItemType; -1 stands for an unknown type string.
     */
    public static final int TEXT = 1;
    public static final int IMG = 2;
    public static final int VIDEO = 3;

    /**
     * Leaves type null, so type must be assigned before getItemType is called.
     */
    public MultipleItem()
    {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj instanceof MultipleItem) {
            MultipleItem item = (MultipleItem) obj;
            // Types are compared null-safely; either type may be null.
            if (TextUtils.equals(item.type, this.type)) {
                // The other item's value decides when it has one. For example, two image items
                // with equal value but different image are equal.
                if (!TextUtils.isEmpty(item.value)) {
                    if (item.value.equals(this.value)) {
                        return true;
                    }
                } else if (!TextUtils.isEmpty(item.image)) {
                    if (item.image.equals(this.image)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Only type is hashed, which keeps hashCode consistent with equals, since equal items
        // always have equal types.
        return type == null ? 0 : type.hashCode();
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Sets only the type; value, title, image and duration stay null until assigned.
     */
    public MultipleItem(String type)
    {
        this.type = type;
    }

    @Override
    public int getItemType()
    {
        // A null type throws NullPointerException here. Any string other than video, image or
        // string falls through to -1.
        if (type.equals("video"))
            return VIDEO;
        else if (type.equals("image"))
            return IMG;
        else if (type.equals("string"))
            return TEXT;
        else return -1;
    }

    @Override
    public String toString() {
        return "MultipleItem{" +
                "value='" + value + '\'' +
                ", title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", id=" + id +
                ", type='" + type + '\'' +
                '}';
    }
}
