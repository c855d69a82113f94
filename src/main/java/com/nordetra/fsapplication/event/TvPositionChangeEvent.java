/*
 * Carries one int position; negative values have the special meaning noted on the field.
 */
package com.nordetra.fsapplication.event;

public class TvPositionChangeEvent {
    public int position; // 如果position<0 ,则切换到这个频道对应的美食

    public TvPositionChangeEvent(int position) {
        this.position = position;
    }
}
