/*
 * Shows the definitions and synonyms for a word passed in the launching intent, and offers a new
 * search from the same screen. onCreate builds a custom action bar and wires an autocomplete box
 * that fetches suggestions from a web endpoint. It then starts the getDetail task on the "link"
 * extra, sets up a favorite toggle stored through DatabaseHandler, and loads a banner ad.
 * getDetail fills the screen, and each synonym becomes a MyClickableSpan that opens
 * SearchResultActivity. Picking a suggestion or pressing search also opens SearchResultActivity
 * with a "query" extra and finishes this screen. onStop cancels a running detail task, and onStart
 * starts a fresh copy of a cancelled one.
 */
package com.prinero.android.dictionary;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.prinero.android.View.SettingsToggle3;
import com.prinero.android.dictionary.database.DatabaseHandler;
import com.prinero.android.dictionary.database.Favorite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DefinitionActivity extends ActionBarActivity{
	//***************declaration********************
	ProgressDialog pDialog;
	public AutoCompleteTextView wordSearch;
	/**
	 * query holds the "word" extra and serves both as the heading text and as the key for
	 * favorites.
	 */
	String s,query;
	String[] each;
	SpannableString ss1;
	/**
	 * Each qualifying keystroke replaces this reference with a new task, and earlier tasks are not
	 * cancelled.
	 */
	AsyncTask<Void, Void, String> newSync;
	SettingsToggle3 tg;
	/**
	 * Set in onCreate; onStart, onStop and onPause all read its status.
	 */
	getDetail gd;
	ImageButton fav;
	TextView synonyms; //details screen
	AdView adView; // Admob Ad
	Activity activity; // For Interstitial ad
	AutoSuggestAdapter adapter;
	List<String> stringList;
	ActionBar actionBar;
	/**
	 * searchTapped turns true after the first tap on the search box, and from then on every
	 * suggestion response opens the dropdown straight away.
	 */
	boolean check = false, searchTapped = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Keeps the soft keyboard hidden when the screen opens, even though a text box is present.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_definition);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
		
		actionBar = getSupportActionBar();
		//Interstitial ad code
		activity = this;
		try {
			// The timer is started and the ad shown only when InterstitialAds.seconds equals 40;
			// any exception is caught and ignored, so the rest of setup still runs.
			if (InterstitialAds.seconds == 40) {
				InterstitialAds.countDownTimer.start();
				InterstitialAds.showAds(activity, 1);
			}
		} catch (Exception e) {
			
		}

		// designing a custom action bar
		View customView = LayoutInflater.from(this).inflate(R.layout.my_custom_view, null);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(customView);
		// The custom view sits inside the Toolbar, and zeroing its insets lets the custom view use
		// the full width.
		Toolbar parent = (Toolbar) customView.getParent();
		parent.setContentInsetsAbsolute(0, 0);
	
		// back button
		ImageButton back = (ImageButton) customView.findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		// home button
		ImageButton home = (ImageButton) customView.findViewById(R.id.home);
		home.setVisibility(View.VISIBLE);
		home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// CLEAR_TOP brings back an existing MainActivity and removes the activities above
				// it; the extra "flag" is sent as false.
				Intent i = new Intent(DefinitionActivity.this, MainActivity.class);
				i.putExtra("flag", false);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
			}
		});
		
		// getting query/word typed in wordSearch (autcompletetextview)
		Intent intentQuery = getIntent();
		query = intentQuery.getStringExtra("word");
		wordSearch=(AutoCompleteTextView) findViewById(R.id.wordSearch);
		// A threshold of 3 matches the length check in the watcher below, which only fetches once
		// there are at least three characters.
		wordSearch.setThreshold(3);
		tg = (SettingsToggle3) findViewById(R.id.urduONOFF);
		wordSearch.setPadding(15, 0, 15, 0);
		wordSearch.addTextChangedListener(new TextWatcher(){
		
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2){}
			public void afterTextChanged(Editable editable){}
			public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2){
				
				// Only text made entirely of English letters and spaces is acted on; for example
				// "ab" does nothing and "abc" sends a request.
				if(charSequence.toString().matches("[a-zA-Z ]+")){
					if(charSequence.length()>2){
						newSync = new AsyncTask<Void, Void, String>() {

							@Override
							protected String doInBackground(Void... params) {
								String text = "";
								try {
									String query = charSequence.toString();
									HttpClient httpClient = new DefaultHttpClient();
									// Spaces become underscores before the word is put into the
									// URL, so "ice cream" is sent as "ice_cream".
									if(query.contains(" ")){
										query = query.replace(" ", "_");
									}
									HttpPost httpPost = new HttpPost("http://app.site.example/dic_ac.aspx?word="+query);
									HttpResponse response = httpClient.execute(httpPost);
									// On an IOException the empty text is returned, so the JSON
									// parse in onPostExecute fails and is caught, and no new
									// adapter is set.
									text = EntityUtils.toString(response.getEntity());
								} catch (IOException e) {
									e.printStackTrace();
								}
								return text;
							}

							@Override
							protected void onPostExecute(String s) {
								super.onPostExecute(s);
								try {
									if(stringList != null  && adapter != null){
										if(stringList.size()==0){
											stringList.clear();
											adapter.clear();
											adapter.notifyDataSetChanged();
											adapter.notifyDataSetInvalidated();
										}
									}
									// A fresh list and adapter are built for each response; the
									// body is expected to be a JSON array of strings, such as
									// ["apple","apply"].
									stringList = new ArrayList<String>();
									JSONArray json = new JSONArray(s);
									
									for(int i=0;i<json.length();i++){
										stringList.add(json.getString(i));
									}
									adapter = new AutoSuggestAdapter(DefinitionActivity.this, android.R.layout.simple_list_item_1, stringList);
									wordSearch.setAdapter(adapter);
									// The dropdown is forced open only once the user has tapped
									// the box; otherwise the view's own filtering decides when it
									// shows.
									if(searchTapped){
										wordSearch.showDropDown();
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							
						}; newSync.execute();
					}else if(charSequence.length()==0){
						if(stringList != null  && adapter != null){
							stringList.clear();
							adapter.clear();
							adapter.notifyDataSetChanged();
							adapter.notifyDataSetInvalidated();
							wordSearch.clearListSelection();
						}
						
					}
				}
			}
					
		}); 
		wordSearch.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				searchTapped = true;
				wordSearch.showDropDown();
			}
			
		});
		wordSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The chosen suggestion is passed on as "query", and finish() keeps this screen
				// off the back stack.
				String query=(String) parent.getItemAtPosition(position);
				startActivity(new Intent(DefinitionActivity.this, SearchResultActivity.class).putExtra("query", query));
				finish();
			}
		});
		// Prefills the box with the incoming word and puts the cursor at the end; because the
		// watcher is already registered, a letters-only word of three or more characters starts a
		// suggestion request at once.
		wordSearch.setText(getIntent().getStringExtra("word"));
		wordSearch.setSelection(wordSearch.getText().length());
		//--------------------------------------------------------------------
		//When search button is clicked on soft keyboard.
		wordSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// A search action on empty text is consumed without navigating, and other actions
				// return false so they get default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					String str = v.getText().toString();
					if (str.length() > 0) {
						startActivity(new Intent(DefinitionActivity.this, SearchResultActivity.class).putExtra("query", str));
						finish();
					}
					handled = true;
				}
				return handled;
			}
		});
		textstyle(); // text styling happens here
		
		Intent i = getIntent();
		// The "link" extra is the URL the detail task fetches; getDetail keeps it in its Link
		// field so onStart can rebuild the task.
		String Link=i.getStringExtra("link");
		Log.i("link",Link);
		//for details of query, calling async task
		gd=new getDetail(Link);
		gd.execute();
		//favorites database method
		final DatabaseHandler db = new DatabaseHandler(DefinitionActivity.this);
		fav = (ImageButton) findViewById(R.id.fav_btn);
		// The button starts gold when the query is already stored as a favorite, and gray
		// otherwise.
		if (db.check(query)) {
			fav.setBackgroundResource(R.drawable.gold);
		} else {
			fav.setBackgroundResource(R.drawable.gray);
		}
		
		fav.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The return value of addFavorite picks the branch: true shows gold, while false
				// deletes the entry and shows gray.
				if (db.addFavorite(new Favorite(query))) {
					db.addFavorite(new Favorite(query));
					Log.d("DB Add Action", query + " added ");
					fav.setBackgroundResource(R.drawable.gold);
					Toast.makeText(getBaseContext(), "Added to Favorites",
							Toast.LENGTH_SHORT).show();
				} else {
					db.DeleteFavorite(new Favorite(query));
					fav.setBackgroundResource(R.drawable.gray);
					Toast.makeText(getBaseContext(), "Removed From Favorites",
							Toast.LENGTH_SHORT).show();
					Log.d("Delete Action", query + " deleted");
				}

			}
		});
		//****************Admob Banner*****************************
		adView = (AdView) this.findViewById(R.id.adView);
		adView.setAdListener(new AdListener(){
			// The banner is shown only after an ad loads and is hidden if loading fails.
			AdView av = (AdView) findViewById(R.id.adView);
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				System.err.println("Ad failed: ");
				av.setVisibility(View.GONE);
			}
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				av.setVisibility(View.VISIBLE);
			}
			
		});
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	@Override
	protected void onDestroy(){
	super.onDestroy();
		// Releases the ad view together with the activity.
		adView.destroy();
	}

	/*
	 * Style the resultant screen
	 */
	public void textstyle() {

		TextView synonymhead = (TextView) findViewById(R.id.textView1);
		TextView synonyms = (TextView) findViewById(R.id.synonyms);
		TextView defhead = (TextView) findViewById(R.id.textView3);
		TextView definitions = (TextView) findViewById(R.id.definitions);
		TextView definitionheading = (TextView) findViewById(R.id.word);
		Typeface headfont = Typeface.createFromAsset(getAssets(),
				"Roboto-Regular.ttf");
		Typeface bodyfont = Typeface.createFromAsset(getAssets(),
				"Roboto-Regular.ttf");
		Typeface font = Typeface.createFromAsset(getAssets(), "Roboto-Thin.ttf");

		definitionheading.setTypeface(font);
		synonymhead.setTypeface(headfont);
		synonyms.setTypeface(bodyfont);
		defhead.setTypeface(headfont);
		definitions.setTypeface(bodyfont);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false means no options menu is shown.
		return false;
	}
	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
		// a detail task that onStop cancelled runs again
		if (gd != null && gd.isCancelled()) {
			// An AsyncTask can be executed only once, so a new getDetail is built with the same
			// Link.
			gd = new getDetail(gd.Link);
			gd.execute();
		}
	}
 
	// cancels the detail task if it is still running in background, with its progress dialog
	@Override
	protected void onStop() {
		super.onStop();
		// Only a running task is cancelled, and its dialog is dismissed here because a cancelled
		// task does not reach onPostExecute.
		if(gd.getStatus()==AsyncTask.Status.RUNNING){
			gd.cancel(true);
			pDialog.dismiss();
			Log.d("getDetail onStop", "async cancelled");
		}else if(gd.getStatus()==AsyncTask.Status.FINISHED){
			Log.d("getDetail asynctask", "task finished");
		}

		Log.d("onStop", "true");
		EasyTracker.getInstance(this).activityStop(this);
	}
	@Override
	protected void onPause(){
		super.onPause();
		// Unlike onStop, this only logs the task status and leaves the task running.
		if(gd.getStatus()==AsyncTask.Status.RUNNING){
			Log.d("getDetial onPause", "async cancelled");
		}else if(gd.getStatus()==AsyncTask.Status.FINISHED){
			Log.d("getDetail asynctask", "task finished");
		}

		Log.d("onStop", "true");
	}
	//**********To get details of the searched word, async task is done**************************.
	public class getDetail extends AsyncTask<Void, Void, Boolean> {
		
		/**
		 * These fields are filled on the background thread and read by onPostExecute on the UI
		 * thread.
		 */
		String definitions;
		String synonym;
		String Link;
		getDetail(String link){
			this.Link=link;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog cannot be cancelled by the user; it is dismissed in both branches of
			// onPostExecute or by onStop.
			pDialog = new ProgressDialog(DefinitionActivity.this);
			pDialog.setMessage("Loading . . .");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				JSONParser jParser = new JSONParser();
				JSONObject json;
				//-----------connecting servers and pulling details.
				json = jParser.getJSONFromUrl(Link);
				// Any response text longer than 3 characters counts as content, so "{}" (length 2)
				// gives false; a missing "synonyms" or "definition" key throws and ends in the
				// catch below.
				if (json.toString().length() > 3) {
					//content found
					JSONArray syn=json.getJSONArray("synonyms");
					JSONArray definition=json.getJSONArray("definition");
					if(definition.length()==0){
						Log.d("Definition", "no definition");
					}
					Log.d("definition", definition.toString());
					StringBuilder sb = new StringBuilder();
					StringBuilder def = new StringBuilder();
					// Synonyms are joined with trailing spaces and definitions one per line, so
					// ["big","large"] becomes "big large ".
					for (int i = 0; i < syn.length(); i++) {
						sb.append(syn.get(i)+" ");
					}
					synonym = sb.toString();
					for (int i = 0; i < definition.length(); i++) {
						def.append(definition.get(i)+"\n");
					}
					Log.i("def",def.toString());
					definitions = def.toString();
					return true;
				} else { // no content
					return false;
				}

			} catch (Exception e) {
				Log.e("T Error", e.toString());

			}

			// Null is returned only after an exception, and onPostExecute treats it like false.
			return null;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			TextView word = (TextView) findViewById(R.id.word);			
			
			// Boolean.TRUE.equals lets a null result fall into the no-definition branch.
			if (Boolean.TRUE.equals(result)) {
				
				TextView define = (TextView) findViewById(R.id.definitions);
				TextView synonymstitle = (TextView) findViewById(R.id.textView1);
				TextView definition = (TextView) findViewById(R.id.textView3);
				synonymstitle.setText("Synonyms");
				definition.setText("Definition");
				pDialog.dismiss();
				word.setText(query);
				fav.setVisibility(View.VISIBLE);
				define.setText(definitions);
				TextView synonymsText = (TextView) findViewById(R.id.synonyms);
				synonymsText.setText("");
				
				// setting synonyms as clickable words
				each =synonym.split("\\s+");
				for(int i=0;i<each.length;i++){
					ss1 = new SpannableString(each[i]);
					ss1.setSpan(new MyClickableSpan(each[i]), 0, ss1.length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					synonymsText.append(ss1);
					synonymsText.append(",  ");
				}
				// Without LinkMovementMethod the clickable spans would not receive taps.
				synonymsText.setMovementMethod(LinkMovementMethod.getInstance());
				
				} else {

					pDialog.dismiss();
					TextView synonymstitle = (TextView) findViewById(R.id.textView1);
					// On failure the synonyms heading is reused to show the message, and the
					// definition views keep their layout text.
					word.setText(query);
					synonymstitle
							.setText("No Definition found! Please try another word.");
			}
		}
	}
	
	/**
	 * Opens a search for its one word without finishing this activity, so the back button returns
	 * here.
	 */
	class MyClickableSpan extends ClickableSpan {
		String word="";
		public MyClickableSpan(String string) {
			word = string;
		}

		@Override
		public void onClick(View textView) {
			Intent i = new Intent(DefinitionActivity.this,SearchResultActivity.class);
			i.putExtra("query", word);
			startActivity(i);
		
		}

		@Override
		public void updateDrawState(TextPaint ds) { 
			// Overrides the default link look with blue underlined text on a white background.
			ds.setColor(Color.BLUE);       // Sets clickable text color
            ds.bgColor = Color.WHITE;    // Sets background color
            ds.setUnderlineText(true);      // Sets underline text
		}

	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		// The action bar's home item behaves like the back button.
		case android.R.id.home:
			onBackPressed();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
}
