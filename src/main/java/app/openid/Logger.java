/*
 * Writes debug logs under the "OpenId" tag only while the static enabled flag is true, so
 * formatting costs nothing when disabled. Variables are read as key/value pairs after the
 * bracketed message.
 */
package app.openid;

import android.util.Log;

/**
 * Internal OpenId logging
 */
public class Logger {
    private static boolean enabled = false; // 设置true时才写入日志

    private static String formatPair(Object key, Object value) {
        return String.format("%s:%s", key == null ? "" : key, value == null ? "" : value);
    }

    /**
     * The message and variables are formatted only after the enabled check passes.
     */
    public static void log(String message, Object... variables) {
        if (enabled) {
            Log.d("OpenId", formatMessage(message, variables));
        }
    }

    /**
     * Pairs are joined with commas, and an odd last item is added alone. For example, ("m", "a",
     * 1, "b") gives "[m] a:1,b". A null message prints "[-] ", and if message and variables are
     * both null the result is "".
     */
    private static String formatMessage(String message, Object... variables) {
        if (message == null && variables == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("[%s] ", message == null ? "-" : message));
        if (variables != null) {
            int count = variables.length;
            int i = 0;
            while (i + 1 < variables.length) {
                // Java evaluates arguments left to right, so the first i++ reads the key and the
                // second reads the value, advancing i by two.
                sb.append(formatPair(variables[i++], variables[i++]));
                if (i < count) {
                    sb.append(",");
                }
            }
            if (i == variables.length - 1) {
                sb.append(variables[i]);
            }
        }
        return sb.toString();
    }

}
