/*
 * Payload subtype taking a byte and an inner payload; only the byte goes to the base constructor.
 */
package app.openid;

public class BytePayloadPair extends BytePayload {
    public BytePayloadPair(byte value, BytePayload inner) {
        super(value);
    }
}
