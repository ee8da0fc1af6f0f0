package com.prinero.android.View;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The Urdu on/off toggle of the definition screen.
 */
public class SettingsToggle3 extends SettingsToggle {

	public SettingsToggle3(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
