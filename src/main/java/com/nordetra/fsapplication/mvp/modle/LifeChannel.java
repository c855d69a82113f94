package com.nordetra.fsapplication.mvp.modle;

/**
 * A channel or area tab of the city-life page.
 */
public class LifeChannel {
}
