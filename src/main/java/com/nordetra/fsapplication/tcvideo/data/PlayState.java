/*
 * Integer codes 0 through 9 for player and editor states. They are plain ints, so nothing stops a
 * caller from passing a value outside this range.
 */
package com.nordetra.fsapplication.tcvideo.data;

public class PlayState {
    public static final int STATE_NONE = 0;
    public static final int STATE_PLAY = 1;
    public static final int STATE_RESUME = 2;
    public static final int STATE_PAUSE = 3;
    public static final int STATE_STOP = 4;
    public static final int STATE_CANCEL = 5;
    public static final int STATE_PREVIEW_AT_TIME = 6;
    public static final int STATE_CUT = 7;
    public static final int STATE_GENERATE	= 8;
    public static final int  STATE_TIME_EFFECT	= 9;

}
