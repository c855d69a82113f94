package app.openid;

/**
 * A failure to read or write a value through a TProtocol, or to decode or encode a Record.
 */
public class ProtocolException extends Exception {
    public ProtocolException(String message) {
        super(message);
    }
}
