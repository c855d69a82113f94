/*
 * Single yes/no capability check; RemoteConfigManager answers it through its delegate.
 */
package app.sampling;

public interface Enablable {
    boolean isEnabled();
}
