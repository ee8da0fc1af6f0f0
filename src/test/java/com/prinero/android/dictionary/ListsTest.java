/*
 * Opens the Favorites, Recent and Trending sections through drawer rows 1, 2 and 3. For each list
 * it checks the rows and that tapping a row starts a search with its word. It also checks the edit
 * screens' delete, cancel and clear buttons, and how trending handles a failing service and a
 * retry.
 */
package com.prinero.android.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.example.host.Host;
import com.prinero.android.dictionary.database.DatabaseHandler;
import com.prinero.android.dictionary.database.Favorite;
import com.prinero.android.dictionary.database.Recents;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ListsTest extends AppTestBase {

	private static MainActivity section(int position) {
		MainActivity main = main(new Intent());
		((ListView) main.findViewById(R.id.left_drawer)).performItemClick(null, position, position);
		Host.run(0);
		return main;
	}

	private static List<String> rows(MainActivity main, int list, int row) {
		ListView view = (ListView) main.findViewById(list);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			// Each row is built by the adapter with no view to reuse and read through the given
			// view id, such as cb1 on the edit lists.
			rows.add(text(view.getAdapter().getView(i, null, view), row));
		}
		return rows;
	}

	private static void tap(MainActivity main, int list, int position) {
		ListView view = (ListView) main.findViewById(list);
		// A freshly built row view is passed, with the position used as both position and id.
		view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
		Host.run(0);
	}

	private static void press(MainActivity main, int button) {
		main.findViewById(button).performClick();
		Host.run(0);
	}

	@Test
	public void favoritesListSearchesAndEdits() {
		DatabaseHandler db = new DatabaseHandler(context);
		for (String word : new String[] { "book", "tea", "sun" }) {
			db.addFavorite(new Favorite(word));
		}
		MainActivity main = section(1);
		// Favourites appear in the order they were added.
		assertEquals(Arrays.asList("book", "tea", "sun"), rows(main, R.id.favoritelist, R.id.word));
		tap(main, R.id.favoritelist, 1);
		assertEquals("tea", nextStarted(main).getStringExtra("query"));
		press(main, R.id.editbtn);
		// On the edit list, tapping row 1 marks "tea" for deletion.
		tap(main, R.id.editfavoritelist, 1);
		press(main, R.id.deletebtn);
		assertEquals(Arrays.asList("book", "sun"), rows(main, R.id.editfavoritelist, R.id.cb1));
		press(main, R.id.cancelbtn);
		// Cancel brings back the plain favorites list.
		assertNotNull(main.findViewById(R.id.favoritelist));
		press(main, R.id.editbtn);
		press(main, R.id.clearbtn);
		assertEquals(0, db.GetAllFavorites().size());
		// Clear empties both the table and the list on screen.
		assertEquals(0, ((ListView) main.findViewById(R.id.favoritelist)).getCount());
	}

	@Test
	public void recentListNewestFirstSearchesAndEdits() {
		DatabaseHandler db = new DatabaseHandler(context);
		for (String word : new String[] { "Book", "Tea", "Sun" }) {
			db.addLimitRecent(new Recents(word));
		}
		MainActivity main = section(2);
		// Recents added as Book, Tea, Sun come back newest first, so Sun leads and tapping row 2
		// searches for Book.
		assertEquals(Arrays.asList("Sun", "Tea", "Book"), rows(main, R.id.recentlist, R.id.word));
		tap(main, R.id.recentlist, 2);
		assertEquals("Book", nextStarted(main).getStringExtra("query"));
		press(main, R.id.editbtn);
		tap(main, R.id.editrecentlist, 0);
		// Row 0, "Sun", is marked and deleted.
		press(main, R.id.deletebtn);
		assertEquals(Arrays.asList("Tea", "Book"), rows(main, R.id.editrecentlist, R.id.cb1));
		press(main, R.id.clearbtn);
		assertEquals(0, db.GetAllRecents().size());
		assertNotNull(main.findViewById(R.id.recentlist));
	}

	@Test
	public void trendingListsEveryWordMostSearchedFirst() throws Exception {
		Host.stopService();
		// The service is stopped and started again before one search for "tree". After that,
		// trending is expected to list 21 words led by "tree" and then "book".
		Host.start();
		SearchResultTest.result("tree");
		final MainActivity main = section(3);
		// The trending list gets its adapter only once the load has finished, so the test waits
		// for that.
		Host.runUntil(() -> ((ListView) main.findViewById(R.id.trendinglist)).getAdapter() != null);
		List<String> words = rows(main, R.id.trendinglist, R.id.trending_row);
		assertEquals(21, words.size());
		assertEquals(Arrays.asList("tree", "book"), words.subList(0, 2));
		tap(main, R.id.trendinglist, 0);
		assertEquals("tree", nextStarted(main).getStringExtra("query"));
	}

	@Test
	public void trendingFailureShowsErrorAndRetry() throws Exception {
		// Host.start() in the finally block brings the service back even when an assertion fails,
		// so the retry and later tests find it answering.
		Host.stopService();
		final MainActivity main;
		try {
			main = section(3);
			Host.runUntil(() -> main.findViewById(R.id.retry).getVisibility() == View.VISIBLE);
			assertEquals("No Data Available at the moment, Please check you Internet Connection.",
					text(main.getWindow().getDecorView(), R.id.trending_error));
		} finally {
			Host.start();
		}
		press(main, R.id.retry);
		Host.runUntil(() -> ((ListView) main.findViewById(R.id.trendinglist)).getAdapter() != null);
		assertEquals(21, ((ListView) main.findViewById(R.id.trendinglist)).getCount());
	}
}
