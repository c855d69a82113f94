package app.openid;

/**
 * The header of a message as TProtocol writes and reads it (the matching writeMessageBegin and
 * readMessageBegin take and return it).
 */
public class MessageHeader {
}
