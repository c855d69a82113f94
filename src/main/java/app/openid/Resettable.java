/*
 * Declares one method, reset, taking no arguments and returning nothing.
 */
package app.openid;

public interface Resettable {
    void reset();
}
