/*
 * Backend replacement (stand-in): the paths of the user centre and the background jobs: feedback,
 * password change and reset, programmed services (list, on/off, forward numbers, roaming tips),
 * contacts backup upload/download and reminder days, the APK download, the server time, the
 * share-login report and the home-screen widget's IMSI login, consumption figures and points news.
 * Data: stubs/data/user.json; passwords, ID cards and balances from accounts.json, the widget's
 * figures from index.json's homeFigures, IMSIs from start.json's devices.
 */
package com.cn.dorvebex.stub;

import com.cn.dorvebex.util.CryptoUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

final class UserRoutes {

	/** Keys the widget's services encrypt accountid and cityCode with (auto-login, login screen). */
	private static final String[] WIDGET_KEYS = { "PLACEHOLDER_KEY_24_BYTES", "REPLACE_WITH_24_BYTE_KEY" };
	private static final String SHARE_KEY = "PLACEHOLDER_3DES_KEY_24B";

	static void register(final BackendServer server) {
		// task 17: "0" accepted; an unknown number or empty text gets "1"
		server.route("/CustProposal/addCustProposal.action", r -> {
			String number = r.decrypted("accNbr");
			if (server.account(number) == null || r.param("proposal").trim().isEmpty()) {
				return "1";
			}
			user(server).getJSONArray("feedback").put(new JSONObject().put("accNbr", number)
					.put("proposal", r.param("proposal")).put("custType", r.param("custType")));
			return "0";
		});
		// task 18: ResultCode 30 changed; 8 with the reason otherwise
		server.route("/BaseInfo/updatePwd.action", r -> {
			JSONObject account = server.account(r.param("accNbr"));
			if (account == null || !account.getString("password").equals(r.param("oldPwd"))) {
				return new JSONObject().put("ResultCode", "8").put("ResultMsg", "原密码不正确").toString();
			}
			if (!r.param("newPwd").matches("\\d{6}")) {
				return new JSONObject().put("ResultCode", "8").put("ResultMsg", "新密码须为6位数字").toString();
			}
			account.put("password", r.param("newPwd"));
			return new JSONObject().put("ResultCode", "30").put("ResultMsg", "修改成功").toString();
		});
		// task 19 (and the login screen's forgotten password): number and ID card must match; "1" done, "0" not
		server.route("/productMessage/pswReset.action", r -> {
			JSONObject account = server.account(r.decrypted("accNbr"));
			if (account == null || !account.getString("idCard").equalsIgnoreCase(r.param("cardNo"))
					|| !r.param("newPsw").matches("\\d{6}")) {
				return "0";
			}
			account.put("password", r.param("newPsw"));
			return "1";
		});
		// task 49: the encrypted list, or encrypted "F" for a number with no programmed services
		server.route("/BasicBuss/getAllBasicBusiness.action", r -> {
			String number = r.decrypted("accNbr");
			JSONArray services = user(server).getJSONObject("programmedServices").optJSONArray(number);
			if (services == null) {
				return BackendServer.encrypt("F");
			}
			JSONArray list = new JSONArray();
			for (int i = 0; i < services.length(); i++) {
				list.put(new JSONObject(services.getJSONObject(i).toString()).put("accNbr", number));
			}
			return BackendServer.encrypt(list.toString());
		});
		// task 78/52: action "1" orders, "0" cancels; resultCode "0" when the state changed
		server.route("/BasicBuss/autoOrderBBS.action", r -> {
			JSONObject service = service(server, r.decrypted("accNbr"), r.param("goodsId"));
			String action = r.param("action");
			if (service == null) {
				return order("1", "没有该业务");
			}
			if (service.getString("isOrder").equals(action)) {
				return order("1", service.getString("basicBuinessName") + ("1".equals(action) ? "已开通" : "未开通"));
			}
			service.put("isOrder", "1".equals(action) ? "1" : "0");
			return order("0", service.getString("basicBuinessName") + ("1".equals(action) ? "开通成功" : "关闭成功"));
		});
		// task 47: a forward number for an ordered forwarding service; resultCode "1" when set
		server.route("/BasicBuss/setBasicBusiness.action", r -> {
			String number = r.decrypted("accNbr");
			JSONObject service = service(server, number, r.param("goodsId"));
			String to = r.param("toAccNbr");
			if (service == null || !"1".equals(service.getString("isOrder"))) {
				return result("0", "请先开通该业务");
			}
			if (service.getString("basicBuinessName").contains("前转") && !to.matches("\\d{11}")) {
				return result("0", "前转号码不正确");
			}
			JSONObject forwards = user(server).getJSONObject("forwardNumbers");
			if (!forwards.has(number)) {
				forwards.put(number, new JSONObject());
			}
			forwards.getJSONObject(number).put(r.param("goodsId"), to);
			return result("1", service.getString("basicBuinessName") + "设置成功" + (to.isEmpty() ? "" : "，前转号码" + to));
		});
		// task 201210091: "<flag>#CUT#<text>"
		server.route("/mobilewap/api/mobileConfigItem/roam_tips", r -> new JSONObject().put("configCode", "roam_tips")
				.put("configValue", user(server).getString("roamTips")).toString());
		// task 20120607: the reminder days
		server.route("/Opinion/getOption.action", r -> user(server).getString("backupRemindDays"));
		// task 20120612: the uploaded vCard file replaces the account's backup
		server.route("/Opinion/backup.action", r -> {
			String number = r.decrypted("accNbr");
			String file = r.param("file");
			if (server.account(number) == null || !file.toUpperCase().contains("BEGIN:VCARD")) {
				return "fail";
			}
			user(server).getJSONObject("backups").put(number, file);
			return "success";
		});
		// task 20120613: the account's vCard file, or a text without "vcard"
		server.route("/Opinion/getBackup.action", r -> {
			String backup = user(server).getJSONObject("backups").optString(r.decrypted("accNbr"), "");
			return backup.isEmpty() ? "nobackup" : backup;
		});
		// UpgradeCheckTask's apkUrl: the package, with its length
		server.route("/apk/*", r -> {
			JSONObject apk = user(server).getJSONObject("apk");
			if (!r.segment(0).equals(apk.getString("name"))) {
				return new BackendServer.Reply(404, "no such file".getBytes(), "text/plain");
			}
			byte[] body = new byte[apk.getInt("size")];
			byte[] head = "PK\003\004".getBytes(StandardCharsets.ISO_8859_1);
			for (int i = 0; i < body.length; i++) {
				body[i] = i < head.length ? head[i] : (byte) (i * 31);
			}
			return new BackendServer.Reply(200, body, "application/vnd.android.package-archive");
		});
		// ApplyUpdateService
		server.route("/sys/getSystemTime.action", r -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		// CheckShareResultService: a known number's login is recorded
		server.route("/activity/updateLoginState.action", r -> {
			String number = decrypt(SHARE_KEY, r.param("loginNum"));
			if (server.account(number) == null) {
				return new BackendServer.Reply(400, "unknown number".getBytes(), "text/plain");
			}
			user(server).getJSONArray("loginStates").put(new JSONObject().put("loginNum", number).put("pushType", r.param("pushType")));
			return "0";
		});
		// widget auto-login (and task 0): the device's number by its IMSI
		server.route("/wapLogin/ctNetLogin.action", r -> {
			String number = server.data("start").getJSONObject("devices").optString(r.decrypted("imsi"), "");
			JSONObject account = number.isEmpty() ? null : server.account(number);
			if (account == null) {
				return new JSONObject().put("resultCode", "1").put("resultMsg", "非本网手机").toString();
			}
			return new JSONObject().put("resultCode", "0").put("resultMsg", "登录成功").put("account", number)
					.put("cityCode", account.getString("cityCode")).put("cityName", account.getString("cityName"))
					.put("systemTime", String.valueOf(System.currentTimeMillis()))
					.put("version", server.data("upgrade").getString("vesionId")).toString();
		});
		// widget: balance and flow (KB when packageType is "true")
		server.route("/wapLogin/getConsumptionInfo.action", r -> {
			String number = widgetParam(r.param("accountid"));
			JSONObject account = server.account(number);
			if (account == null || !account.getString("cityCode").equals(widgetParam(r.param("cityCode")))) {
				return "F";
			}
			JSONObject figures = figures(server, number);
			return new JSONObject().put("allFlow", figures.optString("totalFlow", "0"))
					.put("alreadyFlow", figures.optString("useFlow", "0")).put("balanceMsg", account.getString("balance"))
					.put("realMsg", figures.optString("realMsg", "0"))
					.put("updateTime", user(server).getJSONObject("widget").getString("updateMinutes"))
					.put("packageType", "kb".equals(figures.optString("unit")) ? "true" : "false").toString();
		});
		// widget: the points news (HTML)
		server.route("/wapLogin/getNewScore.action", r -> {
			String number = widgetParam(r.param("accountid"));
			if (server.account(number) == null) {
				return "F";
			}
			return new JSONObject().put("msg", user(server).getJSONObject("widget").getString("news")
					.replace("{score}", figures(server, number).optString("score", "0"))).toString();
		});
	}

	private static JSONObject user(BackendServer server) {
		return server.data("user");
	}

	private static JSONObject figures(BackendServer server, String number) throws Exception {
		JSONObject figures = server.data("index").getJSONObject("homeFigures").optJSONObject(number);
		return figures == null ? new JSONObject() : figures;
	}

	private static JSONObject service(BackendServer server, String number, String id) throws Exception {
		JSONArray services = user(server).getJSONObject("programmedServices").optJSONArray(number);
		for (int i = 0; services != null && i < services.length(); i++) {
			if (services.getJSONObject(i).getString("basicBuinessId").equals(id)) {
				return services.getJSONObject(i);
			}
		}
		return null;
	}

	private static String order(String code, String message) throws Exception {
		return new JSONObject().put("resultCode", code).put("message", message).toString();
	}

	private static String result(String code, String message) throws Exception {
		return new JSONObject().put("resultCode", code).put("resultMsg", message).toString();
	}

	private static String decrypt(String key, String text) {
		try {
			return new String(CryptoUtil.decrypt(key.getBytes(), CryptoUtil.fromBase64(text)), StandardCharsets.UTF_8);
		} catch (RuntimeException e) {
			return "";
		}
	}

	/** The widget's services send accountid and cityCode encrypted under one of their keys. */
	private static String widgetParam(String text) {
		for (String key : WIDGET_KEYS) {
			String plain = decrypt(key, text);
			if (plain.matches("\\d+")) {
				return plain;
			}
		}
		return "";
	}
}
