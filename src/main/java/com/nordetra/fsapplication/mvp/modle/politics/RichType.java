/*
 * A content piece of type, title and value strings, used by FileDetail and PoliticsDepart.
 */
package com.nordetra.fsapplication.mvp.modle.politics;

public class RichType {
    public String type;
    public String title;
    public String value;
}
