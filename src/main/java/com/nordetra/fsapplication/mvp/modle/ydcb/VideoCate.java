/*
 * Video category passed between Android components as a Parcelable, writing id then title and
 * reading them back in that order.
 */
package com.nordetra.fsapplication.mvp.modle.ydcb;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoCate implements Parcelable {
    public int id;
    public String title;

    public VideoCate() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor: id first, then title.
        dest.writeInt(this.id);
        dest.writeString(this.title);
    }

    protected VideoCate(Parcel in) {
        // Reads in the order writeToParcel wrote; swapping them would misread the data.
        this.id = in.readInt();
        this.title = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 flags no special contents such as file descriptors.
        return 0;
    }

    /**
     * Android rebuilds instances and arrays through this required CREATOR.
     */
    public static final Parcelable.Creator<VideoCate> CREATOR = new Parcelable.Creator<VideoCate>() {
        @Override
        public VideoCate createFromParcel(Parcel source) {
            return new VideoCate(source);
        }

        @Override
        public VideoCate[] newArray(int size) {
            return new VideoCate[size];
        }
    };
}
