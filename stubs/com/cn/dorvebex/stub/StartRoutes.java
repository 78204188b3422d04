/*
 * Backend replacement (stand-in): the paths of the start chain and the home screen's login:
 * device registration, the upgrade check, login, the SMS code and the confirm-login check.
 * Devices and SMS codes are in stubs/data/start.json, the newest version in stubs/data/upgrade.json,
 * numbers and passwords in stubs/data/accounts.json.
 */
package com.cn.dorvebex.stub;

import org.json.JSONObject;

import java.util.Random;

final class StartRoutes {

	private static final Random RANDOM = new Random();

	static void register(BackendServer server) {
		// MainActivity's task 1: a device known by its IMSI logs in automatically ("0"), any other is
		// recorded and answered "1" with the default city.
		server.route("/mobilewap/api/devices", r -> {
			JSONObject devices = server.data("start").getJSONObject("devices");
			String imsi = r.param("imsi");
			String number = devices.optString(imsi, "");
			JSONObject account = number.isEmpty() ? null : server.account(number);
			if (account == null) {
				devices.put(imsi, "");
				JSONObject city = server.data("start").getJSONObject("defaultCity");
				return reply("1", "", city.getString("cityCode"), city.getString("cityName"), null).toString();
			}
			return reply("0", number, account.getString("cityCode"), account.getString("cityName"), account).toString();
		});
		// UpgradeCheckTask: the newest version is offered when it is newer than the app's versionId.
		server.route("/BaseInfo/getUpgraedInfo.action", r -> {
			JSONObject latest = server.data("upgrade");
			boolean newer = Float.parseFloat(latest.getString("vesionId")) > Float.parseFloat(r.param("versionId"));
			return new JSONObject().put("vesionId", newer ? latest.getString("vesionId") : r.param("versionId"))
					.put("apkUrl", newer ? latest.getString("apkUrl") : "")
					.put("enforceUpgraed", newer ? latest.getString("enforceUpgraed") : "false").toString();
		});
		// IndexProcess.login: number and password arrive encrypted.
		server.route("/mobilewap/api/wapLogin", r -> {
			String number = r.decrypted("accNbr");
			JSONObject account = server.account(number);
			if (account == null || !account.getString("password").equals(r.decrypted("password"))) {
				return reply("1", "", "", "", null).put("retErrorReason", "帐号或者密码输入错误").toString();
			}
			return reply("0", number, account.getString("cityCode"), account.getString("cityName"), account)
					.put("retErrorReason", "").toString();
		});
		// Task 211 after a login: a new six-digit code for the number (the app ignores the answer).
		server.route("/wapLogin/sendSms.action", r -> {
			String number = r.decrypted("accountid");
			if (server.account(number) == null) {
				return "1";
			}
			server.data("start").getJSONObject("smsCodes").put(number, String.format("%06d", RANDOM.nextInt(1000000)));
			return "0";
		});
		// Task 192: the service password again; the app sends the city code encrypted twice.
		server.route("/wapLogin/confirmLogin.action", r -> {
			JSONObject account = server.account(r.decrypted("accountid"));
			String city = BackendServer.decrypt(r.decrypted("cityCode"));
			if (account == null || !account.getString("password").equals(r.decrypted("password"))) {
				return new JSONObject().put("RspType", "1").put("RspDesc", "服务密码错误").toString();
			}
			if (!account.getString("cityCode").equals(city)) {
				return new JSONObject().put("RspType", "2").put("RspDesc", "号码与地市不符").toString();
			}
			return new JSONObject().put("RspType", "0").put("RspDesc", "验证成功").toString();
		});
	}

	/** The reply IndexProcess.registerDevice and login read; grade and ehome only for an account. */
	private static JSONObject reply(String code, String number, String cityCode, String cityName, JSONObject account)
			throws Exception {
		JSONObject json = new JSONObject().put("retCode", code).put("accNbr", number).put("cityCode", cityCode)
				.put("cityName", cityName).put("systemTime", String.valueOf(System.currentTimeMillis()));
		if (account != null) {
			json.put("custServGradeI", account.getString("custServGrade")).put("ehome", account.getString("ehome"))
					.put("enterprise", String.valueOf(account.getBoolean("enterprise")));
		}
		return json;
	}
}
