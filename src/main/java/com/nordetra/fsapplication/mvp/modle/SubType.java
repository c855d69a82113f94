/*
 * Names one subtype and its numeric category id.
 */
package com.nordetra.fsapplication.mvp.modle;

public class SubType {

    public String name;
    public int catid;

}
