/*
 * Abstract base that leaves every RecordHandler method to its subclasses.
 */
package app.openid;

public abstract class AbstractTypedRecord<T extends Record> implements RecordHandler<T>{

}
