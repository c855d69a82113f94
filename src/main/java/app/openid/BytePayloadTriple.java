/*
 * Payload subtype taking a byte and two payloads; only the byte goes to the base constructor.
 */
package app.openid;

public class BytePayloadTriple extends BytePayload {
    public BytePayloadTriple(byte value, BytePayload first, BytePayload second) {
        super(value);
    }
}
