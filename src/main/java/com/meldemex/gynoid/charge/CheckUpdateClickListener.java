/*
 * Click handler that delegates to AboutActivity.checkForUpdate, which opens the update URL with
 * the installed versionCode.
 */
package com.meldemex.gynoid.charge;

import android.view.View;

class CheckUpdateClickListener implements android.view.View.OnClickListener {

	final AboutActivity activity;

	@Override
	public void onClick(View v) {
		activity.checkForUpdate();
	}
	
	CheckUpdateClickListener(AboutActivity activity) {
		this.activity = activity;
	}
}
