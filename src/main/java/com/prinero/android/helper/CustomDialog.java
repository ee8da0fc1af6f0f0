package com.prinero.android.helper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.prinero.android.dictionary.MainActivity;

/**
 * Welcome dialog shown on the first run. OK clears the first-run flag, so it is not shown again.
 */
public class CustomDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setTitle("Welcome")
				.setMessage("Search any word in English or Urdu, and keep the ones you like in Favorites.")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((MainActivity) getActivity()).getpref();
					}
				}).create();
	}
}
