/*
 * Shows the saved favorites as a read-only list and turns a tap into a lookup. onCreateView loads
 * every favorite from DatabaseHandler into a FavAdapter. Tapping a row reads the word from that
 * row, builds a definition request string from it and starts SearchResultActivity, passing the
 * string as link and the plain word as query. The edit button swaps this fragment for
 * EditFavoriteFragment in content_frame, and analytics records a screen view on each resume.
 */
package com.prinero.android.dictionary;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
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
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.prinero.android.dictionary.database.DatabaseHandler;
import com.prinero.android.dictionary.database.Favorite;

import java.util.List;

public class FavoriteFragment extends Fragment {
	DatabaseHandler db;
	FavAdapter fa;
	private Tracker tracker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tracker = EasyTracker.getInstance(this.getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Set screen name.
		tracker.set("&cd", this.getClass().getSimpleName());

		// Send a screen view.
		tracker.send(MapBuilder.createAppView().build());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

		// Inflate the layout for this fragment

		View rootView = inflater.inflate(R.layout.fragment_favorite, container,
				false);

		TextView txt = (TextView) rootView.findViewById(R.id.favor);
		// The thin face goes on the heading; the regular face goes to the adapter for the word in
		// each row.
		Typeface font = Typeface.createFromAsset(this.getActivity().getAssets(),
				"Roboto-Thin.ttf");
		Typeface font1 = Typeface.createFromAsset(this.getActivity().getAssets(),
				"Roboto-Regular.ttf");

		txt.setTypeface(font);

		db = new DatabaseHandler(rootView.getContext());
		List<Favorite> favorites = db.GetAllFavorites();
		fa = new FavAdapter(getActivity(), R.layout.favlist, favorites, font1);

		ListView lv = (ListView) rootView.findViewById(R.id.favoritelist);

		lv.setAdapter(fa);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent,
											View clickedView, int position, long id) {
						TextView tv = (TextView) clickedView
								.findViewById(R.id.word);
						// The word comes from the tapped row's view, so it is exactly the text
						// FavAdapter wrote there from Favorite.getFAV.
						String english = tv.getText().toString();

						// The second argument tells Uri.encode to leave spaces alone, so the next
						// step can still find and rewrite them.
						String links = "http://app.dictionary.example/definition.aspx?word=" + Uri.encode(english, " ");
						// Every space in the URL becomes "&nbsp;". For example, "ice cream" gives
						// "...word=ice&nbsp;cream". Other reserved characters are URL-encoded, and
						// the query extra keeps the original spaces.
						String replaced = links.replaceAll(" ", "&nbsp;");
						Log.i("Search Link", replaced);
						Intent intent = new Intent(getActivity(),
								SearchResultActivity.class);
						intent.putExtra("link", replaced);
						intent.putExtra("query", english);
						startActivity(intent);
					}
				});
		Button editbtn = (Button) rootView.findViewById(R.id.editbtn);
		editbtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// EditFavoriteFragment loads the favorites itself, so nothing is passed to it.
				Fragment fragment = new EditFavoriteFragment();

				if (fragment != null) {

					FragmentManager fragmentManager = getFragmentManager();
					fragmentManager.beginTransaction()
							.replace(R.id.content_frame, fragment).commit();
				}
			}
		});

		return rootView;

	}

}
