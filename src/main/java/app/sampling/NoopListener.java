/*
 * Listener with no members; RemoteConfigManager registers one when it is constructed.
 */
package app.sampling;

public class NoopListener implements Listener {

}
