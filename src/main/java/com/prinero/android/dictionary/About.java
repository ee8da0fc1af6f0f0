/*
 * Shows a fixed description of the app with a site address under a heading, using fonts loaded
 * from assets, and reports a screen view to analytics each time the fragment resumes. The tracker
 * is obtained in onCreate and used by onResume, so onResume depends on onCreate having run first.
 * onCreateView builds the view, sets the texts and typefaces, and turns the address into a
 * tappable link.
 */
package com.prinero.android.dictionary;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class About extends Fragment {
	private Tracker tracker;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		tracker = EasyTracker.getInstance(getActivity());
	}
	@Override
	public void onResume() {
		super.onResume();
		// Sets the screen name parameter to the class's simple name, so this hit and every later
		// hit from the shared tracker carry that name.
		tracker.set("&cd", this.getClass().getSimpleName());
		// Sent on every resume rather than once in onCreate, so returning to this fragment is
		// counted again.
		tracker.send(MapBuilder.createAppView().build());
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment system attaches the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.activity_about, container, false);
		String text="Example English Urdu Dictionary contains the largest data on internet with over 120000 words (and growing everyday). " +
				"This app is easy to use on your Android Phone, you have the advantage of dual language translation " +
				"either from English to Urdu or writing in Urdu and then find a particular word in English in a very convenient way. " +
				"You may also use Desktop version as for Urdu translation in seven more languages by visiting at ";
		String url="http://site.example";
		TextView tv = (TextView)view.findViewById(R.id.textView1);
		TextView link = (TextView)view.findViewById(R.id.link);
		TextView head = (TextView)view.findViewById(R.id.favor);
		// The thin face goes only on the heading, and the regular face goes on the body text and
		// the link.
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Thin.ttf");
		Typeface font1 = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular.ttf");
		tv.setText(text);
		tv.setTypeface(font1);
		link.setTypeface(font1);
		link.setText(url);
		head.setTypeface(font);
		// Runs after setText because it scans the text currently in the view and adds spans for
		// web addresses, emails and phone numbers.
		Linkify.addLinks(link, Linkify.ALL);
		return view;
	}
}
