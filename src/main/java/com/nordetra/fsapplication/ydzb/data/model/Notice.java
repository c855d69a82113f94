/*
 * Holds a notice text along with an id that drives equality and hashing.
 */
package com.nordetra.fsapplication.ydzb.data.model;

public class Notice {
    public String notice;
    public String id;

    /**
     * Two Notices with the same non-null id are equal, so "7" matches "7". When this id is null,
     * only the same instance matches, so null never matches null.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Notice)) return false;
        if (id != null && id.equals(((Notice) obj).id)) return true;
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : super.hashCode();
    }
}
