// The host's application under Robolectric. This device has no Google Play services, so their
// advertising-id service can't be bound (the Facebook SDK would otherwise wait for it forever on
// a shared background thread); then the app's own MyApplication starts as usual.
package com.example.host;

import static org.robolectric.Shadows.shadowOf;

import com.prinero.android.dictionary.MyApplication;

public class HostApplication extends MyApplication {

	@Override
	public void onCreate() {
		shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
		super.onCreate();
	}
}
