/*
 * Empty marker interface with no methods, implemented by DefaultMarker.
 */
package app.openid;

public interface Marker2 {
}
