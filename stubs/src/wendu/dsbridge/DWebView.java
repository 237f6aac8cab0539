// Stand-in for the DSBridge-Android library (not served): only the members the app calls.
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * WebView with a two-way bridge.
 * Page to app: the page calls window._dsbridge.call("namespace.method", argJson), where argJson is
 * a JSON object whose "data" member is the argument. The method of the object added under that
 * namespace (annotated @JavascriptInterface, taking one Object) gets the parsed argument; its
 * return value comes back as {"code":0,"data":value}, or {"code":-1} when there is no such method.
 * App to page: callHandler runs window[name](args...) in the page and hands the result, parsed from
 * JSON, to the OnReturnValue.
 */
public class DWebView extends WebView {

    private static final String TAG = "DWebView";
    private static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> javaScriptNamespaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        WebView.setWebContentsDebuggingEnabled(enabled);
    }

    /** namespace null or "" puts the object's methods at the top level. */
    public void addJavascriptObject(Object object, String namespace) {
        javaScriptNamespaces.put(namespace == null ? "" : namespace, object);
    }

    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        JSONArray array = new JSONArray();
        if (args != null) {
            for (Object arg : args) {
                array.put(JSONObject.wrap(arg));
            }
        }
        String argList = array.toString();
        String script = "(function(){var f=window['" + method.replace("'", "\\'") + "'];"
                + "if(typeof f!=='function'){return null;}"
                + "return f.apply(window," + argList + ");})()";
        Runnable run = () -> evaluateJavascript(script, value -> {
            if (handler != null) {
                handler.onValue(parseReturn(value));
            }
        });
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            mainHandler.post(run);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T parseReturn(String json) {
        if (json == null || "null".equals(json)) {
            return null;
        }
        try {
            Object value = new JSONTokener(json).nextValue();
            return (T) (value == JSONObject.NULL ? null : value);
        } catch (JSONException | ClassCastException e) {
            Log.w(TAG, "unreadable handler result: " + json, e);
            return null;
        }
    }

    /** What the page reaches as window._dsbridge. */
    private class Bridge {

        @JavascriptInterface
        public String call(String name, String argJson) {
            JSONObject reply = new JSONObject();
            try {
                String namespace = "";
                String methodName = name;
                int dot = name.lastIndexOf('.');
                if (dot >= 0) {
                    namespace = name.substring(0, dot);
                    methodName = name.substring(dot + 1);
                }
                Object target = javaScriptNamespaces.get(namespace);
                Method method = target == null ? null : findMethod(target, methodName);
                if (method == null) {
                    reply.put("code", -1);
                    return reply.toString();
                }
                Object arg = null;
                if (argJson != null && !argJson.isEmpty()) {
                    Object data = new JSONObject(argJson).opt("data");
                    arg = data == JSONObject.NULL ? null : data;
                }
                Object result = method.invoke(target, arg);
                reply.put("code", 0);
                reply.put("data", result == null ? JSONObject.NULL : result);
            } catch (Exception e) {
                Log.e(TAG, "call " + name + " failed", e);
                try {
                    reply.put("code", -1);
                } catch (JSONException ignored) {
                    // putting an int cannot fail
                }
            }
            return reply.toString();
        }

        private Method findMethod(Object target, String methodName) {
            for (Method method : target.getClass().getMethods()) {
                if (method.getName().equals(methodName) && method.getParameterTypes().length == 1
                        && method.isAnnotationPresent(JavascriptInterface.class)) {
                    return method;
                }
            }
            return null;
        }
    }
}
