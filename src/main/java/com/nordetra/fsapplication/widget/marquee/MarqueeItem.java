/*
 * Supplies an id and a text for one entry shown in a marquee.
 */
package com.nordetra.fsapplication.widget.marquee;

public interface MarqueeItem {
    String getMarqueeId();
    String getMarqueeContent();
}
