/*
 * One selectable option: a display title paired with an int value.
 */
package com.nordetra.fsapplication.mvp.modle;

public class AntiAddictionTime {

    public String title;
    public int value;


}
