// The start command's launcher (README): it does what Android does for a user who opens the app.
// It starts the dictionary service stand-in, launches SplashScreen under Robolectric, starts each
// activity the app asks for, and writes a PNG of each screen shown to target/screens/. It is no
// test: only `mvn test -Dtest=StartApp` runs it.
package com.example.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.prinero.android.dictionary.SplashScreen;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Host.start();
		Activity activity = Robolectric.buildActivity(SplashScreen.class).setup().get();
		int screen = 1;
		while (activity != null) {
			Host.run(1000);
			Host.screenshot(activity, new File("target/screens/" + screen++ + "-" + activity.getClass().getSimpleName() + ".png"));
			final Activity shown = activity;
			Host.runUntil(() -> shadowOf(shown).peekNextStartedActivity() != null);
			Intent next = shadowOf(shown).getNextStartedActivity();
			activity = next == null ? null : (Activity) Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			System.out.println("Shown: " + shown.getClass().getSimpleName() + (next == null ? "" : ", then " + next.getComponent().getShortClassName()));
		}
	}
}
