/*
 * Marker type with no methods; ListenerRegistry collects instances of it.
 */
package app.sampling;

public interface Listener {
}
