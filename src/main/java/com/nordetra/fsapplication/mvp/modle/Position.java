/*
 * Holds a map pick as four nullable fields and writes them into a Parcel in the same order the
 * Parcel constructor reads them back: name, address, lat, lon. Changing one side without the other
 * would mix up the fields.
 */
package com.nordetra.fsapplication.mvp.modle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place picked on the map (name, address, coordinates); passed to the map screens in an Intent.
 */
public class Position implements Parcelable {
    private String name;
    private String address;
    /**
     * Boxed so a place without coordinates stays null instead of 0.0.
     */
    private Double lat;
    private Double lon;

    /**
     * Empty constructor for building a pick through the setters.
     */
    public Position() {
    }

    protected Position(Parcel in) {
        name = in.readString();
        address = in.readString();
        // readValue restores null as well as a Double, matching writeValue in writeToParcel.
        lat = (Double) in.readValue(Double.class.getClassLoader());
        lon = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Creator<Position> CREATOR = new Creator<Position>() {
        @Override
        public Position createFromParcel(Parcel in) {
            return new Position(in);
        }

        @Override
        public Position[] newArray(int size) {
            return new Position[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeValue(lat);
        dest.writeValue(lon);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }
}
