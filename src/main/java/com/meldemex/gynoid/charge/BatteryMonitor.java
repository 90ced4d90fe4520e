/*
 * Singleton that owns one static BatteryChangedReceiver and the static listener list that receiver
 * reads. The constructor builds the battery-changed filter and the list, so getInstance must run
 * before addListener, register or any broadcast arrives. register and unregister attach and detach
 * that one receiver on a caller's Context.
 */
package com.meldemex.gynoid.charge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;

public class BatteryMonitor {

	private static BatteryMonitor instance;
	private static IntentFilter filter;
	private static BroadcastReceiver receiver = new BatteryChangedReceiver();
	static ArrayList<BatteryListener> listeners;
	
	public BatteryMonitor() {
		filter = new IntentFilter();
		filter.addAction(Intent.ACTION_BATTERY_CHANGED);
		listeners = new ArrayList<BatteryListener>();
	}
	
	public static BatteryMonitor getInstance()
	{
		if(instance == null)
			instance = new BatteryMonitor();
		return instance; 
	}
	
	public void register(Context context)
	{
		context.registerReceiver(receiver, filter);
	}
	
	public void addListener(BatteryListener batteryListener)
	{
		listeners.add(batteryListener);
	}
	
	public void unregister(Context context)
	{
		context.unregisterReceiver(receiver);
	}
}
