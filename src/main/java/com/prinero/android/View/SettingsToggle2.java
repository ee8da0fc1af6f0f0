package com.prinero.android.View;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The Urdu on/off toggle of the search result screen.
 */
public class SettingsToggle2 extends SettingsToggle {

	public SettingsToggle2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
