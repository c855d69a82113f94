// Stand-in for the MVPArt framework (me.jessyan.art), written from this project's callers.
package me.jessyan.art.mvp;

/**
 * A presenter's answer to a view: what/arg1/arg2/obj/str describe it, the target is the view
 * that handleMessageToTarget delivers it to. Instances come from a small pool (obtain/recycle).
 */
public final class Message {
    private static final int MAX_POOL_SIZE = 50;
    private static final Object POOL_LOCK = new Object();
    private static Message sPool;
    private static int sPoolSize;

    public int what;
    public int arg1;
    public int arg2;
    public Object obj;
    public String str;

    private IView target;
    private Message next;

    private Message() {
    }

    public static Message obtain() {
        synchronized (POOL_LOCK) {
            if (sPool != null) {
                Message m = sPool;
                sPool = m.next;
                m.next = null;
                sPoolSize--;
                return m;
            }
        }
        return new Message();
    }

    public static Message obtain(IView target) {
        Message m = obtain();
        m.target = target;
        return m;
    }

    /** A request code: the view's handleMessage tells its answers apart by arg1. */
    public static Message obtain(IView target, int arg1) {
        Message m = obtain(target);
        m.arg1 = arg1;
        return m;
    }

    public static Message obtain(IView target, Object obj) {
        Message m = obtain(target);
        m.obj = obj;
        return m;
    }

    public IView getTarget() {
        return target;
    }

    /** Hands this message to its target view's handleMessage. */
    public void handleMessageToTarget() {
        if (target == null) {
            throw new IllegalStateException("Message has no target view");
        }
        target.handleMessage(this);
    }

    /** Clears the message and returns it to the pool; it must not be used afterwards. */
    public void recycle() {
        what = 0;
        arg1 = 0;
        arg2 = 0;
        obj = null;
        str = null;
        target = null;
        synchronized (POOL_LOCK) {
            if (sPoolSize < MAX_POOL_SIZE) {
                next = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }
}
