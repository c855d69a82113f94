/*
 * Holds collection category titles and the collected entries, with an error code and message.
 */
package com.nordetra.fsapplication.mvp.modle.personal;

import java.util.List;

public class CollectList {

    public int error_code;
    public String error_msg;
    public List<CollectTile> cate;
    public List<Detial> data;



}
