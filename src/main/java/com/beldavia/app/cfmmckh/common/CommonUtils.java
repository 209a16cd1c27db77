/*
 * Static helpers for the app. They cover asynchronous OkHttp requests that send JSON or a plain
 * GET and report through HttpCallback, and reading and writing flags and text values in a
 * SecuritySharedPreference store whose keys include Constants.SECRET_DATE. They also show a
 * confirm dialog that reports the chosen button through DialogCallback, check the camera
 * permission before starting the QR scanner, and post a message to MyHandle. Network callbacks
 * arrive on an OkHttp background thread, so callers must switch threads before touching views.
 */
package com.beldavia.app.cfmmckh.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.beldavia.common.handle.MyHandle;
import com.beldavia.common.utils.SecuritySharedPreference;
import com.beldavia.common.utils.StringUitl;
import com.beldavia.common.view.NormalDialog;
import com.beldavia.picture.manager.PhotoManager;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CommonUtils {
    /**
     * Serializes paramsAll with Gson and POSTs it as a UTF-8 JSON body to urlAll, using the
     * address as given. A blank address calls onError synchronously and sends nothing; otherwise
     * the callback fires later from an OkHttp worker thread.
     */
    public static void postJson(String urlAll, Map<String, Object> paramsAll, final HttpCallback callback) {
        if (StringUitl.isBlank(urlAll)) {
            callback.onError("地址为空！ ");
            return;
        }
        // A new client with a 10 s connect timeout and 20 s write and read timeouts is built on
        // every call, so requests do not share a client or its connection pool.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .build();
        Gson gson = new Gson();
        String paramsJson = gson.toJson(paramsAll);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsJson);
        Log.e("tag", "url = " + urlAll + "   params=" + paramsJson);
        Request request = new Request.Builder().post(requestBody).url(urlAll).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                Log.e("tag", "responseCode = " + code);
                // Only status 200 is parsed; any other code, including other 2xx codes, closes the
                // response and reports "HTTP <code>". For example, a 404 gives onError("HTTP
                // 404").
                if (code == 200) {
                    // string() reads the whole body into memory and closes it.
                    String result = response.body().string();
                    Gson gson = new Gson();
                    // Parsing into a raw Map makes Gson return nested objects as maps and every
                    // JSON number as Double, so callers must cast numbers from Double.
                    Map<String, Object> resMap = gson.fromJson(result, Map.class);
                    callback.onSuccess(resMap);
                } else {
                    response.close();
                    callback.onError("HTTP " + code);
                }
            }
        });
    }

    public static void getRequest(String url, final HttpCallback callback) {
        // A blank url returns without calling either callback method, unlike postJson.
        if (StringUitl.isBlank(url)) return;
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)   //设置超时时间
                .writeTimeout(20L, TimeUnit.SECONDS)     //设置写的超时时间
                .readTimeout(20L, TimeUnit.SECONDS)      //设置读取超时时间
                .build();
        Request.Builder builder = new Request.Builder();
        Request request = builder.url(url).get().header("Content-type", "txt/html").build();
        Call call = okHttpClient.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The status code is not checked: whatever body arrives is passed to onSuccess as
                // a string under the key "response".
                String result = response.body().string();
                Map<String, Object> resMap = new HashMap<String, Object>();
                resMap.put("response", result);
                callback.onSuccess(resMap);
            }
        });
    }

    //读取加密标记(没有时返回"-1")
    public static String getSecretFlag(Context context, String flagName) {
        // The key joins a fixed prefix, Constants.SECRET_DATE and the flag name; for example, flag
        // "agree" gives "secret_20210501_agree". Changing SECRET_DATE therefore makes all earlier
        // flags read as unset.
        String keyStr = "secret_" + Constants.SECRET_DATE + "_" + flagName;
        // All four secret methods open the store with identical arguments so they share one store;
        // a change here must be made in all four.
        SecuritySharedPreference sharedPre = new SecuritySharedPreference(context, "cfmmckhy", "com.beldavia.kh", Context.MODE_PRIVATE);
        // Returns "1" once setSecretFlag has stored it, otherwise the default "-1".
        return sharedPre.getString(keyStr, "-1");
    }


    //设置加密标记
    public static void setSecretFlag(Context context, String flagName) {
        String keyStr = "secret_" + Constants.SECRET_DATE + "_" + flagName;
        SecuritySharedPreference sharedPre = new SecuritySharedPreference(context, "cfmmckhy", "com.beldavia.kh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        // The only value ever written is "1"; nothing here clears a flag.
        editor.putString(keyStr, "1");
        // commit() writes synchronously before returning, so a getSecretFlag call right after sees
        // the value.
        editor.commit();
    }

    //读取加密信息(没有时返回空字符串)
    public static String getSecretInfo(Context context, String flagName) {
        // The "_info" suffix keeps info entries apart from flag entries of the same name; for
        // example, "agree" maps to "secret_20210501_agree_info".
        String keyStr = "secret_" + Constants.SECRET_DATE + "_" + flagName + "_info";
        SecuritySharedPreference sharedPre = new SecuritySharedPreference(context, "cfmmckhy", "com.beldavia.kh", Context.MODE_PRIVATE);
        return sharedPre.getString(keyStr, "");
    }

    //保存加密信息
    public static void setSecretInfo(Context context, String flagName, String value) {
        String keyStr = "secret_" + Constants.SECRET_DATE + "_" + flagName + "_info";
        SecuritySharedPreference sharedPre = new SecuritySharedPreference(context, "cfmmckhy", "com.beldavia.kh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        editor.putString(keyStr, value);
        editor.commit();
    }

    //显示提示对话框
    public static void showConfirmDialog(Context context, String msg, String title, int type, DialogCallback callback) {

        NormalDialog.Builder builder = new NormalDialog.Builder(context);
        builder.setTitle(title);
        builder.setMsg(msg);
        builder.setType(type);
        // Type 3 shows a single close button that reports 3; every other type shows agree and exit
        // buttons that report 1 and 0.
        if (type == 3) {
            builder.setOk("关  闭");
            builder.setOkListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.onChoice(3);
                }
            });
        } else {
            builder.setOk("同意并继续");
            builder.setCancel("退出");
            builder.setOkListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.onChoice(1);
                }
            });
            builder.setCancelListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.onChoice(0);
                }
            });
        }
        builder.create().show();
    }

    //打开扫码界面
    public static int openQrScanner(Activity curAct) {
        // Runtime permissions exist from API 23; older devices grant the camera at install, so the
        // check is skipped there.
        if (Build.VERSION.SDK_INT >= 23) {
            int cameraPermission = ContextCompat.checkSelfPermission(curAct, Manifest.permission.CAMERA);
            // The rationale toast is shown independently of the request below, whenever Android
            // reports that the user denied the permission before.
            if (ActivityCompat.shouldShowRequestPermissionRationale(curAct, Manifest.permission.CAMERA)) {
                Toast.makeText(curAct, "相机需授权", Toast.LENGTH_SHORT).show();
            }
            if (cameraPermission == PackageManager.PERMISSION_DENIED) {
                // The request is asynchronous: the caller gets -1 now and must handle the result
                // for request code 7770 in its activity, then call this again once the permission
                // is granted.
                ActivityCompat.requestPermissions(curAct, new String[]{Manifest.permission.CAMERA}, 7770);
                return -1;
            }
        }
        PhotoManager photoManager = PhotoManager.initInstance(curAct);
        photoManager.qrCode();
        // Reaching here means the scanner was started, and the caller receives 9992 instead of -1.
        return 9992;
    }

    //向MyHandle发送消息
    public static void notifyHandler() {
        // Does nothing when no MyHandle exists yet; otherwise posts an empty message with what set
        // to -103.
        MyHandle myHandle = MyHandle.getMyHandle();
        if (myHandle != null) {
            myHandle.sendEmptyMessage(-103);
        }
    }

    //执行post请求访问服务器
    public static void postBrokerConfig(String url, String brokerId, String ipAddress, final HttpCallback callback) {
        // A blank url is handled as in postJson: onError is called synchronously and no request is
        // made.
        if (StringUitl.isBlank(url)) {
            callback.onError("地址为空！ ");
            return;
        }
        // The path is appended after trimming; for example, " abc " becomes "abc/brokerConfig",
        // and a url ending in a slash gives a double slash.
        String urlAll = url.trim() + "/brokerConfig";   //访问地址
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)   //设置超时时间
                .writeTimeout(20L, TimeUnit.SECONDS)     //设置写的超时时间
                .readTimeout(20L, TimeUnit.SECONDS)      //设置读取超时时间
                .build();
        // The body is a JSON object holding only brokerId and ipAddress.
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("brokerId", brokerId);
        paramsMap.put("ipAddress", ipAddress);
        Gson gson = new Gson();
        String paramsJson = gson.toJson(paramsMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsJson);
        Request request = new Request.Builder().post(requestBody).url(urlAll).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            //请求错误回调方法
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                Log.e("tag", "responseCode = " + code);
                // Handling matches postJson: only 200 is parsed into a map, and other codes close
                // the response and report "HTTP <code>".
                if (code == 200) {
                    String result = response.body().string();
                    Gson gson = new Gson();
                    Map<String, Object> resMap = gson.fromJson(result, Map.class);   //把字符串变为Map
                    callback.onSuccess(resMap);
                } else {
                    response.close();
                    callback.onError("HTTP " + code);
                }
            }
        });
    }

}
