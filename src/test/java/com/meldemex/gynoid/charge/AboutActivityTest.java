/*
 * Checks the screen that the package's launch intent opens, as Robolectric hosts it. Every test
 * starts it through launch(), so all of them break if the manifest's launcher changes. The button
 * tests click one button and read the intent the activity recorded as started. The last test turns
 * on strict activity resolution, so the click finds no browser and takes the toast path instead.
 */
package com.meldemex.gynoid.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** Starts what the app's icon starts: the manifest's launcher activity. */
	private AboutActivity launch() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Failing here stops every test before it exercises an activity that the icon no longer
		// opens.
		assertEquals(AboutActivity.class.getName(), launch.getComponent().getClassName());
		// setup() runs create, start and resume, so views and click listeners exist before the
		// caller touches them.
		return Robolectric.buildActivity(AboutActivity.class, launch).setup().get();
	}

	/** Clicks the button and returns the URL of the ACTION_VIEW intent that it started. */
	private String urlOpenedBy(int buttonId) {
		AboutActivity about = launch();
		about.findViewById(buttonId).performClick();
		// This removes the recorded intent. It is null if the click started nothing, and then the
		// next line throws instead of failing an assertion.
		Intent started = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		return started.getDataString();
	}

	@Test
	public void iconOpensAboutScreenBehindTamperCheck() {
		AboutActivity about = launch();
		// Under Robolectric, checkSignature gives false and the activity is already finishing
		// after setup. The buttons must still carry text and click listeners.
		assertFalse(AboutActivity.checkSignature(about));
		assertTrue(about.isFinishing());
		for (int id : new int[] { R.id.goto_pivix, R.id.donate_attect, R.id.checkUpdate }) {
			Button button = about.findViewById(id);
			assertFalse(button.getText().toString().isEmpty());
			assertTrue(button.hasOnClickListeners());
		}
	}

	@Test
	public void illustrationButtonOpensPage() {
		assertEquals("http://www.pixiv.net/member_illust.php?mode=medium&illust_id=10000001",
				urlOpenedBy(R.id.goto_pivix));
	}

	@Test
	public void donateButtonOpensDonationLink() {
		assertEquals("https://qr.alipay.com/PLACEHOLDER_QR_CODE", urlOpenedBy(R.id.donate_attect));
	}

	@Test
	public void updateButtonSendsManifestVersionCode() {
		// versionCode 1 is the one that src/main/AndroidManifest.xml gives
		assertEquals("https://api.updates.example/MyApp/checkUpdate?package=com.meldemex.gynoid.charge&version=1",
				urlOpenedBy(R.id.checkUpdate));
	}

	@Test
	public void withoutBrowserButtonShowsLongToast() {
		AboutActivity about = launch();
		// checkActivities(true) makes started intents resolve against the package manager. No
		// browser is registered here, so the VIEW intent has no handler.
		shadowOf(app).checkActivities(true);
		about.findViewById(R.id.checkUpdate).performClick();
		assertEquals("设备中不存在任何浏览器,失败", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		// Null shows that nothing was recorded as started once resolution failed.
		assertNull(shadowOf(about).getNextStartedActivity());
	}
}
