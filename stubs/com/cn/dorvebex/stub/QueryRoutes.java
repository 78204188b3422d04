/*
 * Backend replacement (stand-in): the paths of the query tab: balance and cost, plan usage, user
 * bills by month, account bills, payment records and the four kinds of detail bill between two
 * dates, computed from stubs/data/query.json (balances from stubs/data/accounts.json). An account's
 * "months" list runs back from the current month (0 = this month); a month or range with no records
 * gives an empty array.
 */
package com.cn.dorvebex.stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class QueryRoutes {

	private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyyMM");
	private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

	static void register(final BackendServer server) {
		// 202 cost query: the balance, arrears when it is below zero, and this month's bill total
		server.route("/BalanceQuery/balanceQry.action", r -> {
			String number = r.decrypted("accNbr");
			JSONObject account = server.account(number);
			if (account == null) {
				return "{}";
			}
			double balance = account.getDouble("balance");
			return new JSONObject().put("ACCNBR", number).put("AMOUNT", account.getString("balance"))
					.put("OWE_YN", balance < 0 ? "Y" : "N").put("TOTAL_OWE_CHARGE", money(Math.max(0, -balance)))
					.put("FEE_ALL_TOTAL", money(monthTotal(month(server, number, YearMonth.now())))).toString();
		});
		// 204 plan usage (encrypted): total, used and left of each accumulator
		server.route("/productMessage/mealUseCase.action", r -> {
			JSONArray meal = record(server, r.decrypted("accountid")).optJSONArray("meal");
			JSONArray reply = new JSONArray();
			for (int i = 0; meal != null && i < meal.length(); i++) {
				JSONObject m = meal.getJSONObject(i);
				long total = m.getLong("total"), used = m.getLong("used");
				reply.put(new JSONObject().put("UNIT_NAME", m.getString("unit")).put("ACCU_NAME", m.getString("name"))
						.put("CUMULATION_TOTALL", String.valueOf(total)).put("CUMULATION_ALREADY", String.valueOf(used))
						.put("CUMULATION_LEFT", String.valueOf(total - used)));
			}
			return BackendServer.encrypt(reply.toString());
		});
		// 20121016 user bills of a month: each bill with its amount, then the month's currReturn
		server.route("/mobilewap/api/getUserBill/*", r -> {
			JSONObject month = month(server, r.segment(1), YearMonth.parse(r.segment(0), MONTH));
			JSONArray bills = month.optJSONArray("bills");
			JSONArray reply = new JSONArray();
			if (bills == null) {
				return reply.toString();
			}
			for (int i = 0; i < bills.length(); i++) {
				JSONObject bill = bills.getJSONObject(i);
				reply.put(new JSONObject().put("name", bill.getString("name")).put("count", money(billTotal(bill)))
						.put("firstList", bill.getJSONArray("firstList")).put("secondList", bill.getJSONArray("secondList")));
			}
			return reply.put(new JSONObject().put("currReturn", month.getDouble("currReturn"))).toString();
		});
		// 201 account bills of a month: a row per bill (its total) then a row per item, fees in fen
		server.route("/productMessage/getBillLastmonth.action", r -> {
			JSONObject month = month(server, r.decrypted("accountid"), YearMonth.parse(r.param("month"), MONTH));
			JSONArray bills = month.optJSONArray("bills");
			JSONArray reply = new JSONArray();
			long total = Math.round(monthTotal(month) * 100);
			for (int i = 0; bills != null && i < bills.length(); i++) {
				JSONObject bill = bills.getJSONObject(i);
				reply.put(accountRow(Math.round(billTotal(bill) * 100), bill.getString("name"), "", total));
				for (JSONObject item : level1(bill)) {
					reply.put(accountRow(Math.round(item.getDouble("fee") * 100), bill.getString("name"), item.getString("name"), total));
				}
			}
			return reply.toString();
		});
		// 203 payment records of a month
		server.route("/productMessage/getPaymentMessage.action", r -> {
			YearMonth ym = YearMonth.parse(r.param("month"), MONTH);
			JSONArray payments = month(server, r.decrypted("accountid"), ym).optJSONArray("payments");
			JSONArray reply = new JSONArray();
			for (int i = 0; payments != null && i < payments.length(); i++) {
				JSONObject p = payments.getJSONObject(i);
				reply.put(new JSONObject().put("AMOUNT", p.getString("amount"))
						.put("CREATED_DATE", at(ym, p.getString("day")).format(STAMP)).put("PAYMENT_METHOD_NAME", p.getString("method")));
			}
			return reply.toString();
		});
		// 38/76/304/152 detail bills (encrypted): type 21 calls, 24 SMS, 23 value-added, 22 data, with
		// startTime <= day <= endTime (yyyyMMdd)
		server.route("/BillDetails/getBillDetail.action", r -> {
			String number = r.decrypted("accNbr");
			String type = r.param("type");
			String kind = "21".equals(type) ? "calls" : "24".equals(type) ? "sms" : "23".equals(type) ? "values" : "data";
			JSONArray months = record(server, number).optJSONArray("months");
			JSONArray reply = new JSONArray();
			long flow = 0, seconds = 0;
			double charge = 0;
			for (int back = months == null ? -1 : months.length() - 1; back >= 0; back--) {
				YearMonth ym = YearMonth.now().minusMonths(back);
				JSONArray records = months.getJSONObject(back).optJSONArray(kind);
				for (int i = 0; records != null && i < records.length(); i++) {
					JSONObject rec = new JSONObject(records.getJSONObject(i).toString());
					LocalDateTime start = at(ym, (String) rec.remove("start"));
					String day = start.format(DAY);
					if (day.compareTo(r.param("startTime")) < 0 || day.compareTo(r.param("endTime")) > 0) {
						continue;
					}
					rec.put("startTime", start.format(TIME)).put("endTime", start.plusSeconds(rec.optLong("duration")).format(TIME));
					if ("calls".equals(kind)) {
						rec.put("accNbr", number).put("sumCallCharge", money(rec.getDouble("callCharge") + rec.getDouble("longCallCharge")
								+ rec.getDouble("otherCharge") - rec.getDouble("preferentialCharge")));
					} else if ("values".equals(kind)) {
						rec.put("accNbr", number);
					} else if ("data".equals(kind)) {
						flow += rec.getLong("internetFlow");
						seconds += rec.getLong("duration");
						charge += rec.getDouble("sumCallCharge");
						rec.put("sumInternetFlow", flow).put("sumDuration", seconds).put("accumuCharge", money(charge));
					}
					reply.put(rec);
				}
			}
			return BackendServer.encrypt(reply.toString());
		});
	}

	/** The number's record in query.json, or an empty one. */
	private static JSONObject record(BackendServer server, String number) {
		JSONObject record = server.data("query").optJSONObject(number);
		return record == null ? new JSONObject() : record;
	}

	/** The number's records of a month, counted back from the current month; empty when it has none. */
	private static JSONObject month(BackendServer server, String number, YearMonth ym) throws Exception {
		JSONArray months = record(server, number).optJSONArray("months");
		int back = (int) ChronoUnit.MONTHS.between(ym, YearMonth.now());
		return months != null && back >= 0 && back < months.length() ? months.getJSONObject(back) : new JSONObject();
	}

	/** The entries a bill's amount is made of: level "1" (level "2" rows detail the one above). */
	private static List<JSONObject> level1(JSONObject bill) throws Exception {
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (String list : new String[] { "firstList", "secondList" }) {
			JSONArray rows = bill.getJSONArray(list);
			for (int i = 0; i < rows.length(); i++) {
				if ("1".equals(rows.getJSONObject(i).getString("level"))) {
					items.add(rows.getJSONObject(i));
				}
			}
		}
		return items;
	}

	private static double billTotal(JSONObject bill) throws Exception {
		double total = 0;
		for (JSONObject item : level1(bill)) {
			total += item.getDouble("fee");
		}
		return total;
	}

	private static double monthTotal(JSONObject month) throws Exception {
		JSONArray bills = month.optJSONArray("bills");
		double total = 0;
		for (int i = 0; bills != null && i < bills.length(); i++) {
			total += billTotal(bills.getJSONObject(i));
		}
		return total;
	}

	private static JSONObject accountRow(long fen, String type, String detail, long total) throws Exception {
		return new JSONObject().put("FEE", fen).put("ACC_ITEM_TYPE", type).put("ACC_ITEM_DETAIL", detail).put("FEE_TOTAL", total);
	}

	/** A "dd HH:mm:ss" of the data in the month. */
	private static LocalDateTime at(YearMonth ym, String dayTime) {
		return LocalDateTime.parse(ym.format(MONTH) + dayTime, DateTimeFormatter.ofPattern("yyyyMMdd HH:mm:ss"));
	}

	private static String money(double value) {
		return String.format(Locale.ROOT, "%.2f", value);
	}
}
