/*
 * Shows a long block of fake console text that scrolls itself, with two ad banners and a
 * full-screen ad, then after five seconds opens MessageActivity and closes itself. One Handler
 * runs both the repeating scroll step and the one-shot launch of MessageActivity, and onDestroy
 * clears both. The ad object is the static field that Startmenu fills in, so Startmenu.onCreate
 * has to have run before this screen opens.
 */
package com.calvofen.speechbubble;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.appphobia.chathackprank.R;
import com.startapp.android.publish.banner.Banner;

public class Result extends Activity {
	RelativeLayout newads;
	Animation resultleft, resultright, rotate;
	TextView mark1, mark2, mark3, mark4, mark5;
	public String gift = "http://ads.example/AdsRedirect/playstoreredirection.jsp?smid=15106";
	Result resultActivity;
	ScrollView scrollView;
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, the main
	 * thread, so both posted runnables may touch views directly.
	 */
	private Handler customHandler = new Handler();

	/**
	 * Text for mark1; it is long enough that the ScrollView has room to move through it as
	 * scrollTick advances.
	 */
	String resultext =

	"                                                                                                                                                                                                                                                                                            n\n"
			+ "42\n"
			+ "Indeed !\n"
			+ "Hacker bat.hacking cmd ht.bt now your personal info ...\n"
			+ " Chat post><hacking>Now\n"
			+ " date you want the file to run\n"
			+

			"42\n"
			+ "Indeed very funny!\n"
			+ "Hacker now your personal info ...\n"
			+ "  ur chat  here\n"
			+

			"42\\n overide **************8{||}!!<ticke!\n"
			+ "Hacker sssss now your personal info ...\n"
			+ " chat hack post><hacking>Now there fhg\n"
			+ " date pppppppppp you want the file to run\n"
			+

			"42\n"
			+ "override it here****204544#13#-/db!\n"
			+ "Hacker bat.hacking cmd ht.bt now your personal info ...\n"
			+ " struct group info* data fetch------------\n"
			+

			"42\n"
			+ "Indeed very funny!\n"
			+ "Hacker now your personal info ...\n"
			+ " chatwhatsup post><hacking>Now\n"
			+ " date ghjghjghj r\n"
			+

			"42\\n ----------------------------------------------------\n -----------------------------------------------\n"
			+

			"42\n"
			+ "Indeed very funny!\n"
			+ "Hacker bat.hacking cmd ht.bt now your personal info ...\n"
			+ " chatwhatsup post><hacking>Now\n"
			+ " date you want the file to run\n"
			+

			"42\n"
			+ "Indeed very funny!\n"
			+ "Hacker now your personal info ...\n"
			+ " chatwhatsup post><hacking>Now\n"
			+ " date ghjghjghj rat.bt  want the file to run\n"
			+

			"42\\n hack it here id is---------------  \n"
			+

			"42\n"
			+ "Indeed very funny!\n"
			+ "Hacker bat.hacking cmd ht.bt now your personal info ...\n"
			+ " ";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		resultActivity = this;
		setContentView(R.layout.result);
		
		// Reads Startmenu's static ad; if Startmenu never ran onCreate in this process the field
		// is still null.
		Startmenu.startAppAd.show();
		Startmenu.startAppAd.load();

		// Both banners go into the same bannerhack1 layout, each centred horizontally, one pinned
		// to the bottom edge and one to the top.
		RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.bannerhack1);
		Banner startAppBanner = new Banner(this);
		RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
		bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mainLayout.addView(startAppBanner, bannerParameters);

		Banner startAppBanner2 = new Banner(this);
		RelativeLayout.LayoutParams bannerParameters2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		bannerParameters2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		bannerParameters2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mainLayout.addView(startAppBanner2, bannerParameters2);

		// Full-screen mode and hiding the action bar are done only on API 11 and up, where
		// getActionBar exists.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			ActionBar actionBar = getActionBar();
			actionBar.hide();
		}

		mark1 =(TextView)findViewById(R.id.mark1);
		mark1.setText(resultext);
		scrollView = (ScrollView) findViewById(R.id.sc);
		// The first scroll step runs after 150 ms; each step then schedules the next one.
		customHandler.postDelayed(scrollTick, 150);

		// The launch runs once after 5000 ms; finish() removes this screen so Back from
		// MessageActivity does not come back here.
		customHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Intent i = new Intent(getApplicationContext(),
						MessageActivity.class);
				startActivity(i);
				finish();
			}
		}, 5000);

	}

	/**
	 * Stops the scroll ticks, and the opening of MessageActivity if the user left before it.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A null token matches every pending callback and message on this handler.
		customHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Each tick scrolls down 7 px and reposts itself 150 ms later, so one second gives about six
	 * ticks, roughly 42 px. It keeps repeating until onDestroy clears the handler.
	 */
	private Runnable scrollTick = new Runnable() {
		public void run() {
			scrollView.smoothScrollTo(0, scrollView.getScrollY() + 7);
			 
			customHandler.postDelayed(this, 150);
		}
	};

	/**
	 * Drag events are turned into cancels before any view sees them, so the user cannot scroll by
	 * hand. Taps and other actions pass through unchanged.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			ev.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(ev);
	}

}
