/*
 * A titled group of topics; topic starts as an empty list rather than null.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import java.util.ArrayList;
import java.util.List;

public class ChooseTopic {
    public int id;
    public String title;
    public List<Topic> topic=new ArrayList<>();
}
