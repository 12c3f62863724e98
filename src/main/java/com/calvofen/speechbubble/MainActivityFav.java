/*
 * Lists every phone entry from the contacts provider, each row showing display name, number and
 * photo, and opens Result when a row is tapped. onCreate calls readContacts to fill the shared
 * cursor cur before the adapter is attached. The adapter and the click listener both move that one
 * cursor to the row position and read from it, and onDestroy closes it. The static name and
 * phoneNumber are rewritten by getView for every row drawn and again by a tap just before Result
 * starts; MessageActivity reads them to label its screen.
 */
package com.calvofen.speechbubble;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appphobia.chathackprank.R;
import com.startapp.android.publish.banner.Banner;

public class MainActivityFav extends Activity {
	ListView lv_addcontacts;
	ContentResolver cr;
	Cursor  cur;
	/**
	 * Written by both getView and the click listener, so between taps these hold whichever row was
	 * drawn last.
	 */
	public static String name;
	public static String phoneNumber;



@SuppressLint("NewApi")
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_main);
	
	// getActionBar exists only from Honeycomb on, so the full-screen flag and hidden action bar
	// are applied only there; the NewApi lint annotation covers this branch.
	if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActionBar actionBar = this.getActionBar();
        actionBar.hide();
				}
	// Two Banner views go into the RelativeLayout, both centered horizontally, one pinned to the
	// bottom and one to the top.
	RelativeLayout ll = (RelativeLayout) findViewById(R.id.contectlisst);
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
	
	

	// Must run before setAdapter, because the adapter's getCount and getView read cur.
	readContacts();

	if (cur.moveToFirst() || cur.equals(null) || cur.getCount() == 0) {

		if (cur.getCount() > 0) {
			cur.moveToFirst();
		
		}
	}

	lv_addcontacts = (ListView) findViewById(R.id.lv_addcontact);

	CustomAdapterAddContacts myad = new CustomAdapterAddContacts();

	lv_addcontacts.setAdapter(myad);
	
	lv_addcontacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        	// Row position equals cursor position, because the adapter reports cur.getCount() rows
        	// and uses the position as id. The query's null projection returns every column, so
        	// both DISPLAY_NAME and NUMBER are present.
        	cur.moveToPosition(position);
			name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

			phoneNumber = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

			Intent i = new Intent(getApplicationContext(), Result.class);

			startActivity(i);
			
			// The ad is requested after Result is started.
			Startmenu.startAppAd.loadAd();
            Startmenu.startAppAd.showAd();

        }
    });
	

}

private void readContacts() {

	cr = getContentResolver();

	// Null projection, selection and sort order return every column of every phone row in the
	// provider's default order; a contact with two numbers yields two rows.
	cur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
}

@Override
protected void onDestroy() {
	super.onDestroy();
	// query may return null, so the cursor is closed only when one was obtained.
	if(cur!=null){
		cur.close();
	}
}

/**
 * Adapter whose row index is the cursor position of cur.
 */
class CustomAdapterAddContacts extends BaseAdapter {

	@Override
	public int getCount() {
		// Prints the count to standard output on each call.
		System.out.println(cur.getCount());
		return cur.getCount();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than row data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ContactViewHolder contactViewHolder = null;

		// New views are inflated and their child lookups cached in a holder stored as the tag;
		// recycled views reuse that holder and skip findViewById.
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.custam, null);

			contactViewHolder = new ContactViewHolder();

			contactViewHolder.imgContact = (ImageView) convertView.findViewById(R.id.imgView_addcontact);

			contactViewHolder.txtViewContactName = (TextView) convertView.findViewById(R.id.txtView_addcontact_contactname);

			contactViewHolder.txtViewPhoneNumber = (TextView) convertView.findViewById(R.id.txtview_addcontact_phonenumber);

			convertView.setTag(contactViewHolder);

		} else {

			contactViewHolder = (ContactViewHolder) convertView.getTag();

		}

		// Reuses the static name and phoneNumber as scratch values, overwriting whatever a tap
		// stored.
		cur.moveToPosition(position);
		name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

		if (name != null) {
			contactViewHolder.txtViewContactName.setText(name);
		}
		else
		{
			contactViewHolder.txtViewContactName.setText("Unknown");
		}

		phoneNumber = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

		if (phoneNumber != null) {
			contactViewHolder.txtViewPhoneNumber.setText(phoneNumber);
		}
		else
		{
			contactViewHolder.txtViewPhoneNumber.setText("Unknown");
		}

		// Photo lookup goes number to contact id to photo, costing two provider queries per row
		// drawn. A number that the lookup doesn't find gets no photo.
		String contactId = fetchContactIdFromPhoneNumber(phoneNumber);
		// For example a lookup returning "42" leads to getPhotoUri(42); an empty string skips the
		// photo query and leaves u null.
		Uri u = contactId.length() > 0 ? getPhotoUri(Long.parseLong(contactId)) : null;

		if (u !=null ) {
			contactViewHolder.imgContact.setImageURI(u);
		} else {
			
			contactViewHolder.imgContact.setImageResource(R.drawable.contct);
		}

		return convertView;
	}

	public class ContactViewHolder {

		ImageView imgContact;
		TextView txtViewContactName;
		TextView txtViewPhoneNumber;
	}

	/**
	 * Returns the _ID of the first PhoneLookup match for the number, or "" if none matches.
	 */
	private String fetchContactIdFromPhoneNumber(String phoneNumber) {
		// Uri.encode escapes characters such as spaces and "+" so the number fits in one path
		// segment of the filter URI.
		Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
		Cursor cFetch = getContentResolver().query(uri, new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME,ContactsContract.PhoneLookup._ID }, null, null, null);
		String contactId = "";
		// Only the first match is used when several contacts share the number.
		if (cFetch.moveToFirst()) {
			cFetch.moveToFirst();
			contactId = cFetch.getString(cFetch.getColumnIndex(ContactsContract.PhoneLookup._ID));
		}
		cFetch.close();
		System.out.println(contactId);

		return contactId;  // contact ID

	}

	public Uri getPhotoUri(long contactId) {
		ContentResolver contentResolver = getContentResolver();

		Cursor cursor = null;

		try {

			// Selects the contact's data rows whose MIME type is the photo type; the id is a long,
			// so concatenating it into the selection stays numeric.
			cursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.CONTACT_ID + "=" + contactId + " AND " + ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "'", null, null);

			if (cursor == null) {

				return null;

			}

			if (cursor.moveToFirst()) {

				// Any photo row yields the contact's photo directory URI, e.g. id 42 gives the
				// contacts/42/photo path under the contacts URI.
				Uri person = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
				return Uri.withAppendedPath(person,ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);

			} else {
				return null;
			}

		} catch (Exception e) {
			// The exception is only printed; control falls through to the final return null, and
			// finally closes the cursor on every path.
			e.printStackTrace();

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;

	}

}

}
