/*
 * Carries one boolean, isOpen, set by the only constructor.
 */
package com.nordetra.fsapplication.event;

public class AntiAddictionEvent {
    public AntiAddictionEvent(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean isOpen;
}
