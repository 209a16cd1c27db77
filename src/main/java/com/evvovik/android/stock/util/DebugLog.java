/*
 * Static logging switch: debug, info and error send a tagged message wrapped in >> and << to the
 * Android log and, when file logging is also on, append it with a timestamp to rt.log under a
 * configured directory. All state is static and set by init, so init must run before anything is
 * logged; until then enabled is false and every call is a no-op. The stack helpers read the
 * current thread's stack to name callers or list frames for use in messages.
 */
package com.evvovik.android.stock.util;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;

/**
 * debug log
 */
public class DebugLog {
    private static boolean enabled;
    private static boolean fileLogEnabled;
    private static String logDir;
    /**
     * Computed at class load while logDir is still null; init recomputes it, and writeToFile
     * returns early while logDir is null, so this first value is never used for writing.
     */
    private static String logFilePath = logDir + File.separator + "rt.log";
    /**
     * SimpleDateFormat is not thread-safe, so writeToFile formats under a lock on this instance.
     */
    @SuppressLint("SimpleDateFormat")
    private final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Description: print log
     *
     * @param tag tag
     * @param msg log message
     */
    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, ">>" + msg + "<<");
            // File logging is nested under enabled, so turning on file logging alone writes
            // nothing.
            if (fileLogEnabled) {
                writeToFile(tag, msg);
            }
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, ">>" + msg + "<<");
            if (fileLogEnabled) {
                writeToFile(tag, msg);
            }
        }
    }

    /**
     * @param numberLevels
     * @return String
     */
    final public static String getStackTrace(int numberLevels) {
        final StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
        String s = "";
        // Takes the first numberLevels frames from the top of the stack, which begins with the
        // stack-walking calls themselves; zero or a negative count gives an empty string.
        for (int i = 0; i < stacks.length && i < numberLevels; i++) {
            final StackTraceElement stack = stacks[i];
            s = s + "\n" + stack.getClassName() + "." + stack.getMethodName();
        }
        return s;
    }

    final public static String getCallerCallerName() {
        // Fixed frame index, one deeper than getCallerName; putting a wrapper method between the
        // caller and this call shifts which method is reported, and a stack shorter than five
        // frames throws ArrayIndexOutOfBoundsException.
        return Thread.currentThread().getStackTrace()[4].getMethodName();
    }

    final public static String getCallerName() {
        return Thread.currentThread().getStackTrace()[3].getMethodName();
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, ">>" + msg + "<<");
            if (fileLogEnabled) {
                writeToFile(tag, msg);
            }
        }

    }

    /**
     * Sets all static switches at once; for example logPath "/sdcard/app" gives the file
     * /sdcard/app/rt.log.
     */
    public static void init(String logPath, boolean isDebug, boolean writeFileLog) {

        DebugLog.logDir = logPath;
        enabled = isDebug;
        DebugLog.fileLogEnabled = writeFileLog;
        DebugLog.logFilePath = DebugLog.logDir + File.separator + "rt.log";
    }

    public static boolean isEnabled() {
        return enabled;
    }

    final public static void logFunctionCall(Object obj, String functionName, String... args) {
        try {
            if (enabled) {
                String format = "";
                // For obj of class a.B, functionName "save" and args "1", "x", the message is
                // "a.B.save:" followed by "1" and "x" on their own lines; a null obj throws inside
                // the try and only a debug line is logged.
                format = obj.getClass().getName() + "." + functionName + ":";
                for (int i = 0; i < args.length; i++) {
                    format += "\n" + args[i];
                }
                info("printFunCall", format);

            }
        } catch (Exception ex) {
            android.util.Log.d(DebugLog.class.getName(), ex.getMessage());
        }
    }

    /**
     * Description: appends a line to the log file on external storage
     *
     * @param tag
     * @param msg
     */
    private static void writeToFile(String tag, String msg) {
        // Without init there is no directory, so file logging is silently skipped.
        if (logDir == null)
            return;
        // Writes only while external storage is mounted; otherwise the message reaches only the
        // Android log.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(logDir);
            if (!dir.exists()) {
                // mkdir creates a single level, so the parent of logDir must already exist.
                boolean result = dir.mkdir();
                if (!result) {
                    Log.e(tag, "Failed to create directory " + logDir);
                    return;
                }
            }
            File file = new File(logFilePath);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    android.util.Log.d(DebugLog.class.getName(), e.getMessage());
                }
            }

            try {
                // Opens in append mode and closes after the line, so each call reopens the file
                // and nothing stays open between calls.
                FileOutputStream os = new FileOutputStream(file, true);
                PrintWriter printWriter = new PrintWriter(os);
                synchronized (DATE_FORMAT) {
                    // Each entry is the timestamp, the tag inside >> <<, the message, then a
                    // carriage return before println's own line ending.
                    printWriter.println(DATE_FORMAT.format(System.currentTimeMillis()) + "  >>" + tag + "<<  " + msg + "\r");
                }
                printWriter.flush();
                printWriter.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                android.util.Log.d(DebugLog.class.getName(), e.getMessage());
            }

        }

    }

}
