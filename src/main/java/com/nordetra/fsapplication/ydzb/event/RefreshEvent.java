/*
 * Holds no fields or methods, so an instance carries meaning only through its type.
 */
package com.nordetra.fsapplication.ydzb.event;

public class RefreshEvent {
}
