/*
 * Column node that can nest child columns in subcate and is compared by category id and parent id.
 */
package com.nordetra.fsapplication.mvp.modle.ydcb;

import java.util.List;
import java.util.Objects;

public class CloumnData {
    public String id;
    public String name;
    public int catid;
    public String parentid;

    public List<CloumnData> subcate;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof CloumnData){
            CloumnData cloumnData = (CloumnData) o;
            // Only catid and parentid count: entries with catid 5 and parentid "1" are equal even
            // with different names.
            return cloumnData.catid==catid&&Objects.equals(cloumnData.parentid, parentid);

        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares.
        return Objects.hash(catid, parentid);
    }
}
