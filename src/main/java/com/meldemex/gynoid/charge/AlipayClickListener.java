/*
 * Click handler that opens a fixed payment QR address through the owning AboutActivity's openUrl,
 * so the no-browser toast applies here too.
 */
package com.meldemex.gynoid.charge;

import android.view.View;

class AlipayClickListener implements android.view.View.OnClickListener {

	final AboutActivity activity;

	@Override
	public void onClick(View v) {
		activity.openUrl("https://qr.alipay.com/PLACEHOLDER_QR_CODE");
	}
	
	AlipayClickListener(AboutActivity activity) {
		this.activity = activity;
	}
}
