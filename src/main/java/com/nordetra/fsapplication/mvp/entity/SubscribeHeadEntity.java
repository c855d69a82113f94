package com.nordetra.fsapplication.mvp.entity;

/**
 * Marks the head row of the subscribe page; it carries no data.
 */
public class SubscribeHeadEntity {
}
