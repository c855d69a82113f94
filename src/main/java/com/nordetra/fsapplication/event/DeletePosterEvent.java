/*
 * Holds an int id that the no-argument constructor leaves at 0 until assigned.
 */
package com.nordetra.fsapplication.event;

public class DeletePosterEvent {
    public int id;

    public DeletePosterEvent() {
    }
}
