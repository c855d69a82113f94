/*
 * Response wrapping a PlateInfo with an error code and message.
 */
package com.nordetra.fsapplication.mvp.modle.group;

public class PlateInfoWrapper {

    public int error_code;
    public String error_msg;
    public PlateInfo plate;
}
