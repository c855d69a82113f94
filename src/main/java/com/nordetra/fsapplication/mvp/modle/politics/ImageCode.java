/*
 * Carries error_code and error_msg next to code and id, so one object reports either outcome.
 */
package com.nordetra.fsapplication.mvp.modle.politics;

public class ImageCode {
    public int error_code;
    public String error_msg;
    public String code;
    public int id;
}
