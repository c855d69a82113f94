/*
 * Serializable pair of a UtilItem list and a list of UtilBottomItem groups.
 */
package com.nordetra.fsapplication.mvp.modle.util;

import java.io.Serializable;
import java.util.List;

public class TotalUtils implements Serializable {
    public List<UtilItem> top;
    public List<UtilBottomItem> bottom;
}
