package com.prinero.android.dictionary;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The suggestion drop-down of a search box: the words the service suggested for the typed text.
 */
public class AutoSuggestAdapter extends ArrayAdapter<String> {

	public AutoSuggestAdapter(Context context, int resource, List<String> objects) {
		super(context, resource, objects);
	}
}
