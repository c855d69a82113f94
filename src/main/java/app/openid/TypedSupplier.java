/*
 * Declares a generic resolve method whose caller chooses the RecordHandler subtype returned.
 */
package app.openid;

public interface TypedSupplier {
    <S extends RecordHandler> S resolve();
}
