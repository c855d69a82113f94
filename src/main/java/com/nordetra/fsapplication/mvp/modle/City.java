package com.nordetra.fsapplication.mvp.modle;

/**
 * The place the device was last located at: coordinates and the city's name.
 */
public class City {
    public double lat;
    public double lng;
    public String cityStr;
}
