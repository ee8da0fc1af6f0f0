/*
 * Shows an animated splash image, then after 1.5 seconds decides how MainActivity is started. When
 * NetworkDetection reports a connection, checkconn probes an HTTP URL in the background. On
 * success getMeaning fetches the word of the day as a JSON array, joins its Urdu, Roman and
 * UrduVoice entries, passes the results to MainActivity as extras and saves them in the
 * "ValuesLayout" preferences. When the probe fails, ccheck becomes false and dowork runs again,
 * taking the offline branch, which starts MainActivity with empty extras. Both the offline and the
 * fetch paths finish the splash after starting MainActivity.
 */
package com.prinero.android.dictionary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Time;
import android.util.Log;
import android.view.Menu;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.facebook.appevents.AppEventsLogger;
import com.google.analytics.tracking.android.EasyTracker;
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

public class SplashScreen extends Activity {
	NetworkDetection nc;
	/**
	 * Starts true so the first dowork attempts the probe. checkconn's onPostExecute sets it, and
	 * once it is false dowork skips the network path without asking NetworkDetection.
	 */
	Boolean ccheck = true;
	/**
	 * Handed to getMeaning only after checkconn's probe succeeds.
	 */
	String Link = "http://app.wordsite.example/wordoftheday.aspx?v=1&uv=1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_splash_screen);

		ImageView image = (ImageView) findViewById(R.id.imageView1);
		Animation fadein = AnimationUtils.loadAnimation(this,
				R.anim.push_left_in);

		image.startAnimation(fadein);

		// Posting on a Handler built on the main thread lets the animation play for 1500 ms first,
		// and it runs dowork on the UI thread, where it starts activities and AsyncTasks.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				dowork();
			}
		}, 1500);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reports an app activation to the Facebook SDK each time the splash resumes.
		AppEventsLogger.activateApp(getApplication(),
				"YOUR_FACEBOOK_APP_ID");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.splash_screen, menu);
		return true;
	}

	/**
	 * Called by the delayed runnable and again by checkconn after a failed probe. Any exception
	 * thrown here is swallowed, leaving the splash open.
	 */
	public void dowork() {

		try {
			nc = new NetworkDetection(this);
			// After a failed probe ccheck is false and the offline branch is taken.
			if (ccheck && nc.isConnectingToInternet()) {
				// checkconn runs asynchronously; its onPostExecute starts the fetch, or calls dowork
				// again when the probe fails.
				new checkconn().execute();
			} else {
				// Offline branch. "check" is sent as text: "false" after a failed probe, or "true"
				// when NetworkDetection reported no connection before any probe ran.
				Intent i = new Intent(SplashScreen.this,
						MainActivity.class);
				i.putExtra("check", ccheck.toString());
				i.putExtra("english", "");
				i.putExtra("urdu", "");
				i.putExtra("date", "");
				startActivity(i);
				// Finishing removes the splash from the back stack, so Back in MainActivity does
				// not return here.
				finish();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Ok closes the splash. Retry calls onCreate(null) again, which resets the layout, replays the
	 * animation and schedules another dowork.
	 */
	public void showAlertDialog(Context context, String title, String message,
			Boolean status) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();

		// Setting Dialog Title
		alertDialog.setTitle(title);

		// Setting Dialog Message
		alertDialog.setMessage(message);

		// Setting OK Button
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
		alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Retry",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						onCreate(null);

					}
				});

		// Showing Alert Message
		alertDialog.show();
	}

	/* Fetches the word of the day and passes it on to MainActivity */

	public class getMeaning extends AsyncTask<Void, Void, Void> {

		/**
		 * Fields stay null if any parsing step throws; onPostExecute then passes check false and
		 * keeps the saved values.
		 */
		String link;
		String result = "";
		MeanAdapter ad;
		String fin_urdu, fin_roman, english, voice, urVoice;

		getMeaning(String Link) {
			link = Link;
		}

		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				// Runs off the UI thread. It posts to link with no body and reads the whole
				// response as one string.
				HttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(link);
				HttpResponse response = httpClient.execute(httpPost);
				Log.i("LINK", link);

				// again this is the json response
				result = EntityUtils.toString(response.getEntity());
				Log.i("result", result);
				Log.d("before lenght", "Array Lenght");

				// The response must be a JSON array of objects with Urdu, Roman and UrduVoice.
				// Element 0 also supplies English and Voice. An empty array makes getJSONObject(0)
				// throw, leaving every field null.
				JSONArray jArr = new JSONArray(result);
				Log.d("array lenght", String.valueOf(jArr.length()));

				JSONObject jObj1 = jArr.getJSONObject(0);
				Log.i("english", jObj1.getString("English"));
				Log.i("urdu", jObj1.getString("Urdu"));
				Log.i("roman", jObj1.getString("Roman"));

				ArrayList<GetMeaning> al = new ArrayList<GetMeaning>();

				JSONObject js = jArr.getJSONObject(0);
				english = js.getString("English");
				voice = js.getString("Voice");

				StringBuilder sb = new StringBuilder();
				StringBuilder sbr = new StringBuilder();
				StringBuilder sbur = new StringBuilder();

				// An empty UrduVoice is written as a single space, so voice positions stay aligned
				// with the meanings. For entries with Urdu "a","b" and voices "x","", sb becomes
				// "a, b, " and sbur becomes "x, ,".
				for (int i = 0; i < jArr.length(); i++) {
					js = jArr.getJSONObject(i);

					String urdu = js.getString("Urdu");
					String roman = js.getString("Roman");
					Log.i("loop result", english + urdu + roman);

					al.add(new GetMeaning(english, urdu, roman));
					sb.append(urdu);
					sb.append(", ");
					sbr.append(roman);
					sbr.append(", ");
					if(!js.getString("UrduVoice").equalsIgnoreCase("")){
						sbur.append(js.getString("UrduVoice"));
					}
					else{
						sbur.append(" ");
					}
					sbur.append(",");
				}
				
				// Drops the trailing ", " (two characters): "a, b, " becomes "a, b". At least one
				// element guarantees those characters exist.
				fin_urdu = sb.toString().substring(0, sb.length() - 2);
				
				// Drops only the final comma: "x, ," becomes "x, ".
				urVoice = sbur.toString().substring(0, sbur.length() - 1);
				Log.d("urdu", fin_urdu);

				fin_roman = sbr.toString()
						.substring(0, sbr.length() - 2);
				Log.d("roman", fin_roman);

			} catch (Exception e) {
				// Failures are only logged. onPostExecute judges success by whether fin_roman was
				// set.
				Log.e("T Error", e.toString());
			}

			return null;
		}

		/**
		 * Runs on the UI thread. It starts MainActivity, saves the same values to "ValuesLayout"
		 * so they persist when the fetch succeeded, and then closes the splash.
		 */
		protected void onPostExecute(Void abc) {
			Time now = new Time(Time.getCurrentTimezone());
			now.setToNow();
			
			 // The current month is set on a fresh Calendar and formatted as "MMM" in the default
			 // locale. On March 7 the date extra becomes "Mar" plus ",07", that is "Mar,07".
			 Calendar c = Calendar.getInstance();
		     int month= c.get(Calendar.MONTH);

		     Calendar cal = Calendar.getInstance();
		     cal.set(Calendar.MONTH, month); 

		     SimpleDateFormat month_date = new SimpleDateFormat("MMM");
		     String month_name = month_date.format(cal.getTime());
			Intent i = new Intent(SplashScreen.this, MainActivity.class);
			// After a failed fetch english and fin_urdu are passed as null extras.
			i.putExtra("english", english);
			i.putExtra("urdu", fin_urdu);
			// fin_roman is set last, so it is null when the fetch or its parsing failed.
			i.putExtra("check", fin_roman != null);
			i.putExtra("date", month_name + now.format(",%d"));
			startActivity(i);

			SharedPreferences shared = getSharedPreferences("ValuesLayout",
					MODE_PRIVATE);
			if (fin_roman != null) {
				// commit writes synchronously, so the values are stored before finish closes the
				// splash.
				shared.edit().putString("english", english).putString("urdu", fin_urdu)
						.putString("date", month_name+now.format(",%d")).putString("voice",voice).putString("urVoice",urVoice).commit();
			}
			finish();

		}
	}

	/* Check internet connectivity */

	public class checkconn extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Only an HTTP 200 within the 2-second connect timeout counts as connected. Any other
		 * status, a timeout or another IOException returns false.
		 */
		@Override
		protected Boolean doInBackground(Void... arg0) {
			try {
				URL url = new URL(
						"http://www.google.com");
				HttpURLConnection urlc = (HttpURLConnection) url
						.openConnection();
				urlc.setConnectTimeout(2000);
				urlc.connect();

				if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK)
				// 200 = "OK" code (http connection is fine).
				{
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

		/**
		 * Runs on the UI thread. A failure sets ccheck false before calling dowork, so that call
		 * takes the offline branch instead of probing again.
		 */
		protected void onPostExecute(Boolean result) {
			if (result) {
				ccheck = true;
				Log.d("INTERNET ACCESS CHECK", ccheck.toString());
				new getMeaning(Link).execute();
			} else {
				ccheck = false;
				dowork();
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop, so analytics covers the time the splash is visible.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

}
