package com.meldemex.gynoid.charge;

/**
 * Fired once per battery broadcast, in order: voltage/temperature, status, plugged, level.
 */
public abstract interface BatteryListener {

	public abstract void onStatusChanged(int status);

	public abstract void onVoltageTemperatureChanged(int voltage, int temperature);

	public abstract void onPluggedChanged(int plugged);

	public abstract void onLevelChanged(int level, int scale);
}
