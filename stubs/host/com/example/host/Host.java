// The host's part of running the app under Robolectric, shared by the start command (StartApp)
// and the tests: the dictionary service stand-in on port 80, media info for every voice URL
// (ShadowMediaPlayer plays nothing without it), the main looper run until the app's background
// tasks have answered, and pictures of the screen.
package com.example.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.example.dictionaryservice.DictionaryService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowMediaPlayer;

public final class Host {
	private static DictionaryService service;

	public static void start() throws IOException {
		if (service == null) {
			service = new DictionaryService("stubs/words.txt", 80);
		}
		SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	public static void stopService() {
		service.stop();
		service = null;
	}

	/** Runs the main looper's due work, ms of its clock ahead. */
	public static void run(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Runs the main looper while background work goes on, until done is true (10 s at most). */
	public static void runUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Draws the activity's window into a PNG file. */
	public static void screenshot(Activity activity, File file) throws IOException {
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
