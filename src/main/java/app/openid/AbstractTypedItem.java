package app.openid;

/**
 * Declares nothing; subclasses must implement all of CameraPermissionRequest.
 */
public abstract class AbstractTypedItem<T extends Record> implements CameraPermissionRequest<T>{
}
