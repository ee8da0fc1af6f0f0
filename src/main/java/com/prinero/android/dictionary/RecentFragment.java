/*
 * Shows the recent words read from DatabaseHandler.GetAllRecents and sends an analytics screen
 * view on each resume. Tapping a row builds a definition link from that row's word and opens
 * SearchResultActivity with both the link and the plain word. The edit button replaces the
 * fragment in content_frame with EditRecentFragment.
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
import com.prinero.android.dictionary.database.Recents;

import java.util.List;

public class RecentFragment extends Fragment {
	
	RecentAdapter ra;
	DatabaseHandler db;
	private Tracker tracker;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The tracker is fetched here because onCreate runs before onResume, which uses it.
		tracker = EasyTracker.getInstance(getActivity());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Setting &cd to the class name makes the app view sent next count toward this screen.
		tracker.set("&cd", getClass().getSimpleName());
		tracker.send(MapBuilder.createAppView().build());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_recent, container,
				false); 
		
		TextView txt = (TextView) rootView.findViewById(R.id.favor);
		TextView view = (TextView) rootView.findViewById(R.id.word);
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Thin.ttf");
		Typeface font1 = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular.ttf");
		txt.setTypeface(font);
		// The recents are read once each time the view is created, so the list shows new entries
		// only after the view is created again.
		db = new DatabaseHandler(rootView.getContext());
		List<Recents> recent= db.GetAllRecents();
		ra = new RecentAdapter(getActivity(), R.layout.favlist, recent, font1);
		ListView lv = (ListView) rootView.findViewById(R.id.recentlist);
		lv.setAdapter(ra);
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
					// The word comes from the tapped row's own text view, which RecentAdapter
					// fills from the Recents entry.
					TextView tv = (TextView)view.findViewById(R.id.word);
					String english = tv.getText().toString();
			   	    // The word is URL-encoded but for its spaces; "ice cream" becomes
			   	    // ...word=ice&nbsp;cream.
			   	    String link = "http://app.dictionary.example/definition.aspx?word=" + Uri.encode(english, " ");
			   	    // spaces in the query are sent as &nbsp;
			   	    link = link.replaceAll(" ", "&nbsp;");
				    Log.i("Search Link", link);
					Intent intent = new Intent(getActivity(), SearchResultActivity.class);
					intent.putExtra("link", link);
					// The query extra carries the word as shown, without the encoding used in the
					// link.
					intent.putExtra("query", english);
					startActivity(intent);
			}
		});
		
		final Button editbtn = (Button) rootView.findViewById(R.id.editbtn);
		editbtn.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Fragment fragment = new EditRecentFragment();
				
				if (fragment != null) {	
					FragmentManager fragmentManager = getFragmentManager();
					// The transaction is committed without addToBackStack, so Back does not bring
					// this list back from the edit screen.
					fragmentManager.beginTransaction()
	                .replace(R.id.content_frame, fragment)
	                .commit();  
	       
				}
			}
		});
		
		return rootView;
	}
	
}
