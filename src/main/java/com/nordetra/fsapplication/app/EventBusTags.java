/*
 * Empty interface that declares no tags or members.
 */
package com.nordetra.fsapplication.app;

public interface EventBusTags {
}
