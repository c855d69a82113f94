/*
 * Holds a single token string, read through its getter and null until filled.
 */
package com.telvalix.common.android.api.protocol;

import java.io.Serializable;

/**
 * The login token.
 */
public class TokenVo implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }

}
