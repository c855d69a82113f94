/*
 * Response carrying a list of plates with an error code and message.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import java.util.List;

/**
 * 圈子列表
 */
public class PlateList {

    public int error_code;
    public String error_msg;
    public List<Plate> plate;
}
