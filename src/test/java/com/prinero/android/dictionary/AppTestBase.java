/*
 * Gives each Robolectric test the application context and starts Host before every test. It also
 * supplies helpers for starting MainActivity, reading the next started intent, reading text,
 * finding a visible fragment, cutting the network and letting drawers move.
 */
package com.prinero.android.dictionary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;


import com.example.host.Host;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs each test in the Robolectric host with the dictionary service stand-in answering. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void startHost() throws Exception {
		Host.start();
	}

	static MainActivity main(Intent intent) {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		Host.run(0);
		return activity;
	}

	static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static Fragment shown(FragmentActivity activity, String tag) {
		Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
		// Returns null both when no fragment has the tag and when it exists but is not visible, so
		// assertNotNull checks that it is on screen.
		return fragment != null && fragment.isVisible() ? fragment : null;
	}

	void offline() {
		// With no active network info, NetworkDetection.isConnectingToInternet returns false.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** Lets a drawer move: it opens or closes only while its window is drawn. */
	static void draw(Activity activity) {
		View decor = activity.getWindow().getDecorView();
		// Four rounds of 300 ms of Host time, each followed by drawing the decor view into a
		// bitmap of its own size.
		for (int i = 0; i < 4; i++) {
			Host.run(300);
			decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
		}
	}
}
