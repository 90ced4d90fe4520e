/*
 * Callbacks that BatteryChangedReceiver calls for each battery broadcast, one per group of intent
 * extras.
 */
package com.meldemex.gynoid.charge;

public interface BatteryListener {

	public void onStatusChanged(int status);

	public void onVoltageTemperatureChanged(int voltage, int temperature);

	public void onPluggedChanged(int plugged);

	public void onLevelChanged(int level, int scale);
}
