/*
 * ContentProvider registered under the contacts authority for tests, keeping its tables in an
 * in-memory SQLite database. install registers a new instance and keeps its database in the static
 * last, so the next install can close it. The first path segment of each URI names the table.
 * Queries on data read a view that joins in contact_id. Inserting a raw contact also creates a
 * contact, and inserting a structured-name row fills that contact's display_name.
 */
package com.cn.dorvebex.core;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

/**
 * Test stand-in for the phone's contacts provider (authority com.android.contacts), which Robolectric
 * lacks: contacts, raw_contacts and data tables in an in-memory SQLite database. A raw contact makes
 * a contact of the same id; a name data row sets its display_name.
 */
public class ContactsProviderStandIn extends ContentProvider {

	/**
	 * Database of the most recently installed provider; the only handle install uses to close it.
	 */
	private static SQLiteDatabase last;
	private SQLiteDatabase db;

	/** Registers a fresh, empty provider (closing the previous one's database). */
	public static void install() {
		if (last != null) {
			last.close();
		}
		// setupContentProvider builds the provider and runs onCreate, so db is already set when it
		// is read here.
		last = Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY).db;
	}

	@Override
	public boolean onCreate() {
		// A null path gives an in-memory database, which is gone once closed.
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, name_raw_contact_id INTEGER)");
		db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, account_name TEXT, account_type TEXT)");
		db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT, data2 TEXT, data3 TEXT)");
		// Data rows hold only raw_contact_id, so the view adds contact_id for selections and
		// projections that use it.
		db.execSQL("CREATE VIEW data_view AS SELECT data.*, raw_contacts.contact_id AS contact_id FROM data JOIN raw_contacts ON data.raw_contact_id = raw_contacts._id");
		return true;
	}

	private static String table(Uri uri) {
		// A URI whose path is raw_contacts/5 maps to raw_contacts; the 5 is ignored, so only the
		// selection limits which rows are touched.
		return uri.getPathSegments().get(0);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		// Data queries go to the join view so contact_id is available; other names are queried as
		// the table itself.
		String table = table(uri).equals("data") ? "data_view" : table(uri);
		return db.query(table, projection, selection, args, null, null, order);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Passing _id as the null-column hack lets an empty ContentValues insert a row, as
		// addContact does for raw contacts.
		long id = db.insert(table(uri), "_id", values);
		if (table(uri).equals("raw_contacts")) {
			// The contact takes the raw contact's id: raw contact 3 gets contact_id 3 and a
			// contact 3 whose name row is itself.
			db.execSQL("UPDATE raw_contacts SET contact_id = _id WHERE _id = ?", new Object[] { id });
			db.execSQL("INSERT INTO contacts (_id, name_raw_contact_id) VALUES (?, ?)", new Object[] { id, id });
		} else if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(values.getAsString("mimetype"))) {
			// The name's data1 becomes display_name of the contact found through the raw contact;
			// rows of other mimetypes are only stored.
			db.execSQL("UPDATE contacts SET display_name = ? WHERE _id = (SELECT contact_id FROM raw_contacts WHERE _id = ?)",
					new Object[] { values.getAsString("data1"), values.getAsLong("raw_contact_id") });
		}
		// Returns the URI with the new row id appended, which callers read back with
		// ContentUris.parseId.
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return db.delete(table(uri), selection, args);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return db.update(table(uri), values, selection, args);
	}

	@Override
	public String getType(Uri uri) {
		// No MIME types are reported for any URI.
		return null;
	}
}
