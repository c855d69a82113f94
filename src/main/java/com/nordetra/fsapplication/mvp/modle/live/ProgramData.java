/*
 * Groups Program entries under a date, and program starts as an empty list.
 */
package com.nordetra.fsapplication.mvp.modle.live;

import java.util.ArrayList;
import java.util.List;

public class ProgramData {


    public String date;

    public List<Program> program = new ArrayList<>();
}
