/*
 * Plain JUnit tests with no Android runner for code that needs no screen. They cover CryptoUtil's
 * 3DES round trip through Base64 and hex with a short key, and BillParser's grouping of user bill
 * rows and its errors. They also cover fen-to-yuan conversion in account bills and DateUtil's date
 * text. The row helper builds one user-bill JSON row with fixed totals.
 */
package com.cn.dorvebex.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cn.dorvebex.bean.AccountBillConnetions;
import com.cn.dorvebex.bean.UserBillConnetions;
import com.cn.dorvebex.bean.UserBillItem;
import com.cn.dorvebex.bean.UserBillList;
import com.cn.dorvebex.util.BillParser;
import com.cn.dorvebex.util.CryptoUtil;
import com.cn.dorvebex.util.DateUtil;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The rules of the parts that need no screen: 3DES with short keys, the bill parsers, the date text. */
public class CoreRulesTest {

	@Test
	public void cryptoRoundTripWithShortKeyFitsKeyTo24Bytes() {
		byte[] key = "YOUR_SECRET_KEY".getBytes(); // 15 bytes, as IndexProcess passes it
		byte[] data = "18912345678 张三".getBytes(StandardCharsets.UTF_8);
		byte[] sealed = CryptoUtil.encrypt(key, data);
		// 3DES works in 8-byte blocks, so the output length is always a multiple of 8.
		assertEquals(0, sealed.length % 8);
		assertArrayEquals(data, CryptoUtil.decrypt(key, CryptoUtil.fromBase64(CryptoUtil.toBase64(sealed))));
		assertArrayEquals(data, CryptoUtil.decrypt(key, CryptoUtil.hexToBytes(CryptoUtil.toHexString(sealed))));
		// the short key is the same key as its zero-padded 24-byte form
		assertArrayEquals(sealed, CryptoUtil.encrypt(Arrays.copyOf(key, 24), data));
	}

	@Test
	public void userBillsGroupRowsByLevel() throws Exception {
		// As the asserts show, a row with a non-empty term name opens a list, a level 1 row with
		// none becomes an entry in the current list, and a level 2 row becomes an item of the last
		// entry.
		String json = "[" + row("100.50", "本月费用", 3, "BASE", "套餐")
				+ "," + row("60.00", "月基本费", 1, "A1", "")
				+ "," + row("20.00", "来电显示", 2, "A1-1", "")
				+ "," + row("10.00", "增值费", 1, "TCBFY", "其他")
				+ "," + row("5.00", "短信包", 1, "B1", "") + "]";
		List lists = BillParser.parseUserBills(json);
		// Two lists: one opened by the BASE row, one by the TCBFY row.
		assertEquals(2, lists.size());
		UserBillList base = (UserBillList) lists.get(0);
		assertEquals("本月费用", base.getTitle());
		assertEquals(1, base.getItems().size());
		UserBillConnetions entry = (UserBillConnetions) base.getItems().get(0);
		// The entry's date field holds the row's FEE_NAME.
		assertEquals("月基本费", entry.getDate());
		assertEquals("来电显示", ((UserBillItem) entry.getItems().get(0)).getSubject());
		assertEquals("9.99", entry.owner); // the last row's grand total
		UserBillList extra = (UserBillList) lists.get(1);
		assertEquals("TCBFY", extra.getListId());
		// The TCBFY row only opens its list, so the list's first entry is the next row.
		assertEquals("短信包", ((UserBillConnetions) extra.getItems().get(0)).getDate());
	}

	@Test
	public void billParsersReportMalformedRows() throws Exception {
		try {
			// A row missing its other fields makes the parser fail with "parser error".
			BillParser.parseUserBills("[{\"FEE\":\"1\"}]");
			fail();
		} catch (Exception e) {
			assertEquals("parser error", e.getMessage());
		}
		try {
			// a level 1 row with no list opened before it
			BillParser.parseUserBills("[" + row("1", "x", 1, "A", "") + "]");
			fail();
		} catch (Exception e) {
			assertEquals("parser error", e.getMessage());
		}
		// An empty array yields an empty list, with no error.
		assertTrue(BillParser.parseUserBills("[]").isEmpty());
	}

	@Test
	public void accountBillsConvertFenToYuan() throws Exception {
		// FEE is in fen, so 12345 becomes 123.45. The second row, with a detail, joins the group
		// as its one item, and the label takes that row's FEE_TOTAL of 130.
		List groups = BillParser.parseAccountBills("[{\"FEE\":12345,\"ACC_ITEM_TYPE\":\"话费\",\"ACC_ITEM_DETAIL\":\"\",\"FEE_TOTAL\":\"1\"},"
				+ "{\"FEE\":99,\"ACC_ITEM_TYPE\":\"话费\",\"ACC_ITEM_DETAIL\":\"市话\",\"FEE_TOTAL\":\"130\"}]");
		AccountBillConnetions group = (AccountBillConnetions) groups.get(0);
		assertEquals(123.45, group.getTotal(), 0.001);
		assertEquals("130", group.label);
		assertEquals(1, group.getItems().size());
	}

	@Test
	public void currentDateIsUnpaddedYearMonthDay() {
		Calendar c = Calendar.getInstance();
		// Calendar.MONTH counts from 0, hence the +1. Nothing is zero-padded, for example
		// 2012-3-5.
		String expected = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
		assertEquals(expected, DateUtil.currentDate());
	}

	private static String row(String fee, String name, int level, String nbr, String term) {
		// FEE_ALL_TOTAL is fixed at 9.99 in every row, which the grouping test reads back from the
		// last row.
		return "{\"FEE\":\"" + fee + "\",\"FEE_NAME\":\"" + name + "\",\"FEE_ALL_TOTAL\":\"9.99\",\"FEE_NO_TOTAL\":\"0\",\"LEVEL_ID\":"
				+ level + ",\"OJBECT_NBR\":\"" + nbr + "\",\"TREM_TYPE_NAME\":\"" + term + "\"}";
	}
}
