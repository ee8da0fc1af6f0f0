/*
 * Runs SplashScreen against the service Host starts and checks what it saves to "ValuesLayout" and
 * the MainActivity intent it starts. startFromSplash advances the main clock by 1500 ms and then
 * polls until the splash has started another activity, returning that intent, or null after the 10
 * s Host.runUntil limit. The tests cover a fetched word of the day, an offline device, a service
 * that is down from the start or goes down between two background steps, and how meanings and
 * voice slots are joined.
 */
package com.prinero.android.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;

import com.example.host.Host;
import com.facebook.FacebookSdk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class StartTest extends AppTestBase {

	private Intent startFromSplash() throws Exception {
		final SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		Host.run(1500);
		// A one-slot array because the lambda can assign only through an effectively final
		// variable; it keeps the last intent the poll saw.
		final Intent[] next = new Intent[1];
		Host.runUntil(() -> (next[0] = nextStarted(splash)) != null);
		return next[0];
	}

	@Test
	public void splashSavesWordOfTheDayAndOpensMain() throws Exception {
		Intent next = startFromSplash();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("check", false));
		SharedPreferences values = context.getSharedPreferences("ValuesLayout", 0);
		assertEquals(next.getStringExtra("english"), values.getString("english", null));
		// The Urdu value may hold only characters from U+0600 to U+06FF, spaces and commas, and
		// the date must be a three-letter month, a comma and two digits, as in "Dec,17".
		assertTrue(values.getString("urdu", "").matches("[\u0600-\u06FF ,]+"));
		assertTrue(values.getString("date", "").matches("[A-Z][a-z]{2},\\d\\d"));
		// The Facebook SDK must already be initialised by startup, with its application id read as
		// this literal string.
		assertTrue(FacebookSdk.isInitialized());
		assertEquals("YOUR_FACEBOOK_APP_ID", FacebookSdk.getApplicationId());
	}

	@Test
	public void offlineSplashOpensMainWithEmptyValues() throws Exception {
		offline();
		Intent next = startFromSplash();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// Offline, main still opens, with an empty english extra and check false.
		assertEquals("", next.getStringExtra("english"));
		assertFalse(next.getBooleanExtra("check", false));
	}

	@Test
	public void failedProbeOrFetchKeepsTheSavedWord() throws Exception {
		SharedPreferences values = context.getSharedPreferences("ValuesLayout", 0);
		values.edit().putString("english", "book").commit();
		Host.stopService();
		try {
			// With "book" already saved, a service that is down from the start sends an empty
			// english extra to main.
			Intent next = startFromSplash();
			assertEquals("", next.getStringExtra("english"));
			PausedExecutorService background = new PausedExecutorService();
			ShadowPausedAsyncTask.overrideExecutor(background);
			Host.start();
			SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
			Host.run(1500);
			background.runAll();
			Host.run(0);
			// The service answers the first background step and is stopped before the second;
			// check false and the saved "book" are then expected, so this failure must not
			// overwrite the stored word.
			Host.stopService();
			background.runAll();
			Host.run(0);
			assertFalse(nextStarted(splash).getBooleanExtra("check", true));
			assertEquals("book", values.getString("english", null));
		} finally {
			Host.start();
		}
	}

	@Test
	public void meaningsAndVoiceSlotsAreJoinedInOrder() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// getMeaning is an inner class, so it is created through the splash instance. Urdu
		// meanings are joined with ", " and voice slots with ",", in the same order: the three
		// meanings of "fair" give " ,URL, ", whose first and third slots are a single space.
		splash.new getMeaning("http://app.dictionary.example/dicdata.aspx?f=e&word=fair&v=1&uv=1").execute();
		Host.runUntil(() -> splash.isFinishing());
		SharedPreferences values = context.getSharedPreferences("ValuesLayout", 0);
		assertEquals("fair", values.getString("english", null));
		assertEquals("منصفانہ, میلہ, گورا", values.getString("urdu", null));
		assertEquals(" ,http://media.dictionary.example/ur/mela.mp3, ", values.getString("urVoice", null));
		assertEquals("http://media.dictionary.example/en/fair.mp3", values.getString("voice", null));
	}

	@Test
	public void alertOkClosesSplash() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// OK on this alert is expected to finish the splash once Host.run(0) has run the posted
		// work.
		splash.showAlertDialog(splash, "No Internet Connection", "Try again", false);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.run(0);
		assertTrue(splash.isFinishing());
	}
}
