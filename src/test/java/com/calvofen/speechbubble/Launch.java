/*
 * Starts the app under Robolectric the way a phone's launcher does, and saves a picture of the
 * first screen. launch() is shared: ScreensTest calls it in setUp, so every test begins from the
 * same launcher activity with ContactsProvider already registered. start() draws the decor view
 * into an ARGB bitmap the size of the window and writes it out as a PNG.
 */
package com.calvofen.speechbubble;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.ContactsContract;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import phone.ContactsProvider;

/**
 * The start, with Robolectric as the Android host: it does the host's part and no more. The phone's
 * contacts provider is registered, the launcher activity is found through the manifest and started,
 * and a PNG of its window is written to target/. Run alone: mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	/** Starts the activity that the manifest names for MAIN / LAUNCHER, as Android does. */
	static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Registered before the activity is built, so any contacts query made while the activity
		// is created finds a provider.
		Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// Robolectric resolves this against the intent filters parsed from the manifest. If no
		// activity declares MAIN/LAUNCHER, info is null and the next line throws.
		ResolveInfo info = context.getPackageManager().resolveActivity(main, 0);
		// setup() runs create, start, postCreate, resume and visible, so the returned activity's
		// window is shown and its views have sizes.
		return Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), main)
				.setup().get();
	}

	@Test
	public void start() throws Exception {
		View window = launch().getWindow().getDecorView();
		// The decor view has the screen's size after setup. A zero width or height would make
		// createBitmap throw.
		Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(shot));
		File png = new File("target/start.png");
		FileOutputStream out = new FileOutputStream(png);
		// The quality of 100 has no effect for PNG, which is lossless.
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// The absolute path is printed because target/ is relative to the directory the test runs
		// in.
		System.out.println(png.getAbsolutePath());
	}
}
