/*
 * Drives SearchResultActivity under Robolectric against the dictionary service that Host starts,
 * each test launching the screen with a "query" extra and checking the rows, tabs, alerts and
 * intents that follow. The result helper builds the activity through setup and then pumps the main
 * looper until the gm field reports FINISHED, so assertions run only after that task has answered.
 * Tests that stop the service restart it in a finally block, because the service is static state
 * in Host that every later test needs. Tests that must control background timing swap in a
 * PausedExecutorService and alternate its runAll with Host.run(0).
 */
package com.prinero.android.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.example.host.Host;
import com.prinero.android.dictionary.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class SearchResultTest extends AppTestBase {

	/**
	 * Host.runUntil gives up without error after 500 polls of 20 ms, about 10 s, so a lookup that
	 * never finishes shows up as a failed assertion in the caller, not as a timeout here.
	 */
	static SearchResultActivity result(String query) throws Exception {
		final SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
				new Intent().putExtra("query", query)).setup().get();
		Host.runUntil(() -> result.gm.getStatus() == AsyncTask.Status.FINISHED);
		return result;
	}

	/**
	 * getChildAt returns null when index is past the last row, and the caller's findViewById then
	 * throws instead of failing an assertion.
	 */
	private static View row(SearchResultActivity result, int index) {
		return ((ViewGroup) result.findViewById(R.id.listContainer)).getChildAt(index);
	}

	@Test
	public void englishWordShowsItsMeaningsAndIsSavedInRecents() throws Exception {
		SearchResultActivity result = result("book");
		// For "book" exactly two meaning rows are expected; the first carries the English word,
		// the romanisation in parentheses and the Urdu form.
		assertEquals(2, ((ViewGroup) result.findViewById(R.id.listContainer)).getChildCount());
		assertEquals("book", text(row(result, 0), R.id.english1));
		assertEquals("(kitaab)", text(row(result, 0), R.id.roman));
		assertEquals("کتاب", text(row(result, 0), R.id.urdu1));
		// Only the first row shows an Urdu speaker, so the test expects a voice for the first
		// meaning and none for the second.
		assertEquals(View.VISIBLE, row(result, 0).findViewById(R.id.urduSpeaker).getVisibility());
		assertEquals(View.GONE, row(result, 1).findViewById(R.id.urduSpeaker).getVisibility());
		// The query was "book" but the recent entry reads "Book", so the word is expected to be
		// saved with a capital first letter.
		assertEquals("Book", new DatabaseHandler(result).GetAllRecents().get(0).getRecent());
	}

	@Test
	public void twoWordUrduUnknownAndRomanlessWords() throws Exception {
		// Each result call builds a fresh activity: a query with a space, an Urdu query that sets
		// isEnglish to false and still shows the English word, an unknown word, a word with an
		// empty roman view, and a query with an ampersand.
		SearchResultActivity result = result("ice cream");
		assertEquals("ice cream", text(row(result, 0), R.id.english1));
		result = result("کتاب");
		assertFalse(result.isEnglish);
		assertEquals("book", text(row(result, 0), R.id.english1));
		// The error view is looked up in the whole window, not in listContainer, since no meaning
		// rows exist for an unknown word.
		assertEquals("No Results were Found!", text(result("zzzz").getWindow().getDecorView(), R.id.error));
		assertEquals("", text(row(result("night"), 0), R.id.roman));
		assertEquals("R&D", text(row(result("R&D"), 0), R.id.english1));
	}

	@Test
	public void failedProbeShowsRetryAndOfflineAlertRetries() throws Exception {
		// With the service stopped the lookup cannot connect, so the test waits for the retry
		// button instead of gm; PENDING means execute was never called on gm.
		Host.stopService();
		final SearchResultActivity failed;
		try {
			failed = Robolectric.buildActivity(SearchResultActivity.class, new Intent().putExtra("query", "book")).setup().get();
			Host.runUntil(() -> failed.findViewById(R.id.retry).getVisibility() == View.VISIBLE);
			assertEquals(View.VISIBLE, failed.findViewById(R.id.retry).getVisibility());
			assertEquals(AsyncTask.Status.PENDING, failed.gm.getStatus());
		} finally {
			Host.start();
		}
		// Retry starts a new search for the same query and finishes this activity, so the screen
		// is replaced, not reloaded in place.
		failed.findViewById(R.id.retry).performClick();
		assertEquals("book", nextStarted(failed).getStringExtra("query"));
		assertTrue(failed.isFinishing());
		// While offline() is in force the activity shows its connection alert during setup,
		// without any looper run.
		offline();
		SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
				new Intent().putExtra("query", "book")).setup().get();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please check you Internet Connection.", shadowOf(alert).getMessage());
		// On this alert the negative button is the one that retries; Host.run(0) runs the work the
		// click posted, so the new intent is recorded.
		alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Host.run(0);
		assertEquals("book", nextStarted(result).getStringExtra("query"));
	}

	@Test
	public void synonymsTabLoadsOnceAndLinksSearch() throws Exception {
		final SearchResultActivity result = result("book");
		TabHost tabs = (TabHost) result.findViewById(R.id.tabHost);
		// Selecting tab 1 starts the synonyms load, and the test waits for gs to report FINISHED
		// before reading the senses.
		tabs.setCurrentTab(1);
		Host.runUntil(() -> result.gs.getStatus() == AsyncTask.Status.FINISHED);
		ViewGroup senses = (ViewGroup) result.findViewById(R.id.synonymsContainer);
		assertEquals(2, senses.getChildCount());
		assertEquals("book", text(senses.getChildAt(0), R.id.word));
		// Each synonym is followed by " , ", so two synonyms give "volume , tome , ", and
		// definitions are separated by " \n".
		assertEquals("volume , tome , ", text(senses.getChildAt(0), R.id.synonyms));
		assertEquals("A written or printed work of pages bound together. \nA long written work.",
				text(senses.getChildAt(0), R.id.definitions));
		// Leaving and re-entering the tab must keep the same gs object, so the load runs only once
		// per search; a new task would fail assertSame.
		Object task = result.gs;
		tabs.setCurrentTab(0);
		tabs.setCurrentTab(1);
		assertSame(task, result.gs);
		// Clicking the first ClickableSpan of the second sense opens a new search for "reserve"
		// and finishes this screen.
		TextView synonyms = (TextView) senses.getChildAt(1).findViewById(R.id.synonyms);
		((Spanned) synonyms.getText()).getSpans(0, synonyms.length(), ClickableSpan.class)[0].onClick(synonyms);
		assertEquals("reserve", nextStarted(result).getStringExtra("query"));
		assertTrue(result.isFinishing());
	}

	@Test
	public void synonymsTabAfterFailedRequestOrOfflineLookup() throws Exception {
		final SearchResultActivity result = result("book");
		// The lookup has already finished, so stopping the service now makes only the synonyms
		// request fail; the test expects an empty container and a hidden progress bar.
		Host.stopService();
		try {
			((TabHost) result.findViewById(R.id.tabHost)).setCurrentTab(1);
			Host.runUntil(() -> result.gs.getStatus() == AsyncTask.Status.FINISHED);
			assertEquals(0, ((ViewGroup) result.findViewById(R.id.synonymsContainer)).getChildCount());
			assertEquals(View.GONE, result.findViewById(R.id.progressBar1).getVisibility());
		} finally {
			Host.start();
		}
		// With the service back but offline() in force, the synonyms tab is still expected to fill
		// with the two senses of "book".
		offline();
		final SearchResultActivity offline = Robolectric.buildActivity(SearchResultActivity.class,
				new Intent().putExtra("query", "book")).setup().get();
		((TabHost) offline.findViewById(R.id.tabHost)).setCurrentTab(1);
		Host.runUntil(() -> offline.gs.getStatus() == AsyncTask.Status.FINISHED);
		assertEquals(2, ((ViewGroup) offline.findViewById(R.id.synonymsContainer)).getChildCount());
	}

	@Test
	public void newSearchInTheSameScreenLoadsItsSynonyms() throws Exception {
		ActivityController<SearchResultActivity> controller = Robolectric.buildActivity(SearchResultActivity.class,
				new Intent().putExtra("query", "book")).setup();
		final SearchResultActivity result = controller.get();
		Host.runUntil(() -> result.gm.getStatus() == AsyncTask.Status.FINISHED);
		// newIntent delivers "tea" to the same activity instance; the synonyms tab must then show
		// "tea", so its content has to follow the latest query rather than the first intent.
		controller.newIntent(new Intent().putExtra("query", "tea"));
		Host.runUntil(() -> result.gm.getStatus() == AsyncTask.Status.FINISHED);
		((TabHost) result.findViewById(R.id.tabHost)).setCurrentTab(1);
		Host.runUntil(() -> result.gs.getStatus() == AsyncTask.Status.FINISHED);
		assertEquals("tea", text(((ViewGroup) result.findViewById(R.id.synonymsContainer)).getChildAt(0), R.id.word));
	}

	@Test
	public void lookupStoppedWhileLoadingRunsAgainAndPlayersAreReleased() throws Exception {
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		ActivityController<SearchResultActivity> controller = Robolectric.buildActivity(SearchResultActivity.class,
				new Intent().putExtra("query", "book")).setup();
		// Each runAll followed by Host.run(0) runs the queued background work and then delivers
		// its result on the main looper; the stop in between leaves work to finish while the
		// screen is not visible.
		background.runAll();
		Host.run(0);
		controller.pause().stop();
		background.runAll();
		Host.run(0);
		// Two more rounds after restart and resume are needed before the rows appear, which shows
		// the lookup is run again after the stop.
		controller.restart().resume();
		for (int i = 0; i < 2; i++) {
			background.runAll();
			Host.run(0);
		}
		SearchResultActivity result = controller.get();
		assertEquals(2, ((ViewGroup) result.findViewById(R.id.listContainer)).getChildCount());
		assertEquals(View.GONE, result.findViewById(R.id.progressBar1).getVisibility());
		// players is copied before destroy so it can still be checked afterwards; three players
		// are expected for "book", and each must reach State.END, which ShadowMediaPlayer reports
		// after release.
		List<MediaPlayer> players = new ArrayList<MediaPlayer>(result.players);
		assertEquals(3, players.size());
		controller.pause().stop().destroy();
		for (MediaPlayer player : players) {
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		}
	}

	@Test
	public void rowOpensDefinition() throws Exception {
		SearchResultActivity result = result("ice cream");
		row(result, 0).performClick();
		Intent next = nextStarted(result);
		assertEquals(DefinitionActivity.class.getName(), next.getComponent().getClassName());
		// The link puts "&nbsp;" in place of the space, as in "word=ice&nbsp;cream", while the
		// word extra keeps the plain space.
		assertEquals("http://app.dictionary.example/definition.aspx?word=ice&nbsp;cream", next.getStringExtra("link"));
		assertEquals("ice cream", next.getStringExtra("word"));
	}
}
