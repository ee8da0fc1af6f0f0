/*
 * Pins small rules outside the main screens: Farsi.Convert shaping, the interstitial click
 * counter, the preference default, MeanAdapter's roman column, WordFragment's connectivity toasts
 * and SearchFragment's alert.
 */
package com.prinero.android.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.example.host.Host;
import com.prinero.android.helper.Farsi;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class RulesTest extends AppTestBase {

	@Test
	public void farsiConvertJoinsArabicScriptOnly() {
		// Arabic-script input comes back as its presentation forms, while Latin text is returned
		// unchanged.
		assertEquals("\uFE91\uFE8E\uFE95", Farsi.Convert("بات"));
		assertEquals("book", Farsi.Convert("book"));
	}

	@Test
	public void interstitialCounterRisesToSixAndWaitsForAnAd() {
		InterstitialAds.init(context);
		InterstitialAds.addListener();
		InterstitialAds.ph.setClickNumber(1);
		for (int i = 0; i < 5; i++) {
			InterstitialAds.displayInterstitial();
		}
		// Starting at 1, five calls raise the counter to 6, and a sixth call leaves it at 6.
		assertEquals(6, InterstitialAds.ph.getClickNumber());
		InterstitialAds.displayInterstitial();
		assertEquals(6, InterstitialAds.ph.getClickNumber());
	}

	@Test
	public void preferencesShareTheClickAndNotificationNumber() {
		PreferencesHandler ph = new PreferencesHandler(context);
		// A new preference store reports Weekly as the subscription.
		assertEquals("Weekly", ph.getSubscription());
		ph.setNotiNumber(4);
		assertEquals(4, ph.getClickNumber());
	}

	@Test
	public void meanAdapterWrapsRomanOnlyWhenPresent() {
		ListView parent = new ListView(context);
		MeanAdapter adapter = new MeanAdapter(context, R.layout.custom, Arrays.asList(
				new GetMeaning("book", "کتاب", "kitaab"), new GetMeaning("night", "رات", null)), null);
		// A roman reading is shown in parentheses, and a null one leaves the roman view empty.
		assertEquals("(kitaab)", text(adapter.getView(0, null, parent), R.id.roman));
		assertEquals("کتاب", text(adapter.getView(0, null, parent), R.id.urdu1));
		assertEquals("", text(adapter.getView(1, null, parent), R.id.roman));
	}

	@Test
	public void wordFragmentToastsConnectivityAndSearchAlertShows() {
		MainActivity main = main(new Intent());
		((SearchFragment) shown(main, "search")).showAlertDialog(main, "Title", "Message", false);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		main.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new WordFragment()).commit();
		Host.run(0);
		// Each new WordFragment toasts the connectivity that NetworkDetection reports at that
		// moment: connected first, and not connected after offline().
		assertEquals("Internet Connected", ShadowToast.getTextOfLatestToast());
		offline();
		main.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new WordFragment()).commit();
		Host.run(0);
		assertEquals("Internet NOT Connected", ShadowToast.getTextOfLatestToast());
	}
}
