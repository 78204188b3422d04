/*
 * Turns a vCard text stream, read as UTF-8, into DumpTarget entries handed to the config one card
 * at a time. parse first rebuilds logical lines by joining folded continuations and
 * quoted-printable soft breaks. It then reads each line as name, parameters and value: BEGIN:VCARD
 * opens an entry, END:VCARD commits it, and N, FN, TEL and EMAIL fill it, while other properties
 * are skipped. setConfig must come before parse, or finished entries are discarded.
 */
package com.cn.dorvebex.dump;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * vCard 2.1/3.0解析:读取N、FN、TEL、EMAIL(支持QUOTED-PRINTABLE与CHARSET、3.0的折行与转义),
 * 每个BEGIN:VCARD…END:VCARD生成一个联系人条目交给配置
 */
public final class VCardParserImpl implements VCardParser {

	private VCardImportConfig config;

	@Override
	public final void setConfig(VCardImportConfig config) {
		this.config = config;
	}

	@Override
	public final void parse(InputStream in) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		List<String> lines = new ArrayList<String>();
		String line;
		String pending = null;
		while ((line = reader.readLine()) != null) {
			// A line starting with a space or tab continues the previous one and loses that first
			// character, so "FN:Jo" followed by " hn" gives "FN:John".
			if (pending != null && (line.startsWith(" ") || line.startsWith("\t"))) {
				pending += line.substring(1);	// 3.0折行
			} else if (pending != null && pending.endsWith("=") && isQuotedPrintable(pending)) {
				pending = pending.substring(0, pending.length() - 1) + line;	// QP软换行
			} else {
				if (pending != null) {
					lines.add(pending);
				}
				pending = line;
			}
		}
		// The last logical line is never pushed into the list by a following line, so it is added
		// here.
		if (pending != null) {
			lines.add(pending);
		}
		DumpTarget entry = null;
		for (String l : lines) {
			int colon = l.indexOf(':');
			if (colon < 0) {
				continue;
			}
			String[] head = l.substring(0, colon).split(";");
			// A group prefix such as "item1.TEL" is cut at the first dot; without a dot, indexOf
			// gives -1 and the whole name is kept.
			String name = head[0].substring(head[0].indexOf('.') + 1).toUpperCase();
			String raw = l.substring(colon + 1);
			// A new BEGIN replaces any entry still open, so a card without END is never committed.
			if (name.equals("BEGIN") && raw.trim().equalsIgnoreCase("VCARD")) {
				entry = new DumpTarget();
				continue;
			}
			// Lines before the first BEGIN or between cards are ignored.
			if (entry == null) {
				continue;
			}
			if (name.equals("END") && raw.trim().equalsIgnoreCase("VCARD")) {
				if (config != null) {
					config.commit(entry);
				}
				entry = null;
				continue;
			}
			String type = "";
			String charset = "UTF-8";
			boolean qp = false;
			// The first parameter that is not PREF, VOICE or INTERNET becomes the upper-cased
			// type, and bare parameters count as types, so "TEL;PREF;CELL" and
			// "TEL;TYPE=PREF,CELL" both give "CELL".
			for (int i = 1; i < head.length; i++) {
				String p = head[i].toUpperCase();
				if (p.equals("QUOTED-PRINTABLE") || p.equals("ENCODING=QUOTED-PRINTABLE")) {
					qp = true;
				} else if (p.startsWith("CHARSET=")) {
					// The charset keeps its original case and is used only for quoted-printable
					// values; an unknown name makes decoding throw UnsupportedEncodingException
					// out of parse.
					charset = head[i].substring(8);
				} else if (p.startsWith("TYPE=") || p.indexOf('=') < 0) {
					for (String t : p.substring(p.indexOf('=') + 1).split(",")) {
						if (type.length() == 0 && !t.equals("PREF") && !t.equals("VOICE") && !t.equals("INTERNET")) {
							type = t;
						}
					}
				}
			}
			String value = qp ? decodeQuotedPrintable(raw, charset) : raw;
			if (name.equals("N")) {
				// Only the first two N components, family and given name, are kept, and a missing
				// one becomes empty.
				String[] parts = splitEscaped(value);
				entry.familyName = parts.length > 0 ? parts[0] : "";
				entry.givenName = parts.length > 1 ? parts[1] : "";
			} else if (name.equals("FN")) {
				entry.displayName = unescape(value);
			} else if (name.equals("TEL")) {
				// TEL and EMAIL values are trimmed but not unescaped, and each occurrence adds one
				// item.
				entry.phones.add(new DumpItem(type, value.trim()));
			} else if (name.equals("EMAIL")) {
				entry.emails.add(new DumpItem(type, value.trim()));
			}
		}
	}

	private static boolean isQuotedPrintable(String line) {
		int colon = line.indexOf(':');
		return colon > 0 && line.substring(0, colon).toUpperCase().contains("QUOTED-PRINTABLE");
	}

	private static String decodeQuotedPrintable(String value, String charset) throws IOException {
		// Rebuilds bytes: each "=XX" becomes one byte from its two hex digits and every other
		// character is written as one byte, so "=41B" decoded as UTF-8 gives "AB". An "=" with
		// fewer than two characters after it is kept literally, and non-hex digits throw
		// NumberFormatException.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '=' && i + 2 < value.length()) {
				out.write(Integer.parseInt(value.substring(i + 1, i + 3), 16));
				i += 2;
			} else {
				out.write(c);
			}
		}
		return out.toString(charset);
	}

	/** 按未转义的分号切分结构化值,并去掉转义 */
	private static String[] splitEscaped(String value) {
		// Escaped pairs are copied whole, so "\;" stays inside its part until unescape drops the
		// backslash: "Doe\;Jr;John" gives "Doe;Jr" and "John". An empty value gives one empty
		// part.
		List<String> parts = new ArrayList<String>();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\\' && i + 1 < value.length()) {
				sb.append('\\').append(value.charAt(++i));
			} else if (c == ';') {
				parts.add(unescape(sb.toString()));
				sb.setLength(0);
			} else {
				sb.append(c);
			}
		}
		parts.add(unescape(sb.toString()));
		return parts.toArray(new String[parts.size()]);
	}

	private static String unescape(String value) {
		// Drops each backslash and keeps the character after it, except that "\n" or "\N" becomes
		// a newline; a trailing lone backslash is kept.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\\' && i + 1 < value.length()) {
				char n = value.charAt(++i);
				sb.append(n == 'n' || n == 'N' ? '\n' : n);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
