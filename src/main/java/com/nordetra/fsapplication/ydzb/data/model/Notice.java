package com.nordetra.fsapplication.ydzb.data.model;

public class Notice {
    public String notice;
    public String id;

    /**
     * Notices with the same id count as equal, whatever notice text they hold.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (((Notice) obj).id.equals(id)) return true;
        return super.equals(obj);
    }
}
