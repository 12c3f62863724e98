/*
 * Drives the app from its launcher screen through progress, the contact list, the result and the
 * chat, each reached by the tap, click or wait a user would make. setUp starts the launcher and
 * fills ContactsProvider. The helpers then chain: progress() taps Start, contacts() waits three
 * seconds, result(row) clicks a row, and chat() waits five seconds. Each screen the app asks for
 * is taken from Robolectric's record of started intents and built by next(), which keeps its
 * controller in the static shown for back() and teardown.
 */
package com.calvofen.speechbubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.appphobia.backadd.AddActivity;
import com.appphobia.chathackprank.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;

/**
 * Tests of each screen of the app, each reached from the launcher activity as a user reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
	/**
	 * The cast in setUp needs the manifest's launcher activity to be Startmenu.
	 */
	Startmenu start;
	/**
	 * The single child of the content frame, which is the view the launcher set as its content.
	 * Taps and the pixel checks go to it.
	 */
	View game;

	@Before
	public void setUp() throws Exception {
		start = (Startmenu) Launch.launch();
		game = ((ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0);
		// Contacts as the phone's contacts app puts them: Ann with a photo, one without a name.
		Bitmap photo = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
		// The 30-pixel width is what lets contactListShowsOneRowPerNumber tell this photo apart
		// from the default icon.
		photo.eraseColor(Color.RED);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		// Stored as JPEG bytes, to match the image/jpeg type the provider reports for photo URIs.
		photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		// The tests expect rows in this insertion order: row 0 is Ann, row 1 has no name, row 2 is
		// Bob.
		addContact("Ann", "5550101", jpeg.toByteArray());
		addContact(null, "5550102", null);
		addContact("Bob", "5550103", null);
		// The host's part for MediaPlayer.create: it knows the click sound's data source.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + start.getPackageName() + "/" + R.raw.click),
				new ShadowMediaPlayer.MediaInfo(50, 0));
	}

	/**
	 * Inserts a contact the way a contacts app does. The raw contact goes in first, to get its id,
	 * and then one data row per field. A null name adds no name row, so display_name stays null. A
	 * null number still adds a phone row, holding null.
	 */
	void addContact(String name, String number, byte[] photo) {
		ContentResolver cr = start.getContentResolver();
		// The provider answers with raw_contacts/<id>, and parseId reads that last segment.
		long id = ContentUris.parseId(cr.insert(RawContacts.CONTENT_URI, new ContentValues()));
		if (name != null) {
			addData(id, StructuredName.CONTENT_ITEM_TYPE, StructuredName.DISPLAY_NAME, name);
		}
		addData(id, Phone.CONTENT_ITEM_TYPE, Phone.NUMBER, number);
		if (photo != null) {
			ContentValues values = new ContentValues();
			values.put(Data.RAW_CONTACT_ID, id);
			values.put(Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE);
			values.put(Photo.PHOTO, photo);
			cr.insert(Data.CONTENT_URI, values);
		}
	}

	void addData(long id, String mimetype, String column, String value) {
		ContentValues values = new ContentValues();
		values.put(Data.RAW_CONTACT_ID, id);
		values.put(Data.MIMETYPE, mimetype);
		values.put(column, value);
		start.getContentResolver().insert(Data.CONTENT_URI, values);
	}

	/**
	 * Removes and returns the next intent the app started, or null when there is none. The tests
	 * use null to prove that nothing opened.
	 */
	static Intent nextIntent() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The last screen that next() started, to take it through pause, stop and destroy. */
	static ActivityController<? extends Activity> shown;

	/** Starts the screen that the app last asked for, with the intent it sent. */
	static Activity next() throws Exception {
		// Consuming the intent means each requested screen is started once. The class is read from
		// the intent's component, so an intent without one, such as a store page, would throw
		// here.
		Intent intent = nextIntent();
		shown = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup();
		return shown.get();
	}

	/** Back, then the screen goes as Android ends a finished one. */
	static void back(Activity screen) {
		// finish() alone does not take the activity through pause, stop and destroy under
		// Robolectric, so the controller does that below. Tests that call back(), wait and then
		// expect no started screen depend on it.
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
		shown.pause().stop().destroy();
	}

	static void tap(View view, float x, float y) {
		// Only ACTION_DOWN is sent, with no UP. The tests count on the launcher reacting to the
		// press alone.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	static void idle(long millis) {
		// Advances the paused main looper's clock and runs every delayed post that falls due, so
		// timed screen changes happen without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	int startX() {
		// The top-left corner where the launcher draws startbtn, as
		// launchDrawsBothButtonsFullScreen checks. Each term is divided separately in int
		// arithmetic. For example, a 320 by 480 screen gives startX 26 and startY 240 + 96 = 336.
		return Startmenu.width / 12;
	}

	int startY() {
		return Startmenu.height / 2 + Startmenu.height / 5;
	}

	int moreX() {
		// moreappbtn's corner. For 320 by 480 this gives 160 + 40 = 200 and 240 + 48 - 24 = 264.
		return Startmenu.width / 2 + Startmenu.width / 8;
	}

	int moreY() {
		return Startmenu.height / 2 + Startmenu.height / 10 - Startmenu.height / 20;
	}

	/** The app asked for a view of one of these store pages. */
	static void assertStorePage(String[] pages) {
		// Store links carry no component, so next() can't start them. Only the action and URL are
		// compared, and any page in the array passes.
		Intent intent = nextIntent();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(Arrays.asList(pages).contains(intent.getDataString()));
	}

	static void assertOpened(Class<? extends Activity> screen) {
		assertEquals(screen.getName(), nextIntent().getComponent().getClassName());
	}

	Activity progress() throws Exception {
		// The +5 offset puts the tap just inside the button's corner.
		tap(game, startX() + 5, startY() + 5);
		return next();
	}

	MainActivityFav contacts() throws Exception {
		progress();
		// 3000 ms is when progressOpensContactsAfterThreeSeconds shows the list opening.
		idle(3000);
		return (MainActivityFav) next();
	}

	Result result(int row) throws Exception {
		ListView list = (ListView) contacts().findViewById(R.id.lv_addcontact);
		// getChildAt(row) needs the row to be laid out. The row number is also passed as the id.
		list.performItemClick(list.getChildAt(row), row, row);
		return (Result) next();
	}

	MessageActivity chat() throws Exception {
		// Row 0 is Ann, and 5000 ms is the result screen's wait before the chat opens.
		result(0);
		idle(5000);
		return (MessageActivity) next();
	}

	@Test
	public void launchDrawsBothButtonsFullScreen() {
		assertTrue((start.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertFalse(start.getActionBar().isShowing());
		Bitmap screen = Bitmap.createBitmap(game.getWidth(), game.getHeight(), Bitmap.Config.ARGB_8888);
		game.draw(new Canvas(screen));
		// Pixels a few steps inside each button must match that button's bitmap at the same
		// offset.
		assertEquals(start.startbtn.getPixel(5, 28), screen.getPixel(startX() + 5, startY() + 28));
		assertEquals(start.moreappbtn.getPixel(5, 25), screen.getPixel(moreX() + 5, moreY() + 25));
		// Two pixels left of the start button is the background colour, so the button begins at
		// startX and not earlier.
		assertEquals(Color.rgb(0x0D, 0x1B, 0x3E), screen.getPixel(startX() - 2, startY() + 28));
	}

	@Test
	public void randamStaysInRange() {
		// 200 draws check the half-open range: min is included and max is not.
		for (int i = 0; i < 200; i++) {
			int n = Startmenu.randam(0, 6), m = MessageActivity.randam(0, 10);
			assertTrue(n >= 0 && n < 6 && m >= 0 && m < 10);
		}
	}

	@Test
	public void startButtonOpensProgressOnlyWhenHit() throws Exception {
		// A tap one pixel left of the button must open nothing.
		tap(game, startX() - 1, startY() + 5);
		assertNull(nextIntent());
		assertTrue(progress() instanceof Progresspar);
	}

	@Test
	public void moreAppsOpensAStorePage() {
		tap(game, moreX() + 5, moreY() + 5);
		assertStorePage(start.moreapps);
	}

	@Test
	public void backOpensExitAdAndFinishes() {
		// Only the request for AddActivity and this screen's finishing are checked; AddActivity's
		// own screen is not started.
		start.onBackPressed();
		assertOpened(AddActivity.class);
		assertTrue(start.isFinishing());
	}

	@Test
	public void progressOpensContactsAfterThreeSeconds() throws Exception {
		Activity progress = progress();
		assertNotNull(progress.findViewById(R.id.textView2));
		// 2900 ms opens nothing and 100 ms more opens the list, so the delay is over 2900 ms and
		// at most 3000 ms.
		idle(2900);
		assertNull(nextIntent());
		idle(100);
		assertOpened(MainActivityFav.class);
		assertTrue(progress.isFinishing());
		// Back during the wait leaves the app flow: the contact list must not open later.
		back(progress());
		// 3000 ms covers the whole delay, so a timer left behind by the backed-out screen would
		// have fired by now.
		idle(3000);
		assertNull(nextIntent());
	}

	@Test
	public void contactListShowsOneRowPerNumber() throws Exception {
		// A phone row without a number, which the lookup by number can't find.
		addContact("Cy", null, null);
		// Cy is added after setUp's three contacts, so Cy becomes the fourth row.
		ListView list = (ListView) contacts().findViewById(R.id.lv_addcontact);
		assertEquals(4, list.getChildCount());
		// A missing name and a missing number both show as Unknown.
		String[][] rows = { { "Ann", "5550101" }, { "Unknown", "5550102" }, { "Bob", "5550103" }, { "Cy", "Unknown" } };
		for (int i = 0; i < 4; i++) {
			View row = list.getChildAt(i);
			assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.txtView_addcontact_contactname)).getText().toString());
			assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.txtview_addcontact_phonenumber)).getText().toString());
			// The photo is 30 wide, the default contct icon 48.
			ImageView image = (ImageView) row.findViewById(R.id.imgView_addcontact);
			assertEquals(i == 0 ? 30 : 48, image.getDrawable().getIntrinsicWidth());
		}
	}

	@Test
	public void pickingAContactKeepsItAndOpensResult() throws Exception {
		// Row 2 is Bob. The pick is kept in MainActivityFav's static fields.
		assertNotNull(result(2));
		assertEquals("Bob", MainActivityFav.name);
		assertEquals("5550103", MainActivityFav.phoneNumber);
	}

	@Test
	public void resultScrollsBlocksDragsThenOpensChat() throws Exception {
		Result result = result(0);
		assertEquals(result.resultext, ((TextView) result.findViewById(R.id.mark1)).getText().toString());
		idle(1500);
		// After 1.5 s the scroll view has moved down on its own.
		assertTrue(((ScrollView) result.findViewById(R.id.sc)).getScrollY() > 0);
		MotionEvent drag = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0);
		result.dispatchTouchEvent(drag);
		// The action is read back from the same event object, because the screen rewrites a move
		// into a cancel in place, which blocks dragging.
		assertEquals(MotionEvent.ACTION_CANCEL, drag.getAction());
		assertNull(nextIntent());
		// 1500 + 3500 ms makes the five seconds after which the chat opens.
		idle(3500);
		assertOpened(MessageActivity.class);
		assertTrue(result.isFinishing());
		// Once the screen is gone it scrolls no more.
		shown.pause().stop().destroy();
		ScrollView scroll = (ScrollView) result.findViewById(R.id.sc);
		int scrolled = scroll.getScrollY();
		idle(1500);
		// A scroll position that stays the same after destroy proves no scrolling task outlives
		// the screen.
		assertEquals(scrolled, scroll.getScrollY());
		// Back before the five seconds: the chat must not open later.
		back(result(0));
		// With 5000 ms, the chat's full delay passes after Back.
		idle(5000);
		assertNull(nextIntent());
	}

	@Test
	public void chatShowsBubblesOfBothSidesUnderThePickedContact() throws Exception {
		MessageActivity chat = chat();
		// Row 0 was picked, so the header shows Ann's name and number.
		assertEquals("Ann", ((TextView) chat.findViewById(R.id.Name)).getText().toString());
		assertEquals("5550101", ((TextView) chat.findViewById(R.id.number)).getText().toString());
		ListView list = (ListView) chat.findViewById(R.id.list4);
		boolean[] sides = new boolean[2];
		// Only laid-out rows are checked. Because the first visible row is message 0, child i
		// matches messages.get(i).
		for (int i = 0; i < list.getChildCount(); i++) {
			Message message = chat.messages.get(i);
			LinearLayout row = (LinearLayout) list.getChildAt(i);
			assertEquals(message.message, ((TextView) row.findViewById(R.id.bubble_text)).getText().toString());
			// The mask drops vertical bits, so only left or right is compared.
			assertEquals(message.isMine ? Gravity.RIGHT : Gravity.LEFT, row.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
			sides[message.isMine ? 1 : 0] = true;
		}
		// At least one visible bubble from each side must appear.
		assertTrue(sides[0] && sides[1]);
	}

	@Test
	public void screenshotIsSavedWithSound() throws Exception {
		MessageActivity chat = chat();
		chat.findViewById(R.id.screenshort).performClick();
		File file = new File(Environment.getExternalStorageDirectory(), "Chat_Hack/" + chat.fname);
		// The file name is Image-, then digits, then .jpg, stored under Chat_Hack in external
		// storage.
		assertTrue(chat.fname.matches("Image-\\d+\\.jpg"));
		assertNotNull(BitmapFactory.decodeFile(file.getPath()));
		assertEquals("Image Save", ShadowToast.getTextOfLatestToast());
		// STARTED depends on setUp giving MediaPlayer a source for the click sound: 50 ms long,
		// with no prepare delay.
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(chat.mp).getState());
	}

	@Test
	public void shareSendsTheScreenshotOrAsksForOne() throws Exception {
		MessageActivity chat = chat();
		chat.findViewById(R.id.share).performClick();
		// Sharing before any screenshot opens nothing and asks for one with a toast.
		assertNull(nextIntent());
		assertEquals("take a picture to share", ShadowToast.getTextOfLatestToast());
		chat.findViewById(R.id.screenshort).performClick();
		chat.findViewById(R.id.share).performClick();
		Intent chooser = nextIntent();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// Only the URI's path is compared with the saved screenshot's file path.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Chat_Hack/" + chat.fname).getPath(), stream.getPath());
	}

	@Test
	public void chatMoreAppsOpensAStorePage() throws Exception {
		MessageActivity chat = chat();
		// button3 is the chat screen's more-apps button and goes to a page from chat.moreapps.
		chat.findViewById(R.id.button3).performClick();
		assertStorePage(chat.moreapps);
	}
}
