/*
 * Starts camera, gallery and QR-scan activities for one Activity and turns their results into
 * strings the caller can use. photoSelectDialog routes to openCamera or openAlbum, and each
 * launches with its own request code. The Activity must then pass its result to
 * getImageResultByData for photos or to getResultByData for scans. openCamera stores the target
 * file in cameraFile, and the camera branch of getImageResultByData reads it back, so a photo
 * result can only be read through the same instance that launched the camera. initInstance
 * replaces the static instance whenever it is given a different Activity.
 */
package com.beldavia.picture.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.beldavia.common.utils.WriteLogFile;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 拍照、相册选图与二维码扫描：拍照结果回到请求码 9990，相册 9991，扫码 9992
 */
public class PhotoManager {

    private static final int REQUEST_CAMERA = 9990;
    private static final int REQUEST_ALBUM = 9991;
    private static final int REQUEST_QR = 9992;

    /**
     * Shared instance; it keeps a reference to the Activity it was made for.
     */
    private static PhotoManager photoManager;

    private final Activity activity;
    /**
     * Set by openCamera and read when the camera result arrives; it stays null until this instance
     * launches the camera.
     */
    private File cameraFile;

    private PhotoManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * 取得绑定到该界面的实例（界面变化时重新创建）
     */
    public static synchronized PhotoManager initInstance(Activity activity) {
        // A new Activity gets a fresh instance, which drops any cameraFile set on the old one.
        if (photoManager == null || photoManager.activity != activity) {
            photoManager = new PhotoManager(activity);
        }
        return photoManager;
    }

    /**
     * 选择拍照或相册；身份证照片（idcardFlag 1）用后置摄像头，其他用前置摄像头
     */
    public void photoSelectDialog(final String picNo, final int idcardFlag) {
        new AlertDialog.Builder(activity)
                .setTitle("选择图片")
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            openCamera(picNo, idcardFlag);
                        } else {
                            openAlbum();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void openCamera(String picNo, int idcardFlag) {
        File dir = new File(activity.getCacheDir(), "beldavia");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            WriteLogFile.witeLog("拍照目录创建失败");
            return;
        }
        // The path depends only on picNo, so a second capture with the same picNo reuses the path
        // and overwrites the file.
        cameraFile = new File(dir, "photo_" + picNo + ".jpg");
        if (cameraFile.exists() && !cameraFile.delete()) {
            WriteLogFile.witeLog("旧照片删除失败");
        }
        // The camera app writes to this content URI; the authority is the package name plus
        // .fileprovider and must match the app's FileProvider.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("android.intent.extras.CAMERA_FACING", idcardFlag == 1 ? 0 : 1);
        // Gives the camera app read and write access to the URI so it can save the photo there.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * 启动二维码扫描
     */
    public void qrCode() {
        new IntentIntegrator(activity)
                .setRequestCode(REQUEST_QR)
                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                .setPrompt("请将二维码放入框内")
                .setBeepEnabled(false)
                .setOrientationLocked(false)
                .initiateScan();
    }

    /**
     * 拍照/相册结果：JPEG 图片缩放到 width x height，压缩到 maxKb 以内后转为 base64；
     * 不是 JPEG 时为 "-1"；取消或读不到图片时为 ""
     */
    public String getImageResultByData(int requestCode, int resultCode, Intent data, int width, int height, int maxKb) {
        // A cancelled or failed activity returns an empty string before anything is read.
        if (resultCode != Activity.RESULT_OK) {
            return "";
        }
        byte[] bytes;
        try {
            // Any request code other than the camera's is read as a picked image from the URI in
            // data.
            if (requestCode == REQUEST_CAMERA) {
                bytes = cameraFile == null ? null : readAll(new FileInputStream(cameraFile));
            } else {
                Uri uri = data == null ? null : data.getData();
                bytes = uri == null ? null : readAll(activity.getContentResolver().openInputStream(uri));
            }
        } catch (IOException | SecurityException e) {
            WriteLogFile.witeLog("图片读取失败：" + e);
            return "";
        }
        // A null data, URI or stream, or an empty file, all end as an empty string.
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        // JPEG data starts with the bytes FF D8 FF; anything else, including fewer than three
        // bytes, returns -1.
        if (bytes.length < 3 || (bytes[0] & 0xFF) != 0xFF || (bytes[1] & 0xFF) != 0xD8 || (bytes[2] & 0xFF) != 0xFF) {
            return "-1";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only pass: it fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int sample = 1;
        // Doubles the sample while halving once more still meets both target sides. For a
        // 4000x3000 source and an 800x600 target, 2000x1500 fits so the sample becomes 2, and
        // 1000x750 fits so it becomes 4. 500x375 does not fit, so the decode is 1000x750.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (decoded == null) {
            return "-1";
        }
        // Stretched to exactly width x height, so the source aspect ratio is not kept.
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, width, height, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Lowers quality by 10 from 90 down to a floor of 10, which is at most nine encodings; at
        // quality 10 the output is returned even if it is still above maxKb.
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // NO_WRAP gives a single line with no newlines.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 扫码结果：扫到的文本，取消时为 ""
     */
    public String getResultByData(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked here; ZXing parses the scan result from resultCode and data.
        IntentResult result = IntentIntegrator.parseActivityResult(resultCode, data);
        return result == null || result.getContents() == null ? "" : result.getContents();
    }

    /**
     * Reads the whole stream into memory and closes it; a null stream, which openInputStream may
     * return, gives null.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
