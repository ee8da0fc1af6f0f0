/*
 * Reads and writes a private SharedPreferences file named Urdu Dictionary that holds an integer
 * counter and a subscription name. Each setter commits at once, so the value is on disk when it
 * returns.
 */
package com.prinero.android.dictionary;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHandler {
	
	public static final String NOTI_NUMBER = "noti_number";
	public static final String SUBSCRIPTION_NAME = "subscribe_name";
	public static final String NOTIFY_NUMBER = "notify_number";
	/**
	 * Static, so every new PreferencesHandler swaps the preferences and editor that all instances
	 * share.
	 */
	private static SharedPreferences pref;
	private static SharedPreferences.Editor editor;
	
	public  PreferencesHandler(Context context) {
		pref = context.getSharedPreferences("Urdu Dictionary", Context.MODE_PRIVATE);
		editor = pref.edit();
	}
	
		public int getClickNumber() {
			// Returns 1 when no value has been stored yet.
			return pref.getInt(NOTI_NUMBER, 1);
		}
		
		public void setClickNumber(int value) {
			editor.putInt(NOTI_NUMBER, value);
			editor.commit();
		}
	
		public int getNotiNumber() {
			return pref.getInt(NOTI_NUMBER, 1);
		}
		
		public void setNotiNumber(int value) {
			editor.putInt(NOTI_NUMBER, value);
			editor.commit();
		}
		
		public String getSubscription() {
			// Falls back to Weekly until a subscription has been saved.
			return pref.getString(SUBSCRIPTION_NAME, "Weekly");
		}
		
		public void setSubscription(String value) {
			editor.putString(SUBSCRIPTION_NAME, value);
			editor.commit();
		}
}
