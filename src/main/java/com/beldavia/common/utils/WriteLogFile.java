/*
 * Always logs to Logcat. Once initLogFile has found or created its directory, each message is also
 * appended as a timestamped line to one file. Both methods share the static file field under the
 * class lock.
 */
package com.beldavia.common.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 开户模块日志：写入 Logcat，initLogFile 之后同时追加到模块的日志文件（应用私有目录 Beldavia/log/beldavia.log）
 */
public class WriteLogFile {

    private static File logFile;

    public static synchronized void initLogFile(Context context) {
        File dir = new File(context.getApplicationContext().getFilesDir(), "Beldavia/log");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.e("beldavia", "日志目录创建失败：" + dir);
            // On failure logFile keeps its previous value, so file logging goes on as it was, or
            // stays off.
            return;
        }
        logFile = new File(dir, "beldavia.log");
    }

    public static synchronized void witeLog(String msg) {
        Log.i("beldavia", String.valueOf(msg));
        // Before initLogFile has succeeded, messages go to Logcat only.
        if (logFile == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date());
        // The file is opened in append mode on each call and closed after one line, so nothing is
        // left open between calls.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(logFile, true), StandardCharsets.UTF_8)) {
            writer.write(time + " " + msg + "\n");
        } catch (IOException e) {
            Log.e("beldavia", "日志写入失败", e);
        }
    }
}
