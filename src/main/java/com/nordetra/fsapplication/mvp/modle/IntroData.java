/*
 * Plain holder for introduction text, a mobile number and an address.
 */
package com.nordetra.fsapplication.mvp.modle;

public class IntroData {

    public String introduce;
    public String mobile;
    public String address;
}
