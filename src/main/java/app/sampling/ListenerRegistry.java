/*
 * Keeps listeners in one static set shared by the whole process; HashSet drops duplicates, and
 * adding is the only operation offered.
 */
package app.sampling;

import java.util.HashSet;
import java.util.Set;

/**
 * 監聽器 註冊表
 */
public class ListenerRegistry {

    private static final Set<Listener> listeners = new HashSet<>();

    public static void addListener(Listener listener) {
        listeners.add(listener);
    }

}
