/*
 * Static helpers that read, write and delete files in four app storage areas (internal cache,
 * internal files, external cache and external files), and that open assets, total directory sizes
 * and format byte counts for display. Each read*Bytes method checks its context and name, gets a
 * stream from the matching open*Stream method, and passes it to readStreamBytes, which reads the
 * stream to the end and closes it. External operations first check Environment's storage state.
 * Most failures are logged through DebugLog and come back as null, false or a partial total
 * instead of being thrown.
 */
package com.evvovik.android.stock.util;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;

/**
 * Holds no state: every member is static, so calls need no setup and can be made in any order.
 */
public class StorageUtils {

    /**
     * 删除目录并同时获取这个目录的大小
     *
     * @return long 目录大小，单位：字节
     */
    public static long deleteDirectoryAndGetSize(File yourDir) {
        // Walks the tree depth-first, deleting each file after adding its length, so a directory
        // is emptied before its own delete. A null, missing or non-directory argument returns 0
        // and deletes nothing.
        long dirSize = 0;
        if (yourDir != null && yourDir.exists() && yourDir.isDirectory()) {
            File[] files = yourDir.listFiles();
            for (File file : files) {
                if (file.isFile()) {
                    // The length is added before delete() runs, so the total counts every file
                    // seen, whether or not its delete succeeds.
                    dirSize += file.length();
                    file.delete();
                } else if (file.isDirectory()) {
                    // The recursive call both returns the subdirectory's total and empties and
                    // removes it.
                    dirSize += deleteDirectoryAndGetSize(file);
                }
            }
            // This runs after the loop because File.delete does not remove a directory that still
            // has entries.
            yourDir.delete();
        }
        return dirSize;
    }

    /**
     * 删除外部存储中的缓存文件
     * 注：context.getExternalCacheDir()
     */
    public static void deleteExternalCacheFile(Context context, String fileName) {
        // A null context or a null or empty name returns at once. Only a MEDIA_MOUNTED state lets
        // the delete go ahead; a read-only mount skips it without any signal.
        if (null != context && null != fileName && !fileName.equals("")) {
            if (isExternalStorageWritable()) {
                File filePath = context.getExternalCacheDir();
                File file = new File(filePath, fileName);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * 删除存储在app私有目录/data/data/包名/cache目录下的文件
     * - 目录：/data/data/自己应用的包名/cache/文件名
     * 注：context.getCacheDir()
     *
     * @param context  上下文
     * @param fileName 目标文件名称
     * @return 文件存在并执行删除时返回true
     */
    public static boolean deleteCacheFile(Context context, String fileName) {
        // Unlike the external variants, this does not check fileName for null or empty before
        // building the path under getCacheDir().
        if (null != context) {
            File filePath = context.getCacheDir();
            File file = new File(filePath, fileName);
            if (file.exists()) {
                // Returns true once the file was found, whatever delete() itself reports.
                file.delete();
                return true;
            }
        }
        return false;
    }

    /**
     * 删除存储在app私有目录/data/data/包名/file目录下的文件
     * 注：context.getFilesDir()
     *
     * @param context  上下文
     * @param fileName 目标文件名称
     * @return 是否删除文件成功
     */
    public static boolean deleteInternalFile(Context context, String fileName) {
        if (null != context) {
            try {
                // Existence is checked on the full path under getFilesDir(), and removal goes
                // through Context.deleteFile by bare name in that same directory, whose own
                // success flag is returned.
                String filePath = context.getFilesDir().getPath() + File.separator + fileName;
                File file = new File(filePath);
                if (file.exists()) {
                    return context.deleteFile(fileName);
                }
            } catch (Exception e) {
                // Any exception is logged and the method falls through to false.
                DebugLog.debug(StorageUtils.class.getName(), e.getMessage());
            }
        }
        return false;
    }

    /**
     * 删除外部存储中的文件
     * 注：context.getExternalFilesDir(null)
     *
     * @param context  上下文
     * @param fileName 文件名称
     * @throws FileNotFoundException 异常
     */
    public static void deleteExternalFile(Context context, String fileName) throws FileNotFoundException {
        // Same checks as deleteExternalCacheFile, applied to getExternalFilesDir(null). Nothing
        // here throws the declared FileNotFoundException.
        if (null != context && null != fileName && !fileName.equals("")) {
            if (isExternalStorageWritable()) {
                File filePath = context.getExternalFilesDir(null);
                File file = new File(filePath, fileName);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * 判断文件是否存在
     *
     * @param filePath 文件路径
     * @return true-存在，false-不存在
     */
    public static boolean fileExists(String filePath) {
        // A null path makes the File constructor throw a NullPointerException, which is caught and
        // reported as false.
        try {
            File file = new File(filePath);
            return file.exists();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取目录大小
     *
     * @param dir 目录对象
     * @return 大小，单位：字节
     * @throws Exception 异常
     */
    public static long getDirectorySize(File dir) throws Exception {
        long size = 0;
        // The try wraps the whole loop. If listFiles returns null, for example when given a plain
        // file, or if any later step fails, counting stops and the total summed so far is
        // returned.
        try {
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                // Subdirectories add their recursive total and files add length(). Empty
                // directories add 0.
                size += files[i].isDirectory() ? getDirectorySize(files[i]) : files[i].length();
            }
        } catch (Exception e) {
            DebugLog.debug(StorageUtils.class.getName(), e.getMessage());
        }
        return size;
    }

    /**
     * 格式化文件大小信息
     * 说明：逐级除以1024，依次换算为KB、MB、GB、TB，不足1KB时使用Byte单位
     *
     * @param size 文件大小(单位：Byte)
     * @return 带单位的大小字符串
     */
    public static String formatFileSize(double size) {
        // Divides by 1024 one unit at a time and stops at the first unit whose value is at least
        // 1.
        double kbSize = size / 1024;
        if (kbSize < 1) {
            // The raw double is concatenated, so 500 gives "500.0Byte", with no rounding and no
            // thousands separator.
            return size + "Byte";
        }
        double mbSize = kbSize / 1024;
        if (mbSize < 1) {
            // Double.toString feeds BigDecimal so the decimal form is rounded half-up to two
            // places. For example, 1536 gives kbSize 1.5 and mbSize below 1, so the result is
            // "1.50KB".
            return new BigDecimal(Double.toString(kbSize)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gbSize = mbSize / 1024;
        if (gbSize < 1) {
            return new BigDecimal(Double.toString(mbSize)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double tbSize = gbSize / 1024;
        if (tbSize < 1) {
            return new BigDecimal(Double.toString(gbSize)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        // Any size of 1024 GB or more stays in TB, since there is no larger unit; for example,
        // 2048 GB gives "2.00TB".
        return new BigDecimal(Double.toString(tbSize)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    /**
     * 判断外部存储是否可写
     *
     * @return true-可写，false-不可写
     */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts as writable, which excludes the read-only mount state.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * 判断外部存储是否可读
     *
     * @return true-可读，false-不可读
     */
    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        // Readable covers both the read-only and the read-write mounted states.
        if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state) || Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * 打开/assets/{@param fileName}资产流
     *
     * @param context  上下文
     * @param fileName 文件名称
     * @return InputStream
     */
    public static InputStream openAssetStream(Context context, String fileName) {
        InputStream is = null;

        // Returns null for a null context, a null or empty name, or an asset that cannot be
        // opened. A returned stream belongs to the caller, who must close it.
        if (null != context && null != fileName && !fileName.equals("")) {
            try {
                is = context.getAssets().open(fileName);
            } catch (IOException ioe) {
                DebugLog.debug(StorageUtils.class.getName(), ioe.getMessage());
            }
        }

        return is;
    }


    /**
     * 读取{@param context}的cache目录下的{@param fileName}文件转换为byte数组并返回
     *
     * @param context  上下文
     * @param fileName 文件名称
     * @return 文件的byte数组
     */
    public static byte[] readCacheFileBytes(Context context, String fileName) {
        if (null != context && null != fileName && !fileName.equals("")) {
            // The stream is closed inside readStreamBytes, so the caller gets only the bytes.
            InputStream inputStream = openCacheFileStream(context, fileName);
            if (null != inputStream) {
                return readStreamBytes(inputStream);
            }

            // Null is returned both when the file is missing and when the arguments are invalid,
            // so callers cannot tell these apart.
            return null;
        }

        return null;
    }

    /**
     * 读取{@param context}外部的cache目录下的{@param fileName}文件转换为byte数组并返回
     *
     * @param context  上下文
     * @param fileName 文件名称
     * @return 文件的byte数组
     */
    public static byte[] readExternalCacheFileBytes(Context context, String fileName) {
        if (null != context && null != fileName && !fileName.equals("")) {
            // The external-storage readability check happens inside openExternalCacheFileStream,
            // not here.
            InputStream inputStream = openExternalCacheFileStream(context, fileName);
            if (null != inputStream) {
                return readStreamBytes(inputStream);
            }

            return null;
        }

        return null;
    }

    /**
     * 打开{@param context}的cache目录下的fileName文件流读取
     *
     * @param context  上下文
     * @param fileName 文件名称
     * @return fileName文件输入流
     */
    public static InputStream openCacheFileStream(Context context, String fileName) {
        InputStream is = null;

        if (null != context && null != fileName && !fileName.equals("")) {
            try {
                File filePath = context.getCacheDir();
                File file = new File(filePath, fileName);
                // A missing file leaves is as null instead of raising an exception; the catch only
                // covers a file that disappears or cannot be opened after this check.
                if (file.exists()) {
                    is = new FileInputStream(file);
                }
            } catch (FileNotFoundException fnfe) {
                DebugLog.debug(StorageUtils.class.getName(), fnfe.getMessage());
            }
        }

        return is;
    }

    /**
     * 读取{@param context}的FILE目录下的{@param fileName}文件转换为byte数组并返回
     *
     * @param context  上下文
     * @param fileName 文件名称
     * @return 文件的byte数组
     */
    public static byte[] readInternalFileBytes(Context context, String fileName) {
        if (null != context && null != fileName && !fileName.equals("")) {
            // openFileInput resolves the name inside the app's private files directory.
            InputStream inputStream = openInternalFileStream(context, fileName);
            if (null != inputStream) {
                return readStreamBytes(inputStream);
            }

            return null;
        }

        return null;
    }

    /**
     * 读取{@param context}外部的FILE目录下的{@param fileName}文件转换为byte数组并返回
     *
     * @param context  上下文
     * @param fileName 文件名称
     * @return 文件的byte数组
     */
    public static byte[] readExternalFileBytes(Context context, String fileName) {
        // Readability is checked here and again inside openExternalFileStream.
        if (null != context && null != fileName && !fileName.equals("") && isExternalStorageReadable()) {
            InputStream inputStream = openExternalFileStream(context, fileName);
            if (null != inputStream) {
                return readStreamBytes(inputStream);
            }

            return null;
        }

        return null;
    }

    /**
     * 打开{@param context}的FILE目录下的fileName文件流读取
     *
     * @param context  上下文
     * @param fileName 文件名称
     * @return 文件输入流
     */
    public static InputStream openInternalFileStream(Context context, String fileName) {
        InputStream is = null;

        if (null != context && null != fileName && !fileName.equals("")) {
            try {
                is = context.openFileInput(fileName);
            } catch (FileNotFoundException fnfe) {
                // 文件不存在时返回null
            }
        }

        // Null means invalid arguments or no such file; a FileNotFoundException from openFileInput
        // is swallowed.
        return is;
    }

    /**
     * 打开{@param context}的外部cache目录下的fileName文件流读取
     * 注：context.getExternalCacheDir()
     *
     * @param context  上下文
     * @param fileName 文件名称
     * @return 文件输入流
     */
    public static InputStream openExternalCacheFileStream(Context context, String fileName) {
        // Returns null unless the arguments are valid, storage is readable and the file exists
        // under getExternalCacheDir().
        if (null != context && null != fileName && !fileName.equals("") && isExternalStorageReadable()) {
            File filePath = context.getExternalCacheDir();
            File file = new File(filePath, fileName);
            if (file.exists()) {
                try {
                    return new FileInputStream(file);
                } catch (FileNotFoundException fnfe) {
                    DebugLog.debug(StorageUtils.class.getName(), fnfe.getMessage());
                }
            }
        }

        return null;
    }

    /**
     * 打开{@param context}的外部FILE目录下的fileName文件流读取
     * 注：context.getExternalFilesDir(null);
     *
     * @param context  上下文
     * @param fileName 文件名称
     * @return 文件输入流
     */
    public static InputStream openExternalFileStream(Context context, String fileName) {
        // Same flow as openExternalCacheFileStream, but under getExternalFilesDir(null).
        if (null != context && null != fileName && !fileName.equals("") && isExternalStorageReadable()) {
            File filePath = context.getExternalFilesDir(null);
            File file = new File(filePath, fileName);
            if (file.exists()) {
                try {
                    return new FileInputStream(file);
                } catch (FileNotFoundException fnfe) {
                    DebugLog.debug(StorageUtils.class.getName(), fnfe.getMessage());
                }
            }
        }

        return null;
    }

    /**
     * 读取{@param inputStream}中的数据转换为byte数组并返回
     *
     * @param inputStream 字节流对象
     * @return 字节数组
     */
    private static byte[] readStreamBytes(InputStream inputStream) {
        // Accumulates the stream's contents in memory, so the whole file is held in one array.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        byte[] buff = new byte[1024];

        int len = -1;
        try {
            // Each read asks for at most 100 bytes at offset 0 of the buffer. A 250-byte file
            // reads 100, 100 and 50, then -1 ends the loop.
            while (0 < (len = inputStream.read(buff, 0, 100))) {
                bos.write(buff, 0, len);
            }
        } catch (IOException ioe) {
            DebugLog.debug(StorageUtils.class.getName(), ioe.getMessage());
            // The finally block still runs on this early return, closing both streams.
            return null;
        } finally {
            try {
                // Closing a ByteArrayOutputStream has no effect on its buffer, so toByteArray
                // below still returns the data.
                bos.close();
                inputStream.close();
            } catch (IOException ioe) {
                DebugLog.debug(StorageUtils.class.getName(), ioe.getMessage());
            }
        }

        return bos.toByteArray();
    }

    /**
     * 写数据到{@param context}的cache目录下的{@param fileName}文件中
     *
     * @param context  上下文
     * @param fileName 文件名称
     * @param data     写入文件的数据
     */
    public static void writeCacheFile(Context context, String fileName, byte[] data) {
        // A null context or a null or empty name makes the call do nothing. There is no return
        // value, so callers cannot tell whether the write succeeded.
        if (null != context && null != fileName && !fileName.equals("")) {
            OutputStream outputStream = null;

            try {

                File filePath = context.getCacheDir();
                File file = new File(filePath, fileName);
                // Removes any earlier copy so that the file holds only the new data.
                if (file.exists()) {
                    file.delete();
                }

                //调用IO流写入数据
                outputStream = new FileOutputStream(file);
                // A null data array throws a NullPointerException, which neither catch handles;
                // finally still closes the stream.
                outputStream.write(data);
                outputStream.flush();
            } catch (FileNotFoundException fnfe) {
                DebugLog.debug(StorageUtils.class.getName(), fnfe.getMessage());
            } catch (IOException ioe) {
                DebugLog.debug(StorageUtils.class.getName(), ioe.getMessage());
            } finally {
                if (null != outputStream) {
                    try {
                        outputStream.close();
                    } catch (IOException ioe) {
                        DebugLog.debug(StorageUtils.class.getName(), ioe.getMessage());
                    }
                }
            }
        }
    }

    /**
     * 写数据到{@param context}的FILE目录下的{@param fileName}文件中
     *
     * @param context  上下文
     * @param fileName 文件名称
     * @param data     写入文件的数据
     */
    public static void writeInternalFile(Context context, String fileName, byte[] data) {
        if (null != context && null != fileName && !fileName.equals("")) {
            OutputStream outputStream = null;

            try {

                //调用IO流写入数据
                outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
                // openFileOutput with MODE_PRIVATE replaces any existing content in the app's
                // private files directory.
                outputStream.write(data);
                outputStream.flush();
            } catch (FileNotFoundException fnfe) {
                DebugLog.debug(StorageUtils.class.getName(), fnfe.getMessage());
            } catch (IOException ioe) {
                DebugLog.debug(StorageUtils.class.getName(), ioe.getMessage());
            } finally {
                if (null != outputStream) {
                    try {
                        outputStream.close();
                    } catch (IOException ioe) {
                        DebugLog.debug(StorageUtils.class.getName(), ioe.getMessage());
                    }
                }
            }
        }
    }

    /**
     * 写数据到{@param context}的EXTERNAL cache目录下的{@param fileName}文件中
     * 注：context.getExternalCacheDir()
     *
     * @param context  上下文
     * @param fileName 文件名称
     * @param data     写入文件的数据
     */
    public static void writeExternalCacheFile(Context context, String fileName, byte[] data) {
        if (null != context && null != fileName && !fileName.equals("") && isExternalStorageWritable()) {
            OutputStream outputStream = null;
            try {
                File filePath = context.getExternalCacheDir();
                File file = new File(filePath, fileName);
                // createNewFile runs first if the file is missing; the FileOutputStream then
                // truncates existing content before writing.
                if (!file.exists()) {
                    file.createNewFile();
                }

                //调用IO流写入数据
                outputStream = new FileOutputStream(file);
                outputStream.write(data);
                outputStream.flush();
            } catch (FileNotFoundException fnfe) {
                DebugLog.debug(StorageUtils.class.getName(), fnfe.getMessage());
            } catch (IOException ioe) {
                DebugLog.debug(StorageUtils.class.getName(), ioe.getMessage());
            } finally {
                if (null != outputStream) {
                    try {
                        outputStream.close();
                    } catch (IOException ioe) {
                        DebugLog.debug(StorageUtils.class.getName(), ioe.getMessage());
                    }
                }
            }
        }
    }

    /**
     * 写数据到{@param context}的EXTERNAL FILE目录下的{@param fileName}文件中
     * 注：context.getExternalFilesDir(null);
     *
     * @param context  上下文
     * @param fileName 文件名称
     * @param data     写入文件的数据
     */
    public static void writeExternalFile(Context context, String fileName, byte[] data) {
        // Does nothing when external storage is not mounted read-write, and reports nothing in
        // that case.
        if (null != context && null != fileName && !fileName.equals("") && isExternalStorageWritable()) {
            OutputStream outputStream = null;
            try {
                File filePath = context.getExternalFilesDir(null);
                File file = new File(filePath, fileName);
                if (!file.exists()) {
                    file.createNewFile();
                }

                //调用IO流写入数据
                outputStream = new FileOutputStream(file);
                outputStream.write(data);
                outputStream.flush();
            } catch (FileNotFoundException fnfe) {
                DebugLog.debug(StorageUtils.class.getName(), fnfe.getMessage());
            } catch (IOException ioe) {
                DebugLog.debug(StorageUtils.class.getName(), ioe.getMessage());
            } finally {
                if (null != outputStream) {
                    try {
                        outputStream.close();
                    } catch (IOException ioe) {
                        DebugLog.debug(StorageUtils.class.getName(), ioe.getMessage());
                    }
                }
            }
        }
    }
}
