/*
 * A file's metadata, with its body as an ordered list of RichType pieces.
 */
package com.nordetra.fsapplication.mvp.modle.politics;

import java.util.List;

public class FileDetail {
    public String title;
    public String create_time;
    public int id;
    public String depart_name;
    public int depart_id;
    public List<RichType> content;
}
