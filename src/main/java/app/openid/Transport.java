package app.openid;

/**
 * The channel a TProtocol reads from and writes to.
 */
public abstract class Transport {
}
