/*
 * Stores favourite and recent words in two SQLite tables and hands them out as Favorite and
 * Recents objects. Every read goes through one query that orders by the autoincrement id, so
 * favourites come back in the order they were added and recents newest first. Adding a recent
 * first deletes any earlier copy, so the new insert gives the word the highest id, then trims the
 * table to RECENT_LIMIT rows.
 */
package com.prinero.android.dictionary.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the favourite words and the recently searched words.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "dictionary";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_FAVORITES = "favorites";
	private static final String TABLE_RECENTS = "recents";
	private static final String KEY_ID = "id";
	private static final String KEY_WORD = "word";
	/** Only this many of the newest recents are kept. */
	public static final int RECENT_LIMIT = 20;

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The UNIQUE word column makes SQLite itself refuse a second copy of a favourite, besides
		// the check in addFavorite; recents have no such constraint, because addLimitRecent
		// removes the old copy itself.
		db.execSQL("CREATE TABLE " + TABLE_FAVORITES + " (" + KEY_ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_WORD + " TEXT UNIQUE)");
		db.execSQL("CREATE TABLE " + TABLE_RECENTS + " (" + KEY_ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_WORD + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops both tables and rebuilds them empty, so stored favourites and
		// recents do not survive it.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITES);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECENTS);
		onCreate(db);
	}

	private List<String> words(String table, String order) {
		List<String> words = new ArrayList<String>();
		Cursor cursor = getReadableDatabase().query(table, new String[] { KEY_WORD }, null, null,
				null, null, KEY_ID + " " + order);
		while (cursor.moveToNext()) {
			words.add(cursor.getString(0));
		}
		cursor.close();
		return words;
	}

	private void insert(String table, String word) {
		ContentValues values = new ContentValues();
		values.put(KEY_WORD, word);
		getWritableDatabase().insert(table, null, values);
	}

	private void deleteWords(String table, String[] words) {
		SQLiteDatabase db = getWritableDatabase();
		for (String word : words) {
			// One delete per word: a word that is not stored deletes nothing, and an empty array
			// leaves the table untouched.
			db.delete(table, KEY_WORD + " = ?", new String[] { word });
		}
	}

	public List<Favorite> GetAllFavorites() {
		List<Favorite> favorites = new ArrayList<Favorite>();
		for (String word : words(TABLE_FAVORITES, "ASC")) {
			favorites.add(new Favorite(word));
		}
		return favorites;
	}

	/** Returns false, and adds nothing, when the word is already a favourite. */
	public Boolean addFavorite(Favorite favorite) {
		if (check(favorite.getFAV())) {
			return false;
		}
		insert(TABLE_FAVORITES, favorite.getFAV());
		return true;
	}

	public Boolean check(String word) {
		Cursor cursor = getReadableDatabase().query(TABLE_FAVORITES, new String[] { KEY_WORD },
				KEY_WORD + " = ?", new String[] { word }, null, null, null);
		// The match is exact and case-sensitive, so with "book" stored, check("Book") is false.
		boolean found = cursor.getCount() > 0;
		cursor.close();
		return found;
	}

	public void DeleteFavorite(Favorite favorite) {
		deleteWords(TABLE_FAVORITES, new String[] { favorite.getFAV() });
	}

	public void DeleteMultiFavorite(String[] words) {
		deleteWords(TABLE_FAVORITES, words);
	}

	/** Newest first. */
	public List<Recents> GetAllRecents() {
		List<Recents> recents = new ArrayList<Recents>();
		for (String word : words(TABLE_RECENTS, "DESC")) {
			recents.add(new Recents(word));
		}
		return recents;
	}

	/** Puts the word on top, once, and keeps only the newest RECENT_LIMIT words. */
	public void addLimitRecent(Recents recent) {
		deleteWords(TABLE_RECENTS, new String[] { recent.getRecent() });
		insert(TABLE_RECENTS, recent.getRecent());
		// Example: adding a, b, a leaves b with id 2 and a with id 3, which read back as a, b.
		// Once more than RECENT_LIMIT rows exist, every id outside the newest twenty is deleted.
		getWritableDatabase().delete(TABLE_RECENTS, KEY_ID + " NOT IN (SELECT " + KEY_ID + " FROM "
				+ TABLE_RECENTS + " ORDER BY " + KEY_ID + " DESC LIMIT ?)",
				new String[] { String.valueOf(RECENT_LIMIT) });
	}

	public void DeleteMultiRecent(String[] words) {
		deleteWords(TABLE_RECENTS, words);
	}

	public void DeleteAll(String table) {
		// Empties whatever table name it is given, such as "favorites" or "recents", but keeps the
		// table.
		getWritableDatabase().delete(table, null, null);
	}
}
