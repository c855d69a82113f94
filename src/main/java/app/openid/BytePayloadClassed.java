/*
 * Payload subtype taking a byte and a Record class; only the byte goes to the base constructor.
 */
package app.openid;

public class BytePayloadClassed extends BytePayload {
    public BytePayloadClassed(byte value, Class<? extends Record> intentClass) {
        super(value);
    }
}
