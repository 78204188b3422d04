/*
 * Backend replacement (stand-in): the Q&A knowledge base's paths (/knowledgeLibrary/... on the service
 * and knowledge hosts), computed from stubs/data/know.json: users with their points (keyed by user id,
 * with the phone number of the app's accounts), categories, questions and answers. Searches filter by
 * keyword, type and city and page by 10; asking, adding, raising the reward, answering and adopting
 * change the data, and the reward points move between the users.
 */
package com.cn.dorvebex.stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

final class KnowRoutes {

	private static final String BASE = "/knowledgeLibrary/";
	private static final int PAGE = 10;

	static void register(final BackendServer server) {
		server.route(BASE + "getUserIntegralInfo.action", r -> {
			String id = userIdOf(server, r.param("account_id"));
			if (id == null) {
				return reply("1", "无此用户", "");
			}
			JSONObject user = user(server, id);
			return reply("0", "", new JSONObject().put("gradename", user.getString("gradename"))
					.put("nickname", user.getString("nickname")).put("score", String.valueOf(user.getInt("score")))
					.put("userid", id).toString());
		});
		server.route(BASE + "searchQuestions.action", r -> {
			String key = r.param("searchStr").trim();
			boolean resolved = "E".equals(r.param("searchType"));
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject q : questions(server)) {
				if ("Y".equals(q.getString("state")) && resolved(q) == resolved
						&& (q.getString("title").contains(key) || q.getString("detail").contains(key))) {
					found.add(q);
				}
			}
			return page(server, found, r, null);
		});
		server.route(BASE + "getMyAskQuesList.action", r -> {
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject q : questions(server)) {
				if (q.getString("askerId").equals(r.param("account_id"))) {
					found.add(q);
				}
			}
			return page(server, found, r, null);
		});
		server.route(BASE + "getMyAnswerQues.action", r -> {
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject q : questions(server)) {
				if (answerOf(server, q, r.param("account_id")) != null) {
					found.add(q);
				}
			}
			return page(server, found, r, r.param("account_id"));
		});
		server.route(BASE + "getHotProblem.action", r -> {
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject q : questions(server)) {
				if ("Y".equals(q.getString("state")) && resolved(q) && q.getString("city").equals(r.param("cityCode"))) {
					found.add(q);
				}
			}
			found.sort((a, b) -> b.optInt("clickCount") - a.optInt("clickCount"));
			JSONArray rows = new JSONArray();
			for (int i = 0; i < found.size() && i < 5; i++) {
				rows.put(new JSONObject().put("problemId", String.valueOf(found.get(i).getInt("id")))
						.put("title", found.get(i).getString("title")));
			}
			return reply("0", "", rows.toString());
		});
		server.route(BASE + "getCategory.action", r -> {
			JSONArray rows = new JSONArray();
			JSONArray categories = server.data("know").getJSONArray("categories");
			for (int i = 0; i < categories.length(); i++) {
				rows.put(new JSONObject().put("categoryid", categories.getJSONObject(i).getString("id"))
						.put("categoryname", categories.getJSONObject(i).getString("name")).put("haschild", "0"));
			}
			return reply("0", "", rows.toString());
		});
		server.route(BASE + "getQuestionByContentId.action", r -> {
			JSONObject q = question(server, r.param("contentId"));
			if (q == null) {
				return reply("1", "无此问题", "");
			}
			q.put("clickCount", q.getInt("clickCount") + 1);
			return reply("0", "", detail(server, q, r.param("account_id")).toString());
		});
		server.route(BASE + "getSubmitAskQues.action", r -> {
			String asker = r.param("accountId");
			String title = r.param("title").trim();
			int score = parse(r.param("score"));
			if (!users(server).has(asker) || title.isEmpty() || category(server, r.param("titleType")) == null
					|| score < 0 || score > user(server, asker).getInt("score")) {
				return reply("1", "提交失败", "");
			}
			for (JSONObject q : questions(server)) {
				if (q.getString("title").equals(title)) {
					return reply("3", "已经有此问题存在", "");
				}
			}
			JSONObject account = server.account(r.param("accNbr"));
			String city = r.param("cityCode").isEmpty() && account != null ? account.optString("cityCode")
					: r.param("cityCode");
			JSONObject q = new JSONObject().put("id", nextId(server)).put("city", city).put("title", title)
					.put("detail", r.param("replaycontent")).put("categoryId", r.param("titleType")).put("askerId", asker)
					.put("score", score).put("state", "Y").put("clickCount", 0).put("bestAnswerId", 0).put("time", now());
			server.data("know").getJSONArray("questions").put(q);
			addPoints(server, asker, -score);
			return reply("0", "", "");
		});
		server.route(BASE + "getAddedAskQues.action", r -> {
			JSONObject q = ownOpenQuestion(server, r);
			if (q == null || r.param("addcontent").trim().isEmpty()) {
				return reply("1", "提交失败", "");
			}
			q.put("detail", r.param("addcontent"));
			return reply("0", "", "");
		});
		server.route(BASE + "getUpdateReward.action", r -> {
			JSONObject q = ownOpenQuestion(server, r);
			int raise = q == null ? 0 : parse(r.param("score")) - q.getInt("score");
			if (raise <= 0 || raise > user(server, r.param("accountId")).getInt("score")) {
				return reply("1", "提高悬赏分失败", "");
			}
			q.put("score", q.getInt("score") + raise);
			addPoints(server, r.param("accountId"), -raise);
			return reply("0", "", "");
		});
		server.route(BASE + "getSubmitAnswerQues.action", r -> {
			String id = r.param("accountId");
			JSONObject q = question(server, r.param("contentId"));
			if (q == null || resolved(q) || !users(server).has(id) || q.getString("askerId").equals(id)
					|| answerOf(server, q, id) != null || r.param("mycontent").trim().isEmpty()) {
				return reply("1", "提交回答失败", "");
			}
			// A new answer waits for review ("N") and is not yet listed under the question.
			server.data("know").getJSONArray("answers").put(new JSONObject().put("id", nextId(server))
					.put("questionId", q.getInt("id")).put("accountId", id).put("content", r.param("mycontent"))
					.put("state", "N"));
			return reply("0", "", "");
		});
		// The app sends the chosen answer's id as contentId and its author as bestUserId.
		server.route(BASE + "getBestAnswer.action", r -> {
			JSONObject answer = null;
			for (JSONObject a : answers(server)) {
				if (String.valueOf(a.getInt("id")).equals(r.param("contentId"))) {
					answer = a;
				}
			}
			JSONObject q = answer == null ? null : question(server, String.valueOf(answer.getInt("questionId")));
			if (q == null || resolved(q) || !q.getString("askerId").equals(r.param("accountId"))
					|| !answer.getString("accountId").equals(r.param("bestUserId")) || !"Y".equals(answer.getString("state"))) {
				return reply("1", "采纳失败", "");
			}
			q.put("bestAnswerId", answer.getInt("id"));
			addPoints(server, answer.getString("accountId"), q.getInt("score"));
			return reply("0", "", "");
		});
	}

	private static String reply(String code, String message, String params) throws Exception {
		return new JSONObject().put("returnCode", code).put("returnMsg", message).put("returnParams", params).toString();
	}

	/** One page of questions, newest first; a row's state is the answer's when answeredBy is given. */
	private static String page(BackendServer server, List<JSONObject> found, BackendServer.Request r,
			String answeredBy) throws Exception {
		found.sort((a, b) -> b.optString("time").compareTo(a.optString("time")));
		int page = Math.max(1, parse(r.param("currentPage")));
		JSONArray rows = new JSONArray();
		for (int i = (page - 1) * PAGE; i < found.size() && i < page * PAGE; i++) {
			JSONObject q = found.get(i);
			rows.put(new JSONObject().put("content_id", String.valueOf(q.getInt("id"))).put("create_time", q.getString("time"))
					.put("questionStatus", resolved(q) ? "已解决" : "待解决").put("title", q.getString("title"))
					.put("state", answeredBy == null ? q.getString("state") : answerOf(server, q, answeredBy).getString("state")));
		}
		return new JSONObject().put("returnCode", "0").put("returnMsg", "").put("dataCount", String.valueOf(found.size()))
				.put("pageCount", String.valueOf((found.size() + PAGE - 1) / PAGE)).put("returnParams", rows.toString())
				.toString();
	}

	/** The returnParams object of getQuestionByContentId, as the requester sees the question. */
	private static JSONObject detail(BackendServer server, JSONObject q, String requester) throws Exception {
		JSONArray all = new JSONArray();
		JSONObject best = null;
		for (JSONObject a : answers(server)) {
			if (a.getInt("questionId") == q.getInt("id") && "Y".equals(a.getString("state"))) {
				all.put(answerJson(server, a));
			}
			if (a.getInt("id") == q.getInt("bestAnswerId")) {
				best = answerJson(server, a);
			}
		}
		JSONObject mine = answerOf(server, q, requester);
		JSONObject asker = user(server, q.getString("askerId"));
		JSONObject msg = new JSONObject().put("account_Last_Score", String.valueOf(asker.getInt("score")))
				.put("accountLevel", asker.getString("gradename")).put("clickCount", String.valueOf(q.getInt("clickCount")))
				.put("content_id", String.valueOf(q.getInt("id"))).put("create_Time", q.getString("time"))
				.put("nickName", asker.getString("nickname")).put("questionDetail", q.getString("detail"))
				.put("score", String.valueOf(q.getInt("score"))).put("title", q.getString("title"))
				.put("questionCategory", category(server, q.getString("categoryId")));
		JSONObject params = new JSONObject().put("allAnswerMsg", all.length() == 0 ? "" : all.toString())
				.put("myAnswer", mine == null ? "" : answerJson(server, mine).toString())
				.put("answerCount", String.valueOf(all.length())).put("questionStatus", String.valueOf(resolved(q)))
				.put("self", String.valueOf(q.getString("askerId").equals(requester))).put("questionMsg", msg.toString());
		if (best != null) {
			params.put("bestAnswer", best.toString());
		}
		return params;
	}

	private static JSONObject answerJson(BackendServer server, JSONObject a) throws Exception {
		JSONObject author = user(server, a.getString("accountId"));
		return new JSONObject().put("content", a.getString("content")).put("contentBlockId", String.valueOf(a.getInt("id")))
				.put("accountId", a.getString("accountId")).put("nickName", author.getString("nickname"))
				.put("status", a.getString("state")).put("accountLevel", author.getString("gradename"));
	}

	/** The question the request's accountId asked and is still open, or null. */
	private static JSONObject ownOpenQuestion(BackendServer server, BackendServer.Request r) throws Exception {
		JSONObject q = question(server, r.param("contentId"));
		return q == null || resolved(q) || !q.getString("askerId").equals(r.param("accountId")) ? null : q;
	}

	private static boolean resolved(JSONObject q) throws Exception {
		return q.getInt("bestAnswerId") > 0;
	}

	private static List<JSONObject> questions(BackendServer server) throws Exception {
		return list(server.data("know").getJSONArray("questions"));
	}

	private static List<JSONObject> answers(BackendServer server) throws Exception {
		return list(server.data("know").getJSONArray("answers"));
	}

	private static List<JSONObject> list(JSONArray array) throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++) {
			list.add(array.getJSONObject(i));
		}
		return list;
	}

	private static JSONObject question(BackendServer server, String id) throws Exception {
		for (JSONObject q : questions(server)) {
			if (String.valueOf(q.getInt("id")).equals(id)) {
				return q;
			}
		}
		return null;
	}

	private static JSONObject answerOf(BackendServer server, JSONObject q, String accountId) throws Exception {
		for (JSONObject a : answers(server)) {
			if (a.getInt("questionId") == q.getInt("id") && a.getString("accountId").equals(accountId)) {
				return a;
			}
		}
		return null;
	}

	private static String category(BackendServer server, String id) throws Exception {
		for (JSONObject c : list(server.data("know").getJSONArray("categories"))) {
			if (c.getString("id").equals(id)) {
				return c.getString("name");
			}
		}
		return null;
	}

	private static JSONObject users(BackendServer server) throws Exception {
		return server.data("know").getJSONObject("users");
	}

	private static JSONObject user(BackendServer server, String id) throws Exception {
		return users(server).getJSONObject(id);
	}

	/** The user id whose record carries this phone number, or null. */
	private static String userIdOf(BackendServer server, String accNbr) throws Exception {
		for (Iterator<String> ids = users(server).keys(); ids.hasNext();) {
			String id = ids.next();
			if (accNbr.equals(user(server, id).optString("accNbr"))) {
				return id;
			}
		}
		return null;
	}

	private static void addPoints(BackendServer server, String id, int points) throws Exception {
		user(server, id).put("score", user(server, id).getInt("score") + points);
	}

	private static int nextId(BackendServer server) throws Exception {
		JSONObject know = server.data("know");
		int id = know.getInt("nextId");
		know.put("nextId", id + 1);
		return id;
	}

	private static int parse(String number) {
		try {
			return Integer.parseInt(number.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}
}
