package com.talvora.display;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {

    /**
     * Consumes the Back key and, on release, forwards it to the web app as an
     * Escape keydown event.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both Back down and up are consumed so Back never closes the activity; only the release
        // sends Escape, one event per press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && bridge != null) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                bridge.getWebView().evaluateJavascript(
                    "window.dispatchEvent(new KeyboardEvent('keydown',{key:'Escape',bubbles:true}))",
                    null
                );
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    // Registers the display plugin and keeps the screen on.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate so the bridge created there includes this plugin.
        registerPlugin(TalvoRaDisplayPlugin.class);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
