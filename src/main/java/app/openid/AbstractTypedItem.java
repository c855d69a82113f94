package app.openid;

/**
 * Declares nothing; subclasses must implement all of RecordHandler.
 */
public abstract class AbstractTypedItem<T extends Record> implements RecordHandler<T>{
}
