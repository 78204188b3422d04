/*
 * Backend replacement (stand-in): the carrier's backend hosts (*.example:8006) can't be had, so this
 * small HTTP server on 127.0.0.1 answers the paths the app calls, computed from the data files in
 * stubs/data/. Each area registers its paths in a Routes class of its own beside this file.
 * Host names reach it through the hosts file stubs/hosts (-Djdk.net.hosts.file).
 */
package com.cn.dorvebex.stub;

import com.cn.dorvebex.util.CryptoUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class BackendServer {

	/** The key the app's IndexProcess encrypts parameters and replies with. */
	public static final String KEY = "YOUR_SECRET_KEY";
	public static final int PORT = 8006;
	/** The loopback address the server binds (stubs/hosts maps the backend's names to it). */
	public static final String ADDRESS = System.getProperty("backend.address", "127.0.0.1");

	/** One path's answer. */
	public interface Route {
		Object handle(Request request) throws Exception;
	}

	/** A reply with a status other than 200, or raw bytes. */
	public static class Reply {
		final int status;
		final byte[] body;
		final String type;

		public Reply(int status, byte[] body, String type) {
			this.status = status;
			this.body = body;
			this.type = type;
		}
	}

	public static class Request {
		public String host;
		public String path;
		public String method;
		public byte[] body;
		public final Map<String, String> params = new LinkedHashMap<String, String>();

		public String param(String name) {
			String value = params.get(name);
			return value == null ? "" : value;
		}

		/** A parameter that the app sends encrypted (Base64 or hex of 3DES text). */
		public String decrypted(String name) {
			return decrypt(param(name));
		}

		/** The last path segment, for paths such as /optionalPackets/{number}/{city}. */
		public String segment(int fromEnd) {
			String[] parts = path.split("/");
			return parts[parts.length - 1 - fromEnd];
		}
	}

	private static BackendServer running;

	private final HttpServer server;
	private final Map<String, Route> routes = new HashMap<String, Route>();
	private final Map<String, Route> prefixRoutes = new LinkedHashMap<String, Route>();
	private final Map<String, JSONObject> data = new HashMap<String, JSONObject>();

	private BackendServer(int port) throws Exception {
		server = HttpServer.create(new InetSocketAddress(ADDRESS, port), 0);
		server.createContext("/", this::serve);
		server.start();
	}

	/** Starts the server once per process; each call reloads the data files, so state starts anew. */
	public static synchronized BackendServer start() throws Exception {
		if (running == null) {
			running = new BackendServer(PORT);
		}
		running.reset();
		return running;
	}

	public synchronized void reset() {
		data.clear();
		routes.clear();
		prefixRoutes.clear();
		RouteRegistry.registerAll(this);
	}

	/** The data file stubs/data/NAME.json, loaded once after each reset and changed in memory. */
	public synchronized JSONObject data(String name) {
		JSONObject json = data.get(name);
		if (json == null) {
			try {
				json = new JSONObject(new String(Files.readAllBytes(new File("stubs/data/" + name + ".json").toPath()),
						StandardCharsets.UTF_8));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			data.put(name, json);
		}
		return json;
	}

	/** The account record for a number in stubs/data/accounts.json, or null. */
	public JSONObject account(String number) {
		return data("accounts").optJSONObject(number);
	}

	/** Registers a path; a path ending in '/' or '*' also answers every path below it. */
	public void route(String path, Route route) {
		if (path.endsWith("*")) {
			prefixRoutes.put(path.substring(0, path.length() - 1), route);
		} else {
			routes.put(path, route);
		}
	}

	public static String encrypt(String text) {
		return CryptoUtil.toBase64(CryptoUtil.encrypt(KEY.getBytes(), text.getBytes(StandardCharsets.UTF_8)));
	}

	public static String decrypt(String text) {
		if (text == null || text.isEmpty()) {
			return "";
		}
		byte[] raw = text.matches("[0-9A-Fa-f]+") && text.length() % 16 == 0 ? CryptoUtil.hexToBytes(text)
				: CryptoUtil.fromBase64(text);
		return new String(CryptoUtil.decrypt(KEY.getBytes(), raw), StandardCharsets.UTF_8);
	}

	private Route find(String path) {
		Route route = routes.get(path);
		if (route != null) {
			return route;
		}
		String best = null;
		for (String prefix : prefixRoutes.keySet()) {
			if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
				best = prefix;
			}
		}
		return best == null ? null : prefixRoutes.get(best);
	}

	private void serve(HttpExchange exchange) {
		try {
			Request request = new Request();
			request.host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceAll(":.*", "");
			request.path = exchange.getRequestURI().getRawPath();
			request.method = exchange.getRequestMethod();
			request.body = readAll(exchange.getRequestBody());
			parseForm(exchange.getRequestURI().getRawQuery(), request.params);
			String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
			if (type.startsWith("multipart/")) {
				parseMultipart(request.body, type, request.params);
			} else if (!type.startsWith("application/json")) {
				parseForm(new String(request.body, StandardCharsets.UTF_8), request.params);
			}
			Route route = find(request.path);
			Object answer;
			synchronized (this) {
				answer = route == null ? new Reply(404, ("no such path " + request.path).getBytes(), "text/plain")
						: route.handle(request);
			}
			Reply reply = answer instanceof Reply ? (Reply) answer
					: new Reply(200, String.valueOf(answer).getBytes(StandardCharsets.UTF_8), "text/plain;charset=UTF-8");
			exchange.getResponseHeaders().set("Content-Type", reply.type);
			exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(reply.body);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				byte[] body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(500, body.length);
				exchange.getResponseBody().write(body);
			} catch (Exception ignored) {
			}
		} finally {
			exchange.close();
		}
	}

	static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void parseForm(String text, Map<String, String> into) throws Exception {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && !into.containsKey(URLDecoder.decode(pair.substring(0, eq), "UTF-8"))) {
				into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
	}

	/** Multipart parts by name; a file part's content goes in as text. */
	private static void parseMultipart(byte[] body, String type, Map<String, String> into) {
		String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0) {
				continue;
			}
			String head = part.substring(0, split);
			String name = head.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
			String content = part.substring(split + 4).replaceAll("\r\n$", "");
			into.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
		}
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("backend replacement on " + ADDRESS + ":" + PORT);
	}
}
