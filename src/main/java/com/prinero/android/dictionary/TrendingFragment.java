/*
 * Shows a list of trending words. onCreateView binds the views and starts getTrending, which posts
 * to the trending endpoint, turns a JSON array of strings into GetTrending items and builds a
 * TrendAdapter in the background. On success onPostExecute installs the adapter and a click
 * handler that opens SearchResultActivity for the tapped word; on failure it shows an error text
 * and a retry button. Retry replaces this fragment with a new instance, which repeats the fetch.
 * The tracker taken in onCreate reports a screen view on each resume.
 */
package com.prinero.android.dictionary;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;

public class TrendingFragment extends Fragment {

	/**
	 * Assigned in onCreate, which runs before onResume uses it.
	 */
	private Tracker tracker;
	private ListView lv;
	private ProgressBar pb;
	private TextView error_tv, trending_heading;
	private Button retry;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.trending_fragment, container,
				false);
		lv = (ListView) rootView.findViewById(R.id.trendinglist);
		pb = (ProgressBar) rootView.findViewById(R.id.tprogressbar);
		retry = (Button) rootView.findViewById(R.id.retry);
		error_tv = (TextView) rootView.findViewById(R.id.trending_error);
		trending_heading = (TextView) rootView.findViewById(R.id.trending);

		Typeface font1 = Typeface.createFromAsset(getActivity().getAssets(),
				"Roboto-Thin.ttf");
		trending_heading.setTypeface(font1);
		String Link = "http://app.wordsite.example/trending.aspx";

		// The views must already be bound, because onPreExecute shows pb on the UI thread.
		new getTrending(Link).execute();

		// The listener is set now, but the button is only made visible after a failed fetch.
		retrybtn();

		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tracker = EasyTracker.getInstance(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		tracker.set(Fields.SCREEN_NAME, getClass().getSimpleName());
		tracker.send(MapBuilder.createAppView().build());

	}

	public void retrybtn() {

		retry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// A new instance in content_frame runs onCreateView again and so starts a fresh
				// request. The hosting layout must contain content_frame.
				Fragment fragment = new TrendingFragment();
				FragmentManager fm = getFragmentManager();
				fm.beginTransaction().replace(R.id.content_frame, fragment)
						.commit();

			}
		});
	}

	public class getTrending extends AsyncTask<Void, Void, Boolean> {

		String link = "", result = "";
		TrendAdapter ad;
		Boolean check;

		public getTrending(String Link) {
			link = Link;
		}

		protected void onPreExecute() {
			pb.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... arg0) {

			try {
				HttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(link);
				HttpResponse response = httpClient.execute(httpPost);

				// The status code is not checked. A body that is not a JSON array throws, and the
				// catch below returns false.
				if (response != null) {

					Log.i("LINK", link);

					// again this is the json response
					result = EntityUtils.toString(response.getEntity());
					Log.i("result", result);
					Log.d("before lenght", "Array Lenght");

					JSONArray jArr = new JSONArray(result);
					Log.d("array lenght", String.valueOf(jArr.length()));

					ArrayList<GetTrending> al = new ArrayList<GetTrending>();
					String english;

					for (int i = 0; i < jArr.length(); i++) {
						// Each element is read as a string, so ["rain","cloud"] gives two rows.
						english = jArr.getString(i);
						al.add(new GetTrending(english));

					}
					Log.i("adapter", "beforeMAdapter");
					// An empty array is only logged. The task still returns true and shows an
					// empty list with no error text.
					if (al.isEmpty()) {
						Log.d("arraylist", "empty");
					}
					Typeface font = Typeface.createFromAsset(getActivity()
							.getAssets(), "Roboto-Regular.ttf");
					ad = new TrendAdapter(getActivity(), R.layout.trendingrow,
							al, font);
					Log.i("adapter", "afterMAdapter");
					check = true;

					return true;
				}

				else {
					check = false;
					return false;
				}

			} catch (Exception e) {
				Log.e("T Error", e.toString());
			}
			return false;
		}

		protected void onPostExecute(Boolean result) {

			if (result) {

				pb.setVisibility(View.GONE);
				lv.setAdapter(ad);
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {

						// Reads the word back from the row view. TrendAdapter writes getEnglish()
						// into that same TextView, so the text matches the item.
						TextView tv = (TextView) arg1
								.findViewById(R.id.trending_row);

						String english = tv.getText().toString();

						Intent i = new Intent(getActivity(), SearchResultActivity.class);
						i.putExtra("query", english);
						startActivity(i);

					}
				});

			}

			else {
				// Covers both a null response and any exception thrown in doInBackground.
				pb.setVisibility(View.GONE);
				error_tv.setText("No Data Available at the moment, Please check you Internet Connection.");
				error_tv.setVisibility(View.VISIBLE);
				retry.setVisibility(View.VISIBLE);

			}

			super.onPostExecute(result);
		}

	}
}
