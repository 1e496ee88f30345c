// Stand-in for Capacitor's BridgeActivity.
package com.getcapacitor;

import android.app.Activity;
import android.os.Bundle;

import com.getcapacitor.annotation.CapacitorPlugin;

import java.util.HashMap;
import java.util.Map;

/**
 * Reflectively creates plugins keyed by annotation name; onCreate builds the bridge, and onResume
 * notifies each plugin.
 */
public class BridgeActivity extends Activity {

    protected Bridge bridge;
    private final Map<String, Plugin> plugins = new HashMap<>();

    public void registerPlugin(Class<? extends Plugin> pluginClass) {
        try {
            Plugin plugin = pluginClass.getConstructor().newInstance();
            plugin.activity = this;
            plugins.put(pluginClass.getAnnotation(CapacitorPlugin.class).name(), plugin);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bridge = new Bridge(this, plugins);
        setContentView(bridge.webView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        bridge.plugins.values().forEach(Plugin::handleOnResume);
    }

    public Bridge getBridge() {
        return bridge;
    }
}
