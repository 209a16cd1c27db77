/*
 * Hosts a web page in a WebView and answers its JavaScript bridge calls with native work such as
 * certificate operations, camera and QR capture, file saving, video queue actions and network
 * checks. onCreate runs root, proxy, file-URI and permission checks before initWebView builds the
 * page URL, loads it through myHandle and fetches cookies on a background thread. Bridge methods
 * store the JS callback name and image settings in fields, and onActivityResult reads them back
 * when a picture or scan returns. The busy flag stops certificate and video requests from
 * overlapping, and finish releases video state and clears the WebView cache.
 */
package com.beldavia.app.cfmmckh.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.beldavia.app.cfmmckh.R;
import com.beldavia.app.cfmmckh.common.CommonUtils;
import com.beldavia.app.cfmmckh.common.Constants;
import com.beldavia.app.cfmmckh.common.MyCallback;
import com.beldavia.app.cfmmckh.web.WebViewFactory;
import com.beldavia.common.handle.CertHandle;
import com.beldavia.common.handle.MyHandle;
import com.beldavia.common.handle.RunnableHandle;
import com.beldavia.common.layout.MyRelativeLayout;
import com.beldavia.common.permission.NetChecker;
import com.beldavia.common.permission.PermissionsChecker;
import com.beldavia.common.permission.RootChecker;
import com.beldavia.common.utils.CacheUtil;
import com.beldavia.common.utils.FileUtils;
import com.beldavia.common.utils.NetworkUtils;
import com.beldavia.common.utils.StringUitl;
import com.beldavia.common.utils.WriteLogFile;
import com.beldavia.common.view.NormalDialog;
import com.beldavia.picture.manager.PhotoManager;
import com.beldavia.video.common.VideoClient;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import bridge.CfmmcCallback;
import bridge.JsBridge;

/**
 * 主界面
 */
public class BeldaviaMainActivity extends AppCompatActivity {

    /**
     * Certificate store used by certService for setting the password, saving, checking and
     * signing; created in onCreate.
     */
    private CertHandle certHandle;
    /**
     * Shared handler that owns the WebView, runs JavaScript through callJSFunc and callPostJSFunc,
     * and receives the cookie message from syncCookies.
     */
    private MyHandle myHandle;
    /**
     * Used to post UI work (photo dialog, network checks, cache clearing) from bridge calls, which
     * may arrive off the main thread.
     */
    private RunnableHandle runnableHandle = new RunnableHandle();
    private WebView webView;
    private RelativeLayout layout;
    private PhotoManager photoManager;

    /**
     * The photo number and target size are set by takePhoto and read in onActivityResult; these
     * defaults apply only if an image result arrives before any takePhoto call.
     */
    private String picNo = "66";
    private int imgWidth = 298;
    private int imgHeight = 168;

    /**
     * Name of the JS function that gets the next photo or QR result; each takePhoto or scanQrCode
     * call overwrites it, so only the latest request's callback is answered.
     */
    private String jsCallbackName = "";

    private VideoClient videoManager;

    /**
     * Full page URL with query parameters, built once in initWebView and reused by syncCookies,
     * reload and reloadIfConnected.
     */
    private String url;
    private MyCallback callback;
    private PermissionsChecker permissionsChecker; // 权限管理
    /**
     * Counts returns from the settings screen (request code 601); the second return finishes the
     * activity.
     */
    private int permissionRequestCount;   // 申请权限次数
    /**
     * Caller-supplied result listener taken from the launching intent; stays null if the extra is
     * missing or of another type, in which case no result is reported.
     */
    private CfmmcCallback beldaviaCallback;
    private String resultMsg = "";
    /**
     * Reported with resultMsg when the user confirms exit; it keeps this initial value unless
     * finishWithResult has set it to 0 first.
     */
    private int resultCode = -9;
    /**
     * Set while a certificate or video request is running so a second one is dropped; cleared when
     * each finishes, on exit confirmation, and in onResume and onStop.
     */
    private boolean busy = false;

    /**
     * WebView 设置
     */
    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        // The bridge is registered under the name jsHandle, so page scripts reach each
        // JsBridgeCallback method through that object.
        webView = WebViewFactory.createWebView(getApplicationContext());
        webView.addJavascriptInterface(new JsBridge(new JsBridgeCallback()), "jsHandle");
        myHandle.setLayout(layout);

        // 1.获取web路径
        String beldaviaUrlIntent = getIntent().getStringExtra("beldaviaUrl");
        // An extra passed by the caller overrides the built-in URL; a blank or missing extra falls
        // back to the string resource.
        url = StringUitl.isBlank(beldaviaUrlIntent) ? getResources().getString(R.string.beldavia_url) : beldaviaUrlIntent;
        String brokerId = getIntent().getStringExtra("brokerId");
        String channel = getIntent().getStringExtra("channel");
        String isIPV6 = getIntent().getStringExtra("isIPV6");
        // 获取界面回调接口
        try {
            // Reading a serializable extra can throw if the class cannot be restored, so it is
            // caught and only logged, leaving beldaviaCallback null.
            Serializable beldaviaObj = getIntent().getSerializableExtra("beldaviaCallback");
            if (beldaviaObj != null && beldaviaObj instanceof CfmmcCallback) {
                beldaviaCallback = (CfmmcCallback) beldaviaObj;
            }
        } catch (Exception e) {
            WriteLogFile.witeLog("回调接口异常");
        }
        // Example: base BASE, brokerId B1 and channel c give BASE?brokerId=B1&channel=c, and a
        // client IP is appended last when one is found.
        url = url + "?brokerId=" + brokerId;
        if (StringUitl.isNotBlank(channel)) {
            url = url + "&channel=" + channel;
        }
        // Any value other than exactly "true" asks for the non-IPv6 address.
        String clientIp = NetworkUtils.getLocalIp(isIPV6 != null && "true".equals(isIPV6));
        if (StringUitl.isNotBlank(clientIp) && !clientIp.startsWith("0-")) {
            url = url + "&clientIP=" + clientIp.split("-")[1];
        }
        // The handler is given the finished URL and this activity before the empty message is
        // sent, so whatever that message triggers sees both.
        myHandle.setWebView(webView, url);
        myHandle.setActivity(this);
        myHandle.sendEmptyMessage(-100);
        myHandle.setChannel(channel);

        // 开启线程获取cookie
        syncCookies();
    }

    /**
     * 退出Dialog
     */
    private void showExitDialog() {
        // Builds the exit confirmation; only the confirm button acts, and the cancel listener is
        // empty.
        NormalDialog.Builder builder = new NormalDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMsg("是否要退出开户流程？");
        builder.setOk("确   认");
        builder.setCancel("取   消");
        builder.setType(2);
        builder.setOkListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The result is posted to myHandle rather than called directly, so the listener
                // runs from the handler's queue after finish has been requested.
                myHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        if (beldaviaCallback != null) {
                            beldaviaCallback.onResult(resultCode, resultMsg);
                        }
                    }
                });
                busy = false;
                finish();
            }
        });
        builder.setCancelListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    /**
     * 同步cookie
     */
    private void syncCookies() {
        // 开启线程获取cookie
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only the part before the first "?" is requested, so the query parameters added
                // in initWebView are not sent.
                String[] split = url.split("\\?");
                String cookies;
                try {
                    URL url = new URL(split[0]);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // getHeaderField opens the connection itself; it returns null when the
                    // response has no Set-Cookie header, and that null is passed on unchanged.
                    cookies = conn.getHeaderField("Set-Cookie");
                    conn.disconnect();
                } catch (Exception e) {
                    Log.e("beldavia", "cookie请求同步异常");
                    e.printStackTrace();
                    // Any network or URL failure still sends the message below, with an empty
                    // cookie string.
                    cookies = "";
                }
                Message message = new Message();
                message.what = -104;
                Bundle bundle = new Bundle();
                bundle.putString("cookies", cookies);
                message.setData(bundle);
                // Sent from the worker thread to the handler, which stores or applies the cookies
                // on its own thread.
                myHandle.sendMessage(message);
            }
        }).start();
    }

    /**
     * 转义后放入 JS 单引号字符串
     */
    private static String escapeJs(String s) {
        // Escapes backslash first so the backslashes added for quotes and line breaks are not
        // doubled; for example it's becomes it\'s. Null stays null and would appear as the text
        // null in the script.
        if (s == null) {
            return null;
        }
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * 判断文件名解析后是否位于指定目录内
     */
    private static boolean isInsideDir(File dir, String name) {
        // Canonical paths resolve ".." and links, so "a.pdf" under dir gives dir/a.pdf and passes,
        // while "../a.pdf" resolves outside and fails.
        try {
            String base = dir.getCanonicalPath();
            String target = new File(dir, name).getCanonicalPath();
            // The trailing separator means a name that resolves to the directory itself, such as
            // "" or ".", fails, and so does a sibling directory whose name merely starts with the
            // same text.
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            // If a path cannot be resolved, the name is treated as outside the directory.
            return false;
        }
    }

    /**
     * Receives every call the page makes on jsHandle and answers by building a JS call string such
     * as callback('a','b') for myHandle to run.
     */
    public class JsBridgeCallback implements JsBridge.JsBridgeListener {

        @Override
        public void privacyMode() {
        }

        /**
         * 手机信息回调
         *
         * @param callback 函数名
         */
        @Override
        public void getDeviceInfo(String callback) {
            // Sends the device model and OS release as two single-quoted string arguments.
            myHandle.callJSFunc(callback + "('" + android.os.Build.MODEL + "','" + android.os.Build.VERSION.RELEASE + "')");
        }

        /**
         * 证书服务
         *
         * @param map        证书参数
         */
        @Override
        public void certService(Map<String, String> map) {
            // A call made while another certificate or video request is busy returns at once and
            // never calls its JS callback.
            if (busy){
                return;
            }
            busy = true;
            String status = map.get("status");
            String callback = map.get("callback");
            String password = map.get("password");
            String sn = map.get("sn");
            String cert = map.get("cert");
            String text = map.get("text");

            String result = "";
            // Status 1 sets the password, 2 saves a certificate, 3 checks the serial number, and 4
            // signs text; any other status leaves result empty but still calls back.
            if ("1".equals(status)) { // 修改密码
                result = certHandle.setPassword(password);
            } else if ("2".equals(status)) { // 保存证书
                result = certHandle.saveCert(sn, cert);
            } else if ("3".equals(status)) { // 检测证书
                result = certHandle.checkSn(sn, 5);
            } else if ("4".equals(status)) { // 签名
                // Signing needs a non-blank password equal to the one stored for this serial
                // number; otherwise the page receives "-1" instead of a signature.
                String userPwd = certHandle.readPassword(sn);
                if (!StringUitl.isBlank(password) && password.equals(userPwd)) {
                    result = certHandle.sign(sn, text);
                } else {
                    result = "-1";
                }
            }
            WriteLogFile.witeLog("证书回调：status=" + status + "  result=" + result);
            // Cleared before the callback so the page can start the next certificate request from
            // inside its callback.
            busy = false;
            myHandle.callJSFunc(callback + "('" + status + "','" + result + "')");
        }

        /**
         * 回调版本信息
         */
        @Override
        public void getVersion(String callback) {
            // Both constants go in without quotes, so the page receives them as JavaScript
            // literals rather than strings.
            myHandle.callJSFunc(callback + "(" + Constants.APP_TYPE + "," + Constants.SECRET_DATE + ")");
        }

        /**
         * 关闭界面
         */
        @Override
        public void closePage() {
            finish();
        }

        /**
         * 调用照相机
         *
         * @param photoNo 图片编号
         * @param width  图片宽度
         * @param height 图片高度
         * @param callback 回调js方法
         */
        @Override
        public void takePhoto(String photoNo, int width, int height, String callback) {
            // Stored in fields because the photo result comes back later through onActivityResult,
            // which uses them to size the image and name the callback.
            picNo = photoNo;
            imgWidth = width;
            imgHeight = height;

            jsCallbackName = callback;
            runnableHandle.post(new Runnable() {
                @Override
                public void run() {
                    // Photo numbers 6A, 6B and 81 pass flag 1 to the selection dialog; all others
                    // pass 0.
                    int idcardFlag = ("6A".equals(picNo) || "6B".equals(picNo) || "81".equals(picNo)) ? 1 : 0;
                    photoManager.photoSelectDialog(picNo, idcardFlag);
                }
            });
        }

        /**
         * 调用二维码识别的方法
         *
         * @param callback 回调js方法
         */
        @Override
        public void scanQrCode(final String callback) {
            jsCallbackName = callback;
            // The scan result comes back in onActivityResult with request code 9992 and goes to
            // jsCallbackName.
            photoManager.qrCode();
        }

        /**
         * 保存base64文件
         */
        @Override
        public void saveBase64File(String data, String filename, String jsCallbackName) {
            String dir = FileUtils.getLocalPath(BeldaviaMainActivity.this) + "/Beldavia";
            // A null filename skips the directory check and is handed to FileUtils as it is; a
            // name that resolves outside the folder is logged and gets no callback.
            if (filename != null && !isInsideDir(new File(dir), filename)) {
                WriteLogFile.witeLog("文件名无效：" + filename);
                return;
            }
            String path = FileUtils.saveBase64(data, dir, filename);
            // Returns the saved path and a display path shown to the user; the display text always
            // names the Cfmmc folder, whatever folder was written to.
            myHandle.callJSFunc(jsCallbackName + "('" + path + "','文件管理/手机存储(SD卡)/Cfmmc/" + filename + "')");
        }

        /**
         * 视频开户
         */
        @Override
        public void startVideo(Map<String, String> params) {
            if (busy){
                return;
            }
            // busy is set here and cleared by anychatVideo when it returns, or by onResume and
            // onStop.
            busy = true;
            anychatVideo(params);
        }

        /**
         * 重新加载
         */
        @Override
        public void reload() {
            // A non-zero argument makes the cache clearing also reload the page URL.
            clearCacheReload(1);
        }

        /**
         * 设置结果信息并弹出退出对话框
         *
         * @param msg 结果信息
         */
        @Override
        public void finishWithResult(String msg) {
            // Setting code 0 here means a confirmed exit reports success with this message, rather
            // than the initial resultCode.
            resultMsg = msg;
            resultCode = 0;
            showExitDialog();
        }

        /**
         * 打开链接
         *
         * @param serialNumber 未使用
         * @param url          链接地址
         */
        @Override
        public void openUrl(String serialNumber, String url) {
            // The URL is handed to whatever app handles ACTION_VIEW for it; serialNumber is not
            // read.
            Uri path = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, path);
            startActivity(intent);
        }

        /**
         * 网络可用时重新加载页面
         */
        @Override
        public void reloadIfConnected() {
            runnableHandle.post(new Runnable() {
                @Override
                public void run() {
                    ConnectivityManager mConnectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo wNetworkInfo = mConnectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    // Unlike the mobile check, the Wi-Fi info is used without a null check.
                    boolean wInternet = wNetworkInfo.isConnectedOrConnecting();
                    NetworkInfo mNetworkInfo = mConnectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    boolean mInternet = mNetworkInfo != null && mNetworkInfo.isConnectedOrConnecting();
                    if (!wInternet && !mInternet) {
                        Toast.makeText(BeldaviaMainActivity.this, "网络未连接！", Toast.LENGTH_SHORT).show();
                    } else {
                        // Reloads the full URL built in initWebView, query parameters included.
                        webView.loadUrl(url);
                    }
                }
            });
        }

        /**
         * 弹出退出对话框
         */
        @Override
        public void confirmExit() {
            showExitDialog();
        }

        /**
         * 打开本地Cfmmc目录
         */
        @Override
        public void openFileManager() {
            String path = FileUtils.getLocalPath(BeldaviaMainActivity.this) + "/Beldavia/";
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            File file = new File(path);
            // From API 24 the folder is shared as a content URI through the app's FileProvider
            // with read permission granted; older versions use a plain file URI.
            if (Build.VERSION.SDK_INT >= 24) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(BeldaviaMainActivity.this, getPackageName() + ".fileprovider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "*/*");
            startActivity(intent);
        }

        /**
         * 查询暗码标记
         *
         * @param account  账户标识
         * @param callback 回调函数名
         */
        @Override
        public void getSecretFlag(String account, String callback) {
            String secretFlag = CommonUtils.getSecretFlag(BeldaviaMainActivity.this, account);
            // The second argument is always '1', whatever flag was found.
            myHandle.callJSFunc(callback + "('" + secretFlag + "','1')");
        }

        /**
         * 设置暗码标记
         *
         * @param account  账户标识
         * @param callback 未使用
         */
        @Override
        public void setSecretFlag(String account, String callback) {
            // The callback name is ignored; the page gets no reply.
            CommonUtils.setSecretFlag(BeldaviaMainActivity.this, account);
        }

        /**
         * 判断网络状态
         */
        @Override
        public void checkNetwork(final String callback) {
            runnableHandle.post(new Runnable() {
                @Override
                public void run() {
                    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo mPhoneInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    // The page receives '0' only when neither mobile nor Wi-Fi is connected or
                    // connecting; either one gives '1'.
                    boolean isMobile = mPhoneInfo != null && mPhoneInfo.isConnectedOrConnecting();
                    NetworkInfo mWiFiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    boolean isWifi = mWiFiInfo.isConnectedOrConnecting();
                    if (!isMobile && !isWifi) {
                        Toast.makeText(BeldaviaMainActivity.this, "网络未连接！", Toast.LENGTH_LONG).show();
                        myHandle.callJSFunc(callback + "('0')");
                    } else {
                        myHandle.callJSFunc(callback + "('1')");
                    }
                }
            });
        }
    }

    /**
     * 视频开户
     *
     * @param params 参数
     *               status         操作状态 0：建立连接   1：加入队列  2:离开队列    3：重新开始一轮视频
     *               callback       回调函数名
     *               appId          appId
     *               serverIp       服务器ip
     *               serverPort     服务器端口
     *               agentName      用户名称
     *               hallbuinessNum 营业部参数
     *               queueId        队列号
     *               roomPassword   房间密码  可不传 默认"666666"
     *               timeStamp      时间戳
     *               signStr        签名值
     *               priority       优先级   可不传 默认 10
     */
    public void anychatVideo(Map<String, String> params) {
        // All values are read before status is checked; only status 0 parses port, timestamp and
        // priority, and only status 1 reads the queue id.
        String status = params.get("status");
        String callback = params.get("callback");
        String serverIP = params.get("serverIp");
        String serverPort = params.get("serverPort");
        String queueNo = params.get("queueId");
        String agentName = params.get("agentName");
        String hallbuinessNo = params.get("hallbuinessNum");
        String appId = params.get("appId");
        String timestamp = params.get("timeStamp");
        String signStr = params.get("signStr");
        // Blank or missing priority and room password fall back to the defaults listed in the
        // javadoc above.
        String priority = StringUitl.isBlank(params.get("priority")) ? "10" : params.get("priority");
        String roomPassword = StringUitl.isBlank(params.get("roomPassword")) ? "666666" : params.get("roomPassword");

        // The JS callback is set on the shared callback object before the video client is fetched,
        // so events from this call go to the page's current callback.
        this.callback.setJsCallback(callback);
        videoManager = VideoClient.getInstance(getApplicationContext(), this.callback);
        if ("0".equals(status)) { // 0：建立连接
            WriteLogFile.witeLog("开始执行视频操作");
            try {
                // A non-numeric port, timestamp or priority throws here; the exception is logged
                // with the connection details and reported to the page as a warning.
                int port = Integer.parseInt(serverPort);
                int stamp2 = Integer.parseInt(timestamp);
                int priority2 = Integer.parseInt(priority);
                videoManager.start(serverIP, port, agentName, hallbuinessNo, appId, stamp2, signStr, priority2, roomPassword);
            } catch (Exception e) {
                WriteLogFile.witeLog("视频登录异常：   IP:" + serverIP + "   端口：" + serverPort + "  videoAppId:" + appId + "  时间戳：" + timestamp + "   用户：" + agentName + "   优先级：" + priority);
                this.callback.onWarning("视频登录异常");
            }
        } else if ("1".equals(status)) { // 1：加入队列
            // A blank queue id warns the page and returns early, so busy is cleared here as well.
            if (StringUitl.isBlank(queueNo)) {
                this.callback.onWarning("队列号为空");
                busy = false;
                return;
            }
            int queue = Integer.valueOf(queueNo);
            videoManager.joinQueue(queue);
        } else if ("2".equals(status)) { // 2:离开队列
            videoManager.leaveQueue();
        } else if ("3".equals(status)) { // 3：重新开始一轮视频
            videoManager.requeue();
        }
        // Reached for every status, including unknown ones that do nothing, so busy is always
        // released after the call.
        busy = false;
    }

    /**
     * 清理缓存
     */
    public void clearCacheReload(final int reload) {
        //清除 webView 缓存
        runnableHandle.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on runnableHandle so the WebView and cookie calls happen on that
                    // handler's thread, not the bridge caller's.
                    webView.clearCache(true);
                    // Below API 21 cookies are cleared through the CookieSyncManager APIs; from 21
                    // removeAllCookies and flush are used instead.
                    if (Build.VERSION.SDK_INT < 21) {
                        CookieSyncManager.createInstance(BeldaviaMainActivity.this);
                        CookieManager.getInstance().removeAllCookie();
                        CookieManager.getInstance().removeSessionCookie();
                        CookieSyncManager.getInstance().startSync();
                    } else {
                        CookieManager.getInstance().removeAllCookies(null);
                        CookieManager.getInstance().flush();
                    }
                    //清除应用缓存目录
                    CacheUtil.clearWebViewCache(BeldaviaMainActivity.this, CacheUtil.getAppCacheDir(BeldaviaMainActivity.this));
                    // finish passes 0 so cookies and cache are cleared without reloading; reload
                    // passes 1 to reload the page afterwards.
                    if (reload != 0) {
                        webView.loadUrl(url);
                    }
                } catch (Exception e) {
                    // Errors while clearing are only printed, so a failure leaves cache or cookies
                    // in place and skips the reload.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void finish() {
        // Releases video client state before the page caches are cleared and the activity closes.
        if (videoManager != null) {
            videoManager.clearCache();
            videoManager = null;
        }
        // 清除缓存
        clearCacheReload(0);
        super.finish();
    }

    /**
     * 获取拍照数据或者识别结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String result;
        // Request code 601 marks a return from the settings screen opened for permissions;
        // permissions are checked again, and the page is loaded once none is missing.
        if (requestCode == 601) {
            permissionRequestCount++;
            permissionsChecker.checkPermissions(PermissionsChecker.PERMISSIONS);
            if (permissionRequestCount > 1) {
                Toast.makeText(this, "请重新启动应用,并赐予权限!", Toast.LENGTH_LONG).show();
                finish();
            }
            if (!permissionsChecker.lacksPermissions(PermissionsChecker.PERMISSIONS)) {
                initWebView();
            }
        } else if (requestCode == 9990 || requestCode == 9991) {
            // Request codes 9990 and 9991 come from the photo dialog; the image is processed at
            // the size stored by takePhoto, and "-1" means the image was not JPEG, in which case
            // the page gets no callback.
            result = photoManager.getImageResultByData(requestCode, resultCode, data, imgWidth, imgHeight, 1024);
            if ("-1".equals(result)) {
                Toast.makeText(this, "请选择jpg格式图片", Toast.LENGTH_LONG).show();
                return;
            }
            WriteLogFile.witeLog("图片回调：picNo=" + picNo);
            // Sent through callPostJSFunc, not callJSFunc, unlike the other results.
            myHandle.callPostJSFunc(jsCallbackName + "('" + picNo + "','" + result + "')");

        } else if (requestCode == 9992) {
            result = photoManager.getResultByData(requestCode, resultCode, data);
            WriteLogFile.witeLog("二维码扫描：" + result);
            // Only the scanned text is escaped, because it can hold quotes or line breaks that
            // would end the JS string.
            myHandle.callJSFunc(jsCallbackName + "('" + escapeJs(result) + "')");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 设置调用方指定的主题
        int themeId = getIntent().getIntExtra("themeId", 0);
        if (themeId != 0) {
            setTheme(themeId);
        }

        super.onCreate(savedInstanceState);

        //防止锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Helpers are created before the checks below, so they exist even when onCreate returns
        // early.
        certHandle = CertHandle.getCertInstance(this);
        myHandle = MyHandle.getMyHandle();

        callback = MyCallback.getInstance(getApplicationContext());
        photoManager = PhotoManager.initInstance(this);

        WriteLogFile.initLogFile(this);
        WriteLogFile.witeLog("启动系统。。。");

        //切换背景
        layout = MyRelativeLayout.initLayoutImg(this);

        //防止ROOT
        if (RootChecker.isDeviceRooted()) {
            WriteLogFile.witeLog("APP运行在ROOT权限下");
            Toast.makeText(this, "不允许使用ROOT权限", Toast.LENGTH_LONG).show();
            // Each early return below skips initWebView, so webView stays null and no page is
            // shown; onKeyDown allows for that null.
            return;
        }

        //防止代理抓包
        if (NetChecker.isWifiProxy(this)) {
            WriteLogFile.witeLog("APP运行网络是代理网络");
            Toast.makeText(this, "不允许使用网络代理", Toast.LENGTH_LONG).show();
            return;
        }

        //拦截 file 协议
        Intent intent = getIntent();
        //获取 intent 的 data 和 extras
        if (intent != null) {
            //防止file协议
            String inAction = (intent.getData() == null) ? "" : intent.getData().toString();
            // The extras are joined into one string only so they can be logged when a file URI is
            // refused.
            Bundle bundle = intent.getExtras();
            String inEx = "";
            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    inEx += " " + bundle.get(key);
                }
            }
            // The check runs only on the intent's data URI; the extras are not checked.
            if (StringUitl.isFileProtocol(inAction)) {
                WriteLogFile.witeLog("存在file域安全：" + inAction + "  " + inEx);
                Toast.makeText(this, "存在file域访问安全", Toast.LENGTH_LONG).show();
                return;
            }
        }

        //获取手机版本号
        int sdkInt = Build.VERSION.SDK_INT;
        WriteLogFile.witeLog("手机系统版本：" + sdkInt);
        // 手机版本不小于23，判读权限
        if (sdkInt >= 23) {
            permissionsChecker = new PermissionsChecker(this);
            permissionsChecker.checkPermissions(PermissionsChecker.PERMISSIONS);
            // When permissions are missing, loading waits until onRequestPermissionsResult or
            // onActivityResult(601) sees them all granted; below API 23 the page loads at once and
            // permissionsChecker stays null.
            if (permissionsChecker.lacksPermissions(PermissionsChecker.PERMISSIONS)) {
                return;
            }
        }
        initWebView();
    }

    @Override
    protected void onDestroy() {
        WriteLogFile.witeLog("程序关闭");
        super.onDestroy();
    }

    /**
     * 返回键：页面可回退时回退，否则弹出退出对话框
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Both URLs are read only when the WebView exists, so a back press after an early
            // return in onCreate goes straight to the exit dialog.
            String currentUrl = webView == null ? null : webView.getUrl();
            String originalUrl = webView == null ? null : webView.getOriginalUrl();
            // Goes back only when the current page is a bundled asset page reached from a
            // non-asset page; every other case, including ordinary web history, asks to exit.
            if (currentUrl != null && originalUrl != null && webView.canGoBack() && !originalUrl.contains("android_asset") && currentUrl.contains("android_asset")) {
                webView.goBack();
            } else {
                showExitDialog();
            }
        }
        // Always returns false, for the back key and every other key.
        return false;
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 600 is handled here; results for other codes are ignored.
        if (Build.VERSION.SDK_INT >= 23 && requestCode == 600) {
            int index = 0;
            // Stops at the first denied permission; example: grants [granted, denied] stop the
            // loop at index 1, so the page does not load yet.
            while (index < permissions.length) {
                String permission = permissions[index];
                if (grantResults[index] != PackageManager.PERMISSION_DENIED) {
                    index++;
                    continue;
                }
                // When the system will not show the request again, the user is sent to app
                // settings, which returns through onActivityResult with code 601; otherwise
                // permissions are requested again.
                if (!shouldShowRequestPermissionRationale(permission)) {
                    Toast.makeText(this, "请赐予我权限:" + permission, Toast.LENGTH_LONG).show();
                    permissionsChecker.startAppSettings();
                } else {
                    permissionsChecker.checkPermissions(PermissionsChecker.PERMISSIONS);
                }
                break;
            }
            // The page loads only if no permission was denied and the checker confirms that none
            // is missing.
            if (index == permissions.length && !permissionsChecker.lacksPermissions(PermissionsChecker.PERMISSIONS)) {
                initWebView();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing busy here and in onStop keeps a request left marked busy, for example by a
        // screen change, from blocking later certificate or video calls.
        busy = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        busy = false;
    }
}
