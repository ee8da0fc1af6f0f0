/*
 * Shows each Recents entry as one row of the given layout, writing its text into the word view
 * with the typeface passed to the constructor.
 */
package com.prinero.android.dictionary;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.prinero.android.dictionary.database.Recents;

import java.util.List;

public class RecentAdapter extends ArrayAdapter<Recents> {
private int resource;
Typeface tf;

	public RecentAdapter(Context context, int resource,
			List<Recents> objects, Typeface tf) {
		super(context, resource, objects);
		this.resource = resource;
		this.tf = tf;
		
	}
	
	/**
	 * Inflates a new row on every call without reusing convertView; the layout must contain
	 * R.id.word for the text to be set.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater layoutInf = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = layoutInf.inflate(resource, null);
		TextView word = (TextView)v.findViewById(R.id.word);
		Recents rec = getItem(position);
		word.setText(rec.getRecent());
		word.setTypeface(tf);
		return v;
	}
	

}
