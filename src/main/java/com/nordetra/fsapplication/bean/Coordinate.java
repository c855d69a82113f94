/*
 * A named point with a poster image URL; SignLogBean holds one as its coordinate.
 */
package com.nordetra.fsapplication.bean;

public class Coordinate {
    private String name;
    private String posterUrl;

    public String getName() {
        return name;
    }

    public String getPosterUrl() {
        return posterUrl;
    }
}
