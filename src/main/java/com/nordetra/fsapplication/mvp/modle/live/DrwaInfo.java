/*
 * Holder for is_win, chou, prize, title and error_code/error_msg, with no logic.
 */
package com.nordetra.fsapplication.mvp.modle.live;

public class DrwaInfo {

    public int is_win;
    public int error_code;
    public int chou;
    public String error_msg;

    public String prize;
    public String title;


}
