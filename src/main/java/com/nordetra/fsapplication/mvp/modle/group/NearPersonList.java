/*
 * Holds the nearpeople list of NearbyUser entries.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import java.util.List;

/**
 * 附近的人
 */
public class NearPersonList {
    public List<NearbyUser> nearpeople;
}
