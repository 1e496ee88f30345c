// Stand-in for Capacitor's Bridge.
package com.getcapacitor;

import android.content.Context;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.util.Map;

public class Bridge {

    final WebView webView;
    final Map<String, Plugin> plugins;

    Bridge(Context context, Map<String, Plugin> plugins) {
        webView = new WebView(context);
        this.plugins = plugins;
    }

    public WebView getWebView() {
        return webView;
    }

    public void callPluginMethod(String pluginName, String methodName, PluginCall call) throws Exception {
        Plugin plugin = plugins.get(pluginName);
        Method method = plugin.getClass().getMethod(methodName, PluginCall.class);
        if (!method.isAnnotationPresent(PluginMethod.class)) {
            throw new NoSuchMethodException(methodName);
        }
        // Runs synchronously; Capacitor's Bridge queues plugin calls on a background handler
        // thread.
        method.invoke(plugin, call);
    }
}
