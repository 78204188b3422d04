/*
 * Writes each parsed contact into the phone's contacts provider. It creates one raw contact with
 * no account, then one data row for the name and one for each phone and email, all tied to the new
 * raw contact's ID. Every call inserts anew, so importing the same card twice creates two
 * contacts.
 */
package com.cn.dorvebex.dump;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

/**
 * 把解析出的联系人写入手机通讯录(RawContacts及其姓名、号码、邮箱数据行)
 */
public final class ResolverSource {

	private final ContentResolver resolver;

	public ResolverSource(ContentResolver resolver) {
		this.resolver = resolver;
	}

	final void onEntry(DumpTarget entry) {
		ContentValues values = new ContentValues();
		values.putNull(RawContacts.ACCOUNT_TYPE);
		values.putNull(RawContacts.ACCOUNT_NAME);
		// The returned URI ends in the new raw contact's ID, and every data row below must carry
		// that ID.
		Uri rawUri = resolver.insert(RawContacts.CONTENT_URI, values);
		long rawId = ContentUris.parseId(rawUri);

		values = row(rawId, StructuredName.CONTENT_ITEM_TYPE);
		// Writing getDisplayName keeps a display name even when the card had only family and given
		// names.
		values.put(StructuredName.DISPLAY_NAME, entry.getDisplayName());
		values.put(StructuredName.GIVEN_NAME, entry.givenName);
		values.put(StructuredName.FAMILY_NAME, entry.familyName);
		resolver.insert(Data.CONTENT_URI, values);
		for (DumpItem phone : entry.phones) {
			values = row(rawId, Phone.CONTENT_ITEM_TYPE);
			values.put(Phone.NUMBER, phone.value);
			values.put(Phone.TYPE, phoneType(phone.type));
			resolver.insert(Data.CONTENT_URI, values);
		}
		for (DumpItem email : entry.emails) {
			values = row(rawId, Email.CONTENT_ITEM_TYPE);
			values.put(Email.ADDRESS, email.value);
			values.put(Email.TYPE, emailType(email.type));
			resolver.insert(Data.CONTENT_URI, values);
		}
	}

	private static ContentValues row(long rawId, String mimeType) {
		ContentValues values = new ContentValues();
		values.put(Data.RAW_CONTACT_ID, rawId);
		values.put(Data.MIMETYPE, mimeType);
		return values;
	}

	/**
	 * This is the inverse of the labels ContactBackupReader writes. An empty or unknown label
	 * becomes TYPE_OTHER, so a phone exported with no label comes back as other; emailType applies
	 * the same rule.
	 */
	private static int phoneType(String type) {
		if ("CELL".equals(type)) return Phone.TYPE_MOBILE;
		if ("HOME".equals(type)) return Phone.TYPE_HOME;
		if ("WORK".equals(type)) return Phone.TYPE_WORK;
		if ("FAX".equals(type)) return Phone.TYPE_FAX_WORK;
		return Phone.TYPE_OTHER;
	}

	private static int emailType(String type) {
		if ("HOME".equals(type)) return Email.TYPE_HOME;
		if ("WORK".equals(type)) return Email.TYPE_WORK;
		if ("CELL".equals(type)) return Email.TYPE_MOBILE;
		return Email.TYPE_OTHER;
	}
}
