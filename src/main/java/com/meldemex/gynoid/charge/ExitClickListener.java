/*
 * Click handler for the charging image that releases the wake lock and finishes MainActivity
 * through releaseAndExit.
 */
package com.meldemex.gynoid.charge;

import android.view.View;

class ExitClickListener implements android.view.View.OnClickListener {

	final MainActivity activity;

	@Override
	public void onClick(View v) {
		activity.releaseAndExit();
	}
	
	ExitClickListener(MainActivity activity) {
		this.activity = activity;
	}
}
