/*
 * Plate page content: the plate with its users, topics and posts. The lists start empty, so a
 * missing key leaves them non-null.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlateDetail implements Serializable {

    public Plate plate;
    public List<UserInfo> user = new ArrayList<>();
    public List<CityTopic> topic = new ArrayList<>();
    public List<PostDetail> posts = new ArrayList<>();
}
