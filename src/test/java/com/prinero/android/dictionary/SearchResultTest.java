package com.prinero.android.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.example.host.Host;
import com.prinero.android.dictionary.database.DatabaseHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class SearchResultTest extends AppTestBase {

	static SearchResultActivity result(String query) throws Exception {
		final SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
				new Intent().putExtra("query", query)).setup().get();
		Host.runUntil(() -> result.gm.getStatus() == AsyncTask.Status.FINISHED);
		return result;
	}

	private static View row(SearchResultActivity result, int index) {
		return ((ViewGroup) result.findViewById(R.id.listContainer)).getChildAt(index);
	}

	@Test
	public void englishWordShowsItsMeaningsAndIsSavedInRecents() throws Exception {
		SearchResultActivity result = result("book");
		assertEquals(2, ((ViewGroup) result.findViewById(R.id.listContainer)).getChildCount());
		assertEquals("book", text(row(result, 0), R.id.english1));
		assertEquals("(kitaab)", text(row(result, 0), R.id.roman));
		assertEquals("کتاب", text(row(result, 0), R.id.urdu1));
		assertEquals(View.VISIBLE, row(result, 0).findViewById(R.id.urduSpeaker).getVisibility());
		assertEquals(View.GONE, row(result, 1).findViewById(R.id.urduSpeaker).getVisibility());
		assertEquals("Book", new DatabaseHandler(result).GetAllRecents().get(0).getRecent());
	}

	@Test
	public void twoWordUrduUnknownAndRomanlessWords() throws Exception {
		SearchResultActivity result = result("ice cream");
		assertEquals("ice cream", text(row(result, 0), R.id.english1));
		result = result("کتاب");
		assertFalse(result.isEnglish);
		assertEquals("book", text(row(result, 0), R.id.english1));
		assertEquals("No Results were Found!", text(result("zzzz").getWindow().getDecorView(), R.id.error));
		assertEquals("", text(row(result("night"), 0), R.id.roman));
	}

	@Test
	public void failedProbeShowsRetryAndOfflineAlertRetries() throws Exception {
		Host.stopService();
		try {
			assertEquals(View.VISIBLE, result("book").findViewById(R.id.retry).getVisibility());
		} finally {
			Host.start();
		}
		offline();
		SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
				new Intent().putExtra("query", "book")).setup().get();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please check you Internet Connection.", shadowOf(alert).getMessage());
		alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Host.run(0);
		assertEquals("book", nextStarted(result).getStringExtra("query"));
	}

	@Test
	public void synonymsTabLoadsOnceAndLinksSearch() throws Exception {
		final SearchResultActivity result = result("book");
		TabHost tabs = (TabHost) result.findViewById(R.id.tabHost);
		tabs.setCurrentTab(1);
		Host.runUntil(() -> result.gs.getStatus() == AsyncTask.Status.FINISHED);
		ViewGroup senses = (ViewGroup) result.findViewById(R.id.synonymsContainer);
		assertEquals(2, senses.getChildCount());
		assertEquals("book", text(senses.getChildAt(0), R.id.word));
		assertEquals("volume , tome , ", text(senses.getChildAt(0), R.id.synonyms));
		assertEquals("A written or printed work of pages bound together. \nA long written work.",
				text(senses.getChildAt(0), R.id.definitions));
		Object task = result.gs;
		tabs.setCurrentTab(0);
		tabs.setCurrentTab(1);
		assertSame(task, result.gs);
		TextView synonyms = (TextView) senses.getChildAt(1).findViewById(R.id.synonyms);
		((Spanned) synonyms.getText()).getSpans(0, synonyms.length(), ClickableSpan.class)[0].onClick(synonyms);
		assertEquals("reserve", nextStarted(result).getStringExtra("query"));
		assertTrue(result.isFinishing());
	}

	@Test
	public void rowOpensDefinition() throws Exception {
		SearchResultActivity result = result("ice cream");
		row(result, 0).performClick();
		Intent next = nextStarted(result);
		assertEquals(DefinitionActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("http://app.dictionary.example/definition.aspx?word=ice&nbsp;cream", next.getStringExtra("link"));
		assertEquals("ice cream", next.getStringExtra("word"));
	}
}
