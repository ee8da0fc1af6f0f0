/*
 * Checks MainActivity as a user meets it: the eight drawer sections and the home button,
 * back-press handling, the flag extra and the first-run welcome dialog. It also covers
 * notification settings, the about and store links, and the word of the day, which is fetched
 * online or replaced by an alert when offline.
 */
package com.prinero.android.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.example.host.Host;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class MainActivityTest extends AppTestBase {

	private static void pick(MainActivity main, int position) {
		ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
		// A null view is enough here, because the drawer row is chosen by position, with the same
		// number passed as id.
		drawer.performItemClick(null, position, position);
		Host.run(0);
	}

	@Test
	public void drawerListsSectionsAndHomeButtonTogglesIt() {
		MainActivity main = main(new Intent());
		ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
			titles.add(((NavDrawerItem) drawer.getAdapter().getItem(i)).getTitle());
		}
		assertEquals(Arrays.asList("Search", "Favorites", "Recent", "Trending", "Notification settings", "About",
				"More apps", "Rate app"), titles);
		DrawerLayout layout = (DrawerLayout) main.findViewById(R.id.drawer_layout);
		main.findViewById(R.id.homebutton).performClick();
		draw(main);
		assertTrue(layout.isDrawerOpen(GravityCompat.START));
		// With the drawer open, back closes it and the activity keeps running.
		main.onBackPressed();
		draw(main);
		assertFalse(layout.isDrawerOpen(GravityCompat.START));
		assertFalse(main.isFinishing());
	}

	@Test
	public void closingTheDrawerKeepsTheSectionTitle() {
		MainActivity main = main(new Intent());
		pick(main, 1);
		assertNotNull(shown(main, "favorite"));
		main.findViewById(R.id.homebutton).performClick();
		draw(main);
		main.findViewById(R.id.homebutton).performClick();
		draw(main);
		// Opening and closing the drawer leaves the action bar titled after the picked section,
		// here Favorites.
		assertEquals("Favorites", main.getSupportActionBar().getTitle().toString());
	}

	@Test
	public void doubleBackExitsFromSearch() {
		MainActivity main = main(new Intent());
		main.onBackPressed();
		// On the Search section, the first back only shows a toast and the second finishes the
		// activity.
		assertEquals("Please click back once again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void flagOpensTrending() {
		// A true "flag" extra makes the activity start on the trending section.
		assertNotNull(shown(main(new Intent().putExtra("flag", true)), "trending"));
	}

	@Test
	public void bannerHidesAndWelcomeShowsOnFirstRunOnly() {
		MainActivity main = main(new Intent());
		Host.run(1000);
		assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
		// After a second of Host time, the banner is gone and the analytics log holds a screen hit
		// naming SearchFragment.
		assertTrue(ShadowLog.getLogsForTag("Analytics").toString().contains("&cd=SearchFragment"));
		assertNotNull(main.getSupportFragmentManager().findFragmentByTag("AlertDialog"));
		// Pressing OK on the welcome dialog calls getpref, which clears the first-run flag, so a
		// second start shows no dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.run(0);
		MainActivity again = main(new Intent());
		Host.run(1000);
		assertNull(again.getSupportFragmentManager().findFragmentByTag("AlertDialog"));
	}

	@Test
	public void notificationSettingsStoreAndSubscribeTheChoice() {
		MainActivity main = main(new Intent());
		pick(main, 4);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Weekly is the preselected choice.
		assertTrue(((RadioButton) dialog.findViewById(R.id.weeklyRB)).isChecked());
		dialog.findViewById(R.id.dailyRB).performClick();
		assertEquals("Daily", new PreferencesHandler(main).getSubscription());
		assertFalse(dialog.isShowing());
		// The topics are read by reflection from FirebaseMessaging's topics field. Picking Daily
		// stores it and leaves Daily as the only subscribed topic.
		Set<String> topics = ReflectionHelpers.getField(FirebaseMessaging.getInstance(), "topics");
		assertEquals(Collections.singleton("Daily"), topics);
	}

	@Test
	public void aboutAndMarketLinks() {
		MainActivity main = main(new Intent());
		pick(main, 5);
		View about = shown(main, "about").getView();
		assertTrue(text(about, R.id.textView1).contains("over 120000 words"));
		assertEquals("http://site.example", text(about, R.id.link));
		pick(main, 6);
		// Drawer rows 6 and 7 start view intents for the publisher search and for this app's store
		// page.
		assertEquals("market://search?q=pub:ExamplePublisher", nextStarted(main).getDataString());
		pick(main, 7);
		assertEquals("market://details?id=com.prinero.android.dictionary", nextStarted(main).getDataString());
	}

	@Test
	public void doworkFetchesWordOfTheDayOrAlertsOffline() throws Exception {
		// Makes media players act as on a device when called in a wrong state, so the two voice
		// clicks do not fail the test for that reason.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
		final MainActivity main = main(new Intent());
		main.dowork();
		// Waits until the word of the day is filled in. Its Urdu meaning must consist only of
		// characters from U+0600 to U+06FF, spaces and commas.
		Host.runUntil(() -> !text(main.getWindow().getDecorView(), R.id.wod).isEmpty());
		assertTrue(text(main.getWindow().getDecorView(), R.id.wodmean).matches("[\u0600-\u06FF ,]+"));
		View voice = main.findViewById(R.id.engVoice);
		voice.performClick();
		voice.performClick();
		Host.stopService();
		try {
			final MainActivity.getMeaning failed = main.new getMeaning(null);
			failed.execute();
			Host.runUntil(() -> failed.getStatus() == AsyncTask.Status.FINISHED);
			// With the service stopped, a getMeaning task built with null fails, and the Urdu
			// voice button ends up GONE.
			assertEquals(View.GONE, main.findViewById(R.id.urduVoice).getVisibility());
		} finally {
			Host.start();
		}
		offline();
		main.dowork();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("You don't have internet connection.", org.robolectric.Shadows.shadowOf(alert).getMessage());
		alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Host.run(0);
		// Offline, dowork shows an alert instead. Its negative button starts MainActivity again
		// and finishes the current one.
		assertEquals(MainActivity.class.getName(), nextStarted(main).getComponent().getClassName());
		assertTrue(main.isFinishing());
	}
}
