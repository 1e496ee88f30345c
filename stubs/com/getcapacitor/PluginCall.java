// Stand-in for Capacitor's PluginCall.
package com.getcapacitor;

public class PluginCall {

    private final JSObject data;
    private JSObject result;

    public PluginCall(JSObject data) {
        this.data = data;
    }

    public Boolean getBoolean(String name, Boolean defaultValue) {
        return data.opt(name) instanceof Boolean value ? value : defaultValue;
    }

    /**
     * Stored only; Capacitor's PluginCall sends it to JavaScript.
     */
    public void resolve(JSObject result) {
        this.result = result;
    }

    public JSObject getResult() {
        return result;
    }
}
