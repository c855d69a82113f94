/*
 * Serializable tag with a name, a font color and a border color, each a string read and written
 * through plain accessors.
 */
package com.nordetra.fsapplication.mvp.modle;

import java.io.Serializable;

public class Tag implements Serializable {
    /**
     * All three fields start as empty strings rather than null, but the setters still accept null.
     */
    public String name = "";
    public String font_color = "";
    public String border_color = "";

    public String getName() {
        return name;
    }

    public String getFont_color() {
        return font_color;
    }

    public String getBorder_color() {
        return border_color;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFont_color(String font_color) {
        this.font_color = font_color;
    }

    public void setBorder_color(String border_color) {
        this.border_color = border_color;
    }
}
