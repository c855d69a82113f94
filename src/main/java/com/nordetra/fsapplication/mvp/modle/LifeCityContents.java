/*
 * Serializable container for a listing page: items, focus images and two LifeChannel lists, each
 * with an add method that appends a non-empty batch.
 */
package com.nordetra.fsapplication.mvp.modle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LifeCityContents implements Serializable {
    public List<CityLifeShop> data;
    /**
     * Only focus starts as an empty list; data, chan_list and area_list start null and must be
     * assigned before their add methods receive a non-empty list.
     */
    public List<FocusImage> focus = new ArrayList<>();
    public List<LifeChannel> chan_list;
    public List<LifeChannel> area_list;

    public void addData(ArrayList<CityLifeShop> data) {
        // A null or empty argument is ignored, leaving the existing list unchanged.
        if (data != null && !data.isEmpty()) {
            this.data.addAll(data);
        }
    }

    public void addFocus(ArrayList<FocusImage> focus) {
        if(focus != null && !focus.isEmpty()){
            this.focus.addAll(focus);
        }
    }

    public void addChanList(ArrayList<LifeChannel> chan_list) {
        if (chan_list != null && !chan_list.isEmpty()) {
            this.chan_list.addAll(chan_list);
        }
    }

    public void addAreaList(ArrayList<LifeChannel> area_list) {
        if (area_list != null && !area_list.isEmpty()) {
            this.area_list.addAll(area_list);
        }
    }
}
