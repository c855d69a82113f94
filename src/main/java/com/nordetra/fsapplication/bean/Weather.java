/*
 * Plain holder for one weather report; every field, temperature included, is a string.
 */
package com.nordetra.fsapplication.bean;

public class Weather {
    public String reporttime;
    public String weather;
    public String temperature;
    public String humidity;
    public String winddirection;
    public String windpower;
}
