package com.nordetra.fsapplication.mvp.modle;

/**
 * An item of the top-news lists.
 */
public class FocuNewsEntity {
}
