/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package com.nordetra.fsapplication;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.nordetra.fsapplication.permission.JPUSH_MESSAGE";
  }
}
