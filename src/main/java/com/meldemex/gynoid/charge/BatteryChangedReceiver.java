/*
 * Fans each battery-changed broadcast out to every BatteryListener in BatteryMonitor's shared
 * static list, splitting the intent extras into four callbacks.
 */
package com.meldemex.gynoid.charge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

final class BatteryChangedReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
			// Per listener the calls run voltage/temperature, then status, plugged and level;
			// BatteryUpdateListener needs status before level, and an unplugged reading can end
			// MainActivity before its level callback. Missing extras fall back to 0,
			// BATTERY_STATUS_UNKNOWN or -1.
			for (int i = 0;i< BatteryMonitor.listeners.size(); i++) {
				BatteryMonitor.listeners.get(i)
						.onVoltageTemperatureChanged(intent.getIntExtra("voltage", 0),
								intent.getIntExtra("temperature", 0));
				BatteryMonitor.listeners.get(i).onStatusChanged(intent
						.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN));
				BatteryMonitor.listeners.get(i).onPluggedChanged(intent
						.getIntExtra("plugged", -1));
				BatteryMonitor.listeners.get(i).onLevelChanged(
						intent.getIntExtra("level", -1),
						intent.getIntExtra("scale", -1));
			}
		}
	}
}
