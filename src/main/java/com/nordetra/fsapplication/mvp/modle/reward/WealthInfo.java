/*
 * Wraps the coin balance as a string, not a number.
 */
package com.nordetra.fsapplication.mvp.modle.reward;

public class WealthInfo {
    public String coin;//金币
}
