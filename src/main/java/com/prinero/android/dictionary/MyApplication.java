/*
 * Sets the Facebook application id, initializes the Facebook SDK with the application context and
 * activates app-event logging once when the process starts.
 */
package com.prinero.android.dictionary;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(this);
	}

}
