/*
 * Drives DefinitionActivity with a link and a word in its intent and waits for its gd task to
 * finish. It then checks the shown word, the definitions, the clickable synonyms, the favourite
 * star and the message for an unknown word. It also checks that a load interrupted by leaving the
 * screen completes on return.
 */
package com.prinero.android.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.example.host.Host;
import com.prinero.android.dictionary.database.DatabaseHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class DefinitionTest extends AppTestBase {

	private static Intent intent(String word) {
		// Spaces in the word become "&nbsp;" in the link only, so "ice cream" gives a link ending
		// "word=ice&nbsp;cream" while the word extra keeps its space.
		String link = "http://app.dictionary.example/definition.aspx?word=" + word.replaceAll(" ", "&nbsp;");
		return new Intent().putExtra("link", link).putExtra("word", word);
	}

	private static DefinitionActivity definition(String word) throws Exception {
		final DefinitionActivity definition = Robolectric.buildActivity(DefinitionActivity.class, intent(word)).setup().get();
		// Waits until the gd task has finished, so the screen shows its loaded result before the
		// test reads it.
		Host.runUntil(() -> definition.gd.getStatus() == AsyncTask.Status.FINISHED);
		return definition;
	}

	@Test
	public void definitionsSynonymLinksAndFavouriteStar() throws Exception {
		InterstitialAds.seconds = 40;
		DefinitionActivity definition = definition("ice cream");
		Host.run(1000);
		// Starting from 40, InterstitialAds.seconds is expected to read 1 after the screen has run
		// for 1000 ms of Host time.
		assertEquals(1, InterstitialAds.seconds);
		View screen = definition.getWindow().getDecorView();
		assertEquals("ice cream", text(screen, R.id.word));
		assertEquals("A sweet frozen food made from milk or cream.\n", text(screen, R.id.definitions));
		TextView synonyms = (TextView) definition.findViewById(R.id.synonyms);
		// The synonyms text ends in a comma and two spaces. Clicking its first clickable span must
		// start a new screen whose query extra is that synonym.
		assertEquals("gelato,  ", synonyms.getText().toString());
		((Spanned) synonyms.getText()).getSpans(0, synonyms.length(), ClickableSpan.class)[0].onClick(synonyms);
		assertEquals("gelato", nextStarted(definition).getStringExtra("query"));

		View star = definition.findViewById(R.id.fav_btn);
		DatabaseHandler db = new DatabaseHandler(definition);
		star.performClick();
		assertEquals("Added to Favorites", ShadowToast.getTextOfLatestToast());
		assertTrue(db.check("ice cream"));
		// The star's background shows the state: gold after the first click adds the word, gray
		// after the second click removes it.
		assertEquals(R.drawable.gold, shadowOf(star.getBackground()).getCreatedFromResId());
		star.performClick();
		assertEquals("Removed From Favorites", ShadowToast.getTextOfLatestToast());
		assertFalse(db.check("ice cream"));
		assertEquals(R.drawable.gray, shadowOf(star.getBackground()).getCreatedFromResId());
	}

	@Test
	public void unknownWordAndWordWithoutSynonyms() throws Exception {
		assertEquals("No Definition found! Please try another word.",
				text(definition("zzzz").getWindow().getDecorView(), R.id.textView1));
		DefinitionActivity tea = definition("tea");
		assertEquals("A hot drink made by pouring boiling water on dried leaves.\n",
				text(tea.getWindow().getDecorView(), R.id.definitions));
	}

	@Test
	public void leftWhileLoadingLoadsOnReturn() {
		// Background work is held in a paused executor, so the load is still pending while the
		// activity is paused and stopped.
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		ActivityController<DefinitionActivity> controller = Robolectric.buildActivity(DefinitionActivity.class,
				intent("tea")).setup();
		controller.pause().stop();
		assertFalse(controller.get().pDialog.isShowing());
		controller.restart().resume();
		// The held work runs only after the restart and resume; by then the progress dialog must
		// be closed and the definitions shown.
		background.runAll();
		Host.run(0);
		assertFalse(controller.get().pDialog.isShowing());
		assertEquals("A hot drink made by pouring boiling water on dried leaves.\n",
				text(controller.get().getWindow().getDecorView(), R.id.definitions));
	}
}
