package app.openid;

/**
 * The header of a struct as TProtocol writes and reads it (the matching writeStructBegin and
 * readStructBegin take and return it).
 */
public class StructHeader {
}
