/*
 * Serializable holder for a single session id string.
 */
package com.nordetra.fsapplication.mvp.modle;

import java.io.Serializable;

public class SessionId implements Serializable {
    public String sessionid;
}
