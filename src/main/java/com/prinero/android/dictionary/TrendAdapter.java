/*
 * Renders each GetTrending item as one row, putting its English text into the trending_row
 * TextView with the typeface given at construction.
 */
package com.prinero.android.dictionary;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class TrendAdapter extends ArrayAdapter<GetTrending> {

	
	private int resource;
	private Typeface tf;

	public TrendAdapter(Context context, int resource,
			List<GetTrending> objects, Typeface tf) {
		super(context, resource, objects);
		
		this.tf = tf;
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater layoutInf = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates the layout resource passed to the constructor on each call, with no parent view
		// attached.
		View view = layoutInf.inflate(resource, null);

		TextView english = (TextView) view.findViewById(R.id.trending_row);

		GetTrending gt = getItem(position);
		

		english.setTypeface(tf);
		

		// getItem(position) reads from the list passed to the constructor.
		english.setText(gt.getEnglish());

		return view;
	}

}
