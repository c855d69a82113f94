/*
 * Adds to BaseDetail a subtitle and a string list imgs, which starts empty instead of null.
 */
package com.nordetra.fsapplication.mvp.modle.detail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsDetail extends BaseDetail implements Serializable {

    public String subtitle;

    public List<String> imgs= new ArrayList<>();


}
