/*
 * Stand-in for the StartApp ad SDK's ad, which cannot be had here: it loads and shows nothing.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.splash.SplashConfig;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	/**
	 * Does nothing, while the StartApp SDK's loadAd fetches an ad.
	 */
	public void loadAd() {
	}

	public void showAd() {
	}

	public void load() {
	}

	public void show() {
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
	}
}
