/*
 * Binds favorite words to a simple list row, writing each Favorite's word into the row's word
 * TextView in the given typeface. FavoriteFragment uses it for its read-only list.
 */
package com.prinero.android.dictionary;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.prinero.android.dictionary.database.Favorite;

import java.util.List;

public class FavAdapter extends ArrayAdapter<Favorite> {
	
		private int resource;
		Typeface tf;
		 
		public FavAdapter(Context context, int resource,
                          List<Favorite> objects, Typeface tf) {
			super(context, resource, objects);
			
			this.resource = resource;
			this.tf = tf;
			
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			LayoutInflater layoutInf = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call and convertView is never reused, so each bound
			// row costs one inflate.
			View view = layoutInf.inflate(resource, null);
			TextView word = (TextView) view.findViewById(R.id.word);
			
			Favorite Fav = getItem(position);
			
			word.setText(Fav.getFAV());
			word.setTypeface(tf);
		    return view;
		    		    
		}

	}
