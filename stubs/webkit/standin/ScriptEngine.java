/*
 * Stand-in for the browser engine behind android.webkit.WebView, which isn't here (Robolectric's web view runs no
 * script): runs the <script> elements of a page that a web view loads, in order, in Mozilla Rhino (org.mozilla:rhino),
 * with the objects the app added through addJavascriptInterface in scope under their names; as in a browser only
 * their @JavascriptInterface methods can be called, and an uncaught script error is logged and ends that script.
 * The test runner and the start command hand the web views' page loads to it (src/test/.../WebViewScripts.kt).
 */
package webkit.standin;

import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ScriptEngine {
    private static final Pattern SCRIPT = Pattern.compile("<script[^>]*>(.*?)</script>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);

    private ScriptEngine() {}

    /** A page given as data (WebView.loadData): with the encoding "base64" the data is decoded first. */
    public static void loadData(String data, String encoding, Map<String, Object> interfaces) {
        if (data == null) return;
        String html = "base64".equalsIgnoreCase(encoding)
                ? new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8) : data;
        runPage(html, interfaces);
    }

    /** Runs the page's scripts in one scope that holds the page's JavaScript interfaces. */
    public static void runPage(String html, Map<String, Object> interfaces) {
        Context cx = Context.enter();
        try {
            cx.setOptimizationLevel(-1);
            cx.setLanguageVersion(Context.VERSION_ES6);
            Scriptable scope = cx.initStandardObjects();
            for (Map.Entry<String, Object> entry : interfaces.entrySet()) {
                ScriptableObject.putProperty(scope, entry.getKey(), bridge(scope, entry.getValue()));
            }
            Matcher script = SCRIPT.matcher(html);
            while (script.find()) {
                try {
                    cx.evaluateString(scope, script.group(1), "page", 1, null);
                } catch (RhinoException e) {
                    Log.w("ScriptEngine", "Uncaught script error: " + e.details());
                }
            }
        } finally {
            Context.exit();
        }
    }

    /** A script object whose functions call the object's @JavascriptInterface methods (arguments converted). */
    private static Scriptable bridge(Scriptable scope, Object target) {
        NativeObject object = new NativeObject();
        object.setParentScope(scope);
        for (Method method : target.getClass().getMethods()) {
            if (!method.isAnnotationPresent(JavascriptInterface.class)) continue;
            object.put(method.getName(), object, new BaseFunction() {
                @Override
                public Object call(Context cx, Scriptable callScope, Scriptable thisObj, Object[] args) {
                    Class<?>[] types = method.getParameterTypes();
                    Object[] values = new Object[types.length];
                    for (int i = 0; i < types.length; i++) {
                        values[i] = i < args.length ? Context.jsToJava(args[i], types[i]) : null;
                    }
                    try {
                        return Context.javaToJS(method.invoke(target, values), callScope);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            });
        }
        return object;
    }
}
