/*
 * Backend replacement (stand-in): the paths of the home screen's jobs (side-menu figures, bank-card
 * and client SMS shares with their records, the Weibo share gate, blog config, picture and report)
 * and of the top-up promotion, answered from stubs/data/index.json and stubs/data/accounts.json.
 */
package com.cn.dorvebex.stub;

import com.cn.dorvebex.util.CryptoUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

final class IndexRoutes {

	/** Shares of the client within this time count as already shared ("最近三小时被分享过"). */
	static final long CLIENT_SHARE_WINDOW = 3 * 60 * 60 * 1000L;

	static void register(final BackendServer server) {
		// side menu: balance and real-time charge (encrypted reply)
		server.route("/wapLogin/getReal.action", r -> {
			String number = r.decrypted("accountid");
			JSONObject account = server.account(number);
			if (account == null) {
				return BackendServer.encrypt("F");
			}
			JSONObject reply = new JSONObject();
			reply.put("balanceMsg", account.getString("balance"));
			reply.put("realMsg", figures(server, number).optString("realMsg", "0"));
			return BackendServer.encrypt(reply.toString());
		});
		server.route("/wapLogin/getScore.action", r -> {
			JSONObject figures = figures(server, r.decrypted("accountid"));
			return BackendServer.encrypt(figures.has("score") ? new JSONObject().put("scoreReslut", figures.getString("score")).toString() : "F");
		});
		// flow: FlowLoadTask (flow.example) sends and reads hex under its own key, IndexProcess Base64 under KEY
		server.route("/wapLogin/getFlow.action", r -> {
			boolean hex = "flow.example".equals(r.host);
			String key = hex ? "REPLACE_WITH_24BYTE_KEY!" : BackendServer.KEY;
			String number = hex ? new String(CryptoUtil.decrypt(key.getBytes(), CryptoUtil.hexToBytes(r.param("accountid"))), StandardCharsets.UTF_8)
					: r.decrypted("accountid");
			JSONObject figures = figures(server, number);
			String text = figures.has("totalFlow") ? new JSONObject().put("totalFlow", figures.getString("totalFlow"))
					.put("useFlow", figures.getString("useFlow")).put("unit", figures.getString("unit")).toString() : "F";
			byte[] sealed = CryptoUtil.encrypt(key.getBytes(), text.getBytes(StandardCharsets.UTF_8));
			return hex ? CryptoUtil.toHexString(sealed) : CryptoUtil.toBase64(sealed);
		});

		// bank-card payment share
		server.route("/mobilewap/api/shareConfigs/*", r -> {
			JSONObject share = server.data("index").getJSONObject("unionPayShare");
			return new JSONObject().put("smsTemplate", share.getString("smsTemplate")).put("introduction", share.getString("introduction")).toString();
		});
		server.route("/mobilewap/api/unionPayShares/*", r -> {
			JSONObject share = server.data("index").getJSONObject("unionPayShare");
			if ("POST".equals(r.method)) {
				return record(server, share.getJSONArray("records"), r.param("sharer"), r.param("wasSharers"));
			}
			String[] numbers = r.segment(0).split("A");
			if (!carrierNumbers(server, numbers)) {
				return new BackendServer.Reply(404, "not a carrier number".getBytes(), "text/plain");
			}
			return states(numbers, share.getJSONArray("records"), share.getJSONArray("paidNumbers"), Long.MAX_VALUE);
		});
		// the sharer's records, opened in the browser with the number encrypted under its own key
		server.route("/mobilewap/api/unionPayShares/results/*", r -> {
			String sealed = r.path.substring("/mobilewap/api/unionPayShares/results/".length());
			String sharer = new String(CryptoUtil.decrypt("YOUR_ENCRYPTION_KEY".getBytes(), CryptoUtil.fromBase64(sealed)), StandardCharsets.UTF_8);
			JSONArray records = server.data("index").getJSONObject("unionPayShare").getJSONArray("records");
			StringBuilder html = new StringBuilder("<html><body><h3>" + sharer + " 的分享记录</h3><ul>");
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			for (int i = 0; i < records.length(); i++) {
				JSONObject record = records.getJSONObject(i);
				if (record.getString("sharer").equals(sharer)) {
					html.append("<li>").append(record.getString("number")).append(" ")
							.append(format.format(new Date(record.getLong("time")))).append("</li>");
				}
			}
			return new BackendServer.Reply(200, html.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8), "text/html;charset=UTF-8");
		});

		// client share by SMS
		server.route("/mobilewap/api/getSahreConfig", r -> server.data("index").getJSONObject("clientShare").getJSONArray("config").toString());
		server.route("/mobilewap/api/checkWasCheck/*", r -> {
			JSONObject share = server.data("index").getJSONObject("clientShare");
			String[] numbers = r.segment(0).split("A");
			if (!carrierNumbers(server, numbers)) {
				return new BackendServer.Reply(404, "not a carrier number".getBytes(), "text/plain");
			}
			return states(numbers, share.getJSONArray("records"), share.getJSONArray("clientUsers"), CLIENT_SHARE_WINDOW);
		});
		server.route("/mobilewap/api/shareNoticeSucess/", r -> record(server,
				server.data("index").getJSONObject("clientShare").getJSONArray("records"), r.param("share"), r.param("wasShare")));

		// Weibo share: the gate (one rewarded share a day), its config, its picture and the report
		server.route("/Opinion/check.action", r -> {
			String number = r.decrypted("accNbr");
			if (server.account(number) == null) {
				return "2";
			}
			JSONArray shares = server.data("index").getJSONObject("blog").getJSONArray("shares");
			String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
			for (int i = 0; i < shares.length(); i++) {
				JSONObject share = shares.getJSONObject(i);
				if (share.getString("accNbr").equals(number)
						&& new SimpleDateFormat("yyyyMMdd").format(new Date(share.getLong("time"))).equals(today)) {
					return "1";
				}
			}
			return "0";
		});
		server.route("/Opinion/getBlogConfig.action", r -> {
			JSONObject blog = server.data("index").getJSONObject("blog");
			return new JSONObject().put("blogContent", blog.getString("blogContent")).put("blogScore", blog.getString("blogScore"))
					.put("mcId", blog.getString("mcId")).toString();
		});
		server.route("/Opinion/getBlogImg.action", r -> {
			BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 120; x++) {
				for (int y = 0; y < 80; y++) {
					image.setRGB(x, y, 0x1E88E5);
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, "png", out);
			return new BackendServer.Reply(200, out.toByteArray(), "image/png");
		});
		server.route("/Opinion/shareBlog.action", r -> {
			String number = r.decrypted("accNbr");
			if (server.account(number) == null) {
				return "F";
			}
			server.data("index").getJSONObject("blog").getJSONArray("shares").put(new JSONObject().put("accNbr", number)
					.put("blogAccount", r.param("blogAccount")).put("mcId", r.param("mcId")).put("time", System.currentTimeMillis()));
			return "0";
		});

		// top-up promotion: what is left of the budget and how many took part; gift accounts get the bigger offer
		server.route("/activity/getPayChargeActivityInfo.action", r -> {
			if (server.account(r.decrypted("accNbr")) == null) {
				return new JSONObject().put("overageMoney", "F").put("accountCount", "F").toString();
			}
			JSONObject promotion = server.data("index").getJSONObject("promotion");
			long left = Long.parseLong(promotion.getString("budget")) - Long.parseLong(promotion.getString("granted"));
			return new JSONObject().put("overageMoney", String.valueOf(left)).put("accountCount", promotion.getString("participants")).toString();
		});
		server.route("/activity/isGiftAccount.action", r -> {
			JSONArray gifts = server.data("index").getJSONObject("promotion").getJSONArray("giftAccounts");
			String number = r.decrypted("accNbr");
			for (int i = 0; i < gifts.length(); i++) {
				if (gifts.getString(i).equals(number)) {
					return "Y";
				}
			}
			return "N";
		});
	}

	/** The number's home-screen figures in index.json, empty when it has none. */
	private static JSONObject figures(BackendServer server, String number) throws Exception {
		JSONObject figures = server.data("index").getJSONObject("homeFigures").optJSONObject(number);
		return figures == null ? new JSONObject() : figures;
	}

	private static boolean carrierNumbers(BackendServer server, String[] numbers) throws Exception {
		JSONArray prefixes = server.data("index").getJSONArray("carrierPrefixes");
		for (String number : numbers) {
			boolean carrier = false;
			for (int i = 0; i < prefixes.length(); i++) {
				carrier |= number.matches("[0-9]{11}") && number.startsWith(prefixes.getString(i));
			}
			if (!carrier) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Sorts the numbers asked about: shared (a record within the window), paid or already using the
	 * client (in the list), or free to share. Each number is echoed as it was sent.
	 */
	private static String states(String[] numbers, JSONArray records, JSONArray used, long window) throws Exception {
		JSONArray can = new JSONArray();
		JSONArray shared = new JSONArray();
		JSONArray paid = new JSONArray();
		long now = System.currentTimeMillis();
		for (String number : numbers) {
			boolean isShared = false;
			for (int i = 0; i < records.length(); i++) {
				JSONObject record = records.getJSONObject(i);
				isShared |= record.getString("number").equals(number) && now - record.getLong("time") < window;
			}
			boolean isUsed = false;
			for (int i = 0; i < used.length(); i++) {
				isUsed |= used.getString(i).equals(number);
			}
			(isUsed ? paid : isShared ? shared : can).put(number);
		}
		return new JSONObject().put("canShareNumbers", can).put("sharedNumbers", shared).put("paidNumbers", paid).toString();
	}

	/** Records a sharer's successful SMS shares; the numbers come joined by "A". */
	private static Object record(BackendServer server, JSONArray records, String sharer, String numbers) throws Exception {
		if (server.account(sharer) == null || numbers.isEmpty()) {
			return new BackendServer.Reply(400, "unknown sharer".getBytes(), "text/plain");
		}
		String[] list = numbers.split("A");
		for (String number : list) {
			records.put(new JSONObject().put("sharer", sharer).put("number", number).put("time", System.currentTimeMillis()));
		}
		return new JSONObject().put("recorded", list.length).toString();
	}
}
