package app.openid;

/**
 * The header of a list as TProtocol reads it (readListBegin returns it).
 */
public class ListHeader {
}
