/*
 * Pairs a long count with a list of MyFollwow entries.
 */
package com.nordetra.fsapplication.mvp.modle.message;

import java.util.List;

public class MyFollwoContent {


    public long count;
    public List<MyFollwow> data;

}
