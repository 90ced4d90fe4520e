/*
 * Copies each battery reading into MainActivity's static fields and drives that activity: an
 * unplugged reading ends it, and each level reading picks one of four charge images.
 */
package com.meldemex.gynoid.charge;

class BatteryUpdateListener implements BatteryListener {

	final MainActivity activity;

	@Override
	public void onStatusChanged(int status) {
		MainActivity.status = status;
		// Only the first status reading fills lastStatus; onLevelChanged overwrites it afterwards.
		if (MainActivity.lastStatus == -1) {
			MainActivity.lastStatus = status;
		}
	}

	@Override
	public void onVoltageTemperatureChanged(int voltage, int temperature) {
		MainActivity.voltage = voltage;
		MainActivity.temperature = temperature;
	}

	@Override
	public void onPluggedChanged(int plugged) {
		MainActivity.plugged = plugged;
		// BatteryManager reports 0 when on battery and the receiver's default is -1, so both end
		// the charging screen.
		if (MainActivity.plugged < 1) {
			activity.releaseAndExit();
		}
	}

	@Override
	public void onLevelChanged(int level, int scale) {
		MainActivity.level = activity.percent(level, scale);
		MainActivity.lastStatus = MainActivity.status;
		// Bands on the percentage: 0–30 low, 31–60 charging, 61–95 great, above 95 full; level 150
		// of scale 200 gives 75 and the great image.
		if (MainActivity.level <= 30)
			activity.image.setImageResource(R.drawable.charge_low);
		else if (MainActivity.level <= 60)
			activity.image.setImageResource(R.drawable.charging);
		else if (MainActivity.level <= 95)
			activity.image.setImageResource(R.drawable.charge_great);
		else if (MainActivity.level > 95)
			activity.image.setImageResource(R.drawable.charge_full);
	}

	BatteryUpdateListener(MainActivity activity) {
		this.activity = activity;
	}
}
