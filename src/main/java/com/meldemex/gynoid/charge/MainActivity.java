/*
 * Full-screen charging screen that wakes the device, shows over the lock screen and updates one
 * image from battery readings. Readings arrive through BatteryMonitor's shared receiver and a
 * BatteryUpdateListener, which writes the static fields below and calls percent, image and
 * releaseAndExit. The receiver is registered in onResume, while the listener is added in onCreate
 * and removed in onDestroy along with the receiver.
 */
package com.meldemex.gynoid.charge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.WindowManager;
import android.widget.ImageView;

public class MainActivity extends Activity {

	/**
	 * Static last readings written by BatteryUpdateListener; -1 marks no reading yet.
	 */
	static int voltage = 0;
	static int temperature = 0;
	static int lastStatus = -1;
	static int status = -1;
	static int plugged = -1;
	static int level = -1;
	private Context context;
	ImageView image;
	@SuppressWarnings("unused")
	private ImageView background;
	private PowerManager.WakeLock wakeLock;

	/**
	 * Integer percentage of level over scale; level 45 with scale 50 gives 90.
	 */
	final int percent(int level, int scale) {
		return level * 100 / scale;
	}

	private BatteryListener batteryListener;

	private void registerBatteryListener() {
		batteryListener = new BatteryUpdateListener(this);
		BatteryMonitor.getInstance().addListener(batteryListener);
	}

	/**
	 * Reached both from a tap and from an unplugged reading, so it may run twice; any Throwable,
	 * such as from releasing a lock no longer held, is dropped.
	 */
	final void releaseAndExit() {
		try {
			wakeLock.release();
			finish();
		} catch (Throwable th) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!AboutActivity.checkSignature(this))
			finish();
		// The wake lock is held from creation until releaseAndExit or onDestroy and keeps the
		// screen on and bright.
		wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
				.newWakeLock(PowerManager.FULL_WAKE_LOCK
						| PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "GynoidCharge");
		wakeLock.acquire();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		context = this;
		image = (ImageView) findViewById(R.id.image);
		image.setClickable(true);
		image.setOnClickListener(new ExitClickListener(this));
		background = (ImageView) findViewById(R.id.background);
		registerBatteryListener();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// releaseAndExit may already have released the lock, hence the isHeld check.
		if (wakeLock.isHeld())
			wakeLock.release();
		BatteryMonitor.listeners.remove(batteryListener);
		BatteryMonitor.getInstance().unregister(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Battery-changed broadcasts are sticky, so registering delivers the current state at
		// once.
		BatteryMonitor.getInstance().register(this);
	}
}
