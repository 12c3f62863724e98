/*
 * Stand-in for the phone's contacts provider (com.android.contacts), which Robolectric lacks: a
 * small working replacement that keeps contacts in SQLite. Contacts go in as a contacts app puts
 * them, a raw contact first and then its data rows (name, phone, photo); it answers the phone rows,
 * the lookup by number, the data rows and a contact's photo from what it holds.
 */
package phone;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ContactsProvider extends ContentProvider {

	static final int RAW_CONTACTS = 1, DATA = 2, PHONES = 3, PHONE_LOOKUP = 4, PHOTO = 5;
	static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		MATCHER.addURI(ContactsContract.AUTHORITY, "raw_contacts", RAW_CONTACTS);
		MATCHER.addURI(ContactsContract.AUTHORITY, "data", DATA);
		MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
		MATCHER.addURI(ContactsContract.AUTHORITY, "phone_lookup/*", PHONE_LOOKUP);
		MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/#/photo", PHOTO);
	}

	SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		// One raw contact is one contact here; its display name is its name row's.
		db = new SQLiteOpenHelper(getContext(), null, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT)");
				db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT, data15 BLOB)");
				db.execSQL("CREATE VIEW view_data AS SELECT data._id AS _id, raw_contact_id AS contact_id, display_name, mimetype, data1, data15"
						+ " FROM data JOIN contacts ON contacts._id = raw_contact_id");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		switch (MATCHER.match(uri)) {
		case RAW_CONTACTS:
			return ContentUris.withAppendedId(uri, db.insert("contacts", "display_name", new ContentValues()));
		case DATA:
			long id = db.insert("data", null, values);
			// Only a name row sets display_name. Android's provider also falls back to other data,
			// such as the phone number, when a contact has no name.
			if (StructuredName.CONTENT_ITEM_TYPE.equals(values.getAsString(Data.MIMETYPE))) {
				ContentValues name = new ContentValues();
				name.put("display_name", values.getAsString(StructuredName.DISPLAY_NAME));
				db.update("contacts", name, "_id=?", new String[] { values.getAsString(Data.RAW_CONTACT_ID) });
			}
			return ContentUris.withAppendedId(uri, id);
		}
		throw new IllegalArgumentException("Unknown URI " + uri);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables("view_data");
		String where = null;
		String[] args = new String[0];
		switch (MATCHER.match(uri)) {
		case DATA:
			break;
		case PHONES:
			where = "mimetype=?";
			args = new String[] { Phone.CONTENT_ITEM_TYPE };
			break;
		case PHONE_LOOKUP:
			// Lookup rows carry the contact's id as _id.
			qb.setTables("(SELECT contact_id AS _id, display_name, mimetype, data1 FROM view_data)");
			where = "mimetype=? AND data1=?";
			// data1 must match exactly as stored. Android's provider compares phone numbers
			// loosely, so differently formatted numbers match there but not here.
			args = new String[] { Phone.CONTENT_ITEM_TYPE, uri.getLastPathSegment() };
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return qb.query(db, projection, DatabaseUtils.concatenateWhere(selection, where),
				DatabaseUtils.appendSelectionArgs(selectionArgs, args), null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		// Gives null for every URI except a photo, whereas Android's provider returns MIME types
		// for its other URIs too.
		return MATCHER.match(uri) == PHOTO ? "image/jpeg" : null;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		if (MATCHER.match(uri) != PHOTO) {
			throw new FileNotFoundException(uri.toString());
		}
		String id = uri.getPathSegments().get(1);
		Cursor c = db.query("view_data", new String[] { Photo.PHOTO }, "contact_id=? AND mimetype=?",
				new String[] { id, Photo.CONTENT_ITEM_TYPE }, null, null, null);
		try {
			if (!c.moveToFirst()) {
				throw new FileNotFoundException(uri.toString());
			}
			File file = new File(getContext().getCacheDir(), "photo" + id);
			FileOutputStream out = new FileOutputStream(file);
			out.write(c.getBlob(0));
			out.close();
			return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
		} catch (IOException e) {
			throw new FileNotFoundException(e.toString());
		} finally {
			c.close();
		}
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Always throws; Android's provider supports both update and delete.
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
