/*
 * Lets the user tick saved favorite words and remove them. onCreateView reads every favorite from
 * DatabaseHandler into EditFavAdapter. Each row keeps its checked state on its Favorite object, so
 * the delete button only has to walk that same list for selected entries. Every button ends by
 * replacing this fragment in content_frame: delete loads a new EditFavoriteFragment so the list is
 * reread, while cancel and clear-all return to FavoriteFragment. The inflated view is kept in a
 * field because checkButtonClick and ClearAll look their buttons up in it, so both must run after
 * the inflate.
 */
package com.prinero.android.dictionary;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.prinero.android.dictionary.database.DatabaseHandler;
import com.prinero.android.dictionary.database.Favorite;

import java.util.ArrayList;
import java.util.List;

public class EditFavoriteFragment extends Fragment {
	List<Favorite>Favlists;
	/**
	 * Built in onCreateView, and the delete handler reads its FavList, so that handler depends on
	 * the adapter already existing.
	 */
	EditFavAdapter fa = null;
	DatabaseHandler db;
	private Button cancel;
	/**
	 * Root view from onCreateView, shared with checkButtonClick and ClearAll for finding their
	 * buttons.
	 */
	View view;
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

	    //Send a screen view.
	    tracker.send(MapBuilder.createAppView().build());
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.activity_edit_favorite_fragment, container, false);
	
		TextView txt1 = (TextView) view.findViewById(R.id.favor);
		Typeface font1 = Typeface.createFromAsset(this.getActivity().getAssets(),
					"Roboto-Thin.ttf");
		Typeface font = Typeface.createFromAsset(this.getActivity().getAssets(),
				"Roboto-Regular.ttf");
		txt1.setTypeface(font1);
		db = new DatabaseHandler(view.getContext());
		List<Favorite> favorites = db.GetAllFavorites();
		  fa=new EditFavAdapter(getActivity(),
				  R.layout.editfavlist, favorites,font);
		  
		  
		ListView lv = (ListView) view.findViewById(R.id.editfavoritelist);
		lv.setAdapter(fa);
		
		// Tapping anywhere on a row clicks its checkbox. That toggles the box and runs the
		// checkbox listener set in getView, so row taps and box taps update the same Favorite.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View clickedView, int position,
                                    long id) {
				CheckBox chkbox = (CheckBox) clickedView.findViewById(R.id.cb1);
				chkbox.performClick(); 
			
			}});
		cancel = (Button) view.findViewById(R.id.cancelbtn);
		cancel.setOnClickListener(new View.OnClickListener() {
		
		public void onClick(View v) {
		    Fragment fragment = new FavoriteFragment();
		    
		    
		    if (fragment != null) {
		    	
		        FragmentManager fragmentManager = getFragmentManager();
		        fragmentManager.beginTransaction()
		          .replace(R.id.content_frame, fragment).commit();
		    }
		}
		      });
			 // Both calls search the view field; made before the inflate above, view would still
			 // be null.
			 checkButtonClick();
			ClearAll();
	       
		return view;
	}
	
	
	
	
		private void checkButtonClick() {
		   
			Button myButton = (Button) view.findViewById(R.id.deletebtn);
			
			myButton.setOnClickListener(new View.OnClickListener() {
			

				public void onClick(View v) {
				
					// Collects the words of checked rows. For rows a, b, c with only b and c
					// checked, al is [b, c] and that array goes to DeleteMultiFavorite.
					ArrayList<String> al = new ArrayList<String>();
					StringBuffer responseText = new StringBuffer();
					
					List<Favorite> FavList = fa.FavList;

					for (int i = 0; i < FavList.size(); i++) {
						
						Favorite favorite = FavList.get(i);
						if (favorite.isSelected()) {
							al.add(favorite.getFAV());
							responseText.append(favorite.getFAV());
							
							
						}
					}
					Log.d("delete arraylist", al.toString());
					String [] n = al.toArray(new String[al.size()]);  
					  db.DeleteMultiFavorite(n);
					  // The new instance rereads the database in its own onCreateView, so the list
					  // it shows reflects the delete just made.
					  Fragment fragment = new EditFavoriteFragment();
					   
					    
					    if (fragment != null) {
					    	
					        FragmentManager fragmentManager = getFragmentManager();
					        fragmentManager.beginTransaction()
					          .replace(R.id.content_frame, fragment).commit();
					    
						
						
					}
					
				}
			});

		}
		
		
		public void ClearAll(){
			
			Button clearall = (Button) view.findViewById(R.id.clearbtn);
			clearall.setOnClickListener(new View.OnClickListener() {
			
			

				public void onClick(View v) {
				// Removes all favorites through DeleteAll with the table name, then returns to the
				// read-only FavoriteFragment.
				db.DeleteAll("favorites");
				Fragment fragment = new FavoriteFragment();
			    
			    
			    if (fragment != null) {
			    	
			        FragmentManager fragmentManager = getFragmentManager();
			        fragmentManager.beginTransaction()
			          .replace(R.id.content_frame, fragment).commit();
			    
			 }       
			}
		});}
		
		/**
		 * Checkbox list adapter. Selection lives on each Favorite via setSelected rather than in
		 * the row views, so it survives row recycling.
		 */
		private class EditFavAdapter extends ArrayAdapter<Favorite> {
			Typeface tf;
			/**
			 * A new list holding the same Favorite objects passed to super; getView and the delete
			 * handler both index it by position.
			 */
			private List<Favorite> FavList = new ArrayList<Favorite>();  

					

					public EditFavAdapter(Context context, int resource,
                                          List<Favorite> objects, Typeface tf) {
				super(context, resource, objects);
				this.FavList.addAll(objects);
				this.tf = tf;
			}

					public View getView(int position, View convertView,
							ViewGroup parent) {
						
						ViewHolder holder;
						
						// Only a freshly inflated row gets a holder and a listener; recycled rows
						// take both back from the tag.
						if (convertView == null) {
							LayoutInflater vi = (LayoutInflater) getActivity()
									.getSystemService(
											Context.LAYOUT_INFLATER_SERVICE);
							convertView = vi.inflate(
									R.layout.editfavlist, null);   
							
							 holder = new ViewHolder();
							holder.chkbox = (CheckBox) convertView
									.findViewById(R.id.cb1);
							convertView.setTag(holder);

							// Reads the Favorite from the checkbox tag at click time. getView
							// resets that tag on every bind, so a recycled box updates whichever
							// word it now shows.
							holder.chkbox
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											CheckBox cb = (CheckBox) v;
											Favorite favorite = (Favorite) cb
													.getTag();

											favorite.setSelected(cb
													.isChecked());
											
										}
									});
						} else {
							holder = (ViewHolder) convertView.getTag();
						}

						Favorite favorite = FavList.get(position);
						holder.chkbox.setText(favorite.getFAV());
						// Restores the stored state; without it a recycled row would show the
						// previous word's tick.
						holder.chkbox.setChecked(favorite.isSelected());
						holder.chkbox.setTag(favorite);
						holder.chkbox.setTypeface(tf);

						return convertView;

					}

					class ViewHolder {
						
						CheckBox chkbox;
					}

		        }	
	
	
}
