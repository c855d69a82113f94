/*
 * Empty class that gives a concrete implementation of the Marker2 interface.
 */
package app.openid;

public class DefaultMarker implements Marker2 {
}
