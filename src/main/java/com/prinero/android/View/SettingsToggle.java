package com.prinero.android.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

/**
 * The Urdu on/off toggle of the Search screen.
 */
public class SettingsToggle extends ToggleButton {

	public SettingsToggle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
