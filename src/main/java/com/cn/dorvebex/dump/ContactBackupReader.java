/*
 * Exports phone contacts one at a time as vCard 2.1 text. init takes a snapshot of contact IDs in
 * ID order and resets the position. nextEntry then reads one contact's name, phone and email rows
 * into a DumpTarget and formats them, so callers loop while isDone is false. Contacts added after
 * init are not seen, and a contact deleted in between yields a card with empty name fields.
 */
package com.cn.dorvebex.dump;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 逐个读出手机联系人,每个联系人输出一段vCard 2.1文本(非ASCII的值用UTF-8加QUOTED-PRINTABLE编码,
 * 整个文件因而只含ASCII字符)
 */
public final class ContactBackupReader {

	private final Context context;
	private final List<Long> contactIds = new ArrayList<Long>();
	private int next;

	public ContactBackupReader(Context context) {
		this.context = context;
	}

	/**
	 * 读取联系人列表
	 * @return 是否读到了通讯录
	 */
	public final boolean init() {
		contactIds.clear();
		next = 0;
		Cursor cursor = context.getContentResolver().query(Contacts.CONTENT_URI,
				new String[] { Contacts._ID }, null, null, Contacts._ID);
		// Returns false only when the provider gives no cursor. An empty address book still
		// returns true, with a count of zero.
		if (cursor == null) {
			return false;
		}
		while (cursor.moveToNext()) {
			contactIds.add(cursor.getLong(0));
		}
		cursor.close();
		return true;
	}

	public final int getCount() {
		return contactIds.size();
	}

	public final boolean isDone() {
		return next >= contactIds.size();
	}

	/**
	 * @return 下一个联系人的vCard文本
	 */
	public final String nextEntry() {
		// Calling this past the end throws IndexOutOfBoundsException, so check isDone first.
		return compose(readEntry(contactIds.get(next++)));
	}

	private DumpTarget readEntry(long contactId) {
		DumpTarget entry = new DumpTarget();
		Cursor cursor = context.getContentResolver().query(Data.CONTENT_URI,
				new String[] { Data.MIMETYPE, Data.DATA1, Data.DATA2, Data.DATA3 },
				Data.CONTACT_ID + "=?", new String[] { String.valueOf(contactId) }, null);
		if (cursor == null) {
			return entry;
		}
		while (cursor.moveToNext()) {
			String mimeType = cursor.getString(0);
			// DATA1 holds the display name, the phone number or the email address, depending on
			// the row's type; null becomes an empty string. If a contact has several name rows,
			// the last one read wins.
			String data1 = cursor.isNull(1) ? "" : cursor.getString(1);
			if (StructuredName.CONTENT_ITEM_TYPE.equals(mimeType)) {
				entry.displayName = data1;
				entry.givenName = cursor.isNull(2) ? "" : cursor.getString(2);
				entry.familyName = cursor.isNull(3) ? "" : cursor.getString(3);
			} else if (Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
				// getInt on a null type column gives 0, which phoneLabel maps to an empty label.
				entry.phones.add(new DumpItem(phoneLabel(cursor.getInt(2)), data1));
			} else if (Email.CONTENT_ITEM_TYPE.equals(mimeType)) {
				entry.emails.add(new DumpItem(emailLabel(cursor.getInt(2)), data1));
			}
		}
		cursor.close();
		return entry;
	}

	private static String compose(DumpTarget entry) {
		StringBuilder sb = new StringBuilder();
		sb.append("BEGIN:VCARD\r\nVERSION:2.1\r\n");
		// N has the form family;given;;; with the three trailing parts left empty. Names are
		// escaped here, but phone and email values are not.
		sb.append(property("N", "", escape(entry.familyName) + ";" + escape(entry.givenName) + ";;;"));
		sb.append(property("FN", "", escape(entry.getDisplayName())));
		for (DumpItem phone : entry.phones) {
			sb.append(property("TEL", phone.type, phone.value));
		}
		for (DumpItem email : entry.emails) {
			sb.append(property("EMAIL", email.type, email.value));
		}
		sb.append("END:VCARD\r\n");
		return sb.toString();
	}

	private static String property(String name, String type, String value) {
		StringBuilder sb = new StringBuilder(name);
		if (type.length() > 0) {
			sb.append(';').append(type);
		}
		boolean ascii = true;
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// Printable ASCII and tab are written as they are. Any other character switches the
			// whole value to quoted-printable.
			if (c > 126 || (c < 32 && c != '\t')) {
				ascii = false;
			}
		}
		if (ascii) {
			return sb.append(':').append(value).append("\r\n").toString();
		}
		sb.append(";CHARSET=UTF-8;ENCODING=QUOTED-PRINTABLE:");
		try {
			for (byte b : value.getBytes("UTF-8")) {
				int c = b & 0xff;
				// Each UTF-8 byte outside 33..126, and '=', becomes =XX in upper-case hex. For
				// example, "é" encodes as =C3=A9, and a space inside such a value becomes =20.
				if (c >= 33 && c <= 126 && c != '=') {
					sb.append((char) c);
				} else {
					sb.append('=').append(Character.toUpperCase(Character.forDigit(c >> 4, 16)))
							.append(Character.toUpperCase(Character.forDigit(c & 15, 16)));
				}
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.append("\r\n").toString();
	}

	private static String escape(String value) {
		// Backslashes are doubled before semicolons are escaped, so the backslashes added for
		// semicolons are not doubled again: "a;b" becomes "a\;b".
		return value.replace("\\", "\\\\").replace(";", "\\;");
	}

	private static String phoneLabel(int type) {
		switch (type) {
		case Phone.TYPE_MOBILE: return "CELL";
		case Phone.TYPE_HOME: return "HOME";
		case Phone.TYPE_WORK: return "WORK";
		case Phone.TYPE_FAX_WORK: return "FAX";
		// Unknown types give an empty label, which property writes without a type parameter.
		default: return "";
		}
	}

	private static String emailLabel(int type) {
		switch (type) {
		case Email.TYPE_HOME: return "HOME";
		case Email.TYPE_WORK: return "WORK";
		case Email.TYPE_MOBILE: return "CELL";
		default: return "";
		}
	}
}
