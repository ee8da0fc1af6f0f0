/*
 * Runs the dictionary app's main screen. A navigation drawer with eight entries either swaps a
 * fragment into the content frame, opens a notification-topic dialog, or launches an app-store
 * intent. Creation builds the drawer and custom action bar view, shows the search fragment on a
 * fresh start, shows a first-run dialog after one second, loads a banner ad, and pushes the
 * trending fragment when the intent carries a true "flag" extra. The word of the day goes dowork,
 * then checkconn, then getMeaning: a local network check, a background reachability probe, then a
 * POST whose JSON reply fills views looked up by id in the activity's current layout.
 * PreferencesHandler ph holds the subscribed topic for onCreate and the settings dialog, and the
 * "PREFERENCE" shared preferences hold the firstrun flag.
 */
package com.prinero.android.dictionary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.prinero.android.helper.CustomDialog;
import com.prinero.android.helper.NetworkDetection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends ActionBarActivity{

	private DrawerLayout mDrawerLayout;
	private NavDrawerListAdapter adapter;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	private CharSequence mDrawerTitle,mTitle;
	private String[] mDrawerTitles;
	private ArrayList<NavDrawerItem> navDrawerItems;
	private TypedArray navIcons;
	NetworkDetection nc;
	PreferencesHandler ph;
	ActionBar actionBar;
	Boolean check=true;
	String Link="http://app.dictionary.example/wordoftheday.aspx?v=1&uv=1";
	TextView mean,wod,date;
	boolean flag;
	AdView adView;
 	Boolean doubleBackToExitPressedOnce=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Keeps the soft keyboard hidden when the window first takes focus.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		ph=new PreferencesHandler(this);

		// Re-subscribes on every creation to the topic named by the stored subscription, so the
		// device stays on the topic matching the saved choice.
		FirebaseMessaging.getInstance().subscribeToTopic(ph.getSubscription());

		actionBar=getSupportActionBar();
		
		// Both titles start as the activity title; the drawer toggle shows mDrawerTitle while open
		// and mTitle after closing, and setTitle keeps mTitle current.
		mTitle = mDrawerTitle = getTitle();
		mDrawerTitles = getResources().getStringArray(R.array.drawer_item_array);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		navIcons=getResources().obtainTypedArray(R.array.nav_icons);

 		// findViewById returns null when the inflated layout has no drawer_layout view, which is
 		// why drawer calls here are guarded.
 		if(mDrawerLayout!=null) {
			mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
					GravityCompat.START);
		}
		// The list index of each entry is the position selectItem switches on, so the order here
		// must match its cases and the title array needs at least eight entries.
		navDrawerItems=new ArrayList<NavDrawerItem>();
		navDrawerItems.add(new NavDrawerItem(mDrawerTitles[0],R.drawable.home));
		navDrawerItems.add(new NavDrawerItem(mDrawerTitles[1],R.drawable.favorite));
		navDrawerItems.add(new NavDrawerItem(mDrawerTitles[2],R.drawable.recent));
		navDrawerItems.add(new NavDrawerItem(mDrawerTitles[3],R.drawable.trending));
		navDrawerItems.add(new NavDrawerItem(mDrawerTitles[4],R.drawable.settings));
		navDrawerItems.add(new NavDrawerItem(mDrawerTitles[5],R.drawable.hum));
		navDrawerItems.add(new NavDrawerItem(mDrawerTitles[6],R.drawable.hum));
		navDrawerItems.add(new NavDrawerItem(mDrawerTitles[7],R.drawable.gold));
		navIcons.recycle();
		adapter=new NavDrawerListAdapter(getApplicationContext(), navDrawerItems);
		mDrawerList.setAdapter(adapter);
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

		LayoutInflater li = LayoutInflater.from(this);
		// Inflated with no parent. The padding and the toolbar insets are zeroed so the custom
		// view spans the whole bar.
		View customView = li.inflate(R.layout.my_custom_view, null);
		customView.setPadding(0, 0, 0, 0);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(customView);
		// Assumes the support action bar is backed by a Toolbar; any other parent throws
		// ClassCastException here.
		Toolbar parent =(Toolbar) customView.getParent();
		parent.setContentInsetsAbsolute(0,0);

		if(mDrawerLayout!=null) {
			// Each drawer transition swaps the title and invalidates the menu so
			// onPrepareOptionsMenu can hide the web-search item while the drawer is open.
			mDrawerToggle = new ActionBarDrawerToggle(this,
					mDrawerLayout,
					R.drawable.ic_drawer, R.string.drawer_open,
					R.string.drawer_close) {

				@Override
				public void onDrawerClosed(View view) {
					getSupportActionBar().setTitle(mTitle);

					supportInvalidateOptionsMenu();
				}

				@Override
				public void onDrawerOpened(View drawerView) {
					getSupportActionBar().setTitle(mDrawerTitle);
					supportInvalidateOptionsMenu();
				}
			};

			mDrawerLayout.setDrawerListener(mDrawerToggle);
			// The home button in the custom view opens the drawer when it is closed and closes it
			// when it is open.
			ImageButton home =(ImageButton) customView.findViewById(R.id.homebutton);
			home.setVisibility(View.VISIBLE);
			home.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if(mDrawerLayout.isDrawerOpen(GravityCompat.START)){
						mDrawerLayout.closeDrawer(GravityCompat.START);
					}
					else{
						mDrawerLayout.openDrawer(GravityCompat.START);
					}


				}
			});
		}


		// Only a fresh start selects the search fragment; on recreation the fragment manager
		// restores the fragments that were shown.
		if (savedInstanceState == null) {
			selectItem(0);
		}
		
		// Read once here; it stays true until the alert dialog's OK button or getpref writes
		// false.
		SharedPreferences pref=this.getSharedPreferences("PREFERENCE",Context.MODE_MULTI_PROCESS);
		final boolean firstrun=pref.getBoolean("firstrun", true);

		// firstrun is captured at creation, so the dialog shown after 1000 ms depends on that
		// value and not on any later write.
		new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (firstrun) {
                    CustomDialog fragment1 = new CustomDialog();
                    fragment1.show(getSupportFragmentManager(), "AlertDialog");

                }

            }
        }, 1000);

		// The banner is hidden when loading fails and shown once it loads, so a failed ad takes no
		// space; av is a second lookup of the same view.
		adView = (AdView) findViewById(R.id.adView);
		adView.setAdListener(new AdListener() {
			AdView av=(AdView)findViewById(R.id.adView);
			
			@Override
			public void onAdFailedToLoad(int errorCode){
				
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

		// When true, TrendingFragment is pushed on top of whatever selectItem(0) added, and both
		// sit on the back stack.
		flag=getIntent().getBooleanExtra("flag", false);

		if(flag)
		{
			Fragment fragment = new TrendingFragment();
			String TAG="trending";

			if (fragment != null) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				fragmentManager.beginTransaction()
						.replace(R.id.content_frame, fragment,TAG).addToBackStack("Tag").commit();

			}

			else {
				Log.e("MainActivity", "Error in creating fragment");
			}

		}

	}

	@Override
	protected void onDestroy() {
	  super.onDestroy();
	  // Releases the ad view's resources after the activity is torn down.
	  adView.destroy();
	}
	
	/**
	 * Starts the connectivity probe, which starts the word-of-the-day fetch once it succeeds.
	 */
	public void dowork(){
		try {
			nc=new NetworkDetection(this);
	
			// Only a passing local check starts the background probe. Any exception in this method
			// is caught and dropped, so nothing is shown in that case.
			if (nc.isConnectingToInternet()){
	
				new checkconn().execute();
			}
	   		else {
	   			showAlertDialog(MainActivity.this, "No Internet Connection","You don't have internet connection.", false);
	    	}
		}
		catch(Exception e){
		}	
	}

	/**
	 * OK clears the first-run flag. Retry starts this activity again with its intent, which reruns
	 * the whole setup and reselects item 0.
	 */
	public void showAlertDialog(Context context, String title, String message, Boolean status) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		LayoutInflater inflater=getLayoutInflater();    

		inflater.inflate(R.layout.alertdialog, null);

		// The dialog shows the alertdialog layout plus the given title and message.
		alertDialog.setView(inflater.inflate(R.layout.alertdialog, null));
		alertDialog.setTitle(title);

		alertDialog.setMessage(message);

		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,"Ok", new AlertDialog.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{

				// Clearing firstrun means the next launch skips the first-run CustomDialog.
				MainActivity.this.getSharedPreferences("PREFERENCE",Context.MODE_PRIVATE).edit().putBoolean("firstrun", false).commit();
			}
		});
		alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,"Retry", new AlertDialog.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface arg0, int arg1) 
			{
				// Restarts this screen with the same intent; the old instance finishes, so the new
				// one runs onCreate afresh.
				startActivity(getIntent());
				finish();
			}
		});
 		alertDialog.show();
		
	}
	@Override
	public void onBackPressed(){	

		// An open drawer is closed first. With the search fragment visible, two presses within
		// 2000 ms exit. Any other screen gets normal back handling, which pops the fragment back
		// stack.
		if(!mDrawerLayout.isDrawerOpen(GravityCompat.START)){

			Fragment fragment = getSupportFragmentManager().findFragmentByTag("search");
			if(fragment!=null && fragment.isVisible()){
				// First press: the flag is false, so it is set, the toast shows, and a reset is
				// posted for 2 s later. A second press before that reset finds it true and
				// finishes.
				if (doubleBackToExitPressedOnce) {
					finish();
					// Stores a click number of 1 through PreferencesHandler as the activity exits.
					ph.setClickNumber(1);
				}
				this.doubleBackToExitPressedOnce = true;
				Toast.makeText(this, "Please click back once again to exit", Toast.LENGTH_SHORT).show();

				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						doubleBackToExitPressedOnce=false;                       
					}
				}, 2000);
			}
			else{
				super.onBackPressed();
			}
		}
		else{
			mDrawerLayout.closeDrawer(GravityCompat.START);
		}
	}
	
	/**
	 * Makes the same firstrun write as the alert dialog's OK button.
	 */
	public void getpref(){
		this.getSharedPreferences("PREFERENCE",Context.MODE_PRIVATE).edit().putBoolean("firstrun", false).commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false keeps the options menu from being displayed.
		return false;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if(mDrawerLayout!=null) {
			boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
			menu.findItem(R.id.action_websearch).setVisible(!drawerOpen);
		}

		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * The drawer toggle consumes clicks on its indicator first. Web search is consumed with no
	 * action, and every other item goes to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if(mDrawerLayout!=null) {
			if (mDrawerToggle.onOptionsItemSelected(item)) {
				return true;
			}
		}

		switch (item.getItemId()) {
			case R.id.action_websearch:
				break;

			default:
				return super.onOptionsItemSelected(item);
		}

		return true;
	}/* The click listener for ListView in the navigation drawer */

	/**
	 * Forwards the clicked drawer row's position to selectItem.
	 */
	private class DrawerItemClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Log.d("item clicked", String.valueOf(position));
			selectItem(position);
		}
	}
	private void selectItem(int position){

		Fragment fragment=null;
		String TAG=null;

		// Positions 0-3 and 5 create tagged fragments. Positions 4, 6 and 7 leave fragment null,
		// so they reach the logging branch below and change neither the title nor the checked row.
		// The "search" tag is what onBackPressed looks up.
		switch (position) {

			case 0:
				fragment = new SearchFragment();
				TAG="search";
				break;

			case 1:
				fragment = new FavoriteFragment();
				TAG="favorite";
				break;

			case 2:
				fragment = new RecentFragment();
				TAG="recent";
				break;

			case 3:
				fragment = new TrendingFragment();
				TAG="trending";
				break;
			case 4:
				// Pre-checks the radio button whose name matches the stored subscription, ignoring
				// case; a value matching none leaves all three unchecked.
				final Dialog dialog = new Dialog(this);

                dialog.setContentView(R.layout.notification_dialog);
                dialog.setTitle("Notification Subscription Settings");

                RadioButton dailyRB=(RadioButton) dialog.findViewById(R.id.dailyRB);
                RadioButton weeklyRB=(RadioButton) dialog.findViewById(R.id.weeklyRB);
                RadioButton monthlyRB=(RadioButton)dialog.findViewById(R.id.monthlyRB);

                if(ph.getSubscription().equalsIgnoreCase("Daily")){
                    dailyRB.setChecked(true);
                }
                else if(ph.getSubscription().equalsIgnoreCase("Weekly")){
                    weeklyRB.setChecked(true);
                }
                else if(ph.getSubscription().equalsIgnoreCase("Monthly")){
                    monthlyRB.setChecked(true);
                }

                // Listeners are attached after the pre-check, so marking the current choice does
                // not unsubscribe or resubscribe.
                dailyRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            FirebaseMessaging.getInstance().unsubscribeFromTopic(ph.getSubscription());
                            ph.setSubscription("");
							ph.setSubscription("Daily");
                            dialog.dismiss();
                            // Leaves the stored topic, stores the choice and subscribes to the topic
                            // of the same name. The other two buttons follow the same pattern.
                            FirebaseMessaging.getInstance().subscribeToTopic("Daily");
                        }
                        }
                });

                weeklyRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            FirebaseMessaging.getInstance().unsubscribeFromTopic(ph.getSubscription());
                            ph.setSubscription("");
                            ph.setSubscription("Weekly");
                            dialog.dismiss();
                            FirebaseMessaging.getInstance().subscribeToTopic("Weekly");
                        }

                    }
                });

                monthlyRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            FirebaseMessaging.getInstance().unsubscribeFromTopic(ph.getSubscription());
                            ph.setSubscription("");
                            ph.setSubscription("Monthly");
                            dialog.dismiss();
                            FirebaseMessaging.getInstance().subscribeToTopic("Monthly");
                        }

                    }
                });

                dialog.show();
				break;
			case 5:
				fragment = new About();
				TAG="about";
				break;

				

			case 6:

				Intent intent = new Intent(Intent.ACTION_VIEW);  
			    // Opens the store app's publisher search; startActivity throws
			    // ActivityNotFoundException when no installed app handles the market scheme.
			    intent.setData(Uri.parse("market://search?q=pub:ExamplePublisher"));  
			    startActivity(intent);
			    break;

			case 7:
				Intent rateapp = new Intent(Intent.ACTION_VIEW);  
				// Opens this app's store page, built from its own package name.
				rateapp.setData(Uri.parse("market://details?id=" + getPackageName())); 						      
				startActivity(rateapp);
				break;

			default:
				break;

		}

		// Each selection replaces the content frame and adds a back-stack entry, so back returns
		// to the previous screen.
		if (fragment != null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentManager.beginTransaction()
					.replace(R.id.content_frame, fragment,TAG).addToBackStack("Tag").commit();

			// update selected item and title, then close the drawer
			mDrawerList.setItemChecked(position, true);
			mDrawerList.setSelection(position);
			// The drawer position doubles as the index into mDrawerTitles.
			setTitle(mDrawerTitles[position]);
			if(mDrawerLayout!=null) {
				mDrawerLayout.closeDrawer(mDrawerList);
			}
			
		} else {
			Log.e("MainActivity", "Error in creating fragment");
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		// Storing the title lets the drawer-close callback restore it.
		mTitle = title;
		getSupportActionBar().setTitle(mTitle);
	}

	/**
	 * When using the ActionBarDrawerToggle, you must call it during
	 * onPostCreate() and onConfigurationChanged()...
	 */

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if(mDrawerLayout!=null) {
			mDrawerToggle.syncState();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Analytics sessions start in onStart and stop in onStop, pairing with the activity's
		// visible lifetime.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	// AsyncTask to Internet connection
	public  class checkconn extends AsyncTask<Void, Void, Boolean> {

		@Override

		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... arg0) {
			try { 
				// Connects to a fixed public site with a 2000 ms connect timeout. Only an HTTP 200
				// returns true; other codes and IOExceptions fall through to false.
				URL url = new URL("http://www.google.com"); 
				HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
				urlc.setConnectTimeout(2 * 1000);
				urlc.connect();	
				if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) {
					Log.d("isConnected", "Good to go");
					return true;
				}	      
			}

			catch (MalformedURLException e1) {
				e1.printStackTrace();
			}

			catch (IOException e) {
				e.printStackTrace();
			}

			Log.d("isConnected", "Not Connected");
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			// Success starts the word-of-the-day fetch. Failure shows the retry button and error
			// text, both found by id in the currently shown layout.
			if (result == true) {
				check = true;
				Log.d("INTERNET ACCESS CHECK", "MAST " + check.toString());
				new getMeaning(Link).execute();
			}

			else {
				check = false;
				TextView error=(TextView)findViewById(R.id.error);
				Button retry=(Button)findViewById(R.id.retry);
				retry.setVisibility(View.VISIBLE);
				error.setText("No Internet Connection, Please Try again!");
			}
		}
	}

	public class getMeaning extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();	
		}

		String english,voice="",result="",urVoice="",fin_roman,fin_urdu;
		String link="http://app.dictionary.example/wordoftheday.aspx?v=1&uv=1";
		MeanAdapter ad;


		getMeaning(String Link) {

		}
		@Override
		protected Void doInBackground(Void... params) {

			try{
				HttpClient httpClient = new DefaultHttpClient();
				// Sends a bodyless POST to the link field and reads the whole reply body as one
				// string.
				HttpPost httpPost = new HttpPost(link);
				HttpResponse response = httpClient.execute(httpPost);	
				Log.i("LINK", link+" Main activity");
				result = EntityUtils.toString(response.getEntity());
				Log.i("result", result);
 
	    		Log.d("before lenght","Array Lenght");
	    		// The response is a JSON array. Element 0 supplies English, Voice and UrduVoice.
	    		// Every element adds one Urdu and one Roman meaning. An empty array throws at
	    		// getJSONObject(0). On any exception the error is logged and the fields keep what
	    		// they held (null; voice, urVoice and result "").
	    		JSONArray jArr=new JSONArray(result);
	    		Log.d("array lenght",String.valueOf(jArr.length()));
	    		// getString throws JSONException when a key is missing, which ends the parse at
	    		// that point through the catch below.
	    		JSONObject jObj=jArr.getJSONObject(0);
				Log.i("english", jObj.getString("English"));
				Log.i("urdu", jObj.getString("Urdu"));
				Log.i("roman", jObj.getString("Roman"));
 
 
	        	ArrayList<GetMeaning> al=new ArrayList<GetMeaning>();
	        	
	        	JSONObject jObj1=jArr.getJSONObject(0);
	        	
	        	english =jObj1.getString("English");
	        	voice=jObj1.getString("Voice");
	        	urVoice=jObj1.getString("UrduVoice");
	        
	        	//Converting Into String Builder To remove last Comma
	        	StringBuilder sb = new StringBuilder();
	        	StringBuilder sbr = new StringBuilder();
	        	// Joins every element's meanings with ", " separators; english, voice and urVoice
	        	// come only from element 0.
	        	for(int i=0;i<jArr.length();i++){
	        		jObj=jArr.getJSONObject(i);
	                 
	            	String urdu=jObj.getString("Urdu");
	            	String roman=jObj.getString("Roman");
	            	
	            	Log.i("loop result", english+urdu+roman);
	            	al.add(new GetMeaning(english,urdu,roman));
					sb.append(urdu);
					sb.append(", ");
					 
					sbr.append(roman);
					sbr.append(", ");  
	 
	        	}
	  
	        	// Drops the trailing separator: meanings "x" and "y" build "x, y, " (length 6),
	        	// and substring(0, 4) yields "x, y".
	        	fin_urdu=sb.toString().substring(0,sb.length()-2); //String urdu
	        	Log.d("urdu",fin_urdu);
	        	fin_roman=sbr.toString().substring(0, sbr.length()-2); //String Roman
	        	Log.d("roman",fin_roman);
			}
			catch(Exception e){
				Log.e("T Error", e.toString());
			}  
			return null;

		}	
		@Override
		protected void onPostExecute(Void abc) {
		
			Time now = new Time(Time.getCurrentTimezone());		
		    now.setToNow();
		    
		    // The date line is the current month's short name in the default locale, followed by a
		    // comma and the two-digit day of the month.
		    int month = Calendar.getInstance().get(Calendar.MONTH);

		    Calendar cal = Calendar.getInstance();
		    cal.set(Calendar.MONTH, month);
		    SimpleDateFormat month_date = new SimpleDateFormat("MMM");
		    String month_name = month_date.format(cal.getTime());
		    
			TextView wod=(TextView)findViewById(R.id.wod);
			TextView date=(TextView)findViewById(R.id.date);
			TextView mean=(TextView)findViewById(R.id.wodmean);
			
			final ImageButton engVoice=(ImageButton)findViewById(R.id.engVoice);
			final ImageButton urduVoice=(ImageButton)findViewById(R.id.urduVoice);
			
			// Both players are created per fetch, and each click reuses its own player.
			final MediaPlayer engPlayer=new MediaPlayer();
			final MediaPlayer urduPlayer = new MediaPlayer();
			
			engVoice.setOnClickListener(new OnClickListener() {  
	            @Override  
	            public void onClick(View view) {  
	                try {  
	                    // A click resets the player, loads voice as a synchronous data source and
	                    // prepares it. An IOException is printed and nothing plays.
	                    engPlayer.reset();
	                    engPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	                    engPlayer.setDataSource(voice);
	                    engPlayer.prepare();  
	                    engPlayer.setOnPreparedListener(new OnPreparedListener() {  
	  
	                        @Override  
	                        public void onPrepared(MediaPlayer mediaPlayer) {  
	                            engPlayer.start();  
	                        }  
	  
	                    });
	                    
	                } catch (IOException e) {  
	                    e.printStackTrace();  
	                }  
	            }  
	        });
			
			// The Urdu button stays hidden when UrduVoice was empty or the fetch failed before
			// setting it, since urVoice starts as "".
			if(urVoice.equals("")){
				urduVoice.setVisibility(View.GONE);
			}
			else{
				urduVoice.setVisibility(View.VISIBLE);
				urduVoice.setOnClickListener(new OnClickListener() {  
		            @Override  
		            public void onClick(View view) {  
		                try {  
		                    urduPlayer.reset();
		                    urduPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		                    urduPlayer.setDataSource(urVoice);
		                    urduPlayer.prepare();  
		                    urduPlayer.setOnPreparedListener(new OnPreparedListener() {  
		  
		                        @Override  
		                        public void onPrepared(MediaPlayer mediaPlayer) {  
		                            urduPlayer.start();  
		                        }  
		  
		                    });
		                } catch (IOException e) {  
		                    e.printStackTrace();  
		                }  
		            }  
		        });
			}
			// After a failed fetch, english and fin_urdu are still null, which TextView shows as
			// empty text.
			wod.setText(english);
			mean.setText(fin_urdu);
			date.setText(month_name+now.format(",%d"));
		}
	}
}
