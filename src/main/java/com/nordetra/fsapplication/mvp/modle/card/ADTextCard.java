/*
 * Text advertisement card that adds a jump url and keeps its own tags list; getTags and setTags
 * override BaseCard's, so tags set here are stored in this class, not in BaseCard's protected
 * field.
 */
package com.nordetra.fsapplication.mvp.modle.card;

import com.nordetra.fsapplication.mvp.modle.Tag;

import java.io.Serializable;
import java.util.ArrayList;

public class ADTextCard extends BaseCard implements Serializable {

    private String url;
    private ArrayList<Tag> tags;

    @Override
    public ArrayList<Tag> getTags() {
        return tags;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void setTags(ArrayList<Tag> tags) {
        this.tags = tags;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
