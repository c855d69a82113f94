package com.nordetra.fsapplication.mvp.modle;

/**
 * The place the device was last located at: coordinates, the city's name and its city code.
 */
public class City {
    public double lat;
    public double lng;
    public String cityStr;
    public String cityCode;
}
