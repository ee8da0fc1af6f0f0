/*
 * Exercises DatabaseHandler directly against the test application's database. Favourites refuse
 * duplicates and match case-sensitively, recents stay unique, newest first and capped, and each
 * delete method acts only on its own table.
 */
package com.prinero.android.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prinero.android.dictionary.database.DatabaseHandler;
import com.prinero.android.dictionary.database.Favorite;
import com.prinero.android.dictionary.database.Recents;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DatabaseHandlerTest extends AppTestBase {

	private static List<String> recents(DatabaseHandler db) {
		List<String> words = new ArrayList<String>();
		for (Recents recent : db.GetAllRecents()) {
			words.add(recent.getRecent());
		}
		return words;
	}

	@Test
	public void favouriteIsAddedOnceAndRemoved() {
		DatabaseHandler db = new DatabaseHandler(context);
		assertTrue(db.addFavorite(new Favorite("book")));
		// The second add of the same word returns false, and the list still holds one row.
		assertFalse(db.addFavorite(new Favorite("book")));
		assertEquals(1, db.GetAllFavorites().size());
		assertTrue(db.check("book"));
		assertFalse(db.check("Book"));
		db.DeleteFavorite(new Favorite("book"));
		assertFalse(db.check("book"));
	}

	@Test
	public void recentsAreNewestFirstOnceAndLimited() {
		DatabaseHandler db = new DatabaseHandler(context);
		db.addLimitRecent(new Recents("a"));
		db.addLimitRecent(new Recents("b"));
		db.addLimitRecent(new Recents("a"));
		// Re-adding "a" moves it ahead of "b" instead of listing it twice.
		assertEquals(java.util.Arrays.asList("a", "b"), recents(db));
		for (int i = 0; i < DatabaseHandler.RECENT_LIMIT; i++) {
			db.addLimitRecent(new Recents("w" + i));
		}
		List<String> words = recents(db);
		assertEquals(DatabaseHandler.RECENT_LIMIT, words.size());
		// RECENT_LIMIT more words push out "a" and "b", which leaves w19 first and w0 last when
		// the limit is 20.
		assertEquals("w" + (DatabaseHandler.RECENT_LIMIT - 1), words.get(0));
		assertEquals("w0", words.get(DatabaseHandler.RECENT_LIMIT - 1));
	}

	@Test
	public void multiDeleteAndClearAllTouchOnlyTheirTable() {
		DatabaseHandler db = new DatabaseHandler(context);
		for (String word : new String[] { "a", "b", "c" }) {
			db.addFavorite(new Favorite(word));
			db.addLimitRecent(new Recents(word));
		}
		db.DeleteMultiFavorite(new String[] { "a", "c" });
		db.DeleteMultiRecent(new String[] { "b" });
		assertEquals("b", db.GetAllFavorites().get(0).getFAV());
		assertEquals(1, db.GetAllFavorites().size());
		// Recents keep c then a, newest first, while favourites keep only b.
		assertEquals(java.util.Arrays.asList("c", "a"), recents(db));
		db.DeleteAll("favorites");
		assertEquals(0, db.GetAllFavorites().size());
		// Clearing favourites leaves the two recents in place.
		assertEquals(2, recents(db).size());
	}
}
