// Stand-in for Cling 2.x's model.ModelUtil (Cling is on no registry here), written from this project's callers:
// the H:MM:SS time that an AVTransport REL_TIME target takes.
package org.fourthline.cling.model;

public class ModelUtil {
    public static String toTimeString(long seconds) {
        return String.format(java.util.Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
