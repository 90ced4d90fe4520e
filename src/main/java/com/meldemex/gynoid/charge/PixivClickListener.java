/*
 * Click handler that opens a fixed pixiv illustration page through AboutActivity.openUrl, which
 * falls back to a toast when no browser handles it.
 */
package com.meldemex.gynoid.charge;

import android.view.View;

class PixivClickListener implements android.view.View.OnClickListener {

	final AboutActivity activity;

	@Override
	public void onClick(View v) {
		activity.openUrl("http://www.pixiv.net/member_illust.php?mode=medium&illust_id=10000001");
	}
	
	PixivClickListener(AboutActivity activity) {
		this.activity = activity;
	}
}
