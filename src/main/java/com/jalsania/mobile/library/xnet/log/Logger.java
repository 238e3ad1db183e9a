/*
 * Wraps android.util.Log behind two static switches: debug turns all output on or off, and
 * DEBUG_LEVEL is the lowest priority that still gets written. Each leveled method checks both
 * before passing its message to Log under a tag built by getTag from any object. The varargs d
 * instead prints a dated banner block and ignores the level.
 */
package com.jalsania.mobile.library.xnet.log;

import android.text.format.DateFormat;
import android.util.Log;

import java.util.Locale;

/**
 * 日志输出<br>
 *
 */
public class Logger {

    /**
     * Master switch read by every logging method; when false nothing is logged, whatever
     * DEBUG_LEVEL says.
     */
    private static boolean debug =  true;

    public static void setDebug(boolean yesOrNo) {
        debug = yesOrNo;
    }

    /**
     * Threshold compared with the LEVEL_ constants: a method logs only when this is at or below
     * its own level, so setting LEVEL_WARN (3) drops v, i and the three-argument d but keeps w and
     * e.
     */
    private static int DEBUG_LEVEL = Logger.LEVEL_VERBOSE;

    /**
     * Priority constant for the println method; use Logger.v.
     */
    public static final int LEVEL_VERBOSE = 0;

    /**
     * Priority constant for the println method; use Logger.d.
     */
    public static final int LEVEL_DEBUG = 1;

    /**
     * Priority constant for the println method; use Logger.i.
     */
    public static final int LEVEL_INFO = 2;

    /**
     * Priority constant for the println method; use Logger.w.
     */
    public static final int LEVEL_WARN = 3;

    /**
     * Priority constant for the println method; use Logger.e.
     */
    public static final int LEVEL_ERROR = 4;

    /**
     * Takes any int; a value above LEVEL_ERROR (4) silences every leveled method, while the
     * varargs d still logs.
     */
    public static void setDebugLevel(int level) {
        Logger.DEBUG_LEVEL = level;
    }

    private Logger() {

    }

    /**
     * Logs each argument on its own line under the tag DEBUG, between a timestamp banner and a
     * closing banner, with null arguments shown as NULL. Because there is no two-argument d, a
     * call like d(tag, msg) also lands here and logs both values as lines.
     */
    public static void d(Object...args) {
        if(debug) {
            Log.d("DEBUG", "-------------------------" +
                    DateFormat.format("yyyy-MM-dd  HH:mm:ss", System.currentTimeMillis()) + "--------------------------");
            if(args != null) {
                for(int idx = 0; idx < args.length; idx ++) {
                    if(args[idx] != null) {
                        Log.d("DEBUG", args[idx].toString());
                    } else {
                        Log.d("DEBUG", "NULL");
                    }
                }
            }
            Log.d("DEBUG", "=============================HAPPY ENDING==============================");
            Log.d("DEBUG", " ");
        }
    }

    public static void d(Object tag, String msg, Throwable tr) {
        if(debug && DEBUG_LEVEL <= LEVEL_DEBUG) {
            Log.d(getTag(tag), msg, tr);
        }
    }

    public static void v(Object tag, String msg) {
        if(debug && DEBUG_LEVEL <= LEVEL_VERBOSE) {
            Log.v(getTag(tag), msg);
        }
    }

    public static void v(Object tag, String msg, Throwable tr) {
        if(debug && DEBUG_LEVEL <= LEVEL_VERBOSE) {
            Log.v(getTag(tag), msg, tr);
        }
    }

    public static void i(Object tag, String msg) {
        if(debug && DEBUG_LEVEL <= LEVEL_INFO) {
            Log.i(getTag(tag), msg);
        }
    }

    public static void i(Object tag, String msg, Throwable tr) {
        if(debug && DEBUG_LEVEL <= LEVEL_INFO) {
            Log.i(getTag(tag), msg, tr);
        }
    }

    public static void w(Object tag, String msg) {
        if(debug && DEBUG_LEVEL <= LEVEL_WARN) {
            Log.w(getTag(tag), msg);
        }
    }

    public static void w(Object tag, String msg, Throwable tr) {
        if(debug && DEBUG_LEVEL <= LEVEL_WARN) {
            Log.w(getTag(tag), msg, tr);
        }
    }

    public static void w(Object tag, Throwable tr) {
        if(debug && DEBUG_LEVEL <= LEVEL_WARN) {
            Log.w(getTag(tag), tr);
        }
    }


    public static void e(Object tag, String msg) {
        if(debug && DEBUG_LEVEL <= LEVEL_ERROR) {
            // A null message is replaced by NULL before it reaches Log.e.
            if(msg != null) {
                Log.e(getTag(tag), msg);
            } else {
                Log.e(getTag(tag), "NULL");
            }
        }
    }

    public static void e(Object tag, String msg, Throwable tr) {
        if(debug && DEBUG_LEVEL <= LEVEL_ERROR) {
            Log.e(getTag(tag), msg , tr);
        }
    }

    /**
     * Strings are used as the tag unchanged; any other object gives its class name with dots
     * turned to underscores and upper-cased, so an instance of com.a.Foo yields COM_A_FOO; null
     * gives a single space.
     */
    private static String getTag(Object tag) {
        String result;
        if(tag instanceof String) {
            result = tag.toString();
        } else if(tag != null && tag.getClass().getName() != null) {
            result = tag.getClass().getName().replace(".", "_").toUpperCase(Locale.ENGLISH);
        } else {
            result = " ";
        }

        return result;
    }
}
