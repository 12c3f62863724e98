/*
 * Stand-in for the StartApp ad SDK's splash settings, which cannot be had here: there is no splash
 * to set up, so each setter only hands the settings on.
 */
package com.startapp.android.publish.splash;

public class SplashConfig {

	public enum Theme {
		GLOOMY
	}

	/**
	 * These setters drop their argument, unlike the SDK's.
	 */
	public SplashConfig setTheme(Theme theme) {
		return this;
	}

	public SplashConfig setLogo(int logo) {
		return this;
	}

	public SplashConfig setAppName(String appName) {
		return this;
	}
}
