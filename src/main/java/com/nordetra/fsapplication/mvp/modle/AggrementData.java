/*
 * Plain holder for one agreement's name, its title and two URL strings.
 */
package com.nordetra.fsapplication.mvp.modle;

public class AggrementData{
    public String agreement_name;
    public String title;
    public String url;
    public String agreement_url;
}
