/*
 * Adds to BaseDetail a loved flag and a LifeExtend holding loves and a merchant id.
 */
package com.nordetra.fsapplication.mvp.modle.detail;

import java.io.Serializable;

public class LifesDetail extends BaseDetail implements Serializable {
    public boolean isLoved;
    public LifeExtend extend;

    /**
     * Appends super.toString so id, type and the other base fields appear too; extend prints via
     * Object's default toString, since LifeExtend overrides none.
     */
    @Override
    public String toString() {
        return "LifesDetail{" +
                "isLoved=" + isLoved +
                ", extend=" + extend +
                "} " + super.toString();
    }

    public static class LifeExtend implements Serializable {
        public long loves;// loves
        public long mercId;// merc_id
    }
}
