/*
 * Vote card that implements Parcelable, writing views, pubTime, contentUrl and five BaseCard
 * fields in a fixed order that the private Parcel constructor reads back. The public thumb and
 * every other inherited field are not parcelled, so they come back null or zero.
 */
package com.nordetra.fsapplication.mvp.modle.card;

import android.os.Parcel;
import android.os.Parcelable;

public class VoteCard extends BaseCard implements Parcelable {
    /**
     * Public, and not written to the Parcel.
     */
    public String thumb;
    private String views;
    private String pubTime;
    private String contentUrl;

    public String getPubTime() {
        return pubTime;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public void setContentUrl(String content_url) {
        this.contentUrl = content_url;
    }

    @Override
    public String getViews() {
        return views;
    }

    @Override
    public void setViews(String views) {
        this.views = views;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eight values in order: three strings, an int, a long, two strings and an int; the Parcel
        // constructor must read the same types in the same order.
        dest.writeString(views);
        dest.writeString(pubTime);
        dest.writeString(contentUrl);
        dest.writeInt(this.cardType);
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeInt(this.type);
    }

    /**
     * Kept because the private Parcel constructor removes the implicit no-argument one.
     */
    public VoteCard() {
    }

    private VoteCard(Parcel in) {
        this.views = in.readString();
        this.pubTime = in.readString();
        this.contentUrl = in.readString();
        this.cardType = in.readInt();
        this.id = in.readLong();
        this.title = in.readString();
        this.desc = in.readString();
        this.type = in.readInt();
    }

    /**
     * Static CREATOR that Android uses to rebuild VoteCard objects and arrays from a Parcel.
     */
    public static final Creator<VoteCard> CREATOR = new Creator<VoteCard>() {
        public VoteCard createFromParcel(Parcel source) {
            return new VoteCard(source);
        }

        public VoteCard[] newArray(int size) {
            return new VoteCard[size];
        }
    };

    @Override
    public String toString() {
        // Appends BaseCard's summary after views, pubTime and contentUrl; thumb is not included.
        return "TextCard{" +
                "views=" + views +
                ", pubTime='" + pubTime + '\'' +
                ", contentUrl='" + contentUrl + '\'' +
                "} " + super.toString();
    }
}
