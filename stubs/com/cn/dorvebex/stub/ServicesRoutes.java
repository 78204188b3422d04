/*
 * Backend replacement (stand-in): the paths of "my services" (cost reminders with their thresholds,
 * credit level and amount, card halls by city and district), the 11888 card recharge, the points
 * pages (goods and exchange, balances, records by month) and the e-store ranking, answered from
 * stubs/data/services.json. Current points are the home screen's figure in stubs/data/index.json and
 * a recharge credits the balance in stubs/data/accounts.json, so every page shows the same account.
 */
package com.cn.dorvebex.stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

final class ServicesRoutes {

	static void register(final BackendServer server) {
		// cost reminders: the account's services with their thresholds
		server.route("/SFP/getServForProductsList.action", r -> {
			JSONArray services = server.data("services").getJSONObject("reminders").optJSONArray(r.decrypted("accNbr"));
			if (services == null || services.length() == 0) {
				return new JSONObject().put("resultCode", "1").put("resultMsg", "您的号码暂无可办理的提醒服务。").toString();
			}
			return new JSONObject().put("resultCode", "0").put("resultMsg", services).toString();
		});
		// open ("1"), close ("2") or change ("5") a reminder; serviceAttrs "id$name$value$ADD|DEL" joined by "##"
		server.route("/SFP/setTransactServ.action", r -> {
			JSONArray services = server.data("services").getJSONObject("reminders").optJSONArray(r.decrypted("accNbr"));
			JSONObject service = null;
			for (int i = 0; services != null && i < services.length(); i++) {
				if (services.getJSONObject(i).getString("servId").equals(r.param("serviceID"))) {
					service = services.getJSONObject(i);
				}
			}
			if (service == null) {
				return result("1", "未找到该提醒服务。");
			}
			String[] attrs = r.param("serviceAttrs").isEmpty() ? new String[0] : r.param("serviceAttrs").split("##");
			for (String attr : attrs) {
				String[] part = attr.split("\\$", -1);
				if (part.length < 4 || valve(service, part[0]) == null) {
					return result("1", "提醒阈值格式有误。");
				}
				if (!part[2].matches("\\d+")) {
					return result("1", "提醒阈值必须为数字。");
				}
			}
			// the old values are removed first, then the new ones set
			for (String op : new String[] { "DEL", "ADD" }) {
				for (String attr : attrs) {
					String[] part = attr.split("\\$", -1);
					JSONObject valve = valve(service, part[0]);
					if (part[3].equals(op)) {
						valve.put("currentValveValue", op.equals("ADD") || isSwitch(valve) ? part[2] : "");
					}
				}
			}
			String action = r.param("action");
			if (action.equals("1")) {
				service.put("isUse", "1");
			} else if (action.equals("2")) {
				service.put("isUse", "0");
			} else if (!action.equals("5")) {
				return result("1", "不支持的操作。");
			}
			return result("0", "办理成功！");
		});
		// credit level and amount (fen); "F" while the service is under maintenance
		server.route("/Opinion/queryCredit.action", r -> {
			JSONObject data = server.data("services");
			JSONObject credit = data.getJSONObject("credit").optJSONObject(r.decrypted("accNbr"));
			if (data.optBoolean("creditMaintenance")) {
				return "F";
			}
			if (credit == null || credit.has("erroMessage")) {
				return new JSONObject().put("type", "1").put("erroMessage",
						credit == null ? "尊敬的客户，您的号码暂不能办理信用服务。" : credit.getString("erroMessage")).toString();
			}
			JSONObject creadit = new JSONObject().put("key", credit.getString("key")).put("level", credit.getString("level"))
					.put("levelName", credit.getString("levelName")).put("nowAmout", credit.getInt("nowAmout"))
					.put("amout", credit.getJSONArray("amout"));
			return new JSONObject().put("type", "0").put("creadit", creadit).toString();
		});
		// credit change: the amount must be one the level offers, and only a few changes a month
		server.route("/Opinion/updateCredit.action", r -> {
			JSONObject data = server.data("services");
			JSONObject credit = data.getJSONObject("credit").optJSONObject(r.decrypted("accNbr"));
			if (credit == null || !credit.has("key") || !credit.getString("key").equals(r.param("key"))) {
				return new JSONObject().put("retCode", "1").toString();
			}
			boolean offered = false;
			for (int i = 0; i < credit.getJSONArray("amout").length(); i++) {
				offered |= String.valueOf(credit.getJSONArray("amout").getInt(i)).equals(r.param("useYetAmount"));
			}
			String month = month(0);
			int changes = credit.getJSONObject("changes").optInt(month);
			if (!offered) {
				return new JSONObject().put("retCode", "2").toString();
			}
			if (changes >= data.getInt("creditMonthlyLimit")) {
				return "F";
			}
			credit.put("nowAmout", Integer.parseInt(r.param("useYetAmount")));
			credit.getJSONObject("changes").put(month, changes + 1);
			return new JSONObject().put("retCode", "0").toString();
		});
		// card halls: districts of a city (city code encrypted), halls of a district, one hall
		server.route("/Opinion/getArea.action", r -> {
			JSONArray areas = new JSONArray();
			JSONArray districts = server.data("services").getJSONObject("halls").optJSONArray(r.decrypted("cityCode"));
			for (int i = 0; districts != null && i < districts.length(); i++) {
				areas.put(new JSONObject().put("areaCode", districts.getJSONObject(i).getString("areaCode"))
						.put("areaname", districts.getJSONObject(i).getString("areaname")));
			}
			return new JSONObject().put("areas", areas).toString();
		});
		server.route("/Opinion/listBusiness.action", r -> {
			JSONArray business = new JSONArray();
			for (JSONObject district : districts(server)) {
				if (district.getString("areaCode").equals(r.param("areaCode"))) {
					for (int i = 0; i < district.getJSONArray("business").length(); i++) {
						JSONObject hall = district.getJSONArray("business").getJSONObject(i);
						business.put(new JSONObject().put("bueinessinfoId", hall.getString("bueinessinfoId")).put("name",
								hall.getString("name")));
					}
				}
			}
			return new JSONObject().put("business", business).toString();
		});
		server.route("/Opinion/getBusinessinfo.action", r -> {
			for (JSONObject district : districts(server)) {
				for (int i = 0; i < district.getJSONArray("business").length(); i++) {
					JSONObject hall = district.getJSONArray("business").getJSONObject(i);
					if (hall.getString("bueinessinfoId").equals(r.param("bueinessinfoId"))) {
						return new JSONObject().put("name", hall.getString("name")).put("address", hall.getString("address"))
								.toString();
					}
				}
			}
			return "F";
		});
		// 11888 card: the payer of a number (mobile numbers from the accounts, others from the data)
		server.route("/businessOperations/getUserMsg.action", r -> {
			String number = r.decrypted("accountid");
			JSONObject payer = payer(server, number);
			if (payer == null) {
				return new JSONObject().put("CityCode", "").put("ChargeNo", "").put("CustName", "").toString();
			}
			return new JSONObject().put("CityCode", payer.getString("cityCode")).put("ChargeNo", number)
					.put("CustName", payer.getString("name")).toString();
		});
		// the card secret must be a card in the data and not spent; the number's balance rises by its amount
		server.route("/businessOperations/payBy1188Card.action", r -> {
			JSONObject reply = new JSONObject().put("subId", "").put("changeAmount", "0").put("operationCode", "")
					.put("responseAmount", "0").put("subResponseAmount", "0").put("responseId", "").put("balance", "");
			JSONObject card = server.data("services").getJSONObject("rechargeCards").optJSONObject(r.decrypted("cardPin"));
			JSONObject payer = payer(server, r.param("destinationId"));
			if (payer == null) {
				return reply.put("result", "-9").toString();
			}
			if (card == null) {
				return reply.put("result", "-10").toString();
			}
			if (card.getBoolean("used")) {
				return reply.put("result", "2202").toString();
			}
			int amount = card.getInt("amount");
			long balance = Math.round(Double.parseDouble(payer.optString("balance", "0")) * 100) + amount;
			payer.put("balance", String.format("%d.%02d", balance / 100, balance % 100));
			card.put("used", true);
			String serial = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + r.param("destinationId");
			return reply.put("result", "0").put("subId", "DD" + serial).put("responseId", "LS" + serial)
					.put("changeAmount", String.valueOf(amount)).put("responseAmount", String.valueOf(amount))
					.put("subResponseAmount", String.valueOf(amount)).put("operationCode", r.param("rechargeType"))
					.put("balance", String.valueOf(balance)).toString();
		});
		// points: goods to exchange (GET)
		server.route("/exchangeScore/getAllExchangeScore.action", r -> new JSONObject().put("returnCode", "0")
				.put("returnMsg", "").put("returnParams", server.data("services").getJSONObject("points").getJSONArray("goods"))
				.toString());
		// an exchange spends the points and is recorded
		server.route("/exchangeScore/getExChange.action", r -> {
			String number = r.decrypted("accNbr");
			JSONObject figures = figures(server, number);
			JSONObject good = null;
			JSONArray goods = server.data("services").getJSONObject("points").getJSONArray("goods");
			for (int i = 0; i < goods.length(); i++) {
				if (goods.getJSONObject(i).getString("exContentID").equals(r.param("goodsCode"))) {
					good = goods.getJSONObject(i);
				}
			}
			if (figures == null || good == null) {
				return new JSONObject().put("returnMsg", "兑换失败，请稍后再试。").toString();
			}
			int price = Integer.parseInt(good.getString("exPointValue"));
			int points = Integer.parseInt(figures.optString("score", "0"));
			if (price > points) {
				return new JSONObject().put("returnMsg", "您的积分不足，无法兑换" + good.getString("exContent") + "。").toString();
			}
			figures.put("score", String.valueOf(points - price));
			points(server, number).getJSONArray("exchanges").put(new JSONObject().put("monthsAgo", 0)
					.put("day", new SimpleDateFormat("dd").format(new Date())).put("offer_name", good.getString("exContent"))
					.put("consum_Channel", "掌上营业厅").put("CN_VAL", good.getString("exPointValue")));
			return new JSONObject().put("returnMsg", "兑换成功，已扣除" + price + "积分。").toString();
		});
		// usable points
		server.route("/IntegralQuery/integralQuery.action", r -> {
			String number = r.decrypted("accNbr");
			JSONObject figures = figures(server, number);
			JSONObject account = server.account(number);
			if (figures == null || account == null) {
				return "F";
			}
			String score = figures.getString("score");
			return new JSONObject().put("CN_VAL", score).put("score", score).put("name", account.getString("name"))
					.put("currDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()))
					.put("scoreSum", yearly(server, number).getJSONObject(0).getString("scoreSum"))
					.put("year", String.valueOf(Calendar.getInstance().get(Calendar.YEAR))).toString();
		});
		// yearly balance: this year's remaining points are the current points
		server.route("/IntegralQuery/integeralBalanceQuery.action", r -> {
			JSONArray years = new JSONArray();
			String number = r.decrypted("accNbr");
			JSONArray yearly = yearly(server, number);
			for (int i = 0; yearly != null && i < yearly.length(); i++) {
				JSONObject year = yearly.getJSONObject(i);
				int ago = year.getInt("yearsAgo");
				years.put(new JSONObject().put("year", String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - ago))
						.put("scoreSum", year.getString("scoreSum"))
						.put("score", ago == 0 ? figures(server, number).getString("score") : year.getString("score")));
			}
			return years.length() == 0 ? "F" : years.toString();
		});
		// exchanges of a month (consumption record and exchange detail); a month without any is "F"
		server.route("/IntegralQuery/integeralConsumer.action", r -> monthRows(server, r, "exchanges", (row, month) ->
				new JSONObject().put("currDate", month.substring(0, 4) + "-" + month.substring(4) + "-" + row.getString("day"))
						.put("CN_VAL", row.getString("CN_VAL")).put("name", row.getString("offer_name"))));
		server.route("/IntegralQuery/integeralExchangeDetail.action", r -> monthRows(server, r, "exchanges", (row, month) ->
				new JSONObject().put("offer_name", row.getString("offer_name"))
						.put("consum_Channel", row.getString("consum_Channel")).put("CN_VAL", row.getString("CN_VAL"))));
		// points earned in a month, item by item
		server.route("/IntegralQuery/integeralMonthDetail.action", r -> monthRows(server, r, "earned", (row, month) ->
				new JSONObject().put("scoreName", row.getString("scoreName")).put("scoreValue", row.getString("scoreValue"))));
		// the numbers that earned points in a month
		server.route("/IntegralQuery/integeralNumber.action", r -> {
			JSONObject points = points(server, r.decrypted("accNbr"));
			String month = r.param("beginDate");
			JSONArray rows = new JSONArray();
			if (points != null && !rows(points.getJSONArray("earned"), month).isEmpty()) {
				for (int i = 0; i < points.getJSONArray("numbers").length(); i++) {
					rows.put(new JSONObject().put("ACC_NBR", points.getJSONArray("numbers").getString(i)).put("month", month));
				}
			}
			return rows.length() == 0 ? "F" : rows.toString();
		});
		// monthly points: per month the number of items and their sum, newest first
		server.route("/IntegralQuery/integeralMonth.action", r -> {
			JSONObject points = points(server, r.decrypted("accNbr"));
			Map<String, int[]> months = new TreeMap<String, int[]>(Collections.reverseOrder());
			for (int i = 0; points != null && i < points.getJSONArray("earned").length(); i++) {
				JSONObject row = points.getJSONArray("earned").getJSONObject(i);
				int[] sum = months.computeIfAbsent(month(row.getInt("monthsAgo")), k -> new int[2]);
				sum[0]++;
				sum[1] += Integer.parseInt(row.getString("scoreValue"));
			}
			JSONArray rows = new JSONArray();
			for (Map.Entry<String, int[]> e : months.entrySet()) {
				rows.put(new JSONObject().put("month", e.getKey()).put("monthSumprod", String.valueOf(e.getValue()[0]))
						.put("monthScore", String.valueOf(e.getValue()[1])));
			}
			return rows.length() == 0 ? "F" : rows.toString();
		});
		// e-store ranking (the address the app reads from "estore.api.url"): signed form, pages of maxNum
		server.route("/api", r -> {
			JSONObject estore = server.data("services").getJSONObject("estore");
			if (!r.param("method").equals("app.getTopRated") || !r.param("sig").equals(signature(r.params, estore.getString("secret")))) {
				return new JSONObject().put("code", "1001").put("msg", "签名错误").toString();
			}
			JSONArray apps = estore.getJSONArray("apps");
			int start = Integer.parseInt(r.param("startIndex"));
			int end = Math.min(apps.length(), start + Integer.parseInt(r.param("maxNum")));
			JSONArray items = new JSONArray();
			for (int i = start; i < end; i++) {
				JSONObject app = new JSONObject(apps.getJSONObject(i).toString());
				items.put(app.put("appIcon", "http://" + r.host + ":" + BackendServer.PORT + "/estore/icon/" + app.getInt("appId") + ".png"));
			}
			return new JSONObject().put("results", new JSONObject().put("startIndex", String.valueOf(start))
					.put("currentCount", String.valueOf(items.length())).put("itemCount", String.valueOf(apps.length()))
					.put("item", items)).toString();
		});
		// an app's icon: a small picture in a colour of its own
		server.route("/estore/icon/*", r -> {
			int id = Integer.parseInt(r.segment(0).replace(".png", ""));
			BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics g = image.getGraphics();
			g.setColor(Color.getHSBColor((id * 37 % 360) / 360f, 0.6f, 0.9f));
			g.fillRect(0, 0, 24, 24);
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			return new BackendServer.Reply(200, png.toByteArray(), "image/png");
		});
	}

	private interface RowMaker {
		JSONObject make(JSONObject row, String month) throws Exception;
	}

	private static String result(String code, String msg) throws Exception {
		return new JSONObject().put("resultCode", code).put("resultMsg", msg).toString();
	}

	private static JSONObject valve(JSONObject service, String id) throws Exception {
		JSONArray valves = service.optJSONArray("servValveValueList");
		for (int i = 0; valves != null && i < valves.length(); i++) {
			if (valves.getJSONObject(i).getString("valveId").equals(id)) {
				return valves.getJSONObject(i);
			}
		}
		return null;
	}

	/** An on/off threshold: its choices are "开$1" and "关$0". */
	private static boolean isSwitch(JSONObject valve) throws Exception {
		return valve.getJSONArray("valveList").toString().contains("开$");
	}

	private static List<JSONObject> districts(BackendServer server) throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONObject halls = server.data("services").getJSONObject("halls");
		for (java.util.Iterator<String> cities = halls.keys(); cities.hasNext();) {
			String city = cities.next();
			for (int i = 0; i < halls.getJSONArray(city).length(); i++) {
				list.add(halls.getJSONArray(city).getJSONObject(i));
			}
		}
		return list;
	}

	private static JSONObject payer(BackendServer server, String number) throws Exception {
		JSONObject account = server.account(number);
		return account != null ? account : server.data("services").getJSONObject("rechargeNumbers").optJSONObject(number);
	}

	/** The home screen's figures of a number; "score" is its current points. */
	private static JSONObject figures(BackendServer server, String number) throws Exception {
		return server.data("index").getJSONObject("homeFigures").optJSONObject(number);
	}

	private static JSONObject points(BackendServer server, String number) throws Exception {
		return server.data("services").getJSONObject("points").getJSONObject("accounts").optJSONObject(number);
	}

	private static JSONArray yearly(BackendServer server, String number) throws Exception {
		JSONObject points = points(server, number);
		return points == null ? null : points.getJSONArray("yearly");
	}

	/** yyyyMM of the month so many months before this one. */
	static String month(int monthsAgo) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, -monthsAgo);
		return new SimpleDateFormat("yyyyMM").format(c.getTime());
	}

	private static List<JSONObject> rows(JSONArray rows, String month) throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < rows.length(); i++) {
			if (month(rows.getJSONObject(i).getInt("monthsAgo")).equals(month)) {
				list.add(rows.getJSONObject(i));
			}
		}
		return list;
	}

	private static String monthRows(BackendServer server, BackendServer.Request r, String name, RowMaker maker)
			throws Exception {
		JSONObject points = points(server, r.decrypted("accNbr"));
		JSONArray out = new JSONArray();
		String month = r.param("beginDate");
		for (JSONObject row : points == null ? new ArrayList<JSONObject>() : rows(points.getJSONArray(name), month)) {
			out.put(maker.make(row, month));
		}
		return out.length() == 0 ? "F" : out.toString();
	}

	/** The app's signature: SHA-1 hex of the URL-encoded sorted name+value pairs and the secret. */
	private static String signature(Map<String, String> params, String secret) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
			if (!e.getKey().equals("sig")) {
				sb.append(e.getKey()).append(e.getValue());
			}
		}
		byte[] digest = MessageDigest.getInstance("SHA").digest((URLEncoder.encode(sb.toString(), "utf-8") + secret).getBytes("UTF-8"));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
