/*
 * Static helpers that an Android client calls from many places. They cover form POSTs over the
 * Apache HTTP client, file and image downloads, JSON parsing into strings and map lists,
 * shared-preference reads and writes, and checks on ID numbers, phone prefixes, dates and network
 * state. The class keeps no state of its own: the POST variants read HandheldContext's static city
 * fields and AppConfig's constants at call time, and isMorningPeriod reads
 * HandheldContext.systemTime. Network methods block the calling thread for up to their timeouts.
 * copyStream is the shared byte pump under downloadFile and both bitmap downloads.
 */
package com.cn.dorvebex.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.util.Log;

import com.cn.dorvebex.constant.AppConfig;
import com.cn.dorvebex.context.HandheldContext;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {
	private static final String TAG = CommonUtils.class.getSimpleName();

	/**
	 * load local resource bitmap object
	 * 
	 * @param context
	 * @param id
	 * @return
	 */
	public static Bitmap loadRawBitmap(Context context, int id) {
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 stores two bytes per pixel with no alpha, half the memory of ARGB_8888.
		// inPurgeable lets the system reclaim the pixel data. The result is null when the resource
		// bytes cannot be decoded.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		// Reference to the Bitmap from is allowed to share its memory.
		options.inInputShareable = true;
		InputStream is = context.getResources().openRawResource(id);
		bitmap = BitmapFactory.decodeStream(is, null, options);
		return bitmap;
	}

	/**
	 * get current application version
	 * 
	 * @param context
	 * @return
	 */
	public static String getVersionName(Context context) {
		// Falls back to "" when the package lookup throws or when versionName is null or empty, so
		// callers never get null.
		String versionName = "";
		try {
			PackageManager pacMan = context.getPackageManager();
			PackageInfo pacInfo = pacMan.getPackageInfo(
					context.getPackageName(), 0);
			versionName = pacInfo.versionName;
			if (null != versionName && versionName.length() > 0) {
				return versionName;
			}
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * get json object value by key
	 * 
	 * @param jsonStr
	 * @param key
	 * @return
	 */
	public static String getJsonValue(String jsonStr, String key) {
		// Returns "" when jsonStr is not a JSON object or has no value under key. getString turns
		// a non-string value, such as a number, into its text form.
		String result = "";
		try {
			JSONObject json = new JSONObject(jsonStr);
			result = json.getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("getJsonValueError：U4", "解析json获得对应数据异常");
		}
		return result;
	}

	/**
	 * http post 提交数据
	 * 
	 * @param url
	 * @param nameValuePairs
	 * @return
	 * @throws IOException
	 */
	public static String postWithCityParams(String url, List nameValuePairs) {
		// Create a new HttpClient and Post Header
		try {
			// The caller's list is changed in place: four extra pairs are appended before
			// encoding, so reusing one list for a second call sends each of them twice. The city
			// values are read from HandheldContext at the moment of the call.
			HttpPost httppost = new HttpPost(url);
			nameValuePairs.add(new BasicNameValuePair("channelTypeId","001"));
			nameValuePairs.add(new BasicNameValuePair("cityCode", HandheldContext.cityCode));
			nameValuePairs.add(new BasicNameValuePair("cityName", HandheldContext.cityName));
			nameValuePairs.add(new BasicNameValuePair(AppConfig.EXTRA_PARAM_NAME, AppConfig.EXTRA_PARAM_VALUE));
			// 设置网络连接超时30s 当网络不通畅时不至于阻塞进程 执行其它新操作
			HttpParams httpParams = new BasicHttpParams();
			// Both the connect timeout and the socket read timeout are 30000 ms. The read timeout
			// limits the wait between packets, not the whole response.
			HttpConnectionParams.setConnectionTimeout(httpParams, 30 * 1000);
			HttpConnectionParams.setSoTimeout(httpParams, 30 * 1000);
			HttpClient httpclient = new DefaultHttpClient(httpParams);
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			// Execute HTTP Post Request
			HttpResponse response = httpclient.execute(httppost);
			// Only status 200 yields the body. Any other status comes back as an ordinary string
			// starting with "Error Response: " followed by the status line, so callers must check
			// that prefix rather than catch an exception. Timeouts, unreachable hosts and encoding
			// errors are rethrown as an unchecked RuntimeException.
			if (response.getStatusLine().getStatusCode() == 200) {
				String value = EntityUtils.toString(response.getEntity());
				return value;
			} else
				return "Error Response: "
						+ response.getStatusLine().toString();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * 设置showing属性
	 * 
	 * @param d
	 * @param mShowing
	 */
	public static void setDialogShowing(DialogInterface d, Boolean mShowing) {
		try {
			// Looks the field up on the direct superclass of the runtime class, so the dialog's
			// class must sit exactly one level below the class that declares mShowing. Any
			// reflection failure is swallowed, and the call then does nothing.
			Field field = d.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			// 将mShowing变量设为指定值
			field.set(d, mShowing);
		} catch (Exception e) {
		}
	}

	/**
	 * Copies in 4096-byte chunks until read returns -1 and leaves both streams open; flushing and
	 * closing belong to the caller.
	 */
	private static void copyStream(InputStream is, OutputStream os)
			throws IOException {
		byte[] bytes = new byte[4096];
		int count = 0;
		while ((count = is.read(bytes)) != -1) {
			os.write(bytes, 0, count);
		}
	}

	/**
	 * 保存字符串sharedpreference值
	 * 
	 * @param key
	 * @param value
	 * @param sp
	 */
	public static void saveStringPreference(String key, String value,
			SharedPreferences sp) {
		// commit() writes to storage synchronously on the calling thread, and its success flag is
		// ignored.
		sp.edit().putString(key, value).commit();
	}

	/**
	 * download HTTP file
	 * 
	 * @param remoteUrl
	 * @param localPath
	 * @param localFileName
	 * @throws IOException
	 */
	public static void downloadFile(String remoteUrl, String localPath,
			String localFileName) throws IOException {
		HttpURLConnection conn = null;
		// Uses the system-wide HTTP proxy from android.net.Proxy when one is configured; otherwise
		// the connection goes direct.
		if (Proxy.getDefaultHost() != null) {
			java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(
					Proxy.getDefaultHost(), Proxy.getDefaultPort()));
			conn = (HttpURLConnection) new URL(remoteUrl)
					.openConnection(proxy);
		} else {
			conn = (HttpURLConnection) new URL(remoteUrl).openConnection();
		}
		// 设置超时间为60秒
		conn.setReadTimeout(60000);
		// 设置连接超时时间为20秒
		conn.setConnectTimeout(20000);
		File file = null;
		// Joins path and name with exactly one slash: "/sdcard/x" plus "a.apk" and "/sdcard/x/"
		// plus "a.apk" both give "/sdcard/x/a.apk".
		if (localPath.endsWith("/")) {
			file = new File(localPath + localFileName);
		} else {
			file = new File(localPath + "/" + localFileName);
		}
		// The parent directory must already exist. FileOutputStream truncates an existing file, so
		// an earlier download with the same name is replaced.
		if (!file.exists()) {
			file.createNewFile();
		}
		OutputStream response = new FileOutputStream(file);
		// getInputStream sends the request. A timeout, or a status of 400 or above, surfaces here
		// as an IOException to the caller.
		copyStream(conn.getInputStream(), response);
		response.close();
		conn.disconnect();
	}

	/**
	 * 保存boolean sharedpreference值
	 * 
	 * @param key
	 * @param value
	 * @param sp
	 */
	public static void saveBooleanPreference(String key, boolean value,
			SharedPreferences sp) {
		// Same synchronous commit as saveStringPreference, with the result ignored.
		sp.edit().putBoolean(key, value).commit();
	}

	/**
	 * 是否特定时间段
	 * 
	 */
	public static boolean isMorningPeriod() {
		String time = "";
		String day = "";
		// A non-empty systemTime takes precedence over the device clock. A value that does not
		// parse as a long throws NumberFormatException to the caller.
		if (!HandheldContext.systemTime.equals("")) {
			// systemTime holds epoch milliseconds (as login stores it); laid out as yyyy-MM-dd HH:mm,
			// the hour is the two characters before the first ':', and the day is the two
			// characters starting four after the first '-'.
			String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.valueOf(HandheldContext.systemTime)));
			// When the formatted text reads year-month-03 07:45, time becomes "07" and day becomes
			// "03".
			time = now.substring(now.indexOf(":") - 2, now.indexOf(":"));
			day = now.substring(now.indexOf("-") + 4, now.indexOf("-") + 6);
		} else {
			Date date = new Date();
			SimpleDateFormat dfDD = new SimpleDateFormat("dd");
			SimpleDateFormat dfHH = new SimpleDateFormat("HH");
			time = dfHH.format(date);
			day = dfDD.format(date);
		}
		// && binds tighter than ||, so the test means: day 01 or day 02 at any hour, or day 03
		// before 08:00. Day "03" with time "07" returns true, day "03" with time "08" returns
		// false, and day "02" with time "23" returns true.
		if ("01".equals(day) == true || "02".equals(day) == true
				|| "03".equals(day) == true && Integer.parseInt(time) < 8)
			return true;
		else
			return false;
	}

	/**
	 * 判断是否含6个及以上相同的连续数字
	 * 
	 */
	public static boolean hasRepeatedDigits(String target) {

		// find() matches anywhere in the string. "12000000" (six zeros) returns true, while
		// "1222223" (only five 2s) returns false. Runs longer than six also match, because any six
		// of them suffice.
		Pattern pattern = Pattern
				.compile("0{6}|1{6}|2{6}|3{6}|4{6}|5{6}|6{6}|7{6}|8{6}|9{6}");
		Matcher match = pattern.matcher(target);
		return match.find();
	}

	/**
	 * 获取boolean preference
	 * 
	 * @param key
	 * @param sp
	 * @return
	 */
	public static boolean getBooleanPreference(String key, SharedPreferences sp) {
		// A key that was never saved reads as true, not false.
		return sp.getBoolean(key, true);
	}

	/**
	 * get android sdk version
	 * 
	 * @return
	 */
	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	/**
	 * 计算两个毫秒间相差的分钟
	 * 
	 * @param endTimeInMills
	 * @param startTimeInMills
	 * @return
	 */
	public static int minutesBetween(String endTimeInMills, String startTimeInMills) {
		// Both strings must parse as longs, or NumberFormatException propagates. The int cast
		// applies to the seconds value before the division by 60, and integer division truncates
		// toward zero. For example, 150000 ms gives 150 s, then 2 minutes. A start later than the
		// end gives a negative count.
		Long endTime = Long.parseLong(endTimeInMills);
		Long startTime = Long.parseLong(startTimeInMills);
		return (int) ((endTime - startTime) / 1000) / 60;
	}

	/**
	 * download picture
	 * 
	 * @param picUrl
	 * @return
	 */
	public static Bitmap downloadBitmap(String picUrl) {

		Bitmap bitmap = null;
		BufferedInputStream in = null;
		BufferedOutputStream out = null;

		try {
			in = new BufferedInputStream(new URL(picUrl).openStream(), 4 * 1024);
			ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
			out = new BufferedOutputStream(dataStream, 4 * 1024);
			copyStream(in, out);
			// The flush is required: the BufferedOutputStream may still hold up to 4 KB that would
			// otherwise be missing from dataStream.
			out.flush();

			byte[] bytes = dataStream.toByteArray();
			bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 获取String preference
	 * 
	 * @param key
	 * @param sp
	 * @return
	 */
	public static String getStringPreference(String key, SharedPreferences sp) {
		// A key that was never saved reads as "".
		return sp.getString(key, "");
	}

	/**
	 * http post 提交数据
	 * 
	 * @param url
	 * @param nameValuePairs
	 * @return
	 * @throws IOException
	 */
	public static String postWithCityName(String url, List nameValuePairs) {
		// Create a new HttpClient and Post Header
		try {
			// Builds the same request as postWithCityParams but appends three pairs, leaving out
			// cityCode. The caller's list is again changed in place.
			HttpPost httppost = new HttpPost(url);
			nameValuePairs.add(new BasicNameValuePair("channelTypeId","001"));
			nameValuePairs.add(new BasicNameValuePair("cityName", HandheldContext.cityName));
			nameValuePairs.add(new BasicNameValuePair(AppConfig.EXTRA_PARAM_NAME, AppConfig.EXTRA_PARAM_VALUE));
			// 设置网络连接超时30s 当网络不通畅时不至于阻塞进程 执行其它新操作
			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 30 * 1000);
			HttpConnectionParams.setSoTimeout(httpParams, 30 * 1000);
			HttpClient httpclient = new DefaultHttpClient(httpParams);
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			// Execute HTTP Post Request
			HttpResponse response = httpclient.execute(httppost);
			if (response.getStatusLine().getStatusCode() == 200) {
				String value = EntityUtils.toString(response.getEntity());
				return value;
			} else
				return "Error Response: "
						+ response.getStatusLine().toString();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * check the status of network
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkConnected(Context context) {

		try {
			// Returns true only when an active network exists, reports isConnected(), and is in
			// state CONNECTED. A missing service or any exception yields false.
			ConnectivityManager conMan = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (conMan != null) {
				NetworkInfo networkInfo = conMan.getActiveNetworkInfo();
				if (networkInfo != null && networkInfo.isConnected()) {
					if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		} catch (Exception e) {
			Log.v("error", e.toString());
		}
		return false;
	}

	/**
	 * 下载图片
	 * 
	 * @param picUrl
	 * @return
	 */
	public static Bitmap downloadBitmapUnbuffered(String picUrl) {

		// Same steps and results as downloadBitmap: the body is read through a 4 KB
		// BufferedInputStream into memory and decoded, with null returned on a read or decode
		// failure.
		Bitmap bitmap = null;
		BufferedInputStream in = null;
		BufferedOutputStream out = null;

		try {
			in = new BufferedInputStream(new URL(picUrl).openStream(),
					4 * 1024);
			ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
			out = new BufferedOutputStream(dataStream, 4 * 1024);
			copyStream(in, out);
			out.flush();

			byte[] bytes = dataStream.toByteArray();
			bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 获取本月年月
	 * 
	 * @return
	 */
	private static String currentYearMonth() {
		String result = "";
		// Formats the current month as six characters, a four-digit year then a two-digit month.
		// Adding zero months leaves the date unchanged. Both getRecentMonths methods use this as
		// their fallback.
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMM");
		Date dt = new Date();
		Calendar cld = Calendar.getInstance();
		cld.setTime(dt);
		cld.add(Calendar.MONTH, 0);
		dt = cld.getTime();
		result = dateformat.format(dt);
		return result;
	}

	/**
	 * http post 提交数据
	 * 
	 * @param url
	 * @param nameValuePairs
	 * @return
	 * @throws IOException
	 */
	public static String postWithChannelType(String url, List nameValuePairs) {
		// Create a new HttpClient and Post Header
		try {
			HttpPost httppost = new HttpPost(url);
			// Appends only channelTypeId and the AppConfig extra pair, with no city values; the
			// caller's list is changed in place.
			nameValuePairs.add(new BasicNameValuePair("channelTypeId","001"));
			nameValuePairs.add(new BasicNameValuePair(AppConfig.EXTRA_PARAM_NAME, AppConfig.EXTRA_PARAM_VALUE));
			// 设置网络连接超时30s 当网络不通畅时不至于阻塞进程 执行其它新操作
			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 30 * 1000);
			HttpConnectionParams.setSoTimeout(httpParams, 30 * 1000);
			HttpClient httpclient = new DefaultHttpClient(httpParams);
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			// Execute HTTP Post Request
			HttpResponse response = httpclient.execute(httppost);
			if (response.getStatusLine().getStatusCode() == 200) {
				String value = EntityUtils.toString(response.getEntity());
				return value;
			} else
				return "Error Response: "
						+ response.getStatusLine().toString();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * 解析json数据 封装成list类型
	 * 
	 * @param jsonStr
	 * @param mapHeader
	 * @return
	 * @throws org.json.JSONException
	 */
	public static List parseJsonArrayToMaps(String jsonStr, List mapHeader)
			throws JSONException {
		// Produces one HashMap per array element. Each header name maps to a one-entry inner
		// HashMap holding that same name and its string value. For example, header ["a"] and input
		// [{"a":1}] give [{a={a=1}}]. A missing key throws JSONException, and an element that is
		// not an object throws ClassCastException; both reach the caller.
		List list = new ArrayList();
		JSONArray jArray = new JSONArray(jsonStr);
		for (int i = 0; i < jArray.length(); i++) {
			HashMap data = new HashMap();
			JSONObject jObject = (JSONObject) jArray.opt(i);
			for (int m = 0; m < mapHeader.size(); m++) {
				HashMap dRow = new HashMap();
				dRow.put(mapHeader.get(m).toString(),
						jObject.getString(mapHeader.get(m).toString()));
				data.put(mapHeader.get(m).toString(), dRow);
			}
			list.add(data);
		}
		return list;
	}

	/**
	 * 身份证号码验证
	 * 
	 * @param idCard
	 * @return
	 */
	public static boolean isIdCardFormatValid(String idCard) {

		boolean result = false;
		// Only lengths 15 and 18 go on to the digit checks. A null idCard throws
		// NullPointerException here, outside the try. Character.isDigit also accepts non-ASCII
		// digits.
		if (idCard.length() == 18 || idCard.length() == 15) {
			try {
				if (idCard.length() == 15) {
					// step 1:校验号码位数及构成
					for (int i = 0; i < 15; i++) {
						if (!Character.isDigit(idCard.charAt(i))) {
							return result;
						}
					}
				} else {
					// step 2:校验前17位是否都为数字
					for (int i = 0; i < 17; i++) {
						if (!Character.isDigit(idCard.charAt(i))) {
							return result;
						}
					}
					// step 3:校验第18位是否为数字或小写字母
					char lastChar = idCard.toLowerCase().charAt(17);
					if (!Character.isLowerCase(lastChar)
							&& !Character.isDigit(lastChar)) {
						return result;
					}
				}
				// step 4:验证号码通过
				result = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * http post 提交数据
	 * 
	 * @param url
	 * @param nameValuePairs
	 * @return
	 * @throws IOException
	 */
	public static String postWithFormParams(String url, List nameValuePairs) {
		// Create a new HttpClient and Post Header
		try {
			// No extra pairs are added: the caller's list is encoded exactly as given.
			HttpPost httppost = new HttpPost(url);
			
			// 设置网络连接超时30s 当网络不通畅时不至于阻塞进程 执行其它新操作
			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 30*1000);
			HttpConnectionParams.setSoTimeout(httpParams, 30*1000);
			HttpClient httpclient = new DefaultHttpClient(httpParams);
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			// Execute HTTP Post Request
			HttpResponse response = httpclient.execute(httppost);
			if (response.getStatusLine().getStatusCode() == 200) {
				String value = EntityUtils.toString(response.getEntity());
				return value;
			} else
				return "Error Response: "
						+ response.getStatusLine().toString();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * 验证是否是合法的手机号
	 * 
	 * @param phoneNum
	 * @return
	 */
	public static boolean isMobileNumber(String phoneNum) {
		boolean validPhone = false;
		// Only the first three characters are compared, so length and the remaining digits go
		// unchecked. "1891" passes. "18" throws inside the try and returns false. Leading spaces
		// make a number fail. A null phoneNum throws NullPointerException.
		if (!phoneNum.trim().equals("")) {
			try {
				String begin = phoneNum.substring(0, 3);
				if (begin.equals("189") || begin.equals("153")
						|| begin.equals("180") || begin.equals("133")
						|| begin.equals("181")) {
					validPhone = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return validPhone;
	}

	/**
	 * 检测身份证号码的校验值是否合法
	 * 
	 * @param idcard
	 *            身份证号码
	 * @return
	 */
	public static boolean isIdCardChecksumValid(String idcard) {

		try {
			// power holds the 17 weights applied, in order, to the first 17 digits.
			int power[] = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };// 加权因子
			String checkstr = "";
			String[] typeCode = new String[92];

			// 省级地区编码
			typeCode[11] = "北京";
			typeCode[12] = "天津";
			typeCode[13] = "河北";
			typeCode[14] = "山西";
			typeCode[15] = "内 蒙古";
			typeCode[21] = "辽宁";
			typeCode[22] = "吉林";
			typeCode[23] = "黑龙江";
			typeCode[31] = "上海";
			typeCode[32] = "江苏";
			typeCode[33] = "浙江";
			typeCode[34] = "安微";
			typeCode[35] = "福建";
			typeCode[36] = "江西";
			typeCode[37] = "山东";
			typeCode[41] = "河南";
			typeCode[42] = "湖北";
			typeCode[43] = "湖南";
			typeCode[44] = "广东";
			typeCode[45] = "广西";
			typeCode[46] = "海南";
			typeCode[50] = "重庆";
			typeCode[51] = "四川";
			typeCode[52] = "贵州";
			typeCode[53] = "云南";
			typeCode[54] = "西藏";
			typeCode[61] = "陕西";
			typeCode[62] = "甘肃";
			typeCode[63] = "青海";
			typeCode[64] = "宁夏";
			typeCode[65] = "新疆";
			typeCode[71] = "台湾";
			typeCode[81] = "香港";
			typeCode[82] = "澳门";
			typeCode[91] = "国外";
			// The region lookup only prints to System.err and never affects the result. A prefix
			// from 92 to 99, or a non-numeric prefix, throws and the method returns false.
			if (typeCode[Integer.parseInt(idcard.substring(0, 2))] == null) {
				System.err.println("省级地区号码不存在");
			} else {
				System.err.println("此身份证注册地区为："
						+ typeCode[Integer.parseInt(idcard.substring(0, 2))]);
			}
			// 加权和从1起算，与校验字符表"210X9876543"的偏移相对应
			int TotalMultiply = 1;
			// Only input of exactly 18 characters can return true. Shorter input fails at
			// substring(17) or the comparison. Longer input runs past power and throws. A
			// non-digit among the first 17 throws NumberFormatException. Every one of these ends
			// in false. Worked example: if the first digit is 1 and the rest are 0, the sum is 1 +
			// 7 = 8, keyposition is 8, and the check character is "5".
			for (int i = 0; i < idcard.length() - 1; i++) {
				int EachLast = Integer.parseInt(idcard.substring(i, i + 1));
				int EachMultiply = power[i] * EachLast;
				TotalMultiply += EachMultiply;
			}
			int keyposition = TotalMultiply % 11;
			checkstr = "210X9876543".substring(keyposition, keyposition + 1);
			// The whole tail from index 17 is compared exactly with the table character, so a
			// lowercase x does not match "X".
			if (idcard.substring(17).equals(checkstr)) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 获取之前六个月年月
	 * 
	 * @param curMonths
	 * @return
	 */
	public static List getRecentMonthsBefore(String curMonths) {

		List list = new ArrayList();

		// Null, empty or shorter-than-six input falls back to the current month. Only the first
		// six characters are read: year, then month.
		if (curMonths == null || "".equals(curMonths)
				|| curMonths.length() < 6) {
			curMonths = currentYearMonth();
		}
		try {
			int year = Integer.valueOf(curMonths.substring(0, 4));
			int mon = Integer.valueOf(curMonths.substring(4, 6));
			for (int i = 0; i < 6; i++) {
				Map map = new HashMap();
				String strCurYearMonth = "";
				// The month steps back before each entry is emitted, so the starting month is
				// excluded. Starting at month 02 of year Y gives Y-01, then (Y-1)-12, 11, 10, 09,
				// 08. Each entry's "id" is yyyyMM, and its "date" is the year, 年, the two-digit
				// month, then 月.
				mon -= 1;
				if (mon == 0) {
					mon = 12;
					year -= 1;
				}
				strCurYearMonth = year
						+ "年"
						+ (mon < 10 ? ("0" + mon) : mon)
						+ "月";
				map.put("id", year + ""
						+ ((mon < 10) ? ("0" + mon) : (mon + "")));
				map.put("date", strCurYearMonth);
				list.add(map);
			}
			return list;
		} catch (Exception e) {
			// A non-numeric year or month lands here and returns the entries built so far. That
			// list is empty, because parsing happens before the loop.
			Log.e("System.out", "log error:" + e.getMessage());
		}
		return list;
	}

	/**
	 * 获取包括本月在内的前六个月年月
	 * 
	 * @param curMonths
	 * @return
	 */
	public static List getRecentMonthsAfter(String curMonths) {

		List list = new ArrayList();

		if (curMonths == null || "".equals(curMonths)
				|| curMonths.length() < 6) {
			curMonths = currentYearMonth();
		}

		try {
			int year = Integer.valueOf(curMonths.substring(0, 4));
			int mon = Integer.valueOf(curMonths.substring(4, 6));
			for (int i = 0; i < 6; i++) {
				Map map = new HashMap();
				String strCurYearMonth = "";
				// Here each month is emitted before stepping back, so the starting month comes
				// first. Month 02 of year Y gives Y-02, Y-01, (Y-1)-12, 11, 10, 09. The wrap check
				// runs at the top of each pass to handle the 0 left by the previous decrement.
				if (mon == 0) {
					mon = 12;
					year -= 1;
				}
				strCurYearMonth = year
						+ "年"
						+ (mon < 10 ? ("0" + mon) : mon)
						+ "月";
				map.put("id", year + ""
						+ ((mon < 10) ? ("0" + mon) : (mon + "")));
				map.put("date", strCurYearMonth);
				list.add(map);
				mon--;
			}
			return list;
		} catch (Exception e) {
			Log.e("System.out", "log error:" + e.getMessage());
		}
		return list;
	}

	/**
	 * http post 提交数据
	 * 
	 * @param url
	 * @return
	 * @throws IOException
	 */
	public static String postWithTimeout(String url) {
		// Create a new HttpClient and Post Header
		try {
			// Sends a POST with no body and with connect and read timeouts of 60000 ms. Non-200
			// statuses and failures are handled as in the other post methods.
			HttpPost httppost = new HttpPost(url);

			// 设置网络连接超时60s 当网络不通畅时不至于阻塞进程 执行其它新操作
			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 60 * 1000);
			HttpConnectionParams.setSoTimeout(httpParams, 60 * 1000);
			HttpClient httpclient = new DefaultHttpClient(httpParams);
			// Execute HTTP Post Request
			HttpResponse response = httpclient.execute(httppost);
			if (response.getStatusLine().getStatusCode() == 200) {
				String value = EntityUtils.toString(response.getEntity());
				return value;
			} else
				return "Error Response: "
						+ response.getStatusLine().toString();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * 根据城市编号得到城市名称
	 * 
	 * @param cityCode
	 * @return
	 */
	public static String getCityName(String cityCode) {
		// Unmatched codes, including null, give "未知". equals is called on the literal, so a null
		// cityCode causes no exception.
		String cityName = "未知";
		if ("0128".equals(cityCode))
			cityName = "成都";
		else if ("0812".equals(cityCode))
			cityName = "攀枝花";
		else if ("0813".equals(cityCode))
			cityName = "自贡";
		else if ("0816".equals(cityCode))
			cityName = "绵阳";
		else if ("0817".equals(cityCode))
			cityName = "南充";
		else if ("0818".equals(cityCode))
			cityName = "达州";
		else if ("0825".equals(cityCode))
			cityName = "遂宁";
		else if ("0826".equals(cityCode))
			cityName = "广安";
		else if ("0827".equals(cityCode))
			cityName = "巴中";
		else if ("0830".equals(cityCode))
			cityName = "泸州";
		else if ("0831".equals(cityCode))
			cityName = "宜宾";
		else if ("0832".equals(cityCode))
			cityName = "资阳";
		else if ("0833".equals(cityCode))
			cityName = "乐山";
		else if ("0834".equals(cityCode))
			cityName = "凉山";
		else if ("0835".equals(cityCode))
			cityName = "雅安";
		else if ("0836".equals(cityCode))
			cityName = "甘孜";
		else if ("0837".equals(cityCode))
			cityName = "阿坝";
		else if ("0838".equals(cityCode))
			cityName = "德阳";
		else if ("0839".equals(cityCode))
			cityName = "广元";
		else if ("0132".equals(cityCode))
			cityName = "内江";
		else if ("0133".equals(cityCode))
			cityName = "眉山";
		return cityName;
	}
}
