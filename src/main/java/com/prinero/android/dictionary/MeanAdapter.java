/*
 * Fills each list row with an English word, its Urdu meaning and a bracketed Roman transliteration
 * from GetMeaning items. getView inflates a fresh row from the given layout on every call, without
 * reusing convertView, and loads both typefaces again for each row. Below Ice Cream Sandwich the
 * Urdu text passes through Farsi.Convert and uses Farsi's font. Newer versions draw it unchanged
 * in the bundled asunaskh.ttf asset.
 */
package com.prinero.android.dictionary;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.prinero.android.helper.Farsi;

import java.util.List;

public class MeanAdapter extends ArrayAdapter<GetMeaning>{
	Typeface tf;
	private int resource;
	Context context;
	public MeanAdapter(Context context, int resource, List<GetMeaning> objects,Typeface tf) {
		super(context, resource, objects);
		this.tf=tf;
		this.resource=resource;
		this.context=context;
	}
 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		/* create a new view of my layout and inflate it in the row */
		LayoutInflater layoutInf;
		layoutInf=(LayoutInflater) this.getContext().getSystemService(context.LAYOUT_INFLATER_SERVICE);
		View view=layoutInf.inflate(resource, null);
		
				/* Extract the element to be displayed */
				TextView english=(TextView)view.findViewById(R.id.english1);
				TextView urdu=(TextView)view.findViewById(R.id.urdu1);
				TextView roman=(TextView)view.findViewById(R.id.roman);

				Typeface font = Typeface.createFromAsset(context.getAssets(), "asunaskh.ttf");
				Typeface tf=Farsi.GetFarsiFont(context);
				GetMeaning mean=this.getItem(position);	

				english.setTypeface(tf);
				english.setText(mean.getMeaningName());

				// A null transliteration leaves the Roman view with its layout's default text.
				if(mean.getMeanRoman() != null){
					roman.setText("("+mean.getMeanRoman()+")");

				}

				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) { 
						urdu.setTypeface(tf);
						urdu.setText(Farsi.Convert(mean.getMeanUrdu()));
				}
				else{
					urdu.setTypeface(font);
					urdu.setText(mean.getMeanUrdu());
				}
			
			return view;
	}
}
