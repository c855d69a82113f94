package app.openid;

/**
 * The header of a map as TProtocol writes and reads it (the matching writeMapBegin and
 * readMapBegin take and return it).
 */
public class MapHeader {
}
