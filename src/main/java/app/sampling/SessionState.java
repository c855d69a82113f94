package app.sampling;

/**
 * The current session string for the whole process, empty until setSession is called.
 */
public class SessionState {
    private static String session = "";


    public static String getSession() {
        return session;
    }

    public static void setSession(String session) {
        SessionState.session = session;
    }

    public static void onAppResume(String name) {

    }

    public static void onAppStart(String name) {

    }

    public static void onAppStop(String name) {

    }

}
