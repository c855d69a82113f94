/*
 * Article card that implements Parcelable so it can be passed between Android components. Only
 * views, contentUrl and five BaseCard fields are parcelled, so thumbs, src, tags and every other
 * inherited field come back null or zero after a round trip.
 */
package com.nordetra.fsapplication.mvp.modle.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.nordetra.fsapplication.mvp.modle.Tag;

import java.util.ArrayList;

public class TextCard extends BaseCard implements Parcelable {
    private ArrayList<String> thumbs;
    private String views;
    private String src;
    private ArrayList<Tag> tags;
    private String contentUrl;

    public void setThumbs(ArrayList<String> thumbs) {
        this.thumbs = thumbs;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setTags(ArrayList<Tag> tags) {
        this.tags = tags;
    }

    public void setContentUrl(String content_url) {
        this.contentUrl = content_url;
    }

    public ArrayList<String> getThumbs() {
        return thumbs;
    }

    public String getViews() {
        return views;
    }

    public String getSrc() {
        return src;
    }

    public ArrayList<Tag> getTags() {
        return tags;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values carry no names in a Parcel, so this order (two strings, int, long, two strings,
        // int) must match the Parcel constructor exactly; reordering either side misreads the
        // data.
        dest.writeString(views);
        dest.writeString(contentUrl);
        dest.writeInt(this.cardType);
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeInt(this.type);
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one.
     */
    public TextCard() {
    }

    private TextCard(Parcel in) {
        this.views = in.readString();
        this.contentUrl = in.readString();
        this.cardType = in.readInt();
        this.id = in.readLong();
        this.title = in.readString();
        this.desc = in.readString();
        this.type = in.readInt();
    }

    /**
     * Android looks up this static CREATOR to rebuild TextCard objects and arrays from a Parcel.
     */
    public static final Creator<TextCard> CREATOR = new Creator<TextCard>() {
        public TextCard createFromParcel(Parcel source) {
            return new TextCard(source);
        }

        public TextCard[] newArray(int size) {
            return new TextCard[size];
        }
    };


}
