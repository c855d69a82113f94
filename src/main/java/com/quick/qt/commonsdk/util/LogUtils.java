/*
 * Logcat helpers that write only while enabled is true, split long messages into 2000-character
 * pieces, and append a stack trace when one is given. The debug, info and error entry points map
 * to numeric priorities, which printLog turns into Log.d, Log.i or Log.e calls. The format
 * variants either run the text through Formatter or treat the format string as the tag.
 */
package com.quick.qt.commonsdk.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Formatter;

public class LogUtils {

    /**
     * Off by default. While false, none of the methods writes to the log.
     */
    public static boolean enabled = false;

    /**
     * Maximum number of characters passed to one Log call. printLog cuts longer messages into
     * pieces of this size.
     */
    private static int MAX_LENGTH = 2000;
    private static String TAG = "ULog";


    public static void debug(String msg) {
        debugWithTag(TAG, msg, null);
    }

    public static void debugWithTag(String tag, String msg, Throwable t) {
        if (enabled) {
            printLog(2, tag, msg, t);
        }
    }

    public static void errorWithTag(String tag, String msg, Throwable t) {
        if (enabled) {
            printLog(5, tag, msg, t);
        }
    }

    /**
     * With a percent sign, the format runs through Formatter and is logged under the default tag.
     * Without one, the format becomes the tag and the first argument becomes the message. An empty
     * array or a non-String argument throws, and the catch below logs that exception instead.
     */
    public static void errorFormat(String format, Object... args) {
        try {
            if (format.contains("%")) {
                String formatted = new Formatter().format(format, args).toString();
                errorWithTag(TAG, formatted, null);
            } else {
                // A null array gives an empty message, which printLog skips.
                Object arg = args != null ? args[0] : "";
                errorWithTag(format, (String) arg, null);
            }
        } catch (Throwable t) {
            logException(t);
        }
    }

    public static void logException(Throwable tr) {
        errorWithTag(TAG, null, tr);
    }

    /**
     * Renders the throwable's printStackTrace output into a String. Any failure yields the empty
     * string.
     */
    public static String stackTraceToString(Throwable exec) {
        StringWriter ex = null;
        PrintWriter pw = null;

        try {
            ex = new StringWriter();
            pw = new PrintWriter(ex);
            exec.printStackTrace(pw);
            pw.flush();
            ex.flush();
            String ignored = ex.toString();
            return ignored;
        } catch (Throwable ignored) {
        } finally {
            if (ex != null) {
                try {
                    ex.close();
                } catch (Throwable ignored) {
                }
            }

            if (pw != null) {
                pw.close();
            }
        }
        return "";
    }

    public static void info(String msg) {
        infoWithTag(TAG, msg, null);
    }

    public static void infoWithTag(String tag, String msg, Throwable t) {
        if (enabled) {
            printLog(3, tag, msg, t);
        }
    }

    /**
     * Same dispatch as errorFormat, at info priority.
     */
    public static void infoFormat(String format, Object... args) {
        try {
            if (format.contains("%")) {
                String formatted = new Formatter().format(format, args).toString();
                infoWithTag(TAG, formatted, null);
            } else {
                Object arg = args != null ? args[0] : "";
                infoWithTag(format, (String) arg, null);
            }

        } catch (Throwable t) {
            logException(t);
        }
    }

    // priority: 1 verbose, 2 debug, 3 info, 4 warn, 5 error
    private static void printLog(int priority, String tag, String msg, Throwable t) {
        //空日志直接输出异常
        if (!TextUtils.isEmpty(msg)) {
            // Example with 4500 characters: the first pass prints 0 to 2000 and the second prints
            // 2000 to 4000. The third pass falls to the else branch, prints 4000 to 4500 and
            // stops.
            int index = 0;
            int maxPrintCharactersPerLine = MAX_LENGTH;
            int lengthOfString = msg.length();

            //能打印的行数最多为 100 行
            int count = 100;
            // Runs at most 100 passes, so at most 200000 characters are printed and the rest is
            // dropped. lengthOfString stays fixed. Each pass compares the whole length with the
            // end of the next piece, which grows by MAX_LENGTH per pass.
            for (int i = 0; i < count; i++) {
                //剩余的未打印的日志长度大于 规定打印长度
                if (lengthOfString > maxPrintCharactersPerLine) {
                    //取剩余日志中长度等于规定长度的日志输出
                    switch (priority) {
                        // A priority outside 1 to 5 matches no case, so that piece is not printed.
                        case 5:
                            Log.e(tag, msg.substring(index, maxPrintCharactersPerLine));
                            break;
                        case 2:
                            Log.d(tag, msg.substring(index, maxPrintCharactersPerLine));
                            break;
                        case 3:
                            Log.i(tag, msg.substring(index, maxPrintCharactersPerLine));
                            break;
                        case 1:
                            Log.v(tag, msg.substring(index, maxPrintCharactersPerLine));
                            break;
                        case 4:
                            Log.w(tag, msg.substring(index, maxPrintCharactersPerLine));
                    }
                    //下标向后平移规定打印的长度
                    index = maxPrintCharactersPerLine;
                    //下一次未打印日志，增加一行打印的长度
                    maxPrintCharactersPerLine += MAX_LENGTH;
                } else {
                    //剩余日志不满一行，全部打印

                    //打印最后一行日志
                    switch (priority) {
                        case 5:
                            Log.e(tag, msg.substring(index, lengthOfString));
                            break;
                        case 2:
                            Log.d(tag, msg.substring(index, lengthOfString));
                            break;
                        case 3:
                            Log.i(tag, msg.substring(index, lengthOfString));
                            break;
                        case 1:
                            Log.v(tag, msg.substring(index, lengthOfString));
                            break;
                        case 4:
                            Log.w(tag, msg.substring(index, lengthOfString));
                    }

                    break;
                }
            }
        }
        // The stack trace is logged in one call at the same priority and tag, without the
        // splitting applied to the message.
        if (t != null) {
            String exception = stackTraceToString(t);
            if (!TextUtils.isEmpty(exception)) {
                switch (priority) {
                    case 5:
                        Log.e(tag, exception);
                        break;
                    case 2:
                        Log.d(tag, exception);
                        break;
                    case 3:
                        Log.i(tag, exception);
                        break;
                    case 1:
                        Log.v(tag, exception);
                        break;
                    case 4:
                        Log.w(tag, exception);
                }
            }
        }
    }
}
