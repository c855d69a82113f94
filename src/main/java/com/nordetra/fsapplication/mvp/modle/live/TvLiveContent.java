/*
 * Holds fm_data and live_data lists of Live, which both start empty, plus a focus list of
 * FocusImage that starts as null.
 */
package com.nordetra.fsapplication.mvp.modle.live;

import com.nordetra.fsapplication.mvp.modle.FocusImage;

import java.util.ArrayList;
import java.util.List;

public class TvLiveContent {

    public List<Live> fm_data = new ArrayList<>();

    public List<FocusImage> focus;

    public List<Live> live_data = new ArrayList<>();

}
