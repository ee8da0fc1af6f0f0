/*
 * Exercises the search fragment that shown returns for "search" inside MainActivity, on top of a
 * word of the day seeded in the "ValuesLayout" preferences. withWord stores the preferences first
 * and only then builds MainActivity with a "check" extra, so the screen reads the seeded values
 * when it is created, and Host.run(10) lets its first posted work run. With check true the tests
 * wait for gdHOME to fetch definitions from the service; with check false they expect the stored
 * values to be shown.
 */
package com.prinero.android.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;

import com.example.host.Host;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class SearchTest extends AppTestBase {

	private MainActivity withWord(boolean check, String english, String definitions) {
		store(english, definitions);
		MainActivity main = main(new Intent().putExtra("check", check));
		Host.run(10);
		return main;
	}

	/**
	 * commit writes synchronously, so the values are readable before the activity is built.
	 * urVoice holds one slot per Urdu meaning, separated by ", ": the two meanings here get a URL
	 * and an empty slot.
	 */
	private void store(String english, String definitions) {
		context.getSharedPreferences("ValuesLayout", 0).edit().putString("english", english)
				.putString("urdu", "کتاب, جلد").putString("date", "Dec,17").putString("definitions", definitions)
				.putString("voice", "http://media.dictionary.example/en/book.mp3")
				.putString("urVoice", "http://media.dictionary.example/ur/kitaab.mp3, ").commit();
	}

	private static SearchFragment search(MainActivity main) {
		return (SearchFragment) shown(main, "search");
	}

	@Test
	public void fetchedDefinitionIsShownAndStoredWithMeaningRows() throws Exception {
		final MainActivity main = withWord(true, "book", "");
		final View view = search(main).getView();
		// The fetched definitions replace the empty stored string and are written back under
		// "definitions", as the comparison with the preference value checks.
		Host.runUntil(() -> search(main).gdHOME.getStatus() == AsyncTask.Status.FINISHED);
		assertEquals("book", text(view, R.id.wod));
		assertEquals("Dec,17", text(view, R.id.date));
		String definitions = text(view, R.id.definitions);
		assertTrue(definitions.startsWith("A written or printed work of pages bound together.\n"));
		assertEquals(definitions, context.getSharedPreferences("ValuesLayout", 0).getString("definitions", null));
		// Two rows for the two Urdu meanings; only the first has a voice URL in urVoice, so only
		// its urduVoice is visible.
		ViewGroup rows = (ViewGroup) view.findViewById(R.id.urduLayout);
		assertEquals(2, rows.getChildCount());
		assertEquals("کتاب", text(rows.getChildAt(0), R.id.wodmean));
		assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.urduVoice).getVisibility());
		assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.urduVoice).getVisibility());
		// A two-word word of the day is fetched as well, and its expected definition ends in a
		// single newline.
		final MainActivity twoWords = withWord(true, "ice cream", "");
		Host.runUntil(() -> search(twoWords).gdHOME.getStatus() == AsyncTask.Status.FINISHED);
		assertEquals("A sweet frozen food made from milk or cream.\n", text(search(twoWords).getView(), R.id.definitions));
	}

	@Test
	public void definitionFetchPausedWhileLoadingRunsOnResume() {
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		// The fetch is queued on the paused executor; pausing before it runs and resuming before
		// the second runAll checks that the definitions still arrive and the progress bar is
		// hidden afterwards.
		store("tea", "");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra("check", true)).setup();
		Host.run(10);
		controller.pause();
		background.runAll();
		Host.run(0);
		controller.resume();
		background.runAll();
		Host.run(0);
		View view = search(controller.get()).getView();
		assertEquals("A hot drink made by pouring boiling water on dried leaves.\n", text(view, R.id.definitions));
		assertEquals(View.GONE, view.findViewById(R.id.progressbar).getVisibility());
	}

	@Test
	public void storedDefinitionOrErrorWithoutCheck() {
		// With check false a stored definition is shown as it is, and an empty english value shows
		// the error message and hides the word view.
		View view = search(withWord(false, "book", "Stored definition\n")).getView();
		assertEquals("Stored definition\n", text(view, R.id.definitions));
		view = search(withWord(false, "", "")).getView();
		assertEquals("No Word of the Day Present at the moment! Please Try Again Later!", text(view, R.id.errormsg));
		assertEquals(View.GONE, view.findViewById(R.id.wod).getVisibility());
	}

	@Test
	public void wordAndShortcutsOpenTheirScreens() {
		MainActivity main = withWord(false, "book", "");
		// Clicking the word opens a search for it; each shortcut is then tried from the search
		// screen again, and onBackPressed returns to that screen first.
		search(main).getView().findViewById(R.id.wod).performClick();
		assertEquals("book", nextStarted(main).getStringExtra("query"));
		int[] layouts = { R.id.favlayout, R.id.reclayout, R.id.trendlayout };
		String[] tags = { "favorite", "recent", "trending" };
		for (int i = 0; i < 3; i++) {
			main.onBackPressed();
			Host.run(0);
			search(main).getView().findViewById(layouts[i]).performClick();
			// Host.run(0) runs the work the click posted before shown is asked for the shortcut's
			// tag.
			Host.run(0);
			assertNotNull(shown(main, tags[i]));
		}
	}

	@Test
	public void suggestionsFromTheThirdLetterAndSearchAction() throws Exception {
		MainActivity main = withWord(false, "book", "");
		final AutoCompleteTextView box = (AutoCompleteTextView) search(main).getView().findViewById(R.id.wordSearch);
		// Three letters are enough to get suggestions; the test waits for the adapter because the
		// suggestions arrive from background work, then expects "book" first and the popup open.
		box.setText("boo");
		Host.runUntil(() -> box.getAdapter() != null);
		assertEquals("book", box.getAdapter().getItem(0));
		assertTrue(box.isPopupShowing());
		box.setText("ice cream");
		// The search editor action starts SearchResultActivity with the typed text, space
		// included.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Intent next = nextStarted(main);
		assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("ice cream", next.getStringExtra("query"));
	}

	@Test
	public void englishVoicePlays() throws Exception {
		MainActivity main = withWord(false, "book", "");
		final View voice = search(main).getView().findViewById(R.id.engVoice);
		// The English voice listener is set only after later work, so the test waits for
		// hasOnClickListeners before clicking.
		Host.runUntil(() -> voice.hasOnClickListeners());
		voice.performClick();
		MediaPlayer player = search(main).engPlayer;
		assertTrue(player.isPlaying());
		// Opening favourites must release engPlayer, which ShadowMediaPlayer reports as State.END.
		search(main).getView().findViewById(R.id.favlayout).performClick();
		Host.run(0);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}
}
