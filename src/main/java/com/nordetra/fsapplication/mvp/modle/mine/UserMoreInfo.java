/*
 * Holds a user's extended profile details, with the income range split into min_income and
 * max_income strings.
 */
package com.nordetra.fsapplication.mvp.modle.mine;

public class UserMoreInfo {
    public int age;
    public String occupation;
    public String birth;
    public String gender;
    public String idcard;
    public String min_income;
    public String realname;
    public String education;
    public String sec_phone;
    public String max_income;
}
