package com.nordetra.fsapplication.mvp.modle;

/**
 * The reply of the elderly-care home list call, handed whole to the screen.
 */
public class OldAgeHomeEntity {
}
