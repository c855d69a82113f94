/*
 * Serializable base for the byte payload types; the one-byte constructor passes false as the flag.
 */
package app.openid;

import java.io.Serializable;

public class BytePayload implements Serializable {
    public BytePayload(byte value) {
        this(value, false);
    }

    public BytePayload(byte value, boolean flag) {
    }
}
