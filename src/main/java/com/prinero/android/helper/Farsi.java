package com.prinero.android.helper;

import android.content.Context;
import android.graphics.Typeface;

import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;

/**
 * Urdu text for devices below API 14, which cannot join Arabic-script letters themselves.
 */
public class Farsi {

	public static Typeface GetFarsiFont(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "asunaskh.ttf");
	}

	/**
	 * Returns the text with its Arabic-script letters replaced by their joined presentation
	 * forms; text that cannot be shaped is returned as it is.
	 */
	public static String Convert(String text) {
		try {
			return new ArabicShaping(ArabicShaping.LETTERS_SHAPE
					| ArabicShaping.TEXT_DIRECTION_LOGICAL).shape(text);
		} catch (ArabicShapingException e) {
			return text;
		}
	}
}
