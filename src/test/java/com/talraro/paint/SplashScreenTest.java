/*
 * Launches the app's launcher activity, checks that it is SplashScreen, and drives its clock by
 * hand until it starts MainActivity and finishes, which must take no less than the length of its
 * animations.
 */
package com.talraro.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void launcherPlaysTheSplashThenStartsMainActivity() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.talraro.paint");
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());
        // Frames come at their times, so that the clock moves only as the test moves it.
        ShadowChoreographer.setPaused(true);
        Activity splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        long shown = SystemClock.uptimeMillis();
        Intent next = null;
        // Advances the clock 100 ms at a time until the splash records a start, and gives up after
        // 10 s, so a splash that never hands over fails rather than spinning.
        while (next == null && SystemClock.uptimeMillis() - shown < 10000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        // Reveal 2000 ms, logo 2000 ms, title 3000 ms.
        assertTrue(SystemClock.uptimeMillis() - shown > 7000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        ArrayList<View> found = new ArrayList<>();
        // Exactly one view in the splash's window shows the Welcome title.
        splash.getWindow().getDecorView().findViewsWithText(found, "Welcome", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        // Ten more seconds bring no second start, so the hand-over happens only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
