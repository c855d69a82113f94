/*
 * Serializable named group that holds a list of UtilItem entries.
 */
package com.nordetra.fsapplication.mvp.modle.util;

import java.io.Serializable;
import java.util.List;

public class UtilBottomItem  implements Serializable {
    public String name;
    public List<UtilItem> data;
}
