/*
 * Inflates the word layout, gives its three text views the Thin, Regular and Black Roboto
 * typefaces, and shows a toast saying whether NetworkDetection reports a connection.
 */
package com.prinero.android.dictionary;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.prinero.android.helper.NetworkDetection;

public class WordFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_word, container,
				false);

		TextView txt = (TextView) rootView.findViewById(R.id.hello);
		TextView txt1 = (TextView) rootView.findViewById(R.id.hello1);
		TextView txt2 = (TextView) rootView.findViewById(R.id.hello2);
		// Each typeface is created from the app's assets on every view creation, and none is
		// shared with other fragments.
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(),
				"Roboto-Thin.ttf");
		Typeface font1 = Typeface.createFromAsset(getActivity().getAssets(),
				"Roboto-Regular.ttf");
		Typeface font2 = Typeface.createFromAsset(getActivity().getAssets(),
				"Roboto-Black.ttf");
		txt1.setTypeface(font1);
		txt2.setTypeface(font2);
		txt.setTypeface(font);

		NetworkDetection nd = new NetworkDetection(getActivity());

		// The check runs inside onCreateView, so each time the view is recreated the toast appears
		// again.
		if (nd.isConnectingToInternet()) {

			Toast.makeText(getActivity(), "Internet Connected",
					Toast.LENGTH_SHORT).show();
			Log.d("Connected", "Internet Connected");
		} else {
			Toast.makeText(getActivity(), "Internet NOT Connected",
					Toast.LENGTH_SHORT).show();
			Log.d("Connected", "Error Try Again");
		}

		return rootView;

	}
}
