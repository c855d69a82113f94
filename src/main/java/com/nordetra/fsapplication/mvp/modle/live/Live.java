package com.nordetra.fsapplication.mvp.modle.live;

/**
 * A live programme of the TV/radio live lists.
 */
public class Live {
}
