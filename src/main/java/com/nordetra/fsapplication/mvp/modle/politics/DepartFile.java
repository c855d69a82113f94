/*
 * Flat file entry that carries its department's name next to depart_id.
 */
package com.nordetra.fsapplication.mvp.modle.politics;

public class DepartFile {
    public int id;
    public int depart_id;
    public String title;
    public String create_time;
    public String depart_name;
}
