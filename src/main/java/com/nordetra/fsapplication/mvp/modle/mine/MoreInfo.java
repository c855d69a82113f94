/*
 * Bundles a user's extra profile, income ranges and education choices with an error code and
 * message.
 */
package com.nordetra.fsapplication.mvp.modle.mine;

import java.util.List;

public class MoreInfo {
    public UserMoreInfo user;
    public List<UserIncom> income;
    public List<String> education;
    public int error_code;
    public String error_msg;

}
