/*
 * Receives calls from the page's JavaScript and passes each one unchanged to the single
 * JsBridgeListener given at construction, which does the actual work. Only the methods marked
 * @JavascriptInterface can be reached from the page. They run on the WebView's bridge thread, not
 * the main thread, so a listener that touches views has to move that work to the main thread. The
 * two calls that take a JSON object, certService and startVideo, first flatten it with toMap. When
 * the text does not parse as an object, the call is dropped and only a log line is written.
 * Callback arguments are passed through as given, for the listener to answer later.
 */
package bridge;

import android.util.Log;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 页面调用 Java 的桥（注册名 jsHandle）：页面的调用在 JavaBridge 线程上到达，原样交给监听者；
 * 参数为对象的调用以 JSON 文本传入，转成 Map 后交出
 */
public class JsBridge {

    /**
     * Must be non-null, because every bridge method uses it without a check.
     */
    private final JsBridgeListener listener;

    public JsBridge(JsBridgeListener listener) {
        this.listener = listener;
    }

    /**
     * JSON 对象文本转为 Map：数字、布尔按文本给出，null 值给出 null；无法解析时返回 null
     */
    private static Map<String, String> toMap(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            Map<String, String> map = new HashMap<String, String>();
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Nested objects and arrays also become their JSON text through String.valueOf;
                // for example {"a":1,"b":true,"c":null} gives a→"1", b→"true", c→null.
                map.put(key, obj.isNull(key) ? null : String.valueOf(obj.get(key)));
            }
            return map;
        } catch (JSONException | RuntimeException e) {
            Log.e("beldavia", "参数不是 JSON 对象：" + json);
            return null;
        }
    }

    @JavascriptInterface
    public void privacyMode() {
        listener.privacyMode();
    }

    @JavascriptInterface
    public void getDeviceInfo(String callback) {
        listener.getDeviceInfo(callback);
    }

    @JavascriptInterface
    public void certService(String json) {
        Map<String, String> map = toMap(json);
        // A null map means the argument was not a JSON object, and the listener never hears of
        // this call.
        if (map != null) {
            listener.certService(map);
        }
    }

    @JavascriptInterface
    public void getVersion(String callback) {
        listener.getVersion(callback);
    }

    @JavascriptInterface
    public void closePage() {
        listener.closePage();
    }

    @JavascriptInterface
    public void takePhoto(String picNo, int width, int height, String callback) {
        listener.takePhoto(picNo, width, height, callback);
    }

    @JavascriptInterface
    public void scanQrCode(String callback) {
        listener.scanQrCode(callback);
    }

    @JavascriptInterface
    public void saveBase64File(String data, String filename, String callback) {
        listener.saveBase64File(data, filename, callback);
    }

    @JavascriptInterface
    public void startVideo(String json) {
        Map<String, String> map = toMap(json);
        if (map != null) {
            listener.startVideo(map);
        }
    }

    @JavascriptInterface
    public void reload() {
        listener.reload();
    }

    /**
     * According to CfmmcCallback, the message passed here is the one the host is later given
     * together with result code 0.
     */
    @JavascriptInterface
    public void finishWithResult(String msg) {
        listener.finishWithResult(msg);
    }

    @JavascriptInterface
    public void openUrl(String serialNumber, String url) {
        listener.openUrl(serialNumber, url);
    }

    @JavascriptInterface
    public void reloadIfConnected() {
        listener.reloadIfConnected();
    }

    @JavascriptInterface
    public void confirmExit() {
        listener.confirmExit();
    }

    @JavascriptInterface
    public void openFileManager() {
        listener.openFileManager();
    }

    @JavascriptInterface
    public void getSecretFlag(String account, String callback) {
        listener.getSecretFlag(account, callback);
    }

    @JavascriptInterface
    public void setSecretFlag(String account, String callback) {
        listener.setSecretFlag(account, callback);
    }

    @JavascriptInterface
    public void checkNetwork(String callback) {
        listener.checkNetwork(callback);
    }

    /**
     * 页面调用的处理者
     */
    public interface JsBridgeListener {
        /**
         * Each method matches the bridge method of the same name and gets its arguments unchanged,
         * except certService and startVideo, which get the parsed Map instead of the JSON text.
         */
        void privacyMode();

        void getDeviceInfo(String callback);

        void certService(Map<String, String> map);

        void getVersion(String callback);

        void closePage();

        void takePhoto(String picNo, int width, int height, String callback);

        void scanQrCode(String callback);

        void saveBase64File(String data, String filename, String callback);

        void startVideo(Map<String, String> params);

        void reload();

        void finishWithResult(String msg);

        void openUrl(String serialNumber, String url);

        void reloadIfConnected();

        void confirmExit();

        void openFileManager();

        void getSecretFlag(String account, String callback);

        void setSecretFlag(String account, String callback);

        void checkNetwork(String callback);
    }
}
