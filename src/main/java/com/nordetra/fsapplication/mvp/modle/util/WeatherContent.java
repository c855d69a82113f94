/*
 * Pairs an image string with a Weather record stored under city.
 */
package com.nordetra.fsapplication.mvp.modle.util;

public class WeatherContent {
    public String image;
    public Weather city;
}
