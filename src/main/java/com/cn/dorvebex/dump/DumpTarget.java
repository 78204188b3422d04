/*
 * Mutable contact record used by both backup and restore. The name fields start empty rather than
 * null, so the code that concatenates and escapes them needs no null checks.
 */
package com.cn.dorvebex.dump;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个联系人条目:备份时由{@link ContactBackupReader}从手机读出,恢复时由{@link VCardParserImpl}解析、
 * 由{@link ResolverSource}写入手机
 */
final class DumpTarget {

	String familyName = "";
	String givenName = "";
	String displayName = "";
	final List<DumpItem> phones = new ArrayList<DumpItem>();
	final List<DumpItem> emails = new ArrayList<DumpItem>();

	/** 显示名;没有FN时由姓和名拼成 */
	final String getDisplayName() {
		// Falls back to the family name followed by the given name, with no separator: family "A"
		// and given "B" give "AB".
		return displayName.length() > 0 ? displayName : familyName + givenName;
	}

	final void dump(DumpSink sink) {
		sink.begin();
		sink.writeKey(DumpKey.NAME);
		// The name goes out as an untyped item. The return value of writeItem is ignored
		// throughout.
		sink.writeItem(new DumpItem("", getDisplayName()));
		sink.newLine();
		sink.writeKey(DumpKey.PHONE);
		for (DumpItem phone : phones) {
			sink.writeItem(phone);
		}
		sink.newLine();
		sink.writeKey(DumpKey.EMAIL);
		for (DumpItem email : emails) {
			sink.writeItem(email);
		}
		sink.newLine();
		sink.end();
	}

	@Override
	public final String toString() {
		DumpWriter writer = new DumpWriter(this, (byte) 0);
		dump(writer);
		return writer.toString();
	}
}
