/*
 * Checks the splash: a sticky battery broadcast is sent before the activity is built so its level
 * is already in place when HomeActivity starts, then main-looper time is advanced to fire the
 * delayed start of MainActivity.
 */
package com.branelor.quadraticformulacalculator.parabolagrapher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The launcher's splash opens MainActivity and warns on a low battery. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity startWithBattery(int level) {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, level);
        // Scale 100 makes the level a direct percentage.
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void splashOpensMainActivityAndWarnsOnLowBattery() {
        // 20 of 100 is under the 30 the toast names.
        HomeActivity home = startWithBattery(20);
        assertEquals("Your battery level is lower than 30", ShadowToast.getTextOfLatestToast());

        // Advancing one second of main-looper time runs the delayed hand-off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(home.isFinishing());
        // MainActivity must start from the splash's Intent without failing.
        Robolectric.buildActivity(MainActivity.class, started).setup();
    }

    @Test
    public void noWarningOnAFullBattery() {
        startWithBattery(80);
        // 80 stays above the threshold, so no toast at all.
        assertNull(ShadowToast.getLatestToast());
    }
}
