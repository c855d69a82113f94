/*
 * Serializable image record with id, pid, image, creation time and creator id.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import java.io.Serializable;

public class MultipleImage implements Serializable {

    public int id;
    public int pid;
    public String image;
    public String create_time;
    public int create_uid;
}
