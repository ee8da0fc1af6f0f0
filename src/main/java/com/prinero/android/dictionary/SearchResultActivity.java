/*
 * Shows the dictionary result for the word in the "query" intent extra, with a meaning tab and a
 * lazily filled synonyms tab. handleIntent turns spaces into underscores and stores the word in
 * the field query. dowork then picks the English or Urdu meaning link and starts checkconn, which
 * probes the network before running the getMeaning task. getMeaning downloads and parses a JSON
 * array off the UI thread, then inflates one row per entry, prepares its pronunciation players and
 * records the word as a recent search. The search field fetches autocomplete suggestions as the
 * user types, and every new search, picked suggestion or tapped synonym opens this activity again
 * with a new "query" extra.
 */
package com.prinero.android.dictionary;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.prinero.android.View.SettingsToggle2;
import com.prinero.android.dictionary.database.DatabaseHandler;
import com.prinero.android.dictionary.database.Recents;
import com.prinero.android.helper.Farsi;
import com.prinero.android.helper.NetworkDetection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultActivity extends ActionBarActivity {

	ActionBar actionBar;
	Boolean check = true;
	NetworkDetection nc;
	DatabaseHandler db;
	/**
	 * Set by dowork: true when every character of the word is in the Basic Latin block, and it
	 * picks the English meaning link over the Urdu one.
	 */
	boolean isEnglish;
	LinearLayout container;
	LinearLayout synonymsContainer;
	public AutoCompleteTextView wordSearch;
	/**
	 * Rebuilt with a new list on every suggestion response and installed on wordSearch.
	 */
	AutoSuggestAdapter adapter ;
	List<String> stringList;
	SettingsToggle2 tg;
	boolean flag = false;
	Bundle savedState;
	/**
	 * Set when the field is tapped and cleared when a suggestion is picked; while it is true, each
	 * suggestion response opens the dropdown.
	 */
	boolean searchTapped = false;
	/**
	 * Holds the underscore form of the searched word, for example "ice_cream". getMeaning later
	 * rewrites it in capitalized form, such as "Ice_cream", before saving it to recents.
	 */
	String query;
	getMeaning gm;
	getSynonyms gs;
	ProgressDialog pDialog;
	ProgressBar pBar;
	/**
	 * Reassigned on every qualifying keystroke, so it refers only to the most recent suggestion
	 * request.
	 */
	AsyncTask<Void, Void, String> newSync;
	/**
	 * Collects every MediaPlayer created for pronunciation buttons so onDestroy can release them
	 * all.
	 */
	List<MediaPlayer> players = new ArrayList<MediaPlayer>();
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Keeps the keyboard down when the screen opens, even though the search field is filled in
		// with the current word below.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		super.onCreate(savedInstanceState);
		savedState = savedInstanceState;
		
		setContentView(R.layout.search_result_activity);
		
		db = new DatabaseHandler(this);
		actionBar = getSupportActionBar();
		wordSearch = (AutoCompleteTextView) findViewById(R.id.wordSearch);
		
		// Three characters matches the length check in onTextChanged, so suggestions start at
		// words like "boo" and not "bo".
		wordSearch.setThreshold(3);
		container = (LinearLayout) findViewById(R.id.listContainer);
		synonymsContainer = (LinearLayout) findViewById(R.id.synonymsContainer);
		
		// handleIntent also stores the underscore form in the field query, which dowork,
		// getMeaning and the tab listener read; this local shadows the field.
		final String query  = handleIntent(getIntent());
		final View customView = LayoutInflater.from(this).inflate(R.layout.my_custom_view, null);
        actionBar.setDisplayShowCustomEnabled(true);

		actionBar.setCustomView(customView);
		
		ImageButton back = (ImageButton) customView.findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		ImageButton home = (ImageButton) customView.findViewById(R.id.home);
		home.setVisibility(View.VISIBLE);
		home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(SearchResultActivity.this,MainActivity.class);
				intent.putExtra("flag", false);
				// CLEAR_TOP with NEW_TASK brings back the existing MainActivity and drops the
				// result screens stacked above it; this screen also finishes itself.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				SearchResultActivity.this.finish();
			}
		});
		
		
		

        // Once set as the custom view, the inflated layout sits inside the support Toolbar.
        // Zeroing its content insets lets the back and home buttons reach the screen edges.
        Toolbar parent =(Toolbar) customView.getParent();
        parent.setContentInsetsAbsolute(0,0);
		
		
		wordSearch.setPadding(15, 0, 15, 0);
        wordSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(final CharSequence charSequence, int start, int before, int count) {

				// Only text made of ASCII letters and spaces asks for suggestions. Any other
				// character, such as a digit or an Urdu letter, leaves the current suggestions
				// untouched.
				if (charSequence.toString().matches("[a-zA-Z ]+")){
					if (charSequence.length() > 2) {

						newSync = new AsyncTask<Void, Void, String>() {

							@Override
							protected String doInBackground(Void... voids) {

								// Stays empty if the request fails. new JSONArray("") then throws
								// in onPostExecute, and the exception is caught, so the old
								// adapter stays in place.
								String returnString = "";
								try {
									String word = charSequence.toString();
									HttpClient httpClient = new DefaultHttpClient();
									// Spaces become underscores, the same form handleIntent uses,
									// so "ice cream" is sent as "ice_cream". The regex above
									// allows only letters and spaces to reach this point.
									if (word.contains(" ")){
										word = word.replace(" ", "_");
									}
									HttpPost httpPost = new HttpPost("http://app.dictionary.example/dic_ac.aspx?word=" + word);
									HttpResponse httpResponse = httpClient.execute(httpPost);
									HttpEntity httpEntity = httpResponse.getEntity();
									returnString = EntityUtils.toString(httpEntity);
								} catch (IOException e) {
									e.printStackTrace();
								}

								return returnString;
							}

							@Override
							protected void onPostExecute(String s) {
								super.onPostExecute(s);

								try {

									if (stringList != null && adapter != null) {
										if (stringList.size() == 0) {
											stringList.clear();
											adapter.clear();
											adapter.notifyDataSetChanged();
											adapter.notifyDataSetInvalidated();
										}
									}

									// Each response builds a fresh list and adapter from the JSON
									// array of strings, replacing whatever the dropdown showed
									// before.
									stringList = new ArrayList<String>();
									JSONArray jsonArray = new JSONArray(s);
									for (int i = 0; i < jsonArray.length(); i++)
										stringList.add(jsonArray.getString(i));

									adapter = new AutoSuggestAdapter(SearchResultActivity.this, android.R.layout.simple_list_item_1,
											stringList);
									wordSearch.setAdapter(adapter);

									// searchTapped is true only after the field was tapped and is reset
									// when a suggestion is picked, so the dropdown is forced open
									// only in between.
									if (searchTapped){
										wordSearch.showDropDown();
									}

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						};
						newSync.execute();
					} else if (charSequence.length() == 0) {
						if (stringList != null && adapter != null) {
							stringList.clear();
							adapter.clear();
							adapter.notifyDataSetChanged();
							adapter.notifyDataSetInvalidated();
							wordSearch.clearListSelection();
						}
					}
				}
			}

			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		

		wordSearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				searchTapped = true;
				wordSearch.showDropDown();
			}
		});
		wordSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> av, View v, int i, long l) {
				// The containers are emptied before the new search starts, so this screen does not
				// keep the old rows if the intent is delivered back to it through onNewIntent.
				String selectedItem = (String) av.getItemAtPosition(i);
				synonymsContainer.removeAllViews();
				container.removeAllViews();
				Intent intent = new Intent(SearchResultActivity.this, SearchResultActivity.class).putExtra("query", selectedItem);
				startActivity(intent);
				searchTapped = false;

			}
		});
		tg = (SettingsToggle2) findViewById(R.id.urduONOFF);

		// The field shows spaces again, so a query stored as "ice_cream" is displayed as "ice
		// cream".
		if (query.contains("_")){
			wordSearch.setText(query.replace("_", " "));
		}
		else {
			wordSearch.setText(query);
		}

		// Puts the cursor after the prefilled word so typing continues at its end.
		wordSearch.setSelection(wordSearch.getText().length());
		wordSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {

				boolean handled = false;
				// Only the keyboard's search action is consumed. An empty field is swallowed
				// without starting a search, and any other action returns false for default
				// handling.
				if (arg1 == EditorInfo.IME_ACTION_SEARCH) {
					String textThere = arg0.getText().toString();
					if (textThere.length() > 0) {
						synonymsContainer.removeAllViews();
						container.removeAllViews();
						Intent intent = new Intent(SearchResultActivity.this, SearchResultActivity.class).putExtra("query", textThere);
						startActivity(intent);
						
					}
					handled = true;
				}
				
				
				return handled;
			}
		});
	    // setup() must run before addTab, because this TabHost is found in the layout and not
	    // hosted by a TabActivity.
	    TabHost tabHost = (TabHost) findViewById(R.id.tabHost);
	    tabHost.setup();
	    
	    TabHost.TabSpec tabOne = tabHost.newTabSpec("Tab One");
	    tabOne.setContent(R.id.listContainer);
	    tabOne.setIndicator("MEANING");
	    tabHost.addTab(tabOne);
	    
	    TabHost.TabSpec tabTwo = tabHost.newTabSpec("Tab Two");
	    tabTwo.setContent(R.id.synonymsContainer);
	    tabTwo.setIndicator("SYNONYMS");
	    tabHost.addTab(tabTwo);
	    
	    tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			
			@Override
			public void onTabChanged(String tabId) {
				
				// synonyms are loaded lazily the first time their tab is shown
				if (tabId.equalsIgnoreCase("Tab Two") && synonymsContainer.getChildCount() == 0) {
					
					// Reads the field query, so a search for "ice cream" asks for "ice_cream"
					// here, without further encoding.
					gs = new getSynonyms("http://app.dictionary.example/definitions.aspx?word=" + SearchResultActivity.this.query);
					gs.execute();
				}
			}
		});
	    //detect language here

		dowork(query);
		TextView meaning = (TextView) findViewById(R.id.meaning);
		// The heading shows the raw extra with its spaces, not the underscore form kept in query.
		meaning.setText(getIntent().getStringExtra("query"));
		Typeface font1 = Typeface.createFromAsset(getAssets(), "Roboto-Thin.ttf");
		meaning.setTypeface(font1);

		// Look up the AdView as a resource and load a request.
		adView = (AdView) findViewById(R.id.adView);
		// The banner stays hidden when loading fails and appears only after an ad has loaded.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				System.err.println("Ad failed: " );
					adView.setVisibility(View.GONE);
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				adView.setVisibility(View.VISIBLE);
			}
		});
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Destroy the AdView.
		adView.destroy();
		// Releases every player that getMeaning created, including ones still preparing on their
		// worker threads.
		for (MediaPlayer player : players) {
			player.release();
		}
	}
	AdView adView;

	/**
	 * Q is used only to choose the language. The scan stops at the first character outside Basic
	 * Latin, so "book" is English while a word with any Urdu letter is not. For an empty Q the
	 * loop never runs and isEnglish keeps its previous value, which starts as false.
	 */
	public void dowork(String Q) {


		String link = "";

		for (int i =0; i < Q.length(); i++){
			Character x = Q.charAt(i);
			if (Character.UnicodeBlock.of( x ) == Character.UnicodeBlock.BASIC_LATIN){
				//It's an English character. Proceed.
				isEnglish = true;
			}
			else {
				isEnglish = false;
				break;
			}
		}


		if (isEnglish) {
			// The link is built from the field query, not from Q; both hold the same underscore
			// form when called from onCreate or onNewIntent. For "book" this appends
			// "book&v=1&uv=1" to the English base link. The word is URL-encoded.
			link =  Helper.engMeaningLink + Uri.encode(query) + "&v=1&uv=1";

		}
		else {link =  Helper.urduMeaningLink + Uri.encode(query) + "&v=1&uv=1";}
		try {
		// The task is only created here and is started later by checkconn, which captures gm when
		// it is constructed.
		gm = new getMeaning(link); // First SearchResult, meaning.
		
		nc = new NetworkDetection(SearchResultActivity.this);
		// The local connectivity check decides between the real probe and the dialog. Only a
		// successful probe in checkconn runs the lookup.
		if (nc.isConnectingToInternet()) {
				// checkconn runs asynchronously; it starts gm once the probe has succeeded.
				new checkconn().execute();
		}
		else {
			showAlertDialog(SearchResultActivity.this, "No Internet Connection",
					 "Please check you Internet Connection.", false);
		}

		}catch (Exception e){

		}
		// The retry listener is attached on every lookup. checkconn is the only code shown that
		// makes the button visible, after a failed probe.
		RetryBtn();
	}
	
	/**
	 * status is not read. Retry cancels the dialog and starts another screen for the same intent
	 * without finishing this one.
	 */
	public void showAlertDialog(Context context, String title, String message, Boolean status) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();

		// Set Dialog Title
		alertDialog.setTitle(title);

		// Set Dialog Message
		alertDialog.setMessage(message);
		
		// Set OK Button.
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();					
					}
				});
		// Retry button
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Retry",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						Intent intent = getIntent();
						startActivity(intent);
					}
				});

		// Showing Alert Message
		alertDialog.show();
	}
	
	/**
	 * Both branches read the same extra, so the action does not change the result. Callers must
	 * supply a "query" extra, since contains is called on it directly. "make up" is stored and
	 * returned as "make_up".
	 */
	public String handleIntent(Intent intent){
		
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			query = intent.getStringExtra("query");
			 }
			 else{
			    query = intent.getStringExtra("query");
			   }
		if (query.contains(" ")){
			query = query.replace(" ", "_");
		}
		return query;
	}
	@Override
	protected void onNewIntent(Intent intent){
		Log.d("newintent", ":)");
		// setIntent comes first so handleIntent, the heading and both retry paths, which call
		// getIntent, all see the new word.
		setIntent(intent);
		String Query = handleIntent(getIntent());
		dowork(Query);
		TextView meaning = (TextView) findViewById(R.id.meaning);
		meaning.setText(getIntent().getStringExtra("query"));
		Typeface font1 = Typeface.createFromAsset(getAssets(), "Roboto-Thin.ttf");
		meaning.setTypeface(font1);

	}
	  @Override
	    protected void onResume() {

	        super.onResume();

	        
	    }
	
	   @Override
	   protected void onStart() {
	     super.onStart();

	     // Get a reference to the Tracker.
	     EasyTracker.getInstance(this).activityStart(this);
	     // A lookup that onStop cancelled runs again.
	     if (gm != null && gm.isCancelled()) {
	    	 dowork(query);
	     }
	   }

	  

	    @Override
	   protected void onStop() {
	        super.onStop();
	        // cancel(true) interrupts the running request, and onPostExecute is then not called
	        // for it; onStart runs the lookup again.
	        if (nc.isConnectingToInternet()) {
	        	if (gm.getStatus() == AsyncTask.Status.RUNNING ) {
		        	
		        	gm.cancel(true);
		             Log.d("getMeaning onStop", "async cancelled");
	        	}
	        	else if (gm.getStatus() == AsyncTask.Status.FINISHED) {
					Log.d("getMeaning asynctask", "task finished");
				}
	        }
			Log.d("onStop", "true");
	        EasyTracker.getInstance(this).activityStop(this);
	   }
	    @Override
	    protected void onPause() {
	        super.onPause();
	        
	        // Nothing is cancelled on pause; the task's state is only logged.
	        if (nc.isConnectingToInternet()) {
	        	if (gm.getStatus() == AsyncTask.Status.RUNNING ) {

		             Log.d("getMeaning onPause", "async cancelled");
	        	}
	        	else if (gm.getStatus() == AsyncTask.Status.FINISHED) {
					Log.d("getMeaning asynctask", "task finished");
				}
	        }
			Log.d("onStop", "true");

	    }
	    
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {

			// Returning false means no options menu is shown for this screen.
			return false;
		}
		
		@Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        switch (item.getItemId()) {
	            case android.R.id.home:
	                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
	                // CLEAR_TOP returns to an existing MainActivity in the task and closes the
	                // screens above it.
	                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                startActivity(intent);
	                break;
	            default:
	                break;
	        }
	        return super.onOptionsItemSelected(item);
	    }
		
    public void RetryBtn() {
    	Button retry = (Button) findViewById(R.id.retry);
    	retry.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new screen for the current intent inflates the layout again and repeats the
				// whole lookup; this one closes.
				startActivity(getIntent());
				finish();
			}
		});
    }
    
    
    /**
     * Probes real reachability by opening an HTTP connection to an outside host before running the
     * lookup. It shows the shared progress bar while it works. On success it executes the
     * getMeaning it captured; on failure it shows the error text and the retry button.
     */
    public class checkconn extends AsyncTask<Void, Void, Boolean> {
        // The lookup this probe was started for.
        getMeaning meaning = gm;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pBar = (ProgressBar) findViewById(R.id.progressBar1);
            pBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {

            try {
                URL url = new URL("http://www.google.com");
                HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                // The two-second limit covers only opening the connection; reading the response
                // code is not bounded by it.
                urlc.setConnectTimeout(2000);
                urlc.connect();
                // Any response code other than 200 falls through to the not-connected result, as
                // do connection errors.
                if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    Log.d("isConnected", "Good to go");
                	return true;
                }
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.d("isConnected", "Not Connected");
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
            	check = true;
                Log.d("INTERNET ACCESS CHECK", "MAST " + check.toString());
                // The spinner stays visible here; getMeaning's onPostExecute hides it. An
                // AsyncTask can run only once, so each probe needs its own new task.
                meaning.execute();

            }
            else {
            	check = false;
            	// On failure no lookup runs, so the spinner is hidden here and the retry button
            	// replaces it.
            	pBar.setVisibility(View.GONE);
            	TextView error = (TextView) findViewById(R.id.error);
            	Button retry = (Button) findViewById(R.id.retry);
            	retry.setVisibility(View.VISIBLE);
            	error.setText("No Internet Connection, Please Try again!");
            }
        }
    }
	 /**
	  * A single meaning lookup. doInBackground posts to the link and parses the JSON array into
	  * GetMeaning2 entries. onPostExecute then inflates one row per entry into container, wiring
	  * English and Urdu pronunciation, the Roman line and a tap that opens DefinitionActivity.
	  */
	 public class getMeaning extends AsyncTask<Void, Void, Void> {
		 
		 MeanAdapter2 ad;
	     ListView lv;
	     String roman;
	     /**
	      * Stays empty when the request fails, and onPostExecute then shows the no-results
	      * message.
	      */
	     String result = "";
	     ArrayList<GetMeaning2> al = new ArrayList<GetMeaning2>();
	     String link;
	     
	     getMeaning(String Link) {
	    	 link = Link;	    	 
	     }
	     
	     @Override
	        protected void onPreExecute() {
	         lv = (ListView) findViewById(R.id.listview1);
	         lv.setAdapter(null);
	         super.onPreExecute();
         }
	     @TargetApi(9)
		@Override
		protected Void doInBackground(Void... params) {
                                     
	            try{
	            	
	            	HttpClient httpClient = new DefaultHttpClient();

	            	HttpPost httpPost = new HttpPost(link);
	            	HttpResponse response = httpClient.execute(httpPost);  
	                Log.i("LINK", link);
	            	result = EntityUtils.toString(response.getEntity());
	            			
	            	Log.d("before lenght", "Array Lenght");
	        			// Each element must be an object with English, Urdu, Voice, UrduVoice and
	        			// Roman strings. A missing key throws JSONException, which the outer catch
	        			// swallows, keeping the entries already added, so the rows before the bad
	        			// element are still shown.
	        			JSONArray jArr =  new JSONArray(result);
	        			for (int i =0; i < jArr.length(); i++){
	        				
	        				JSONObject jObj = jArr.getJSONObject(i);
	        				String meaningENG = jObj.getString("English");
	        				String urduMeaning = jObj.getString("Urdu");
	        				String engVoice = jObj.getString("Voice");
	        				String urduVoice = jObj.getString("UrduVoice");
	        				// An empty Roman value becomes null, so the row leaves its
	        				// parenthesized Roman line blank.
	        				if (!jObj.getString("Roman").isEmpty()) {
	        					roman = jObj.getString("Roman");
	        				}
	        				else {roman = null;}
	        				al.add(new GetMeaning2(meaningENG, urduMeaning, roman, engVoice, urduVoice));
	        				
	        				
	        			}
	        			
                      Log.i("adapter","beforeMAdapter");
	        			
	        			

                       if(al.isEmpty()) { Log.d("arraylist", "empty");}
                    
                       Typeface font = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");

                       ad = new MeanAdapter2(SearchResultActivity.this, R.layout.custom,al, font);
                       
                       Log.i("adapter","afterMAdapter");
	                     
	            }catch (Exception e){
	            	}
	      return null;
	            
	         
	        }
	     
	    @Override
		protected void onPostExecute(Void Abc) {
	         
	 LayoutInflater layoutInf;
	         
	        layoutInf = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        lv = (ListView) findViewById(R.id.listview1);
	         lv.setAdapter(null);
          // pBar was set by checkconn's onPreExecute, which always runs before this task is
          // executed.
          pBar.setVisibility(View.GONE);



          // Only a failed or empty reply shows the message. A reply of "[]" has length 2, so it
          // clears the error text and adds no rows.
          if (result.length() == 0) {
        	  TextView error = (TextView) findViewById(R.id.error);
        	  error.setText("No Results were Found!");
          }
          else {
        	  TextView error = (TextView) findViewById(R.id.error);
        	  error.setText("");
        	  try {
                  for (int i = 0; i < al.size(); i++) {

                      View v = layoutInf.inflate(R.layout.custom, null);

                      TextView english = (TextView) v.findViewById(R.id.english1);
                      TextView urdu = (TextView) v.findViewById(R.id.urdu1);
                      TextView Roman = (TextView) v.findViewById(R.id.roman);
                      Typeface font = Typeface.createFromAsset(getAssets(), "asunaskh.ttf");
                      Typeface tf = Farsi.GetFarsiFont(SearchResultActivity.this);
                      ImageButton englishSpeaker = (ImageButton) v.findViewById(R.id.engSpeaker);
                      ImageButton urduSpeaker = (ImageButton) v.findViewById(R.id.urduSpeaker);
                      GetMeaning2 mean = al.get(i);
                      final String engURL = mean.getVoice();
                      final String urduURL = mean.getUrVoice();
                      // prepare() on a remote URL blocks, so each player prepares on its own
                      // thread. The player was created on the UI thread, so onPrepared arrives
                      // there. The speaker gets its click listener only once preparation succeeds;
                      // until then, or if preparation fails, a tap does nothing.
                      final MediaPlayer engPlayer = new MediaPlayer();
                      players.add(engPlayer);
                      new Thread(new Runnable() {
                          @Override
                          public void run() {
                              try {
                                  engPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                  engPlayer.setDataSource(engURL);
                                  engPlayer.prepare();
                              } catch (Exception e) {
                                  e.printStackTrace();
                              }
                          }
                      }).start();


                      engPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                          @Override
                          public void onPrepared(MediaPlayer mediaPlayer) {
                              englishSpeaker.setOnClickListener(new View.OnClickListener() {
                                  @Override
                                  public void onClick(View v) {
                                      engPlayer.start();
                                  }
                              });
                          }
                      });
                      // Disable urdu speaker button if urduURL is not available
                      if (urduURL.equalsIgnoreCase("")) {
                          urduSpeaker.setVisibility(View.GONE);
                      } else {
                          final MediaPlayer urduPlayer = new MediaPlayer();
                          players.add(urduPlayer);
                          new Thread(new Runnable() {
                              @Override
                              public void run() {
                                  try {
                                      urduPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                      urduPlayer.setDataSource(urduURL);
                                      urduPlayer.prepare();
                                  } catch (Exception e) {
                                      e.printStackTrace();
                                  }
                              }
                          }).start();

                          urduPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                              @Override
                              public void onPrepared(MediaPlayer mediaPlayer) {
                                  urduSpeaker.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          urduPlayer.start();
                                      }
                                  });
                              }
                          });
                      }
                      english.setTypeface(tf);
                      english.setTextColor(Color.BLUE);
                      english.setText(mean.getMeaningName());
                      if (mean.getMeanRoman() != null) {
                          Roman.setText("(" + mean.getMeanRoman() + ")");
                      }

                      int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                      // Below API 14 the Urdu text goes through Farsi.Convert and uses that
                      // helper's font; newer devices show the raw text in the bundled naskh font.
                      if (currentapiVersion < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                          urdu.setTypeface(tf);
                          urdu.setText(Farsi.Convert(mean.getMeanUrdu()));

                      } else {
                          urdu.setTypeface(font);
                          urdu.setText(mean.getMeanUrdu());
                      }

                      v.setOnClickListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {
                              TextView tv = (TextView) v.findViewById(R.id.english1);
                              String english = tv.getText().toString();


                              // This reassigns the task's link field. Spaces become "&nbsp;", so
                              // "make up" is passed as "make&nbsp;up", while the raw word goes in
                              // the "word" extra.
                              link = "http://app.dictionary.example/definition.aspx?word=" + Uri.encode(english, " ");
                              String wordLINK = link.replaceAll(" ", "&nbsp;");
                              Log.i("Search Link", wordLINK);
                              Intent intent = new Intent(SearchResultActivity.this, DefinitionActivity.class);
                              intent.putExtra("link", wordLINK);
                              intent.putExtra("word", english);

                              startActivity(intent);

                          }
                      });

                      container.addView(v);


                  }

              } catch (IndexOutOfBoundsException e) {
                  e.printStackTrace();
              }


              // Lowercases and capitalizes the first letter, so "ICE_CREAM" is saved as
              // "Ice_cream". This runs only when the reply was non-empty.
              query = query.toLowerCase();
              query = query.substring(0, 1).toUpperCase() + query.substring(1).toLowerCase();
              db.addLimitRecent(new Recents(query));
              Log.d("Recent word", query);
          }
      }

	}

	/**
	 * The constructor touches pBar on the calling thread, so it must run on the UI thread.
	 */
	public class getSynonyms extends AsyncTask<Void, Void, String> {





		String link;
		String result = "";
		getSynonyms (String Link){
			pBar = (ProgressBar) findViewById(R.id.progressBar1);
			pBar.setVisibility(View.VISIBLE);
			link = Link;
		}
		@Override
		protected String doInBackground(Void... voids) {
			try {
				HttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(link);
				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity httpEntity  = httpResponse.getEntity();
				// On failure result stays empty, parsing fails in onPostExecute and nothing is
				// added. The tab then still has no children, so switching to it again retries the
				// request.
				result = EntityUtils.toString(httpEntity);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			pBar.setVisibility(View.GONE);
			final Typeface textViewTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
			final Typeface wordTwoTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
			final Typeface wordTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Thin.ttf");

			View v;
			LayoutInflater inflator = LayoutInflater.from(SearchResultActivity.this);


			try {
				// Each element must be an object holding "synonyms", "definition" and "word"
				// arrays; only the first element of "word" is shown.
				JSONArray mainArray = new JSONArray(s);
				for (int i = 0; i < mainArray.length(); i++) {
					JSONObject object = mainArray.getJSONObject(i);
					v = inflator.inflate(R.layout.synoyms_layout, null);
					TextView word = (TextView) v.findViewById(R.id.word);
					TextView synonymhead = (TextView) v.findViewById(R.id.textView1);
					TextView synonyms = (TextView) v.findViewById(R.id.synonyms);
					TextView definitionheading = (TextView) v.findViewById(R.id.textView3);
					TextView definitions = (TextView) v.findViewById(R.id.definitions);


					synonymhead.setText("Synonyms");

					definitionheading.setText("Definition");


					JSONArray synonymsArray = object.getJSONArray("synonyms");
					JSONArray definationArray = object.getJSONArray("definition");
					JSONArray wordArray = object.getJSONArray("word");

					word.setText(wordArray.getString(0));


					// The synonyms are joined with commas and split again, so ["big","large"]
					// becomes "big,large" and then {"big","large"}. An empty array gives "", whose
					// split yields one empty string, so one empty link is still appended.
					String syn = "";
					for (int x = 0; x < synonymsArray.length(); x++){
						if (x == synonymsArray.length()-1){
							syn += synonymsArray.getString(x);
						}
						else {
							syn = syn + (synonymsArray.getString(x)) + ",";
						}

					}
					String[] each = syn.split(",");

					// each synonym becomes a link that opens its own search
					for (int t=0 ; t < each.length; t++) {
						SpannableString ss1 = new SpannableString(each[t]);
						ss1.setSpan(new MyClickableSpan(each[t]), 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						synonyms.append(ss1);
						// The separator follows every synonym, including the last, so two synonyms
						// render as "big , large , ".
						synonyms.append(" , ");
					}
					// LinkMovementMethod is what routes taps on the text to the ClickableSpans
					// appended above.
					synonyms.setMovementMethod(LinkMovementMethod.getInstance());


					// Definitions are joined with " \n", so each one starts on its own line with
					// no separator after the last.
					String def = "";
					for (int x = 0; x < definationArray.length(); x++) {
						if (x == definationArray.length()-1){
							def += definationArray.getString(x);
						}
						else {
							def = def + (definationArray.getString(x)  + " \n");
						}
					}
					definitions.setText(def);

					synonymsContainer.addView(v);

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * A link span for one synonym. Tapping it closes this screen and opens a new result screen for
	 * that word, so synonym hops replace the current screen instead of stacking.
	 */
	class MyClickableSpan extends ClickableSpan{

		String word;
		public MyClickableSpan(String string) {
			word =  string;
		}

		@Override
		public void onClick(View tv) {
			synonymsContainer.removeAllViews();
			Intent intent = new Intent(SearchResultActivity.this,SearchResultActivity.class);
			finish();
			intent.putExtra("query", word );
			startActivity(intent);
		}
		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(Color.BLUE);
			ds.bgColor = Color.WHITE;
			ds.setUnderlineText(true); // set to false to remove underline
		}


	}

}
