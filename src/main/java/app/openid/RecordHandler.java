package app.openid;

/**
 * What reads and writes records of type T over a TProtocol; TProtocol.getHandlerClass names the
 * default one (AbstractTypedItem), and a TypedSupplier resolves one.
 */
public interface RecordHandler<T extends Record> {
}
