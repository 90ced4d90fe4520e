/*
 * Shows an about screen whose three buttons open fixed web addresses through openUrl: a pixiv
 * illustration page, a payment QR page and an update check that carries this package's
 * versionCode. Each button gets a small listener object that holds this activity and calls back
 * into it. checkSignature is static so MainActivity can run the same check, and both onCreate
 * methods call finish when it returns false.
 */
package com.meldemex.gynoid.charge;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

public class AboutActivity extends Activity {

	/**
	 * Looks up this app's own PackageInfo with flags 0 and passes versionCode as a query value;
	 * for versionCode 7 the URL ends in version=7. A NameNotFoundException is only printed, so
	 * nothing opens.
	 */
	final void checkForUpdate() {
		try {
			PackageInfo p = getPackageManager().getPackageInfo(getPackageName(),
					0);
			openUrl("https://api.updates.example/MyApp/checkUpdate?package=com.meldemex.gynoid.charge&version="
					+ p.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends an ACTION_VIEW intent for the URL and lets the system pick a handler; when no activity
	 * can take it, a long toast is shown instead of the exception propagating.
	 */
	void openUrl(String url) {
		try {
			Intent goto_url = new Intent(Intent.ACTION_VIEW,
					Uri.parse(url));
			startActivity(goto_url);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "设备中不存在任何浏览器,失败", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Compares the app's signatures, as hex char strings, with an embedded constant; an empty
	 * signature array leaves result false, and any exception is printed and also yields false.
	 */
	public static boolean checkSignature(Activity en) {
		try {
			boolean result = false;
			PackageInfo pi = en.getPackageManager().getPackageInfo(
					en.getPackageName(), PackageManager.GET_SIGNATURES);
			// 得到该应用的签名
			Signature[] signs = pi.signatures;
			// only the last signature decides the result
			for (Signature sig : signs) {
				String SIGN = sig.toCharsString();
				result = SIGN.equals(
						"3082023d308201a6a00302010202045277be5e300d06092a864886f70d01010505003062310b300906035504061302434e310f300d060355040813066d6f6561706b310f300d060355040713066d6f6561706b310f300d060355040a13066d6f6561706b310f300d060355040b13066d6f6561706b310f300d060355040313066d6f6561706b3020170d3133313130343135333335305a180f32303638303830373135333335305a3062310b300906035504061302434e310f300d060355040813066d6f6561706b310f300d060355040713066d6f6561706b310f300d060355040a13066d6f6561706b310f300d060355040b13066d6f6561706b310f300d060355040313066d6f6561706b30819f300d06092a864886f70d010101050003818d0030818902818100acef6f5921019a91af4072a11539d2c1c478b767b7f2f2eadb3f6c4e121b4c0e5fdfcf567b4ab4ae879eb06724d454f9a14574b10a57a5cfdc426a227a98f5b13ff1fbd7327d7ee4fb5504714dd7182f024db2c1cbbfdedbded97d46344a864b96eab2e5620334a6b3294f730e2c72eda2db88f5e32031be09e2972ec0c80db70203010001300d06092a864886f70d01010505000381810095c6d4430725b7e910f3d19390bc252fdb804dd6322bce22737537fa599e6b5d0cfd3ba1e0c2cd156e75291f535b85501c440a8fa2ac8c2ad4ee8ff654479be5af2f03be58aac9fa78064397831a3891a0487017b7e55e83376924ab872d78a250e418dacf3f966f1b4689eccb53eb97e3406326a9b6d671bc5a1665566e9706");
			}
			return result;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The check runs before the layout is set, and a false result asks the activity to finish.
		if (!checkSignature(this))
			finish();
		setContentView(R.layout.activity_about);
		assert findViewById(R.id.goto_pivix) != null;
		findViewById(R.id.goto_pivix)
				.setOnClickListener(new PixivClickListener(this));
		assert findViewById(R.id.donate_attect) != null;
		findViewById(R.id.donate_attect)
				.setOnClickListener(new AlipayClickListener(this));
		assert findViewById(R.id.checkUpdate) != null;
		findViewById(R.id.checkUpdate)
				.setOnClickListener(new CheckUpdateClickListener(this));
	}
}
