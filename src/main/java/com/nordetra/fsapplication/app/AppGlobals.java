package com.nordetra.fsapplication.app;

/**
 * App-wide values that screens read for tracking.
 */
public class AppGlobals {

    /** The channel name that tracking events of the current page report as their source. */
    public static String pageSource;
}
