/*
 * Video list entry read by fastjson that can also be passed between Android components as a
 * Parcelable. Only id, content, video, bind, user, views, cover, tid, aid, comment and like cross
 * a parcel; every other field comes back at its default after unparceling. The nested VideoUser
 * follows the same pattern and parcels all four of its fields.
 */
package com.nordetra.fsapplication.mvp.modle.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.nordetra.fsapplication.mvp.modle.AdvLiveData;

import java.util.List;

public class VideoItem implements Parcelable {
    public int id;

    /**
     * Also accepts title as the JSON key for this value.
     */
    @JSONField(name = "content", alternateNames = "title")
    public String content;

    public String video;
    /**
     * Also accepts image or video_image as the JSON key.
     */
    @JSONField(name = "cover", alternateNames = {"image", "video_image"})
    public String cover;
    public String bind;
    public int status;

    public int live_type;
    public int comment;
    public String views;
    public int like;
    public String duration;

    public int modelid;

    public VideoUser user;

    public int aid;
    public int cid;
    public int cid_type;
    public int tid;
    public Tag tag;
    public int adv_type;
    public AdvLiveData adv_data;
    public String rej_reason;
    public boolean reject;

    public boolean is_like;

    public List<com.nordetra.fsapplication.mvp.modle.Tag> tags;

    public String url;
    public String video_url;

    public String title;

    public String des;

    /**
     * Cover sizes here are ints, unlike the text sizes parsed in VideoDetailInfo.
     */
    public int cover_w;
    public int cover_h;

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one.
     */
    public VideoItem() {
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the reads in the Parcel constructor exactly; adding a field means
        // adding it at the same position in both.
        dest.writeInt(this.id);
        dest.writeString(this.content);
        dest.writeString(this.video);
        dest.writeString(this.bind);
        // A null user is allowed: writeParcelable writes a null marker, and readParcelable then
        // returns null.
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.views);
        dest.writeString(this.cover);
        dest.writeInt(this.tid);
        dest.writeInt(this.aid);
        dest.writeInt(this.comment);
        dest.writeInt(this.like);
    }

    /**
     * Reads in the same order writeToParcel wrote, since a parcel carries no field names.
     */
    protected VideoItem(Parcel in) {
        this.id = in.readInt();
        this.content = in.readString();
        this.video = in.readString();
        this.bind = in.readString();
        // Passing VideoUser's class loader lets readParcelable find its CREATOR.
        this.user = in.readParcelable(VideoUser.class.getClassLoader());
        this.views = in.readString();
        this.cover = in.readString();
        this.tid = in.readInt();
        this.aid = in.readInt();
        this.comment = in.readInt();
        this.like = in.readInt();
    }

    /**
     * Android looks up this static field named CREATOR to rebuild instances and arrays from a
     * parcel.
     */
    public static final Parcelable.Creator<VideoItem> CREATOR = new Parcelable.Creator<VideoItem>() {
        @Override
        public VideoItem createFromParcel(Parcel source) {
            return new VideoItem(source);
        }

        @Override
        public VideoItem[] newArray(int size) {
            return new VideoItem[size];
        }
    };

    /**
     * Poster details, written as nickname, userid, image, gender and read back in that same order.
     */
    public static class VideoUser implements Parcelable {
        public String nickname;
        public int userid;
        public String image;
        public String gender;

        public VideoUser() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.nickname);
            dest.writeInt(this.userid);
            dest.writeString(this.image);
            dest.writeString(this.gender);
        }

        protected VideoUser(Parcel in) {
            this.nickname = in.readString();
            this.userid = in.readInt();
            this.image = in.readString();
            this.gender = in.readString();
        }

        public static final Parcelable.Creator<VideoUser> CREATOR = new Parcelable.Creator<VideoUser>() {
            @Override
            public VideoUser createFromParcel(Parcel source) {
                return new VideoUser(source);
            }

            @Override
            public VideoUser[] newArray(int size) {
                return new VideoUser[size];
            }
        };
    }
}
