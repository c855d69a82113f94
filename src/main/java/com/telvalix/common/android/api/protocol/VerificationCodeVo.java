package com.telvalix.common.android.api.protocol;

import java.io.Serializable;

/**
 * The key of a verification code sent by SMS.
 */
public class VerificationCodeVo implements Serializable {
    private String serialCode;

    public String getSerialCode() {
        return serialCode;
    }

}
