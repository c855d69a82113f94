/*
 * Holds one selectable media item, either an image or a video with a thumbnail and duration, and
 * carries it between Android components as a Parcelable. Identity rests on path alone: equals and
 * hashCode ignore every other field. Lookups and set membership therefore match items by path even
 * when their id, selection or upload state differ. setUplodUrl marks an item uploaded, and the
 * Parcel constructor must read fields in the order writeToParcel writes them.
 */
package com.nordetra.fsapplication.tcvideo.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/** 图片文件实体类 */
public class ImageInfo implements Parcelable {
    public int id;
    public String path;
    public boolean isThumb;// 是否为视频缩略图
    public String name;// 图片名称
    public boolean selected = false;
    public String uplodUrl;// 服务器地址
    public boolean upload;// 是否已经上传至服务器
    public String thumb;//缩略图
    public long duration;//视频时长
    public boolean isNetwork;

    public ImageInfo() {}

    public ImageInfo(String path) {
        this.path = path;
    }

    public ImageInfo(String path, boolean selected) {
        this.path = path;
        this.selected = selected;
    }

    public ImageInfo(int id, String path, String name, String thumb, long duration) {
        this.id = id;
        this.path = path;
        this.name = name;
        this.thumb = thumb;
        this.duration = duration;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageInfo)) return false;
        ImageInfo imageInfo = (ImageInfo) o;
        // Two items whose paths are both null compare equal here, because Objects.equals treats
        // two nulls as equal.
        return Objects.equals(path, imageInfo.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(path);
    }


    /**
     * Sets upload to true whatever url is passed, null included.
     */
    public void setUplodUrl(String url) {
        this.uplodUrl = url;
        upload = true;
    }


    /**
     * Reads in the order writeToParcel writes: path, three flag bytes, uplodUrl, id, name, thumb,
     * duration. Changing one side without the other shifts every later read.
     */
    protected ImageInfo(Parcel in) {
        path = in.readString();
        isNetwork = in.readByte() != 0;
        selected = in.readByte() != 0;
        upload = in.readByte() != 0;
        uplodUrl = in.readString();

        id = in.readInt();
        name = in.readString();
        thumb = in.readString();
        duration = in.readLong();
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeByte((byte) (isNetwork ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (upload ? 1 : 0));
        dest.writeString(uplodUrl);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(thumb);
        dest.writeLong(duration);
    }
}
