/*
 * Start screen that sets up the ad SDK and may show a splash ad, then draws a custom view with a
 * start button and a more-apps button. The button positions come from the static screen width and
 * height, and the touch handler tests the same formulas that onDraw uses to place them. Start
 * opens Progresspar, and more-apps opens a randomly chosen store page, each after an ad. The
 * static startAppAd is shared with later screens such as Result.
 */
package com.calvofen.speechbubble;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.appphobia.backadd.AddActivity;
import com.appphobia.chathackprank.R;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.splash.SplashConfig;

import java.util.Random;

public class Startmenu extends Activity {

	Startmenu startmenu;
	/**
	 * Filled from the display metrics in onCreate and used by GameView for both drawing and hit
	 * testing.
	 */
	public static int height, width;
	Bitmap startbtn, moreappbtn, bmScreen;
	public static StartAppAd startAppAd;
	View screen;
	public static boolean splshAdd = true;

	/**
	 * The six store pages that the more-apps button picks from, by the index that randam returns.
	 */
	String[] moreapps =

	{

			"https://play.google.com/store/apps/details?id=com.example.wifihack2015&hl=en",
			"https://play.google.com/store/apps/details?id=com.example.fakegirlfriendcallprank&hl=en",
			"https://play.google.com/store/apps/details?id=com.example.fakecallerfakesms2015&hl=en",
			"https://play.google.com/store/apps/details?id=com.example.solarbatterychargingprank&hl=en",
			"https://play.google.com/store/apps/details?id=com.example.fingerprintscreenlock&hl=en",
			"https://play.google.com/store/apps/details?id=com.example.Crackscreenprank&hl=en",

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startmenu = this;
		startAppAd = new StartAppAd(startmenu);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);

		// The splash ad shows only while splshAdd is true; none of the code shown here changes it.
		if (splshAdd) {
			StartAppAd.showSplash(this, savedInstanceState,
					new SplashConfig().setTheme(SplashConfig.Theme.GLOOMY)
							.setLogo(R.drawable.icon).setAppName("Chat Hack"));
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			ActionBar actionBar = getActionBar();
			actionBar.hide();
		}

		DisplayMetrics dm = getApplicationContext().getResources()
				.getDisplayMetrics();

		GameView view = new GameView(getApplicationContext());

		setContentView(view);

		// These are set after setContentView but before the first draw, which happens only after
		// onCreate returns.
		width = dm.widthPixels;
		height = dm.heightPixels;
		startAppAd = new StartAppAd(startmenu);

	}

	@Override
	public void onBackPressed() {

		// Back opens AddActivity and finishes, so Back does not simply leave this screen.
		Intent intent = new Intent(this, AddActivity.class);
		startActivity(intent);
		finish();

	}

	/**
	 * The rectangles in onDraw and onTouchEvent must stay in step; if one placement formula
	 * changes, the other must change with it.
	 */
	public class GameView extends View {
		Paint paint;

		public GameView(Context context) {
			super(context);
			paint = new Paint();

			setBackgroundResource(R.drawable.splash);

			// The bitmaps are decoded once here rather than in every onDraw call; their sizes also
			// set the width and height of each hit box.
			startbtn = BitmapFactory.decodeResource(getResources(),
					R.drawable.startbtn);

			moreappbtn = BitmapFactory.decodeResource(getResources(),
					R.drawable.moreapp);

		}

		public void onDraw(Canvas canvas) {
			paint.setColor(Color.BLUE);
			paint.setTextSize(30);
			paint.setTextAlign(Align.CENTER);

			// Integer division fixes the positions. For example, on a 1080x1920 screen the start
			// button sits at (90, 1344) and the more-apps button at (675, 1056).
			canvas.drawBitmap(startbtn, (width / 12), (height / 2)
					+ (height / 5), paint);
			canvas.drawBitmap(moreappbtn, (width / 2) + (width / 8),
					((height / 2) + (height / 10)) - (height / 20), paint);

			super.onDraw(canvas);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x, y;
			x = event.getX();
			y = event.getY();

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				// Bounds are strict, so a touch exactly on the button's edge does not count as a
				// hit.
				if (x > (width / 12)
						&& x < ((width / 12) + startbtn.getWidth())) {
					if (y > (height / 2) + (height / 5)
							&& y < ((height / 2) + (height / 5))
									+ startbtn.getHeight()) {

						Intent i = new Intent(Startmenu.this, Progresspar.class);
						// NEW_TASK is added to the start intent; the more-apps browser intent
						// below does not get it.
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						
						startAppAd.loadAd();
						startAppAd.showAd();
						startActivity(i);

					}
				}

				if (x > (width / 2) + (width / 8)
						&& x < (((width / 2) + (width / 8)) + moreappbtn
								.getWidth())) {
					if (y > ((height / 2) + (height / 10))
							- (height / 20)
							&& y < (((height / 2)
									+ (height / 10) - (height / 20)) + moreappbtn
									.getHeight())) {

						// randam(0, 6) returns 0 to 5, so it can pick each entry of the six-entry
						// array.
						int moreapp = randam(0, 6);

						Intent browserIntent = new Intent(
								Intent.ACTION_VIEW, Uri
										.parse(moreapps[moreapp]));

						startAppAd.loadAd();
						startAppAd.showAd();

						startActivity(browserIntent);

					}
				}

				// Every ACTION_DOWN is consumed, even one outside both buttons; all other actions
				// return false.
				return true;
			}
			return false;
		}

	}

	/**
	 * The result falls in st up to end minus one; for example, if the random value is 17, then
	 * randam(0, 6) gives 17 % 6 = 5. end must be greater than st, because equal values divide by
	 * zero.
	 */
	public static int randam(int st, int end) {
		Random random = new Random();
		int no = Math.abs(random.nextInt());
		return st + (no % (end - st));
	}

}
