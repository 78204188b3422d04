/*
 * Backend replacement (stand-in): the business handling paths (value-added services, optional and
 * promo packages, e-bills, number choice and reservation), computed from stubs/data/business.json:
 * the value-added catalogue with each account's subscriptions, the package catalogue with each
 * account's orders, each account's e-bill email and bills, a number pool by city code and the
 * reservations made. Ordering and cancelling change the account's subscriptions, packages and bills;
 * the number search filters the pool; a reservation takes the number out of the pool.
 */
package com.cn.dorvebex.stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Registers the business paths on the backend replacement and answers them from the business data
 * file held in memory, so a change made by one request is seen by the next until the server is
 * reset. Value-added subscriptions, package orders and e-bills are kept per account number, and
 * each account's record is created empty the first time it is used. Ordering and cancelling edit
 * those records, and reserving a number removes it from its city's pool. Some paths decrypt the
 * account number, and the value-added list, detail and ordering paths also encrypt their replies
 * with BackendServer's helpers. Icons are generated as one-colour 16x16 PNGs from a colour given
 * in the data.
 */
final class BusinessRoutes {

	private static final String[] PACKAGE_KEYS = { "categoryName", "priceId", "name", "introduction", "rulesAbout",
			"traiff", "onlineTime", "offlineTime", "renewal", "isRepeat", "detail", "remarks", "effect", "path",
			"isOrder", "offerComId" };

	static void register(final BackendServer server) {
		// Value-added services: list (a page of the catalogue, marked with the account's own
		// subscriptions), detail, order/unsubscribe, and the subscribed list.
		server.route("/businessOperations/getAllValueAdds.action", r -> {
			String number = r.decrypted("accountid");
			if (server.account(number) == null) {
				return BackendServer.encrypt("F");
			}
			JSONArray all = data(server).getJSONArray("valueAdds");
			int size = r.param("pageSize").isEmpty() ? 10 : Integer.parseInt(r.param("pageSize"));
			int page = r.param("currentPage").isEmpty() ? 1 : Integer.parseInt(r.param("currentPage"));
			JSONObject mine = subscriptions(server, number);
			JSONArray rows = new JSONArray();
			for (int i = (page - 1) * size; i < all.length() && i < page * size; i++) {
				JSONObject v = all.getJSONObject(i);
				JSONObject sub = mine.optJSONObject(v.getString("goodsCode"));
				rows.put(new JSONObject().put("connector_Channel", v.getString("connector_Channel"))
						.put("effectiveTime", sub == null ? "" : sub.getString("effectiveTime"))
						.put("expireTime", sub == null ? "" : sub.getString("expireTime")).put("fee", v.getString("fee"))
						.put("goodsCode", v.getString("goodsCode")).put("goodsId", v.getString("goodsId"))
						.put("goodsName", v.getString("goodsName")).put("idType", v.getString("idType"))
						.put("isOrder", sub == null ? "0" : "1")
						.put("pageCount", String.valueOf((all.length() + size - 1) / size))
						// The provider and state belong to a subscription: "null" for a service not ordered.
						.put("spName", sub == null ? "null" : v.getString("spName"))
						.put("state", sub == null ? "null" : sub.getString("state")).put("trait", v.getString("trait")));
			}
			return BackendServer.encrypt(rows.toString());
		});
		server.route("/businessOperations/BusOperInfo.action", r -> {
			JSONObject v = valueAdd(server, "goodsId", r.param("goodsId"));
			if (v == null) {
				return BackendServer.encrypt("{}");
			}
			return BackendServer.encrypt(new JSONObject().put("goodsId", v.getString("goodsId"))
					.put("goodsCode", v.getString("goodsCode")).put("goodsName", v.getString("goodsName"))
					.put("goodsPrice", v.getString("fee")).put("goodsDesc", v.getString("desc"))
					.put("goodsChannel", v.getString("connector_Channel")).put("service_Company", v.getString("spName"))
					.toString());
		});
		server.route("/businessOperations/handleBusiness.action", r -> {
			String number = r.decrypted("accountid");
			JSONObject v = valueAdd(server, "goodsCode", r.param("valueAddId"));
			if (server.account(number) == null || v == null) {
				return BackendServer.encrypt("F");
			}
			JSONObject mine = subscriptions(server, number);
			String code = v.getString("goodsCode");
			JSONObject result = new JSONObject().put("effectiveTime", "").put("expireTime", "").put("message", "");
			if ("1".equals(r.param("action"))) {
				if (mine.has(code)) {
					return BackendServer.encrypt(result.put("resultCode", "1").put("message", "您已订购该业务").toString());
				}
				SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
				Calendar now = Calendar.getInstance();
				String effective = format.format(now.getTime());
				String expire = "";
				// A service with trial days starts in the trial state (7) and ends after them.
				if (v.has("trialDays")) {
					now.add(Calendar.DAY_OF_MONTH, v.getInt("trialDays"));
					expire = format.format(now.getTime());
				}
				mine.put(code, new JSONObject().put("state", v.has("trialDays") ? "7" : "0")
						.put("effectiveTime", effective).put("expireTime", expire));
				result.put("effectiveTime", effective).put("expireTime", expire);
			} else {
				if (mine.remove(code) == null) {
					return BackendServer.encrypt(result.put("resultCode", "1").put("message", "您未订购该业务").toString());
				}
			}
			return BackendServer.encrypt(result.put("resultCode", "0").toString());
		});
		server.route("/productMessage/getValueAddMessage.action", r -> {
			JSONObject mine = subscriptions(server, r.decrypted("accountid"));
			JSONArray rows = new JSONArray();
			for (Iterator<String> it = mine.keys(); it.hasNext();) {
				String code = it.next();
				JSONObject v = valueAdd(server, "goodsCode", code);
				JSONObject sub = mine.getJSONObject(code);
				rows.put(new JSONObject().put("DOTYPE", v.getString("connector_Channel"))
						.put("EFFECTIVETIME", sub.getString("effectiveTime")).put("FEE", v.getString("fee") + "元/月")
						.put("ID", code).put("IDTYPE", v.getString("idType")).put("NAME", v.getString("goodsName"))
						.put("SPNAME", v.getString("spName")).put("STATE", stateText(sub.getString("state"))));
			}
			return rows.toString();
		});
		server.route("/img/valueAddedImage/*", r -> {
			JSONObject v = valueAdd(server, "goodsId", r.segment(0).replaceAll("_.*", ""));
			return v == null ? new BackendServer.Reply(404, new byte[0], "text/plain") : png(v.getString("color"));
		});

		// Optional and promo packages: the lists mark the account's own orders (isOrder "0"),
		// ordering (action "0") and unsubscribing (action "1") change them.
		server.route("/mobilewap/api/optionalPackets/*", r -> packages(server, r.segment(1), false));
		server.route("/mobilewap/api/preferentialPacket/*", r -> packages(server, r.segment(1), true));
		server.route("/mobilewap/api/mobileConfigItem/*", r -> {
			String value = data(server).getJSONObject("configItems").optString(r.segment(0), "");
			return value.isEmpty() ? "" : new JSONObject().put("configValue", value).toString();
		});
		server.route("/mobilewap/api/icons/*", r -> {
			JSONObject p = pkg(server, r.segment(0).replace(".png", ""));
			return p == null ? new BackendServer.Reply(404, new byte[0], "text/plain") : png(p.getString("color"));
		});
		server.route("/mobilewap/api/orders/", r -> {
			String number = r.param("accNbr");
			JSONObject p = pkg(server, r.param("priceId"));
			if (server.account(number) == null || p == null) {
				return orderReply("1", "无此套餐");
			}
			JSONArray mine = packageOrders(server, number);
			int at = indexOf(mine, p.getString("priceId"));
			if ("0".equals(r.param("action"))) {
				if (at >= 0 && !"Y".equals(p.getString("isRepeat"))) {
					return orderReply("1", "您已订购" + p.getString("name"));
				}
				if (at < 0) {
					mine.put(p.getString("priceId"));
				}
			} else {
				if (at < 0) {
					return orderReply("1", "您未订购" + p.getString("name"));
				}
				mine.remove(at);
			}
			return orderReply("0", "");
		});

		// E-bills: the account's email and bills; ordering, changing and cancelling change them.
		server.route("/eBill/getCustmEmail.action", r -> {
			JSONObject e = ebill(server, r.decrypted("accNbr"));
			return e.getString("email").isEmpty() ? "S" : e.getString("email");
		});
		server.route("/eBill/getCustmEBillInfo.action", r -> {
			JSONArray bills = ebill(server, r.decrypted("accNbr")).getJSONArray("bills");
			if (bills.length() == 0) {
				return "S";
			}
			JSONArray rows = new JSONArray();
			for (int i = 0; i < bills.length(); i++) {
				JSONObject b = bills.getJSONObject(i);
				rows.put(new JSONObject().put("startMonth", b.getString("startMonth")).put("endMonth", b.getString("endMonth"))
						.put("orderParaDesc", data(server).getJSONObject("billProducts").getString(b.getString("product")))
						.put("cycParaDesc", data(server).getJSONObject("cycles").getString(b.getString("cycType")))
						.put("mallParaDesc", "邮件").put("orderType", b.getString("orderType")));
			}
			return rows.toString();
		});
		server.route("/eBill/orderEBill.action", r -> {
			JSONObject e = ebill(server, r.decrypted("accNbr"));
			String product = r.param("goodsId");
			String start = r.param("startMonth");
			String end = r.param("endMonth");
			// No email to send to, or an unknown product, cycle or period: "F".
			if (e.getString("email").isEmpty() || !data(server).getJSONObject("billProducts").has(product)
					|| !data(server).getJSONObject("cycles").has(r.param("cycType")) || !start.matches("\\d{6}")
					|| !end.matches("\\d{6}") || start.compareTo(end) > 0) {
				return "F";
			}
			// A bill of the product already covering part of the period: "0".
			JSONArray bills = e.getJSONArray("bills");
			for (int i = 0; i < bills.length(); i++) {
				JSONObject b = bills.getJSONObject(i);
				if (b.getString("product").equals(product) && b.getString("startMonth").compareTo(end) <= 0
						&& start.compareTo(b.getString("endMonth")) <= 0) {
					return "0";
				}
			}
			// Each bill gets its own id, the orderType that changing and cancelling name.
			int id = data(server).getInt("nextBill");
			data(server).put("nextBill", id + 1);
			bills.put(new JSONObject().put("orderType", "B" + id).put("product", product).put("startMonth", start)
					.put("endMonth", end).put("cycType", r.param("cycType")));
			return "1";
		});
		server.route("/eBill/updateCustmCycType.action", r -> {
			JSONObject b = bill(ebill(server, r.decrypted("accNbr")), r.param("goodsId"));
			if (b == null || !data(server).getJSONObject("cycles").has(r.param("cycType"))) {
				return "0";
			}
			b.put("cycType", r.param("cycType")).put("startMonth", r.param("startMonth")).put("endMonth", r.param("endMonth"));
			return "1";
		});
		server.route("/eBill/unsubEBill.action", r -> {
			JSONArray bills = ebill(server, r.decrypted("accNbr")).getJSONArray("bills");
			for (int i = 0; i < bills.length(); i++) {
				if (bills.getJSONObject(i).getString("orderType").equals(r.param("goodsId"))) {
					bills.remove(i);
					return "1";
				}
			}
			return "0";
		});
		server.route("/eBill/updateCustmEmail.action", r -> {
			String email = r.param("email");
			if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
				return "0";
			}
			ebill(server, r.decrypted("accNbr")).put("email", email);
			return "1";
		});

		// Number choice: search the pool, the server date, reserve a number, reservation history.
		server.route("/getPrimary/primaryQuery.action", r -> {
			JSONArray pool = data(server).getJSONObject("numberPool").optJSONArray(r.param("cityName"));
			JSONArray found = new JSONArray();
			for (int i = 0; pool != null && i < pool.length(); i++) {
				JSONObject n = pool.getJSONObject(i);
				if (n.getString("number").startsWith(r.param("header")) && n.getString("number").endsWith(r.param("tailNum"))) {
					found.put(n.getString("number") + "#" + n.getString("price"));
				}
			}
			return found.length() == 0 ? "S" : found.toString();
		});
		BackendServer.Route date = r -> new SimpleDateFormat("yyyyMMdd").format(new Date());
		server.route("/getPrimary/systemDate.action", date);
		server.route("//getPrimary/systemDate.action", date);
		server.route("/getPrimary/primaryPreoccupy.action", r -> {
			String idNo = r.param("idNo");
			JSONArray reservations = data(server).getJSONArray("reservations");
			for (int i = 0; i < reservations.length(); i++) {
				if (reservations.getJSONObject(i).getString("idNo").equals(idNo)) {
					return preoccupyReply("1", "每个身份证只能预约一个号码");
				}
			}
			// The number's city is where the pool holds it; a reserved number leaves the pool.
			JSONObject pool = data(server).getJSONObject("numberPool");
			for (Iterator<String> it = pool.keys(); it.hasNext();) {
				String city = it.next();
				JSONArray numbers = pool.getJSONArray(city);
				for (int i = 0; i < numbers.length(); i++) {
					if (numbers.getJSONObject(i).getString("number").equals(r.param("accNo"))) {
						numbers.remove(i);
						reservations.put(new JSONObject().put("idNo", idNo).put("number", r.param("accNo"))
								.put("city", city).put("date", r.param("date")).put("phone", r.param("phone")));
						return preoccupyReply("0", "");
					}
				}
			}
			return preoccupyReply("1", "该号码已被预占");
		});
		server.route("/getPrimary/primaryHistoryQry.action", r -> {
			JSONArray reservations = data(server).getJSONArray("reservations");
			JSONArray found = new JSONArray();
			for (int i = 0; i < reservations.length(); i++) {
				JSONObject res = reservations.getJSONObject(i);
				if (res.getString("idNo").equals(r.param("idNo"))) {
					found.put(res.getString("number") + "#" + data(server).getJSONObject("cityNames").getString(res.getString("city")) + "#" + res.getString("date"));
				}
			}
			return found.length() == 0 ? "S" : found.toString();
		});
	}

	private static JSONObject data(BackendServer server) {
		return server.data("business");
	}

	/** The account's record in the group, made empty on first use. */
	private static JSONObject own(BackendServer server, String group, String number) throws Exception {
		JSONObject all = data(server).getJSONObject(group);
		if (!all.has(number)) {
			all.put(number, new JSONObject());
		}
		return all.getJSONObject(number);
	}

	private static JSONObject subscriptions(BackendServer server, String number) throws Exception {
		return own(server, "subscriptions", number);
	}

	private static JSONObject ebill(BackendServer server, String number) throws Exception {
		JSONObject e = own(server, "ebills", number);
		if (!e.has("bills")) {
			e.put("email", "").put("bills", new JSONArray());
		}
		return e;
	}

	private static JSONObject bill(JSONObject ebill, String orderType) throws Exception {
		JSONArray bills = ebill.getJSONArray("bills");
		for (int i = 0; i < bills.length(); i++) {
			if (bills.getJSONObject(i).getString("orderType").equals(orderType)) {
				return bills.getJSONObject(i);
			}
		}
		return null;
	}

	private static JSONArray packageOrders(BackendServer server, String number) throws Exception {
		JSONObject all = data(server).getJSONObject("packageOrders");
		if (!all.has(number)) {
			all.put(number, new JSONArray());
		}
		return all.getJSONArray(number);
	}

	private static JSONObject valueAdd(BackendServer server, String key, String value) throws Exception {
		JSONArray all = data(server).getJSONArray("valueAdds");
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString(key).equals(value)) {
				return all.getJSONObject(i);
			}
		}
		return null;
	}

	private static JSONObject pkg(BackendServer server, String priceId) throws Exception {
		JSONArray all = data(server).getJSONArray("packages");
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString("priceId").equals(priceId)) {
				return all.getJSONObject(i);
			}
		}
		return null;
	}

	/** The package list for /NUMBER/CITY: promo or regular packages, isOrder "0" where ordered. */
	private static String packages(BackendServer server, String number, boolean promo) throws Exception {
		if (server.account(number) == null) {
			return "";
		}
		JSONArray all = data(server).getJSONArray("packages");
		JSONArray mine = packageOrders(server, number);
		JSONArray rows = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject p = all.getJSONObject(i);
			if (p.getBoolean("promo") != promo) {
				continue;
			}
			JSONObject row = new JSONObject();
			for (String key : PACKAGE_KEYS) {
				row.put(key, "isOrder".equals(key) ? (indexOf(mine, p.getString("priceId")) >= 0 ? "0" : "1") : p.getString(key));
			}
			rows.put(row);
		}
		return rows.toString();
	}

	private static int indexOf(JSONArray array, String value) throws Exception {
		for (int i = 0; i < array.length(); i++) {
			if (array.getString(i).equals(value)) {
				return i;
			}
		}
		return -1;
	}

	private static String orderReply(String code, String message) throws Exception {
		return new JSONObject().put("retCode", code).put("retMsg", message).toString();
	}

	private static String preoccupyReply(String identify, String explain) throws Exception {
		return new JSONObject().put("identify", identify).put("explain", explain).toString();
	}

	/** The state text of the subscribed list, from a subscription's state code. */
	private static String stateText(String state) {
		switch (Integer.parseInt(state)) {
		case 0:
			return "正常";
		case 1:
		case 2:
			return "待生效";
		case 7:
		case 8:
		case 10:
			return "体验";
		default:
			return "暂停";
		}
	}

	/** A 16x16 PNG icon of one colour (RRGGBB). */
	private static BackendServer.Reply png(String rgb) throws Exception {
		int colour = Integer.parseInt(rgb, 16);
		ByteArrayOutputStream rows = new ByteArrayOutputStream();
		for (int y = 0; y < 16; y++) {
			rows.write(0);
			for (int x = 0; x < 16; x++) {
				rows.write(colour >> 16);
				rows.write(colour >> 8);
				rows.write(colour);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(16).putInt(16).put((byte) 8).put((byte) 2).array());
		ByteArrayOutputStream packed = new ByteArrayOutputStream();
		DeflaterOutputStream deflater = new DeflaterOutputStream(packed);
		deflater.write(rows.toByteArray());
		deflater.close();
		chunk(out, "IDAT", packed.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return new BackendServer.Reply(200, out.toByteArray(), "image/png");
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes("US-ASCII"));
		crc.update(data);
		out.write(ByteBuffer.allocate(4).putInt(data.length).array());
		out.write(type.getBytes("US-ASCII"));
		out.write(data);
		out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}
}
