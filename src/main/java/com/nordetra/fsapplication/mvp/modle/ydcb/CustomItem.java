/*
 * Serializable custom button record: label, placement, link target and id.
 */
package com.nordetra.fsapplication.mvp.modle.ydcb;

import java.io.Serializable;

public class CustomItem implements Serializable {

    public String custom_btn;
    public int place;
    public String custom_url;
    public int id;
}
