/*
 * Carries the int id of a short video, set by the constructor.
 */
package com.nordetra.fsapplication.event;

public class DeleteShortVideoEvent {
    public int id;

    public DeleteShortVideoEvent(int id) {
        this.id = id;
    }
}
