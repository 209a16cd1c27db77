// Stand-in for DSBridge's DWebView (com.github.wendux:DSBridge-Android, not served here): a WebView whose page calls
// Java objects' @JavascriptInterface methods by name with a JSON argument.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.FutureTask;

/**
 * The page's dsbridge.js calls window._dsbridge.call("namespace.method", '{"data": …}'); call() finds
 * the object added under that namespace (none: the default one) and runs its @JavascriptInterface
 * method(Object) with the data, on the main thread. It answers '{"code":0,"data":result}', or code -1
 * when there is no such method.
 */
public class DWebView extends WebView {
    private static final String TAG = "DWebView";
    private static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    /** What the page reaches as window._dsbridge. */
    public class Bridge {

        @JavascriptInterface
        public String call(String methodName, String argStr) {
            int dot = methodName.lastIndexOf('.');
            String namespace = dot < 0 ? "" : methodName.substring(0, dot);
            String method = methodName.substring(dot + 1);
            JSONObject ret = new JSONObject();
            try {
                ret.put("code", -1);
                ret.put("data", "");
                Object target = javaScriptNamespaceInterfaces.get(namespace);
                Method m = target == null ? null : findMethod(target, method);
                if (m == null) {
                    Log.e(TAG, "Not found method \"" + methodName + "\" with valid parameters");
                    return ret.toString();
                }
                Object arg = argStr == null ? null : new JSONObject(argStr).opt("data");
                Object result = invoke(target, m, arg == JSONObject.NULL ? null : arg);
                ret.put("code", 0);
                ret.put("data", result == null ? "" : result);
            } catch (JSONException e) {
                Log.e(TAG, "Bad argument for \"" + methodName + "\": " + argStr, e);
            }
            return ret.toString();
        }
    }

    private static Method findMethod(Object target, String name) {
        try {
            Method m = target.getClass().getMethod(name, Object.class);
            return m.isAnnotationPresent(JavascriptInterface.class) ? m : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** The page's calls come on the WebView's JavaBridge thread; the method runs on the main thread. */
    private Object invoke(Object target, Method m, Object arg) {
        FutureTask<Object> task = new FutureTask<>(() -> {
            try {
                return m.invoke(target, arg);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof Exception ? (Exception) e.getCause() : new RuntimeException(e.getCause());
            }
        });
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
        try {
            return task.get();
        } catch (Exception e) {
            throw new RuntimeException("Call of \"" + m.getName() + "\" failed", e);
        }
    }
}
