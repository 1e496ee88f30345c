/*
 * Robolectric tests that launch MainActivity through the package's launch intent and check how it
 * keeps the screen on, hides the system bars and forwards the back key to the page. Each test
 * starts from the activity built in start, drives it through the Capacitor bridge, key events or
 * pause and resume, and then reads the state back from the Window. assertScreen is the shared
 * check, and setFullscreen runs it after every plugin call.
 */
package com.talvora.display;

import static android.view.KeyEvent.*;
import static android.view.WindowInsets.Type.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.*;

import com.getcapacitor.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private Window window;

    @Before
    public void start() {
        // Resolving the launch intent first also proves that MainActivity is the package's
        // launcher activity.
        var intent = RuntimeEnvironment.getApplication().getPackageManager()
            .getLaunchIntentForPackage("com.talvora.display");
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        window = activity.getWindow();
    }

    private void assertScreen(boolean keptOn, boolean barsHidden) {
        assertEquals(keptOn, (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // Bars count as hidden only when neither status nor navigation bars are still requested
        // visible, so hiding just one of them leaves barsHidden false.
        int shown = window.getInsetsController().getRequestedVisibleTypes() & (statusBars() | navigationBars());
        assertEquals(barsHidden, shown == 0);
    }

    private void setFullscreen(JSObject options, boolean active) throws Exception {
        PluginCall call = new PluginCall(options);
        activity.getBridge().callPluginMethod("TalvoRaDisplay", "setFullscreen", call);
        // The plugin must resolve with exactly the active flag, and that one flag both keeps the
        // screen on and hides the bars.
        assertEquals("{\"active\":" + active + "}", call.getResult().toString());
        assertScreen(active, active);
    }

    @Test
    public void launchKeepsScreenOnWithPlugin() throws Exception {
        assertScreen(true, false);
        // With no active option, the call resolves false and turns fullscreen off.
        setFullscreen(new JSObject(), false);
    }

    @Test
    public void backSendsEscapeOnRelease() {
        var webView = shadowOf(activity.getBridge().getWebView());
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(ACTION_DOWN, KEYCODE_BACK)));
        // Nothing reaches the page on key down; Escape is sent only on release.
        assertNull(webView.getLastEvaluatedJavascript());
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(ACTION_UP, KEYCODE_BACK)));
        assertEquals("window.dispatchEvent(new KeyboardEvent('keydown',{key:'Escape',bubbles:true}))",
            webView.getLastEvaluatedJavascript());
        // Keys other than back are not consumed.
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(ACTION_DOWN, KEYCODE_A)));
    }

    @Test
    public void setFullscreenHidesAndShowsBars() throws Exception {
        setFullscreen(new JSObject().put("active", true), true);
        assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE,
            window.getInsetsController().getSystemBarsBehavior());
        setFullscreen(new JSObject().put("active", false), false);
    }

    @Test
    public void resumeReappliesOnlyWhileActive() throws Exception {
        // A resume before fullscreen is requested leaves the bars visible.
        controller.pause().resume();
        assertScreen(true, false);
        setFullscreen(new JSObject().put("active", true), true);
        // Undo both effects outside the plugin so that the next resume must reapply them while
        // fullscreen is active.
        window.getInsetsController().show(systemBars());
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        controller.pause().resume();
        assertScreen(true, true);
    }
}
