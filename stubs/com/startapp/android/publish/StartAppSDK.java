/*
 * Stand-in for the StartApp ad SDK's set-up, which cannot be had here: it does nothing.
 */
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {

	/**
	 * Ignores its ids, unlike the SDK.
	 */
	public static void init(Activity activity, String developerId, String appId, boolean returnAds) {
	}
}
