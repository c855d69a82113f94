/*
 * Plain holder for one city's weather reading, with integer temperature, wind level and humidity,
 * and text fields for condition, wind direction and update time.
 */
package com.nordetra.fsapplication.mvp.modle.util;

public class Weather {
    public int res;
    public String icon;
    public String city_name;
    public String condition;
    public int temp;
    public String wind_dir;
    public int wind_level;
    public int humidity;
    public String updatetime;

    public int values;

    public void setImage() {

    }
}
