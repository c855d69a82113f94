package com.nordetra.fsapplication.mvp.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.nordetra.fsapplication.widget.CheckAbleImageView;

/**
 * One choice of a selector: a share platform or setting (icon id, label, type), a tab (id, title)
 * or a video definition (label, mp4 url, selected). Parcelable so tab lists travel in a Bundle.
 */
public class SelectorEntity implements Parcelable {
    private int id;
    private String text;
    private String type;
    private String mp4;
    private boolean selected;

    public SelectorEntity() {
    }

    public SelectorEntity(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public SelectorEntity(int id, String text, String type) {
        this.id = id;
        this.text = text;
        this.type = type;
    }

    protected SelectorEntity(Parcel in) {
        id = in.readInt();
        text = in.readString();
        type = in.readString();
        mp4 = in.readString();
        selected = in.readByte() != 0;
    }

    public static final Creator<SelectorEntity> CREATOR = new Creator<SelectorEntity>() {
        @Override
        public SelectorEntity createFromParcel(Parcel in) {
            return new SelectorEntity(in);
        }

        @Override
        public SelectorEntity[] newArray(int size) {
            return new SelectorEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(text);
        dest.writeString(type);
        dest.writeString(mp4);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public String getMp4() {
        return mp4;
    }

    public void setMp4(String mp4) {
        this.mp4 = mp4;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Shows on a video screen's definition icon whether this definition is the one playing. */
    public void notifyViewStatus(CheckAbleImageView view) {
        if (view == null) {
            return;
        }
        view.setChecked(selected);
        view.setContentDescription(text);
    }

    /** The same for the live screens' definition icon. */
    public void notifyViewStatusLive(CheckAbleImageView view) {
        notifyViewStatus(view);
    }
}
