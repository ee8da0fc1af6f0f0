/*
 * Edits the recent-search history the same way. It loads every Recents entry from DatabaseHandler
 * into EditRecentAdapter, lets the user tick entries and deletes the ticked words with
 * DeleteMultiRecent. Selection is stored on each Recents object, so the delete handler only has to
 * scan the adapter's list. After a delete, a new EditRecentFragment replaces this one in
 * content_frame and rereads the table. Cancel and clear-all hand content_frame back to
 * RecentFragment. The buttons are wired after the layout is inflated into the view field, which
 * their lookups depend on.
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
import com.prinero.android.dictionary.database.Recents;

import java.util.ArrayList;
import java.util.List;

public class EditRecentFragment extends Fragment {
	List<Recents>Recentlist;
	EditRecentAdapter ra = null;
	DatabaseHandler db;
	private Button cancel;
	View view;
	/**
	 * Fetched in onCreate so onResume can report this screen under its class name each time it
	 * becomes visible.
	 */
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
		view = inflater.inflate(R.layout.fragment_edit_recent, container, false);
		 TextView txt1 = (TextView) view.findViewById(R.id.favor);
			
	    	Typeface font1 = Typeface.createFromAsset(this.getActivity().getAssets(),
	                "Roboto-Thin.ttf");
			  Typeface font = Typeface.createFromAsset(this.getActivity().getAssets(),
	                    "Roboto-Regular.ttf");
			  txt1.setTypeface(font1);
			  db = new DatabaseHandler(view.getContext());
		        List<Recents> recents = db.GetAllRecents();
			  // Rows reuse the editfavlist layout, so cb1 is the same checkbox id that the
			  // row-click listener below looks up.
			  ra=new EditRecentAdapter(getActivity(),
		        		  R.layout.editfavlist, recents,font);
		          
		          
		        ListView lv = (ListView) view.findViewById(R.id.editrecentlist);
		        lv.setAdapter(ra);
		        // Forwards a row tap to its checkbox. performClick both toggles the box and fires
		        // the listener from getView, which copies the new state into the Recents object.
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
		            Fragment fragment = new RecentFragment();
		            
		            
		            if (fragment != null) {
		            	
		                FragmentManager fragmentManager = getFragmentManager();
		                fragmentManager.beginTransaction()
		                  .replace(R.id.content_frame, fragment).commit();
		            }
		        }
		              }); 
		       // Both methods search the view field, so they are called only after it is set
		       // above.
		       checkButtonClick();

		       ClearAll();
		        return view;
	}
	
		
		private void checkButtonClick() {
		   
			Button myButton = (Button) view.findViewById(R.id.deletebtn);
			
			myButton.setOnClickListener(new View.OnClickListener() {
			

				public void onClick(View v) {
						// Gathers the text of every ticked entry. For entries x, y, z with only x
						// ticked, r becomes the one-element array {x}.
						ArrayList<String> al = new ArrayList<String>();
						StringBuffer responseText = new StringBuffer();

						List<Recents> RecentList = ra.RecentList;

						for (int i = 0; i < RecentList.size(); i++) {
							Recents recent = RecentList.get(i);
						if (recent.isSelected()) {
							al.add(recent.getRecent());
							responseText.append(recent.getRecent());
							
						}
					
					}  
					String [] r = al.toArray(new String[al.size()]);
                    // Deletion runs before the replacement fragment is created, so its
                    // onCreateView reads the table after the change.
                    db.DeleteMultiRecent(r);
                     Fragment fragment = new EditRecentFragment();
                     
                      
                      if (fragment != null) {
                      	
                          FragmentManager fragmentManager = getFragmentManager();
                          fragmentManager.beginTransaction()
                            .replace(R.id.content_frame, fragment).commit();
					}
			}});}
		
		public void ClearAll(){
			
			Button clearall = (Button) view.findViewById(R.id.clearbtn);
			clearall.setOnClickListener(new View.OnClickListener() {
			
			

				public void onClick(View v) {
				// Passes the table name recents, then sends the user to RecentFragment instead of
				// an empty edit screen.
				db.DeleteAll("recents");
				Fragment fragment = new RecentFragment();
			    
			    
			    if (fragment != null) {
			    	
			        FragmentManager fragmentManager = getFragmentManager();
			        fragmentManager.beginTransaction()
			          .replace(R.id.content_frame, fragment).commit();
			    
			 }       
			}
		});}
		
		/**
		 * Keeps its own list so the delete handler can read the selection flags through
		 * ra.RecentList.
		 */
		private class EditRecentAdapter extends ArrayAdapter<Recents> {
			Typeface tf;
			private List<Recents> RecentList = new ArrayList<Recents>();

			public EditRecentAdapter(Context context, int resource,
                                     List<Recents> objects, Typeface tf) {
                super(context, resource, objects);
                // The new list holds the same Recents objects as the list given to super, so flags
                // set through one are visible through the other.
                RecentList.addAll(objects);
                this.tf = tf;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                // Logs the position each time a row is bound.
                Log.d("ConvertView", String.valueOf(position));

                ViewHolder holder;

                // Inflation, holder setup and the checkbox listener happen only for new rows;
                // recycled rows take their holder from the tag.
                if (convertView == null) {
                    LayoutInflater vi = (LayoutInflater) getActivity().getSystemService
                            (Context.LAYOUT_INFLATER_SERVICE);
                    convertView = vi.inflate(
                            R.layout.editfavlist, null);

                    holder = new ViewHolder();
                    holder.chkbox = (CheckBox) convertView.findViewById(R.id.cb1);
                    convertView.setTag(holder);

                    // Attached once per row view, but it reads the Recents from the checkbox tag
                    // at click time, and that tag is replaced on every bind.
                    holder.chkbox.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            CheckBox cb = (CheckBox) v;
                            Recents recent = (Recents) cb.getTag();
                            recent.setSelected(cb.isChecked());
                        }
                    });
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                Recents recent = RecentList.get(position);
                holder.chkbox.setText(recent.getRecent());
                // Sets the box from the stored flag so a reused row doesn't keep the tick of the
                // entry it showed before.
                holder.chkbox.setChecked(recent.isSelected());
                holder.chkbox.setTag(recent);
                holder.chkbox.setTypeface(tf);

                return convertView;
					
			}
			
			private class ViewHolder {
				
				CheckBox chkbox;
			}	

		        }	
	

}
