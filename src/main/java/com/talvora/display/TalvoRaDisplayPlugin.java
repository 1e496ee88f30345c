/*
 * Lets the web app switch an immersive display mode on or off: hiding the system bars, which a
 * swipe briefly reveals, and keeping the screen on, or showing the bars and clearing that flag.
 * setFullscreen stores the requested state in active and then calls apply, which reads it. Both
 * steps run on the UI thread. On resume, apply runs again while active is set.
 */
package com.talvora.display;

import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "TalvoRaDisplay")
public class TalvoRaDisplayPlugin extends Plugin {

    private boolean active = false;

    private void apply() {
        Window window = getActivity().getWindow();
        WindowInsetsControllerCompat ic = WindowCompat.getInsetsController(window, window.getDecorView());
        if (active) {
            ic.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            ic.hide(WindowInsetsCompat.Type.systemBars());
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            ic.show(WindowInsetsCompat.Type.systemBars());
            // This also removes the keep-screen-on flag that MainActivity adds in onCreate.
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @PluginMethod
    public void setFullscreen(PluginCall call) {
        // A missing "active" key defaults to false, so a call with {} turns the mode off.
        boolean requestedState = Boolean.TRUE.equals(call.getBoolean("active", false));
        getActivity().runOnUiThread(() -> {
            active = requestedState;
            apply();
            JSObject result = new JSObject();
            result.put("active", active);
            call.resolve(result);
        });
    }

    // Re-apply fullscreen when the app resumes.
    @Override
    protected void handleOnResume() {
        // Nothing is reapplied when inactive.
        if (active) {
            getActivity().runOnUiThread(this::apply);
        }
    }
}
