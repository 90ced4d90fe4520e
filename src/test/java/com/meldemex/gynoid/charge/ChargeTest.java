/*
 * Checks the charging screen from the charger's broadcast onward. Before each test, plugIn
 * delivers ACTION_POWER_CONNECTED, runs the main looper so the receiver acts, and builds
 * MainActivity from the intent it started. Tests then feed ACTION_BATTERY_CHANGED through
 * battery(). They read MainActivity's static fields, the image's resource name and the latest wake
 * lock. The static fields and BatteryMonitor.listeners outlive each screen, so results depend on
 * destroy() running after every test.
 */
package com.meldemex.gynoid.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.WindowManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ChargeTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private Intent started;
	private ActivityController<MainActivity> controller;
	private MainActivity screen;

	/** The charger goes in: the system's broadcast, then the activity that the receiver asked for. */
	@Before
	public void plugIn() {
		app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
		// Broadcasts are delivered on the main looper. Without idling, the receiver has not run
		// and no started activity is recorded.
		shadowOf(Looper.getMainLooper()).idle();
		started = shadowOf(app).getNextStartedActivity();
		controller = Robolectric.buildActivity(MainActivity.class, started).setup();
		screen = controller.get();
	}

	/** BatteryMonitor's listeners are static: each screen goes before the next one comes. */
	@After
	public void destroy() {
		// Skips screens a test already destroyed, such as the lifecycle test, so destroy is not
		// driven twice.
		if (!screen.isDestroyed())
			controller.destroy();
	}

	/**
	 * status 2, voltage 4123 and temperature 287 are fixed and echoed back by the field test. A
	 * null plugged leaves the extra out entirely.
	 */
	private void battery(int level, int scale, Integer plugged) {
		Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra("level", level).putExtra("scale", scale)
				.putExtra("status", 2).putExtra("voltage", 4123).putExtra("temperature", 287);
		if (plugged != null)
			intent.putExtra("plugged", plugged);
		app.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String picture() {
		// Maps the drawable's source resource id back to its entry name, so tests compare names
		// like charge_low instead of ids.
		return app.getResources().getResourceEntryName(
				shadowOf(screen.image.getDrawable()).getCreatedFromResId());
	}

	private boolean wakeLockHeld() {
		// This is the wake lock created most recently in the process, taken to be the screen's.
		return ShadowPowerManager.getLatestWakeLock().isHeld();
	}

	@Test
	public void chargerStartsChargingScreenInNewTask() {
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void chargingScreenComesUp() {
		assertTrue(wakeLockHeld());
		// The flags are read from the private mFlags field by reflection. The screen must request
		// both full and bright.
		assertEquals(PowerManager.FULL_WAKE_LOCK | PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
				(int) ReflectionHelpers.getField(ShadowPowerManager.getLatestWakeLock(), "mFlags"));
		int flags = screen.getWindow().getAttributes().flags;
		for (int flag : new int[] { WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON, WindowManager.LayoutParams.FLAG_FULLSCREEN })
			assertTrue((flags & flag) != 0);
		assertNotNull(screen.findViewById(R.id.background));
		assertEquals(screen.findViewById(R.id.image), screen.image);
		// The newest entry in the static list must be this screen's listener.
		BatteryUpdateListener last = (BatteryUpdateListener) BatteryMonitor.listeners
				.get(BatteryMonitor.listeners.size() - 1);
		assertEquals(screen, last.activity);
		// Exactly one battery receiver means the screen registered once.
		assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).size());
	}

	@Test
	public void batteryChangeSetsFieldsAndPicture() {
		battery(45, 50, 2);
		// level is a percentage: 45 of scale 50 gives 90.
		assertEquals(90, MainActivity.level);
		assertEquals(2, MainActivity.status);
		assertEquals(2, MainActivity.plugged);
		assertEquals(4123, MainActivity.voltage);
		assertEquals(287, MainActivity.temperature);
		assertEquals("charge_great", picture());
		assertTrue(wakeLockHeld());
	}

	@Test
	public void pictureBandsOnTruncatedPercent() {
		// These cases pin band edges: 30 is low, 31 charging, 61 great and 96 full. 191 of 200 is
		// 95.5, which stays great, so the percentage truncates instead of rounding.
		int[][] cases = { { 30, 100 }, { 31, 100 }, { 61, 100 }, { 96, 100 }, { 191, 200 } };
		String[] pictures = { "charge_low", "charging", "charge_great", "charge_full", "charge_great" };
		for (int i = 0; i < cases.length; i++) {
			battery(cases[i][0], cases[i][1], 1);
			assertEquals(cases[i][0] + "/" + cases[i][1], pictures[i], picture());
		}
	}

	@Test
	public void unpluggedChargerClosesScreen() {
		battery(45, 50, 0);
		// plugged 0 means unplugged, and the released wake lock shows the screen closed.
		assertFalse(wakeLockHeld());
	}

	@Test
	public void missingPluggedExtraClosesScreen() {
		battery(45, 50, null);
		assertFalse(wakeLockHeld());
	}

	@Test
	public void tapOnPictureClosesScreen() {
		screen.image.performClick();
		assertFalse(wakeLockHeld());
	}

	@Test
	public void destroyedScreenUnregistersAndReleases() {
		controller.pause().stop().destroy();
		assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).isEmpty());
		assertFalse(wakeLockHeld());
		// Listeners from other screens may remain, but none may still point at this one.
		for (Object listener : BatteryMonitor.listeners)
			assertNotEquals(screen, ((BatteryUpdateListener) listener).activity);
	}
}
