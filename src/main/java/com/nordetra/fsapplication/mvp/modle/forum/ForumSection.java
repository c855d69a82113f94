/*
 * Forum section summary that implements Parcelable. writeToParcel and the Parcel constructor must
 * handle the fields in the same order.
 */
package com.nordetra.fsapplication.mvp.modle.forum;

import android.os.Parcel;
import android.os.Parcelable;

public class ForumSection implements Parcelable {
    public String fid;
    public String name;
    public String threads;
    public String posts;
    public String todayPosts;
    public String pic;

    public boolean special_activity;

    protected ForumSection(Parcel in) {
        fid = in.readString();
        name = in.readString();
        threads = in.readString();
        posts = in.readString();
        todayPosts = in.readString();
        pic = in.readString();
        // The boolean comes back as a byte, and any non-zero value reads as true.
        special_activity = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fid);
        dest.writeString(name);
        dest.writeString(threads);
        dest.writeString(posts);
        dest.writeString(todayPosts);
        dest.writeString(pic);
        // Writes 1 or 0. The order here must mirror the constructor, or fields shift on read.
        dest.writeByte((byte) (special_activity ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires a static CREATOR to rebuild single instances and arrays.
     */
    public static final Creator<ForumSection> CREATOR = new Creator<ForumSection>() {
        @Override
        public ForumSection createFromParcel(Parcel in) {
            return new ForumSection(in);
        }

        @Override
        public ForumSection[] newArray(int size) {
            return new ForumSection[size];
        }
    };
}
