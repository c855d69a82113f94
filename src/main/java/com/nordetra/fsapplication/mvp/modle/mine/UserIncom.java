/*
 * Holds one income range as minimum and maximum strings.
 */
package com.nordetra.fsapplication.mvp.modle.mine;

public class UserIncom {
    public String max;
    public String min;
}
