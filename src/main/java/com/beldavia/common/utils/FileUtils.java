/*
 * Chooses the app's local file root and writes decoded base64 data to a file, returning its path
 * or "-1".
 */
package com.beldavia.common.utils;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 本地文件根目录：应用的外部文件目录，外部存储不可用时为内部文件目录
     */
    public static String getLocalPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 把 base64 数据（可带 data:...;base64, 前缀）解码写入 dir/name
     *
     * @return 文件的绝对路径，数据无效或写入失败时为 "-1"
     */
    public static String saveBase64(String base64, String dir, String name) {
        if (StringUitl.isBlank(base64) || StringUitl.isBlank(name)) {
            return "-1";
        }
        // For a data URL only the text after the first comma is decoded; e.g.
        // data:image/png;base64,AAAA keeps AAAA.
        String data = base64.startsWith("data:") ? base64.substring(base64.indexOf(',') + 1) : base64;
        File folder = new File(dir);
        File file = new File(folder, name);
        try {
            // Decoding happens before the folder is created, so invalid base64 leaves no new
            // directory behind.
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            if (!folder.isDirectory() && !folder.mkdirs()) {
                return "-1";
            }
            // An existing file with the same name is overwritten; try-with-resources closes the
            // stream whether the write succeeds or fails.
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
        } catch (IllegalArgumentException | IOException e) {
            WriteLogFile.witeLog("保存文件失败：" + name + " " + e);
            return "-1";
        }
        return file.getAbsolutePath();
    }
}
