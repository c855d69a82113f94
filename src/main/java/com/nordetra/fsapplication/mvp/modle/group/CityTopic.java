/*
 * Topic entry with title, join and post counts, id, image and a client-side isChoose flag, made
 * Parcelable so it can travel in a Bundle or Intent. writeToParcel and the Parcel constructor must
 * use the same field order: id, join_num, post_num, title, image, isChoose. CREATOR rebuilds each
 * instance through that constructor.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import android.os.Parcel;
import android.os.Parcelable;

//地方话题
public class CityTopic implements Parcelable
{
    private String title;
    private long join_num;
    private long post_num;
    private int id;
    /**
     * Public, with no getter or setter, and carried across parcelling as an int.
     */
    public boolean isChoose = false;
    private String image;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public long getJoin_num() {
        return join_num;
    }

    public long getPost_num() {
        return post_num;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setJoin_num(long join_num) {
        this.join_num = join_num;
    }

    public void setPost_num(long post_num) {
        this.post_num = post_num;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "CityTopic{" +
                "title='" + title + '\'' +
                ", join_num=" + join_num +
                ", post_num=" + post_num +
                ", id=" + id +
                ", isChoose=" + isChoose +
                ", image='" + image + '\'' +
                '}';
    }

    /**
     * No-arg constructor so an instance can be built empty and filled through the setters.
     */
    public CityTopic()
    {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with CityTopic(Parcel). A new field must be added at the same
        // position in both methods, or every later field reads back shifted.
        dest.writeInt(this.id);
        dest.writeLong(this.join_num);
        dest.writeLong(this.post_num);
        dest.writeString(this.title);
        dest.writeString(this.image);
        // The flag is stored as 1 for true and 0 for false.
        dest.writeInt(this.isChoose ? 1 : 0);
    }

    protected CityTopic(Parcel in) {
        this.id = in.readInt();
        this.join_num = in.readLong();
        this.post_num = in.readLong();
        this.title = in.readString();
        this.image = in.readString();
        // Any stored value other than 1 reads back as false.
        this.isChoose = in.readInt() == 1;
    }

    public static final Creator<CityTopic> CREATOR = new Creator<CityTopic>() {
        @Override
        public CityTopic createFromParcel(Parcel source) {
            return new CityTopic(source);
        }

        @Override
        public CityTopic[] newArray(int size) {
            return new CityTopic[size];
        }
    };
}
