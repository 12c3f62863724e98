/*
 * Stand-in for the exit-ad screen of another library, which cannot be had here: it closes at once,
 * so Back leaves the app.
 */
package com.appphobia.backadd;

import android.app.Activity;
import android.os.Bundle;

public class AddActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
