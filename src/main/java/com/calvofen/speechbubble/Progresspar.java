package com.calvofen.speechbubble;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appphobia.chathackprank.R;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.banner.Banner;

/**
 * Fake progress screen with two banners that opens MainActivityFav after three seconds.
 */
public class Progresspar extends Activity {
	int pStatus = 0;
	TextView tv2;
	ProgressBar pBar2;
	private String[] progress_text_update = {"Initializing", "Analyzing data", "Spoofing packets", "Scanning MAC address" };
	private Handler handler = new Handler();
	int x = 0;
	TextView changetext;
	Progresspar progresspar;
	public static StartAppAd startAppAd;	
	/** Called when the activity is first created. */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.progress);
		progresspar=this;
		// getActionBar exists only from API 11, hence the version check.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			ActionBar actionBar = this.getActionBar();
			actionBar.hide();
					}
		tv2 = (TextView) findViewById(R.id.textView2);
		// Both banners go into the same container, one at the bottom and one at the top.
		RelativeLayout ll = (RelativeLayout) findViewById(R.id.progress);
		Banner smallBanner = new Banner(this); // Instantiate a Banner Object
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); // Set Banner
		// Position on
		// the Screen as
		// per you need
		// (Center| Top |Right|Left|Bottom)
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		ll.addView(smallBanner, params); // Add smallBanner to Your Layout
		
		Banner smallBanner1 = new Banner(this); // Instantiate a Banner Object
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); // Set Banner
		// Position on
		// the Screen as
		// per you need
		// (Center| Top |Right|Left|Bottom)
		params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		
		ll.addView(smallBanner1, params1); // Add smallBanner to Your Layout
		
				
				    // Fires 3000 ms after onCreate, unless the screen is destroyed first. finish()
				    // removes this screen so Back from the contact list does not return to it.
				    handler.postDelayed(new Runnable() {

				        @Override
				        public void run() {

				            Intent i = new Intent(Progresspar.this, MainActivityFav.class);
				            startActivity(i);       
				            finish();

				        }
				    }, 3000);
				}

	/**
	 * Back during the wait leaves the app flow, so the contact list is not opened.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
	}
		}
