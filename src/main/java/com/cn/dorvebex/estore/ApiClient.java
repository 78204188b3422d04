/*
 * Makes the network calls for the store ranking screen: one signed form POST that fetches a page
 * of ranked apps, and plain image downloads for app icons. requestRanking builds the form fields
 * from a RankingQuery. buildSignature turns those fields into one canonical string, sha1Hex hashes
 * it, and the hash is appended as the last field before the post. Both public methods block until
 * the network answers, so the document calls them only from AsyncTask background steps.
 */
package com.cn.dorvebex.estore;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public final class ApiClient {
	/**
	 * Opens the URL with a GET and decodes the whole body into a Bitmap. Returns null when
	 * anything throws or when the bytes are not a decodable image, so callers must accept null.
	 */
	public static Bitmap downloadBitmap(String urlString) {
		Bitmap bitmap = null;
		try {

			URL url = new URL(urlString);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();

			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * Returns the body text on HTTP 200. Any other status gives a string starting with "Error
	 * Response: " followed by the status line. That string is not JSON, so JsonParser rejects it
	 * downstream. Network and encoding exceptions propagate to the caller.
	 */
	public static String requestRanking(String uri, RankingQuery query)
			throws Exception {
		String result = null;
		try {
			List params = new ArrayList();
			HttpPost post = new HttpPost(uri);
			// Only appCategoryId, condition, maxNum, orderDirec and startIndex are taken from the
			// query. Its other fields, such as orderBy and the filters, are never sent.
			params.add(new BasicNameValuePair("method", "app.getTopRated"));
			params.add(new BasicNameValuePair("appkey", "YOUR_APP_KEY"));
			params.add(new BasicNameValuePair("v", "1.0"));
			params.add(new BasicNameValuePair("format", "json"));
			params.add(new BasicNameValuePair("appCategoryId",
					query.appCategoryId));
			params.add(new BasicNameValuePair("condition", query.condition));
			params.add(new BasicNameValuePair("maxNum", String
					.valueOf(query.maxNum)));
			params.add(new BasicNameValuePair("orderDirec", query.orderDirec));
			params.add(new BasicNameValuePair("startIndex", String
					.valueOf(query.startIndex)));
			// The signature covers every field added so far and is then added itself. It must
			// therefore stay after the last field, and "sig" never takes part in its own input.
			String sig = sha1Hex(buildSignature(params));
			params.add(new BasicNameValuePair("sig", sig));

			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 20 * 1000);
			HttpConnectionParams.setSoTimeout(httpParams, 20 * 1000);
			// Each request is sent with the device model string as its user agent.
			HttpProtocolParams.setUserAgent(httpParams, Build.MODEL);
			HttpClient client = new DefaultHttpClient(httpParams);

			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params,
					"UTF-8");
			post.setEntity(entity);
			HttpResponse response = client.execute(post);
			StatusLine statusLine = response.getStatusLine();
			if (statusLine.getStatusCode() == 200) {
				result = EntityUtils.toString(response.getEntity(), "UTF-8");
				if (result.trim().equals("LOGIN_TIMEOUT")) {

				} else {
					return result;
				}
			} else {
				result = "Error Response: " + statusLine.toString();
			}
		} catch (Exception e) {
			throw e;
		}
		return result;
	}

	/**
	 * Sorts the field names, joins each name with its value using no separators, URL-encodes the
	 * result and appends a fixed suffix. For example, fields v=1.0 and format=json sort to
	 * "format" then "v", giving "formatjsonv1.0". Encoding leaves that unchanged, and the suffix
	 * follows. A null value is appended as the text "null".
	 */
	private static String buildSignature(List params) {
		ArrayList names = new ArrayList();
		Map kvs = new HashMap();
		for (Iterator it = params.iterator(); it.hasNext();) {
			NameValuePair pair = (NameValuePair) it.next();
			names.add(pair.getName());
			// With duplicate names the map keeps only the last value but the name list keeps every
			// copy, so that one value would appear once per copy.
			kvs.put(pair.getName(), pair.getValue());
		}

		Object[] namesArray = names.toArray();
		// Natural String order is case-sensitive, so "appCategoryId" sorts before "appkey" because
		// 'C' comes before 'k'. Likewise "maxNum" sorts before "method" because 'a' comes before
		// 'e'.
		Arrays.sort(namesArray);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < namesArray.length; i++) {
			sb.append(namesArray[i]).append((String) kvs.get(namesArray[i]));
		}

		String sig = sb.toString();
		try {
			sig = URLEncoder.encode(sig, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("Sig", sig);
		return sig + "YOUR_APP_SECRET";
	}

	/**
	 * "SHA" is the standard Java name for SHA-1. The input bytes use the platform default charset.
	 * The result is 40 lowercase hex characters, or an empty string if the digest throws.
	 */
	private static String sha1Hex(String s) {
		String DigestMessage = "";
		try {
			MessageDigest md = MessageDigest.getInstance("SHA");
			md.update(s.getBytes());

			byte[] messageDigest = md.digest();
			// Create Hex String
			StringBuilder hexString = new StringBuilder();
			for (int i = 0; i < messageDigest.length; i++) {
				String h = Integer.toHexString(0xFF & messageDigest[i]);
				// Pads single-digit bytes so every byte takes two characters. Byte 0x0A gives "a",
				// which becomes "0a". Byte -1 is masked to 255 and gives "ff".
				if (h.length() == 1) {
					hexString.append("0").append(h);
				} else {
					hexString.append(h);
				}
			}
			DigestMessage = hexString.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return DigestMessage;
	}
}
