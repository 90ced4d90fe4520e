/*
 * Runs the app's start from the icon to one battery update and prints what happens instead of
 * asserting it. It builds the manifest's launcher activity and lists its buttons by walking the
 * window's views. It then sends the charger broadcast and builds the charging screen from the
 * intent that broadcast started. It sends a battery change built from -D properties and prints the
 * resulting picture, level and wake lock state.
 */
package com.meldemex.gynoid.charge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * The app's start in its host, Robolectric: what the launcher and the system do, and no more.
 * mvn -q test -Dtest=Launch -Dlevel=45 -Dscale=50 -Dplugged=2
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// 1. the app's icon
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class name comes from the manifest's launch intent, so the run follows whatever
		// launcher is declared. asSubclass throws if that class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity about = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println(launcher.getName());
		// The decor view is the window's root, so the walk reaches every button on the screen.
		printButtons(about.getWindow().getDecorView());
		// 2. the charger goes in
		app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
		// Running the main looper delivers the broadcast, so the receiver has started its activity
		// before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		MainActivity screen = Robolectric.buildActivity(MainActivity.class, started).setup().get();
		// 3. one battery broadcast
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra("level", Integer.getInteger("level", 45))
				.putExtra("scale", Integer.getInteger("scale", 50))
				.putExtra("plugged", Integer.getInteger("plugged", 2)));
		// Integer.getInteger falls back to level 45, scale 50 and plugged 2 when a property is
		// absent or not a number. The defaults print level 90. Status, voltage and temperature
		// extras are not sent.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("picture: " + app.getResources().getResourceEntryName(
				shadowOf(screen.image.getDrawable()).getCreatedFromResId()));
		System.out.println("level: " + MainActivity.level);
		System.out.println("wake lock held: " + ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	private static void printButtons(View view) {
		// Buttons are printed and groups are searched recursively. Other views are skipped.
		if (view instanceof Button)
			System.out.println("button: " + ((Button) view).getText());
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printButtons(((ViewGroup) view).getChildAt(i));
	}
}
