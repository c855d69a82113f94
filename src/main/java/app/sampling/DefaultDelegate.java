/*
 * Enablable whose flag nothing in this class assigns, so it reports false.
 */
package app.sampling;

public class DefaultDelegate implements Enablable {

    private boolean enabled;

    @Override
    public boolean isEnabled() {
        return enabled;
    }

}
