/*
 * Holds one image picked for upload: its file path, a type code, pixel width and height, a
 * thumbnail path and a checked flag. It is Parcelable so it can be passed between Android
 * components inside an Intent or Bundle.
 */
package com.nordetra.fsapplication.upload;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadImageItem implements Parcelable {
    public String filePath;
    public int type;
    public int width;
    public int height;
    public String thumbnailPath;
    public boolean checked;

    @Override
    public String toString() {
        return "UploadImageItem{" +
                "filepath='" + filePath + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are read back by position, so this write order must match the read order in the
        // Parcel constructor exactly; adding or moving a field means changing both.
        dest.writeString(this.filePath);
        dest.writeInt(this.type);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.thumbnailPath);
        // The boolean is stored as an int, 1 or 0, and the constructor reads it back as true only
        // when the int equals 1.
        dest.writeInt(this.checked ? 1 : 0);
    }

    public UploadImageItem() {
    }

    protected UploadImageItem(Parcel in) {
        this.filePath = in.readString();
        this.type = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.thumbnailPath = in.readString();
        this.checked = in.readInt() == 1;
    }

    public static final Parcelable.Creator<UploadImageItem> CREATOR = new Parcelable.Creator<UploadImageItem>() {
        @Override
        public UploadImageItem createFromParcel(Parcel source) {
            return new UploadImageItem(source);
        }

        @Override
        public UploadImageItem[] newArray(int size) {
            return new UploadImageItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
