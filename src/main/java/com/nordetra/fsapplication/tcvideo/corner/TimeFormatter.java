/*
 * Formats a millisecond count as minutes and seconds in UTC, so 65000 gives "01:05" and whole
 * hours drop out.
 */
package com.nordetra.fsapplication.tcvideo.corner;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class TimeFormatter {
    public static String formatTime(int time){
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(time);
    }
}
