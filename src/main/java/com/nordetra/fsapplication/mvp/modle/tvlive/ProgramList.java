/*
 * A schedule response with programmes, error fields and week dates.
 */
package com.nordetra.fsapplication.mvp.modle.tvlive;

import java.util.List;

public class ProgramList {
    public List<ProgramItem> list;
    public int error_code;
    public String error_msg;
    public List<WeekDate> week;
}
