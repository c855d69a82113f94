/*
 * One score log line with update, text and time strings.
 */
package com.nordetra.fsapplication.mvp.modle.reward;

public class ScoreLog {
    public String update;
    public String txt;
    public String time;
}
