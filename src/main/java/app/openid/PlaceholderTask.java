package app.openid;

/**
 * Runnable whose run method does nothing when it is executed.
 */
class PlaceholderTask implements Runnable {

    @Override
    public void run() {
    }
}
