package app.openid;

/**
 * The header of a field as TProtocol writes and reads it (the matching writeFieldBegin and
 * readFieldBegin take and return it).
 */
public class FieldHeader {
}
