/*
 * Carries an anchor's userID, userName, accelerateURL and userAvatar as strings that Android can
 * pass between components through a Parcel. CREATOR rebuilds instances using the protected Parcel
 * constructor, which must read the fields in the same order that writeToParcel writes them.
 */
package com.nordetra.fsapplication.ydzb.data;

import android.os.Parcel;
import android.os.Parcelable;

public class AnchorInfo implements Parcelable {
    public String userID;
    public String userName;
    public String accelerateURL;
    public String userAvatar;

    public AnchorInfo() {

    }

    @Override
    public int hashCode() {
        // Hashes by userID alone, so userID must be set before the object is hashed; a null userID
        // throws a NullPointerException here.
        return userID.hashCode();
    }

    @Override
    public String toString() {
        return "AnchorInfo{" +
                "userID='" + userID + '\'' +
                ", userName='" + userName + '\'' +
                ", accelerateURL='" + accelerateURL + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes userID, userName, accelerateURL, then userAvatar, and the Parcel constructor
        // reads them back in that order. Reordering only one side puts values into the wrong
        // fields.
        dest.writeString(this.userID);
        dest.writeString(this.userName);
        dest.writeString(this.accelerateURL);
        dest.writeString(this.userAvatar);
    }

    /**
     * Takes userAvatar before accelerateURL, which differs from the field and parcel order, so
     * callers must pass the arguments in this order.
     */
    public AnchorInfo(String userID, String userName, String userAvatar, String accelerateURL) {
        this.userID = userID;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.accelerateURL = accelerateURL;;
    }

    protected AnchorInfo(Parcel in) {
        this.userID = in.readString();
        this.userName = in.readString();
        this.accelerateURL = in.readString();
        this.userAvatar = in.readString();
    }

    /**
     * Parcelable needs this static field, and createFromParcel hands the Parcel to the protected
     * constructor.
     */
    public static final Creator<AnchorInfo> CREATOR = new Creator<AnchorInfo>() {
        @Override
        public AnchorInfo createFromParcel(Parcel source) {
            return new AnchorInfo(source);
        }

        @Override
        public AnchorInfo[] newArray(int size) {
            return new AnchorInfo[size];
        }
    };
}
