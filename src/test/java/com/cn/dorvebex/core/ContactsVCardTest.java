/*
 * Tests the dump/ code against ContactsProviderStandIn: contacts are written as vCard text by
 * ContactBackupReader and parsed back into the resolver by VCardParserImpl. backup joins every
 * entry the reader yields, restore parses a string through a ResolverSource handler, and names
 * lists display names in id order. One test checks a full round trip. The other parses 3.0 and 2.1
 * cards in forms other phones produce.
 */
package com.cn.dorvebex.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.cn.dorvebex.dump.ContactBackupReader;
import com.cn.dorvebex.dump.ResolverSource;
import com.cn.dorvebex.dump.VCardImportConfig;
import com.cn.dorvebex.dump.VCardParserImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/** dump/: the phone's contacts written as vCard text and parsed back into the contacts provider. */
@RunWith(RobolectricTestRunner.class)
public class ContactsVCardTest {

	private Context context;
	private ContentResolver resolver;

	@Before
	public void setUp() {
		// A new, empty provider before each test, so no contacts carry over from one test to the
		// next.
		ContactsProviderStandIn.install();
		context = RuntimeEnvironment.getApplication();
		resolver = context.getContentResolver();
	}

	@Test
	public void writeThenParseGivesTheSameContacts() throws Exception {
		long zhang = addContact("张三", "三", "张");
		addData(zhang, Phone.CONTENT_ITEM_TYPE, "13800000001", Phone.TYPE_MOBILE);
		addData(zhang, Phone.CONTENT_ITEM_TYPE, "028-12345678", Phone.TYPE_WORK);
		addData(zhang, Email.CONTENT_ITEM_TYPE, "zhang@example.com", Email.TYPE_HOME);
		// A display name with a semicolon and empty given and family names tests escaping in the
		// written card.
		long tom = addContact("Tom; Lee", "", "");
		addData(tom, Phone.CONTENT_ITEM_TYPE, "13900000002", Phone.TYPE_OTHER);
		String written = backup();
		// A non-ASCII name is written with a UTF-8 charset and quoted-printable encoding, and a
		// mobile number as TEL;CELL.
		assertTrue(written, written.contains("FN;CHARSET=UTF-8;ENCODING=QUOTED-PRINTABLE:=E5=BC=A0=E4=B8=89"));
		assertTrue(written, written.contains("TEL;CELL:13800000001"));
		for (int i = 0; i < written.length(); i++) {
			assertTrue(written.charAt(i) < 128); // ASCII only, whatever the names
		}

		// The provider has no cascading deletes, so all three tables are emptied in turn before
		// restore.
		resolver.delete(Data.CONTENT_URI, null, null);
		resolver.delete(RawContacts.CONTENT_URI, null, null);
		resolver.delete(Contacts.CONTENT_URI, null, null);
		restore(written);

		// A second backup matching the first, in content and order, shows the round trip loses
		// nothing the writer emits.
		assertEquals(written, backup());
		// Each name is followed by |, in _id order, so the trailing | is expected.
		assertEquals("张三|Tom; Lee|", names());
	}

	@Test
	public void parsesFoldedVCard30FromAnotherPhone() throws Exception {
		// Card one is vCard 3.0 with a folded FN line (continuation lines begin with spaces), an
		// escaped comma in N, an item1. group prefix and TYPE lists. Card two is 2.1 with a
		// quoted-printable soft break (= at a line end) that splits a byte sequence across lines.
		restore("BEGIN:VCARD\r\nVERSION:3.0\r\nN:Wang;Xiao\\, Ming;;;\r\nFN:Xiao Ming\r\n  Wang\r\n"
				+ "item1.TEL;TYPE=CELL,VOICE:+86 138 0000 0003\r\nEMAIL;TYPE=INTERNET,WORK:xm@example.com\r\nEND:VCARD\r\n"
				+ "BEGIN:VCARD\r\nVERSION:2.1\r\nN;CHARSET=UTF-8;ENCODING=QUOTED-PRINTABLE:=E6=9D=8E;=E5=9B=\r\n=9B;;;\r\nEND:VCARD\r\n");
		// The folded FN joins into one name, and the 2.1 card's split bytes decode as one name.
		assertEquals("Xiao Ming Wang|李四|", names());
		String text = backup();
		// The escaped comma is stored plain and written back without the backslash.
		assertTrue(text, text.contains("N:Wang;Xiao, Ming;;;"));
		// TYPE=CELL,VOICE is written back as TEL;CELL, and the group prefix is dropped.
		assertTrue(text, text.contains("TEL;CELL:+86 138 0000 0003"));
		assertTrue(text, text.contains("EMAIL;WORK:xm@example.com"));
	}

	private String backup() {
		ContactBackupReader reader = new ContactBackupReader(context);
		// init must come before isDone and nextEntry; each entry is appended as returned.
		reader.init();
		StringBuilder sb = new StringBuilder();
		while (!reader.isDone()) {
			sb.append(reader.nextEntry());
		}
		return sb.toString();
	}

	private void restore(String vcf) throws Exception {
		VCardImportConfig config = new VCardImportConfig();
		// The handler writes each parsed contact into the resolver, and so into the provider.
		config.addHandler(new ResolverSource(resolver));
		VCardParserImpl parser = new VCardParserImpl();
		parser.setConfig(config);
		// Test strings are encoded as UTF-8 bytes before parsing.
		parser.parse(new ByteArrayInputStream(vcf.getBytes(StandardCharsets.UTF_8)));
	}

	private String names() {
		StringBuilder sb = new StringBuilder();
		Cursor c = resolver.query(Contacts.CONTENT_URI, new String[] { Contacts.DISPLAY_NAME }, null, null, Contacts._ID);
		while (c.moveToNext()) {
			sb.append(c.getString(0)).append('|');
		}
		c.close();
		return sb.toString();
	}

	private long addContact(String display, String given, String family) {
		// Inserting empty values creates a raw contact and a contact that share one id; that id is
		// returned for the data rows.
		long id = ContentUris.parseId(resolver.insert(RawContacts.CONTENT_URI, new ContentValues()));
		ContentValues v = new ContentValues();
		v.put(Data.RAW_CONTACT_ID, id);
		v.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
		v.put(StructuredName.DISPLAY_NAME, display);
		v.put(StructuredName.GIVEN_NAME, given);
		v.put(StructuredName.FAMILY_NAME, family);
		// Inserting the name row sets the contact's display_name.
		resolver.insert(Data.CONTENT_URI, v);
		return id;
	}

	private void addData(long rawId, String mime, String value, int type) {
		ContentValues v = new ContentValues();
		v.put(Data.RAW_CONTACT_ID, rawId);
		v.put(Data.MIMETYPE, mime);
		v.put(Data.DATA1, value);
		// DATA2 holds the type constant of the phone or email.
		v.put(Data.DATA2, type);
		resolver.insert(Data.CONTENT_URI, v);
	}
}
