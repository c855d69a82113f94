/*
 * Serializable holder for three lists: FocusImage entries, then two UtilItem lists, collect and
 * hot.
 */
package com.nordetra.fsapplication.mvp.modle.util;

import com.nordetra.fsapplication.mvp.modle.FocusImage;

import java.io.Serializable;
import java.util.List;

public class UtilContent  implements Serializable {
    public List<FocusImage> focus;
    public List<UtilItem> collect;
    public List<UtilItem> hot;
}
