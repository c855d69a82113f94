/*
 * Groups images under a creation time; the list starts empty rather than null.
 */
package com.nordetra.fsapplication.mvp.modle.personal;

import java.util.ArrayList;
import java.util.List;

public class Photo {

    public String create_time;
    public List<String> image = new ArrayList<>();
}
