/*
 * Holds photo groups with an error code and message.
 */
package com.nordetra.fsapplication.mvp.modle.personal;

import java.util.List;

public class PhotoList {

    public int error_code;
    public String error_msg;
    public List<Photo> photo;

}
