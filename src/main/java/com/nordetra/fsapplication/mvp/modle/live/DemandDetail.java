/*
 * Extends BaseDetail with cid, ablum_id, url, duration and a playing flag.
 */
package com.nordetra.fsapplication.mvp.modle.live;

import com.nordetra.fsapplication.mvp.modle.detail.BaseDetail;

import java.util.ArrayList;
import java.util.List;

public class DemandDetail extends BaseDetail {

    public String cid;
    public String ablum_id;
    public String url;
    public String duration;

    public boolean playing;

    /**
     * Starts as an empty list, so it is non-null until reassigned; it holds nested DemandDetail
     * items.
     */
    public List<DemandDetail> list = new ArrayList<>();


}
