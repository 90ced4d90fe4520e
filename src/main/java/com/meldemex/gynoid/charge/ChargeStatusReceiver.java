/*
 * Broadcast receiver that, on any intent it gets, records the status, plugged and level extras
 * into its own static fields and launches the MainActivity charging screen.
 */
package com.meldemex.gynoid.charge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ChargeStatusReceiver extends BroadcastReceiver {
	@SuppressWarnings("unused")
	private static int voltage = 0;
	@SuppressWarnings("unused")
	private static int temperature = 0;
	@SuppressWarnings("unused")
	private static int lastStatus = -1;
	@SuppressWarnings("unused")
	private static int status = -1;
	@SuppressWarnings("unused")
	private static int plugged = -1;
	@SuppressWarnings("unused")
	private static int level = -1;
	@SuppressWarnings("unused")
	private Context context;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		status = intent.getIntExtra("status", -1);
		plugged = intent.getIntExtra("plugged", -1);
		level = intent.getIntExtra("level", -1);
		Intent chargingScreen = new Intent(context,MainActivity.class);
		// A receiver's Context is not an Activity, so starting an activity from it requires
		// FLAG_ACTIVITY_NEW_TASK.
		chargingScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chargingScreen);
	}

}
