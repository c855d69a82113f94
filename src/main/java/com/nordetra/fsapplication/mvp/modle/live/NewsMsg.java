/*
 * Message holder whose two checks decide whether the count and the draw are shown.
 */
package com.nordetra.fsapplication.mvp.modle.live;

import android.text.TextUtils;

public class NewsMsg {

    public int count;
    public String msg;
    public String draw_id;
    public String is_draw;

    /**
     * True only when count is positive, so zero or a negative count means there is nothing to
     * show.
     */
    public boolean isNeedShow() {
        return count > 0;
    }

    public boolean isShowDraw(){
        // Both strings must be non-empty, and TextUtils.isEmpty treats null as empty.
        if(TextUtils.isEmpty(is_draw) || TextUtils.isEmpty(draw_id)){
            return false;
        }
        // is_draw must parse to an integer above zero. For example, "1" gives true, while "0" or
        // "abc" gives false, because the parse failure is swallowed.
        try {
            int i = Integer.parseInt(is_draw);
            return i > 0;
        } catch (Exception e) {}
        return false;
    }
}
