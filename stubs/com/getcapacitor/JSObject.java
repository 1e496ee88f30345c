// Stand-in for Capacitor's JSObject.
package com.getcapacitor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rethrows JSONException from boolean puts unchecked.
 */
public class JSObject extends JSONObject {

    @Override
    public JSObject put(String key, boolean value) {
        try {
            super.put(key, value);
            return this;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
