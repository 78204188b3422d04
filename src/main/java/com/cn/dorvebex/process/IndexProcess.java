/*
 * Calls the app's backend services for account, billing, points, orders, contact backup and
 * sharing. Most methods follow one pattern: build form pairs, encrypt the account number with
 * CryptoUtil under ScretKey, post through CommonUtils, then return the raw reply, read named JSON
 * fields into a bean, or decode and decrypt a reply in which the literal "F" means failure. login
 * and registerDevice fill static fields inherited from HandheldContext (loginAccNbr, cityCode,
 * encryptedCityCode, cityName and others), and many later calls read them, so one of those must
 * have succeeded first. The contact methods move vCard text between the phone's contacts provider,
 * the file at ExportImportContactActivity.vcfFilePath and the server, and record counts, times and
 * sizes in SharedPreferences. The instance methods refresh the splash image by MD5 comparison and
 * start asynchronous Weibo requests.
 */
package com.cn.dorvebex.process;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;
import android.util.Log;

import com.cn.dorvebex.bean.BillingInfo;
import com.cn.dorvebex.bean.BusinessHandleResult;
import com.cn.dorvebex.bean.GoodsInfo;
import com.cn.dorvebex.bean.IntegralInfo;
import com.cn.dorvebex.bean.ItemGroup;
import com.cn.dorvebex.bean.ItemRecord;
import com.cn.dorvebex.bean.KeyValuePair;
import com.cn.dorvebex.bean.FormBean;
import com.cn.dorvebex.bean.OrderResult;
import com.cn.dorvebex.bean.PayResult;
import com.cn.dorvebex.bean.ServiceItem;
import com.cn.dorvebex.bean.SharedItems;
import com.cn.dorvebex.bean.UserBills;
import com.cn.dorvebex.bean.UserBillsNewItem;
import com.cn.dorvebex.bean.VidMemberInfo;
import com.cn.dorvebex.constant.AppConfig;
import com.cn.dorvebex.constant.RequestParams;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.ParentActivity;
import com.cn.dorvebex.ui.myserver.MyServerActivity;
import com.cn.dorvebex.ui.myserver.below.CrossUpCardActivity;
import com.cn.dorvebex.userinfo.ExportImportContactActivity;
import com.cn.dorvebex.util.BillParser;
import com.cn.dorvebex.util.NameValuePair2;
import com.cn.dorvebex.util.CommonUtils;
import com.cn.dorvebex.util.CryptoUtil;
import com.cn.dorvebex.util.DateUtil;
import com.cn.dorvebex.dump.ContactBackupReader;
import com.cn.dorvebex.dump.ResolverSource;
import com.cn.dorvebex.dump.VCardImportConfig;
import com.cn.dorvebex.dump.VCardParser;
import com.cn.dorvebex.dump.VCardParserImpl;
import com.weibo.net.AsyncWeiboRunner;
import com.weibo.net.Weibo;
import com.weibo.net.WeiboParameters;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务接口调用
 */
public class IndexProcess extends HandheldContext{

	// 加解密密钥
	private static final String ScretKey = "YOUR_SECRET_KEY";

	/**
	 * Switches the debug logging in updateLoadingPicture on and off. It is an instance field, so
	 * only the instance methods can read it; the static methods here never consult it.
	 */
	boolean logEnabled = true;
	
	/**
	 * 该按一定方式加密一卡通帐号、密码，
	 * 将帐号、密码传递给服务器解决充值问题
	 * @param cardPin 一卡通帐号和密码
	 * @param destinationId 手机号码
	 * @param rechargeCityCode 起充地市的地区编码
	 * @param destinationAttr 目标号码所在地市编码
	 * @param rechargeType 充值类型
	 * @return PayResult
	 */
	public static PayResult payBy1188Card(String cardPin, String destinationId,String rechargeCityCode,
			String destinationAttr,String rechargeType){
		// Form pairs are added in a fixed order and posted together, so the server receives all
		// five fields in one request.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// This local ScretKey hides the class constant of the same name. Both hold identical text,
		// so the PIN is encrypted exactly as account numbers are elsewhere in this class.
		String ScretKey = "YOUR_SECRET_KEY";// 定义密钥
		// The card PIN goes through CryptoUtil.encrypt and is then passed to toBase64, so the form
		// carries printable text rather than raw cipher bytes.
		String pin=CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(),
						cardPin.toString().getBytes()));
		params.add(new BasicNameValuePair("cardPin", pin));
		params.add(new BasicNameValuePair("destinationId", destinationId));
		params.add(new BasicNameValuePair("rechargeCityCode", rechargeCityCode));
		// The form key is spelled all lower case, "destinationattr", unlike the camel-case Java
		// parameter. It is sent exactly as written here.
		params.add(new BasicNameValuePair("destinationattr", destinationAttr));
		params.add(new BasicNameValuePair("rechargeType", rechargeType));
		
		String result = CommonUtils.postWithCityParams("http://service.example:8006/businessOperations/payBy1188Card.action", params);
		// Each field is looked up separately in the same reply text. The JSON key "changeAmount"
		// feeds the local variable named oopchangeAmountTime.
		String resultStr =  CommonUtils.getJsonValue(result, "result");
		String subId =  CommonUtils.getJsonValue(result, "subId");
		String oopchangeAmountTime =  CommonUtils.getJsonValue(result, "changeAmount");
		String operationCode =  CommonUtils.getJsonValue(result, "operationCode");
		String responseAmount =  CommonUtils.getJsonValue(result, "responseAmount");
		String subResponseAmount =  CommonUtils.getJsonValue(result, "subResponseAmount");
		String responseId =  CommonUtils.getJsonValue(result, "responseId");
		String balance =  CommonUtils.getJsonValue(result, "balance");
		// PayResult receives result, subId, changeAmount, operationCode, responseAmount,
		// subResponseAmount, responseId and balance in exactly this order. Adding a field means
		// changing this call and the constructor together.
		return new PayResult(resultStr,subId,oopchangeAmountTime,operationCode,responseAmount,subResponseAmount,responseId,balance);
	}
	
	/**
	 * 宽带业务的订购
	 * @param productId
	 * @param accNbr
	 * @param action
	 * @return OrderResult
	 */
	public static OrderResult autoOrderBbs(String productId,
			String accNbr,String action){
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(RequestParams.goodsIdParam, productId));
		// Only the account number is encrypted. The product id and the action go in clear under
		// the keys defined in RequestParams.
		params.add(new BasicNameValuePair("accNbr", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), accNbr.getBytes()))));
		params.add(new BasicNameValuePair(RequestParams.actionParam,action));
		
		String result = CommonUtils.postWithCityParams("http://service.example:8006/BasicBuss/autoOrderBBS.action", params);
		String message =  CommonUtils.getJsonValue(result, "message");
		String resultCode =  CommonUtils.getJsonValue(result, "resultCode");
		
		// The third OrderResult argument is fixed at an empty string, because only message and
		// resultCode are read from this reply.
		return new OrderResult(message,resultCode,"");
	}
	  
	/**
	 * 计算文件md5值
	 * @param fis 文件输入流
	 * @return 32位大写十六进制的md5值，出错时为null
	 */
	private static String md5Hex(FileInputStream fis){
		// The stream is read in 1024-byte chunks and each chunk is fed to the digest, so a file of
		// any size is hashed without being loaded whole.
		byte[] buf = new byte[1024];
		int len = 0;
		String hexstr = null;
		char hexDigits1[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E',
				'F' };
		try {
			MessageDigest md5 = MessageDigest
					.getInstance("MD5");
			// read returns -1 at the end of the stream. Only the len bytes actually read are fed
			// each time, so a short final chunk is hashed correctly.
			while ((len = fis.read(buf)) != -1) {
				md5.update(buf, 0, len);
			}
			byte[] b = md5.digest();
			char str[] = new char[16 * 2]; // 每个字节用 16 进制表示的话，使用两个字符， 所以表示成 16 进制需要 32 个字符
			int k = 0; // 表示转换结果中对应的字符位置
			for (int i = 0; i < 16; i++) { // 从第一个字节开始，对 MD5 的每一个字节 //
											// 转换成 16 进制字符的转换
				byte byte0 = b[i]; // 取第 i 个字节
				// The byte widens to a sign-extended int, and the & 0xf mask removes the
				// extension. Example: byte 0xA7 is -89; -89 >>> 4 & 0xf gives 10, which is 'A',
				// and -89 & 0xf gives 7, so the pair is "A7".
				str[k++] = hexDigits1[byte0 >>> 4 & 0xf]; // 取字节中高 4 位的数字转换,
															// >>> 为逻辑右移，将符号位一起右移
				str[k++] = hexDigits1[byte0 & 0xf]; // 取字节中低 4 位的数字转换
			}
			// The digits table makes the result upper case. equals is case-sensitive, so a hash
			// compared against this value must also be upper case to match.
			hexstr = new String(str);
		} catch (Exception e) {
			// Any failure, such as a missing MD5 provider or a read error, is only logged and
			// leaves hexstr null. Callers get null instead of an exception. This method only reads
			// fis; ownership of the stream stays with the caller.
			Log.e("***getMD5()***", "get MD5 of file occur error!");
		}
		
		return hexstr;
	}
	
	/**
	 * 用户登陆
	 * @param accNbr 用户帐号
	 * @param password 密码
	 * @return String 返回的结果信息
	 * @throws JSONException 
	 */
	public static String login(String accNbr, String password)
			throws JSONException {
		// Posts directly with Commons HttpClient instead of CommonUtils, then parses the whole
		// JSON reply into the shared static login fields that later calls depend on.
		HttpClient httpClient = new HttpClient();
		PostMethod postMethod = new PostMethod(
				"http://service.example:8006/mobilewap/api/wapLogin");
		// 加密用户登录的输入参数 用户帐号和密码
		postMethod.setParameter("accNbr", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), accNbr.getBytes())));
		// The account and the password are each encrypted and encoded separately with the same
		// key, in the same way.
		postMethod.setParameter("password", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), password.getBytes())));
		postMethod.setParameter("customerOrigin", "ANDROID");
		// versionName is one of the shared context fields. It is sent in clear together with a
		// fixed origin tag and AppConfig.CHANNEL_ID.
		postMethod.setParameter("appVersion", versionName);
		postMethod.setParameter("channelId", AppConfig.CHANNEL_ID);
		// DefaultHttpMethodRetryHandler retries recoverable I/O failures up to the library's
		// default count before the exception reaches the catch blocks.
		postMethod.getParams().setParameter(HttpMethodParams.RETRY_HANDLER,
				new DefaultHttpMethodRetryHandler());

		try {
			int statusCode = httpClient.executeMethod(postMethod);
			// "2" is this method's failure code. It is returned for a non-200 status and again at
			// the end after an HttpException or IOException, so the return value does not tell
			// these cases apart.
			if (statusCode != HttpStatus.SC_OK) {
				System.err.println("Method failed: "
						+ postMethod.getStatusLine());
				return "2";
			}

			byte[] responseBody = postMethod.getResponseBody();
			// No charset is given, so the body is decoded with the platform default charset.
			String result = new String(responseBody);

			JSONObject rtnJson = new JSONObject(result);
			// JSONObject.get throws JSONException when a key is absent. The catch blocks below
			// handle only HttpException and IOException, so a reply missing retCode, cityCode,
			// cityName, systemTime or accNbr throws to the caller. Fields assigned before the
			// missing key keep their new values.
			retCode = rtnJson.get("retCode").toString();
			cityCode = rtnJson.get("cityCode").toString();
			// encryptedCityCode caches the encrypted city code for confirmLogin, which encrypts
			// and encodes it once more before sending.
			encryptedCityCode = CryptoUtil.toBase64(CryptoUtil.encrypt(ScretKey.getBytes(), cityCode.getBytes()));
			cityName = rtnJson.get("cityName").toString();
			systemTime = rtnJson.get("systemTime").toString();
			loginAccNbr = rtnJson.get("accNbr").toString();
			// optString makes the enterprise key optional; when it is absent the value is the text
			// "false".
			enterpriseUser = rtnJson.optString("enterprise", "false");
			// 获取登陆失败的错误信息
			try {
				// These three lookups share one try, so the first missing key ends it. A missing
				// retErrorReason leaves errorReason unchanged and sets both custServGrade and
				// ehome to empty strings.
				errorReason = rtnJson.get("retErrorReason").toString();
				custServGrade = rtnJson.get("custServGradeI").toString();
				ehome = rtnJson.get("ehome").toString();
			} catch (Exception e) {
				custServGrade = "";
				ehome = "";
			}
			// On success the server's retCode text is returned unchanged, and the caller decides
			// what it means.
			return retCode;
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// releaseConnection runs on every exit path, including the early "2" return and a
			// JSONException thrown to the caller.
			postMethod.releaseConnection();
		}
		return "2";
	}
	
	/**
	 * 根据文件名获取SharedPreferences中的属性值
	 * @param fileName 文件名
	 * @param key
	 * @param parentActivity
	 * @return String
	 */
	public static String getPreference(String fileName,String key,ParentActivity parentActivity){
		// An absent key returns "", so a caller cannot tell a missing value from a stored empty
		// string. The save helpers below store every type as a string, so this reader also serves
		// their int, float and boolean values, which the caller must then parse.
		return parentActivity.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
	}
	
	/**
	 * 订购接口
	 * @return String 返回的结果信息
	 */
	public static String submitOrder(String accNbr, String priceId,String action,String offerComId){
		// The parameters go in clear here, accNbr included. cityCode is the shared static field
		// last set by login, registerDevice or ctNetLogin.
		HttpClient httpClient = new HttpClient();
		PostMethod postMethod = new PostMethod(
				"http://service.example:8006/mobilewap/api/orders/");
		String result = "";
		postMethod.addParameter("accNbr", accNbr);
		postMethod.addParameter("priceId", priceId);
		postMethod.addParameter("cityCode", cityCode);
		postMethod.addParameter("action", action);
		postMethod.addParameter("offerComId", offerComId);
		postMethod.getParams().setParameter(HttpMethodParams.RETRY_HANDLER,
				new DefaultHttpMethodRetryHandler());

		try {
			int statusCode = httpClient.executeMethod(postMethod);
			// Failures do not throw. A bad status or an exception becomes a Chinese message
			// prefixed to the status line and is returned in place of the body, so callers must
			// recognise those prefixes.
			if (statusCode != HttpStatus.SC_OK) {
				result = "服务器访问失败："+postMethod.getStatusLine();
			}else{
				byte[] responseBody = postMethod.getResponseBody();
				result = new String(responseBody);
			}
		} catch (HttpException e) {
			result = "服务器访问异常："+postMethod.getStatusLine();
			e.printStackTrace();
		} catch (IOException e) {
			result = "发生网络异常："+postMethod.getStatusLine();
			e.printStackTrace();
		} finally {
			postMethod.releaseConnection();
		}
		return result;
	}
	
	/**
	 * 通过表单传递参数获取请求结果
	 * @param url 请求地址
	 * @param names
	 * @param values
	 * @return string
	 */
	public static String postForm(String url,String[] names,String[] values){
		// names and values are paired by index. values must be at least as long as names, or an
		// ArrayIndexOutOfBoundsException is thrown; any extra values are ignored.
		HttpClient httpClient = new HttpClient();
		PostMethod postMethod = new PostMethod(url);
		String result = "";
		// 定义所有参数
		for(int i=0;i< names.length;i++){
			postMethod.addParameter(names[i], values[i]);
		}
		postMethod.getParams().setParameter(HttpMethodParams.RETRY_HANDLER,
				new DefaultHttpMethodRetryHandler());

		try {
			int statusCode = httpClient.executeMethod(postMethod);
			if (statusCode != HttpStatus.SC_OK) {
				// Every failure text here starts with "Error", so a caller can test
				// startsWith("Error") to separate failures from a normal body.
				result = "Error服务器访问失败："+postMethod.getStatusLine();
			}else{
				byte[] responseBody = postMethod.getResponseBody();
				result = new String(responseBody);
			}
		} catch (HttpException e) {
			result = "Error服务器访问异常："+postMethod.getStatusLine();
			e.printStackTrace();
		} catch (IOException e) {
			result = "Error发生网络异常："+postMethod.getStatusLine();
			e.printStackTrace();
		} finally {
			postMethod.releaseConnection();
		}
		return result;
	}

	/**
	 * 将各种服务操作的结果传给后台的提交按钮
	 * @param map
	 * @return 提交结果字符串
	 */
	public static String submitServiceAction(HashMap map) {
		// Each map value is cast to String. A non-String value throws ClassCastException, and a
		// missing key gives null for that parameter.
		String serviceID = (String) map.get("serviceID");
		String serviceName = (String) map.get("serviceName");
		String action = (String) map.get("action");
		String curAffectedObj = (String) map.get("curAffectedObj");
		String serviceInstID = (String) map.get("serviceInstID");
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The account comes from the shared loginAccNbr, not from the map, so a login must have
		// run first or getBytes throws NullPointerException.
		params.add(new BasicNameValuePair("accNbr", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), loginAccNbr.getBytes()))));
		params.add(new BasicNameValuePair("serviceID",serviceID));
		params.add(new BasicNameValuePair("serviceName",serviceName));
		params.add(new BasicNameValuePair("action",action));
		params.add(new BasicNameValuePair("curAffectedObj",curAffectedObj));
		params.add(new BasicNameValuePair("serviceInstID",serviceInstID));
		// submitServiceActionWithAttrs posts to the same endpoint; the only difference is the
		// extra serviceAttrs pair.
		String result = CommonUtils.postWithCityParams("http://service.example:8006/SFP/setTransactServ.action", params);
		
		return result;
	}
	
	/**
	 * 查询我的知识库
	 * @param currentPage 当前页
	 * @return 当前的已咨询问题、和咨询的答案
	 */
	public static List getMyAnswerQuestions(int currentPage) throws Exception {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("account_id", "12123213"));
		params.add(new BasicNameValuePair(RequestParams.currentPageParam, String.valueOf(currentPage)));
		
		String answerQuestion = CommonUtils.postWithCityParams("http://service.example:8006/knowledgeLibrary/getMyAnswerQues.action", params);
		
		// The raw reply goes straight to BillParser.parseNotices. Any exception from the post or
		// the parser reaches the caller through the throws clause.
		return BillParser.parseNotices(answerQuestion);
	}
	
	/**
	 * Fetches one page of value-added products for the logged-in account, filtered by fuzzyStr,
	 * and flattens each JSON object into a HashMap of thirteen string fields. The reply is first
	 * decoded and decrypted. The literal "F" yields an empty list. Any other reply must be a JSON
	 * array, and an element missing any of the thirteen fields throws JSONException to the caller.
	 */
	public static List getValueAddList(String pageSize, String currentPage,
										String fuzzyStr, String doType,
										String orderMsg,String isCall) throws JSONException{
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// This local key hides the class constant and holds the same text, so encrypting and
		// decrypting here match the rest of the class.
		String ScretKey = "YOUR_SECRET_KEY";// 定义密钥
		
		params.add(new BasicNameValuePair("accountid", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), loginAccNbr.getBytes()))));
		params.add(new BasicNameValuePair(RequestParams.pageSizeParam, pageSize));
		params.add(new BasicNameValuePair(RequestParams.currentPageParam, currentPage));
		params.add(new BasicNameValuePair(RequestParams.fuzzyStrParam, fuzzyStr));
		params.add(new BasicNameValuePair("doType", doType));
		params.add(new BasicNameValuePair("orderMsg", orderMsg));
		params.add(new BasicNameValuePair("isCall", isCall));
		
		String result = CommonUtils.postWithCityParams("http://service.example:8006/businessOperations/getAllValueAdds.action", params);
		// The reply is trimmed, decoded with fromBase64 and decrypted with the same key that
		// encrypted the account id. The bytes become a String in the platform default charset.
		result = new String(CryptoUtil.decrypt(ScretKey.getBytes(),
				CryptoUtil.fromBase64(result.trim())));
		List<HashMap> list = new ArrayList<HashMap>();
		// The comparison is exact and runs on the decrypted text, so only a reply that decrypts to
		// exactly "F" takes the empty-list path.
		if("F".equals(result)){
			Log.d("cost", "ValueAddListActivity value is :"+result);
		}else{
			JSONArray jsonArray = new JSONArray(result);
			// 把json格式变为list
			for (int i = 0; i < jsonArray.length(); i++) {
				HashMap hashMap = new HashMap();
				// opt returns Object, and the cast throws ClassCastException if an element is not
				// a JSON object.
				JSONObject json = (JSONObject) jsonArray.opt(i);
				
				hashMap.put("connector_Channel", json.getString("connector_Channel"));
				hashMap.put("effectiveTime", json.getString("effectiveTime"));
				hashMap.put("expireTime", json.getString("expireTime"));
				hashMap.put("fee", json.getString("fee"));
				hashMap.put("goodsCode", json.getString("goodsCode"));
				hashMap.put("goodsId", json.getString("goodsId"));
				hashMap.put("goodsName", json.getString("goodsName"));
				hashMap.put("idType", json.getString("idType"));
				hashMap.put("isOrder", json.getString("isOrder"));
				// pageCount is copied into every row, so a caller can read the page total from any
				// element of the list.
				hashMap.put("pageCount", json.getString("pageCount"));
				hashMap.put("spName", json.getString("spName"));
				hashMap.put("state", json.getString("state"));
				hashMap.put("trait", json.getString("trait"));
				
				list.add(hashMap);
			}
		}
		return list;
	}
	
	/**
	 * 获取当前余额与消费信息
	 */
	public static void loadRealMsg(){
		// Returns nothing. The results go to the shared static fields balanceMessage, realMessage
		// and realMsgFailed, which the screens read afterwards.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		String ScretKey = "YOUR_SECRET_KEY";// 定义密钥
		params.add(new BasicNameValuePair("accountid", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), loginAccNbr.getBytes()))));

		String result = CommonUtils.postWithCityParams("http://service.example:8006/wapLogin/getReal.action", params);
		result = new String(CryptoUtil.decrypt(ScretKey.getBytes(),
				CryptoUtil.fromBase64(result.trim())));
		String balanceMsg;
		String realMsg ;
		// The decrypted text is trimmed for the "F" test only; the getJsonValue calls below
		// receive it untrimmed.
		if(!result.trim().equals("F")){
			balanceMsg =  CommonUtils.getJsonValue(result, "balanceMsg");
			realMsg =  CommonUtils.getJsonValue(result, "realMsg");
			// A value of "-1" in either field is replaced by the billing-period text and sets
			// realMsgFailed. The other field still shows its real value.
			if (balanceMsg.equals("-1")){
				balanceMsg = "系统出账期";
				// realMsgFailed is only ever set to true in this method and never back to false,
				// so once set it keeps that value until other code clears it.
				realMsgFailed = true;
			}
			if (realMsg.equals("-1")){
				realMsg = "系统出账期";
				realMsgFailed = true;
			}
			balanceMessage = balanceMsg;
			realMessage = realMsg;
		}else{
			// When the reply is "F", both messages become the busy text and the failure flag is
			// set.
			realMsgFailed = true;
			balanceMessage = "系统繁忙";
			realMessage = "系统繁忙";
		}
	}
	/**
	 * 获取当前手机客户流量信息（当月合计流量,当月已用流量）
	 */
	public static void loadFlowInfo() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		String ScretKey = "YOUR_SECRET_KEY";// 定义密钥
		params.add(new BasicNameValuePair("accountid", CryptoUtil
				.toBase64(CryptoUtil.encrypt(ScretKey.getBytes(), loginAccNbr.getBytes()))));
		
		// The reply is encrypted text, decoded and decrypted below before the "F" check, as in
		// loadRealMsg.
		String result = CommonUtils.postWithCityParams("http://service.example:8006/wapLogin/getFlow.action", params);
		
		result = new String(CryptoUtil.decrypt(ScretKey.getBytes(),
				CryptoUtil.fromBase64(result.trim())));
		if (!result.equals("F")) {
			// Both server values are divided by 1024, so a totalFlow of "2048" becomes 2.0.
			// Double.parseDouble throws NumberFormatException on a missing or non-numeric value,
			// and nothing here catches it.
			totalFlow = Double.parseDouble(CommonUtils.getJsonValue(result, "totalFlow")) / 1024;
			usedFlow = Double.parseDouble(CommonUtils.getJsonValue(result, "useFlow")) / 1024;
			// Unlike realMsgFailed, flowFailed is reset to false on each successful load, so it
			// always reflects the latest call.
			flowFailed = false;
		} else {
			flowFailed = true;
		}
	}
	
	/**
	 * 导出当前手机的联系人信息
	 * @param parentActivity
	 */
	public static void exportContacts(ParentActivity parentActivity) {
		String vCardString = "";
		OutputStream os = null;
		// stateNone, progressMax and progressStart are static fields on
		// ExportImportContactActivity, updated as the export runs so the screen can read the
		// progress.
		ExportImportContactActivity.stateNone = 0;
		String filePath = "file://" + ExportImportContactActivity.vcfFilePath;
		Uri fileUri = Uri.parse(filePath);
		try {
			os = parentActivity.getContentResolver().openOutputStream(fileUri);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(os));
		// init must run before getCount and before the isDone/nextEntry loop. The count is stored
		// twice: once as the backup count saved later, and once as the progress maximum.
		ContactBackupReader contactBackup = new ContactBackupReader(parentActivity.getBaseContext());
		contactBackup.init();
		ExportImportContactActivity.stateNone = contactBackup.getCount();
		ExportImportContactActivity.progressMax = contactBackup.getCount();
		// count starts at 1 and is incremented before it is published, so progressStart is 2 after
		// the first entry and N+1 after N entries.
		int count = 1;
		while(true){
			boolean re = contactBackup.isDone();
			if(re==true){
				break;
			}
			// Every vCard entry is appended to one String in memory before any byte is written to
			// the file.
			vCardString += contactBackup.nextEntry().toString();
			count++;
			ExportImportContactActivity.progressStart = count;
		}
		
		try {
			bw.write(vCardString);
			// Closing the BufferedWriter flushes it and closes the underlying stream, so the file
			// length read next is final.
			bw.close();
			
			File file = new File(ExportImportContactActivity.vcfFilePath);
			float fileLengthInKB = 0;
			if(file.exists()){
				// Converts the size to KB with two decimals. 5120 bytes gives 5.0, times 100 is
				// 500, rounded and divided by 100 is 5.0. 1500 bytes gives 1.4648..., which
				// becomes 146.48, rounds to 146 and ends as 1.46.
				fileLengthInKB = Math.round(file.length()/1024f*100)/100f;  //文件大小的单位换算成KByte，2位小数位
			}
			String currentDateTime = DateUtil.currentDate();
			// These four writes record the last action as a backup, its time, the contact count
			// and the file size. They run only after the file was written, because an IOException
			// skips straight to the catch.
			savePrefString(ExportImportContactActivity.prefsName, ExportImportContactActivity.lastActionKey, ExportImportContactActivity.backUpAction, parentActivity);
			savePrefString(ExportImportContactActivity.prefsName, ExportImportContactActivity.backUpTimeKey, currentDateTime, parentActivity);
			savePrefInt(ExportImportContactActivity.prefsName, ExportImportContactActivity.backUpCountKey, ExportImportContactActivity.stateNone, parentActivity);
			savePrefFloat(ExportImportContactActivity.prefsName, ExportImportContactActivity.costFlowKey, fileLengthInKB, parentActivity);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 导入联系人信息至当前手机，并删除重复联系人
	 * @param parentActivity
	 * @param backup_list
	 */
	public static void importContacts(ParentActivity parentActivity,List backup_list) {
		//获取手机联系人
        ContentResolver resolver = parentActivity.getContentResolver();
        // Builds an id/name map for every current contact that has a display name. A new map is
        // created after each row, so no two list entries share a map.
        List<Map> contactsList = new ArrayList<Map>();
        Map map = new HashMap();
        Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null,null);
        if(cursor !=null){
	        while (cursor.moveToNext()) {
	            String name = cursor.getString(cursor.getColumnIndex("display_name"));
	            map.put("id", cursor.getInt(cursor.getColumnIndex("_id")));
				map.put("name", name);
				// Rows with a null display name are skipped, but the map is still replaced below
				// so its id is not carried into the next row.
				if(name != null){
					contactsList.add(map);
				}
	            map = new HashMap();
	        }
	        cursor.close();
        }
       //比较备份文件与联系人记录
        int cpNum = backup_list.size();
        int currNum = contactsList.size();
        // arrList is the excess of current contacts over backup entries. With 30 current and 10
        // backed up it is 20, which is at least 10, so connectTimeout becomes 10. With 12 current
        // and 10 backed up it is 2, so connectTimeout becomes 2. It is negative when the phone
        // holds fewer contacts than the backup.
        int arrList = currNum-cpNum;
        if (arrList>=cpNum) {
        	ExportImportContactActivity.connectTimeout = cpNum;
		}else{
			ExportImportContactActivity.connectTimeout = arrList;//获取导入联系人个数
		}
        Map backup_map = new HashMap();
        Map curr_Map = new HashMap();
        int del_flag = 0;
		// For each backup entry, the current contacts are scanned for the first one with the same
		// name and a different id. Backup maps must hold a non-null "name" and a numeric "id", or
		// toString or Integer.valueOf throws.
		for(int i=0;i<cpNum;i++){
			String key_name = ((Map) backup_list.get(i)).get("name").toString();
			int key = Integer.valueOf(((Map) backup_list.get(i)).get("id").toString());
    		for(int j=0;j<currNum;j++){
    			Map curr = contactsList.get(j);
    			String value_name = curr.get("name").toString();
    			int value = Integer.valueOf(curr.get("id").toString());
    			// Of the two ids, the smaller is deleted. A backup id of 5 against a current id of
    			// 9 deletes 5; a backup id of 12 against a current id of 9 deletes 9.
    			if (key_name.equals(value_name) && key != value) {
    				if (key < value) {
						value = key;
					}
    				//删除手机重复联系人
    				resolver.delete(ContactsContract.Data.CONTENT_URI, "raw_contact_id=" + value, null);
    			    resolver.delete(ContactsContract.RawContacts.CONTENT_URI, "contact_id=" + value, null);
    			    resolver.delete(ContactsContract.Contacts.CONTENT_URI, "name_raw_contact_id=" + value, null);
    			    del_flag++;
    			    // defaultState mirrors the running deletion count so the screen can show it
    			    // while the loop runs.
    			    ExportImportContactActivity.defaultState=del_flag;
    			    // break stops at the first match, so each backup entry deletes at most one
    			    // contact, and del_flag never exceeds the number of backup entries.
    			    break;
    			}
    		}
    	}
		
		// chg_c subtracts ExportImportContactActivity.stateNone, as last set by exportContacts or
		// importVCardFile, from the current count. For example, 120 contacts now against 100
		// recorded gives 20.
		int chg_c = countContacts(parentActivity)-ExportImportContactActivity.stateNone;
		// The last action is recorded as a restore together with its time, the deletion count and
		// the added count. The file size is stored as in exportContacts.
		savePrefString(ExportImportContactActivity.prefsName, ExportImportContactActivity.lastActionKey, ExportImportContactActivity.recoverAction, parentActivity);
		String currentDateTime = DateUtil.currentDate();
		savePrefString(ExportImportContactActivity.prefsName, ExportImportContactActivity.recoverTimeKey, currentDateTime, parentActivity);
		savePrefInt(ExportImportContactActivity.prefsName, ExportImportContactActivity.modifyCountKey, del_flag, parentActivity);
		savePrefInt(ExportImportContactActivity.prefsName, ExportImportContactActivity.addCountKey, chg_c, parentActivity);
		File file = new File(ExportImportContactActivity.vcfFilePath);
		float fileLengthInKB = 0;
		if(file.exists()){
			fileLengthInKB = Math.round(file.length()/1024f*100)/100f;  //文件大小的单位换算成KByte，2位小数位
		}
		savePrefFloat(ExportImportContactActivity.prefsName, ExportImportContactActivity.costFlowKey, fileLengthInKB, parentActivity);
	}
	
	/**
	 * 读取手机联系人列表后，将备份文件中的联系人导入手机
	 * @param parentActivity
	 */
	public static void restoreContacts(ParentActivity parentActivity) {
		try {
			// Collects the current named contacts, as importContacts does, before anything is
			// imported.
			List contactsList = new ArrayList();
			Map map = new HashMap();
			Cursor cursor = parentActivity.getContentResolver()
					.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
			if(cursor != null){
				while (cursor.moveToNext()) {
					String name = cursor.getString(cursor.getColumnIndex("display_name"));
					map.put("id", cursor.getInt(cursor.getColumnIndex("_id")));
					map.put("name", name);
					if(name != null){
						contactsList.add(map);
					}
					map = new HashMap();
				}
				cursor.close();
			}
			// The list is published on ExportImportContactActivity.contacts before the import
			// starts, so it describes the phone as it was before any vCard entries were added.
			ExportImportContactActivity.contacts = contactsList;
			importVCardFile(parentActivity);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据手机号码发送生成的短信验证码
	 * @param accountid为手机号码
	 */
	public static void sendSmsCode(String accountid) {
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		String ScretKey = "YOUR_SECRET_KEY";// 定义密钥
		
		// The phone number is encrypted like an account id. The local ScretKey hides the class
		// constant and holds the same text.
		params.add(new BasicNameValuePair("accountid", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), accountid.getBytes()))));

		String result = CommonUtils.postWithCityParams("http://service.example:8006/wapLogin/sendSms.action", params);
	}
	
	/**
	 * 存储浮点类型键值对
	 * @param fileStr
	 * @param key
	 * @param floatValue
	 * @param parentActivity
	 */
	private static void savePrefFloat(String fileStr, String key,float floatValue,ParentActivity parentActivity){ 
		  // Stores the float as text, so 1.46f becomes "1.46". It must be read back with
		  // getString, as getPreference does, and parsed; getFloat on this key would throw
		  // ClassCastException.
		  SharedPreferences sharedPreferences = parentActivity.getSharedPreferences(fileStr,Context.MODE_PRIVATE); 
		  SharedPreferences.Editor editor = sharedPreferences.edit(); 
		  editor.putString(key,floatValue+""); 
		  // commit writes to storage synchronously before returning, so a value saved here is on
		  // disk when the method ends.
		  editor.commit(); 
	}
	
	/**
	 * 存储Int型键值对
	 * @param fileStr
	 * @param key
	 * @param intValue
	 * @param parentActivity
	 */
	private static void savePrefInt(String fileStr, String key,int intValue,ParentActivity parentActivity){ 
		  // Uses the same string-only storage as the float helper, so 25 is stored as "25".
		  SharedPreferences sharedPreferences = parentActivity.getSharedPreferences(fileStr,Context.MODE_PRIVATE); 
		  SharedPreferences.Editor editor = sharedPreferences.edit(); 
		  editor.putString(key,intValue+"");	// 取出使用时再转换成整型 
		  editor.commit(); 
	}

	/**
	 * 存储String型键值对
	 * @param fileStr
	 * @param key
	 * @param strValue
	 * @param parentActivity
	 */
	public static void savePrefString(String fileStr, String key,String strValue,ParentActivity parentActivity){ 
		  // Opens the named preference file in private mode and writes one string key; any earlier
		  // value under that key is replaced.
		  SharedPreferences sharedPreferences = parentActivity.getSharedPreferences(fileStr,Context.MODE_PRIVATE); 
		  SharedPreferences.Editor editor = sharedPreferences.edit(); 
		  editor.putString(key, strValue); 
		  editor.commit(); 
	}
	
	/**
	 * 存储Boolean键值对
	 * @param fileStr
	 * @param key
	 * @param booleanValue
	 * @param parentActivity
	 */
	public static void savePrefBoolean(String fileStr, String key,boolean booleanValue,ParentActivity parentActivity){ 
		  SharedPreferences sharedPreferences = parentActivity.getSharedPreferences(fileStr,Context.MODE_PRIVATE); 
		  SharedPreferences.Editor editor = sharedPreferences.edit(); 
		  // true becomes "true". Readers must compare the text or use Boolean.parseBoolean,
		  // because getBoolean on this key would throw ClassCastException.
		  editor.putString(key,booleanValue+""); 
		  editor.commit(); 
	}
	
	/**
	 * Turns a JSON array of objects into a table with one row per element and one column per
	 * attribute: cell [i][j] holds attrs[j] from element i. For example, [{"a":"1","b":"x"}] with
	 * attrs {"a","b"} gives {{"1","x"}}. An empty array gives a table with no rows. A missing
	 * attribute or an element that is not an object throws JSONException.
	 */
	public static String[][] parseJsonTable(String resultJson, String[] attrs) throws JSONException {
		int attrsNum = attrs.length;
		JSONArray resultArray = new JSONArray(resultJson);

		String[][] result = new String[resultArray.length()][attrs.length];
		for (int i = 0; i < resultArray.length(); i++) {
			JSONObject jsonObject = resultArray.getJSONObject(i);
			for (int j = 0; j < attrsNum; j++) {
				result[i][j] = jsonObject.getString(attrs[j]);
			}
		}

		return result;
	}
	
	/**
	 * 通过帐号查询余额的所有详细信息，从而显示到界面上
	 * @param accNbr 帐号
	 * @return ItemRecord 余额的所有详细信息
	 */
	public static ItemRecord queryBalance(String accNbr) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accNbr", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), accNbr.getBytes()))));
		// Unlike the decrypting queries, this reply is read as plain JSON with upper-case keys.
		String result = CommonUtils.postWithCityParams("http://service.example:8006/BalanceQuery/balanceQry.action", params);
		
		String resultAccNbr =  CommonUtils.getJsonValue(result, "ACCNBR");
		String resultAmount =  CommonUtils.getJsonValue(result, "AMOUNT");
		String resultOweYN =  CommonUtils.getJsonValue(result, "OWE_YN");
		String resultTotal =  CommonUtils.getJsonValue(result, "TOTAL_OWE_CHARGE");
		String resultAll =  CommonUtils.getJsonValue(result, "FEE_ALL_TOTAL");
		// ItemRecord receives account, amount, total fee, total owed and the owe flag in that
		// order, which is not the order in which the fields are read above.
		return new ItemRecord(resultAccNbr,resultAmount,resultAll,resultTotal,resultOweYN);
	}
	
	/**
	 * 对业务进行相关的操作：办理、退订、查询
	 * @param valueAddId 业务的id
	 * @param n
	 * @param doType 要进行的操作：办理、退订、查询
	 * @return BusinessHandleResult 执行操作结果
	 */
	public static BusinessHandleResult handleValueAdd(String valueAddId,
			String n, String doType) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accountid", CryptoUtil
				.toBase64(CryptoUtil.encrypt(ScretKey.getBytes(),
						loginAccNbr.getBytes()))));
		params.add(new BasicNameValuePair("valueAddId", valueAddId));
		// n travels under RequestParams.actionParam. The account comes from the shared
		// loginAccNbr, not from a parameter.
		params.add(new BasicNameValuePair(RequestParams.actionParam, n));
		params.add(new BasicNameValuePair("doType", doType));

		String result = CommonUtils.postWithCityParams("http://service.example:8006/businessOperations/handleBusiness.action", params)
				.trim();

		result = new String(CryptoUtil.decrypt(ScretKey.getBytes(),
				CryptoUtil.fromBase64(result.trim())));

		String resultCode = "";
		String message = "";
		String effectiveTime = "";
		String expireTime = "";
		// If the reply decrypts to "F", only resultCode is set, to "F", and the other three fields
		// stay empty strings.
		if ("F".equals(result)) {
			resultCode = "F";
		} else {
			resultCode = CommonUtils.getJsonValue(result, "resultCode");
			message = CommonUtils.getJsonValue(result, "message");
			effectiveTime = CommonUtils.getJsonValue(result, "effectiveTime");
			expireTime = CommonUtils.getJsonValue(result, "expireTime");
		}
		return new BusinessHandleResult(resultCode, message, effectiveTime, expireTime);
	}
	
	/**
	 * 修改密码
	 * @param n 手机登陆帐号
	 * @param accountType 帐号类型
	 * @param newPassword 新密码
	 * @param oldPassword 原密码
	 * @return
	 */
	public static String updatePassword(String n, String accountType,
			String newPassword, String oldPassword) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The reply is returned raw, so the caller must interpret the server's text itself.
		params.add(new BasicNameValuePair("accNbr", n));
		params.add(new BasicNameValuePair("accType", accountType));
		params.add(new BasicNameValuePair("oldPwd", oldPassword));
		params.add(new BasicNameValuePair("newPwd", newPassword));

		String result = CommonUtils.postWithCityParams("http://service.example:8006/BaseInfo/updatePwd.action", params);
		return result;
	}
	
	/**
	 * 订购账单
	 * @param n 登陆帐号
	 * @param startMonth 起始时间
	 * @param endMonth 结束时间
	 * @param productId 产品id
	 * @param cycType 订购的方式
	 * @return
	 */
	public static String orderEBill(String n, String startMonth,
			String endMonth, String productId, String cycType) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Only the account is encrypted. The month range, the product id and cycType are sent as
		// given.
		params.add(new BasicNameValuePair("accNbr", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), n.getBytes()))));
		params.add(new BasicNameValuePair("startMonth", startMonth));
		params.add(new BasicNameValuePair("endMonth", endMonth));
		params.add(new BasicNameValuePair(RequestParams.goodsIdParam, productId));
		params.add(new BasicNameValuePair("cycType", cycType));
		
		String result = CommonUtils.postWithCityParams("http://service.example:8006/eBill/orderEBill.action", params);
		return result;
	}
	
	/**
	 * 预占号码
	 * @param idNo
	 * @param accNo
	 * @param date   日期
	 * @param phone	      号码
	 * @param areaCode	     城区的编码
	 * @param n  	     手机帐号
	 */
	public static String preoccupyPrimaryNumber(String idNo, String accNo,
			String date, String phone, String areaCode, String n) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("idNo", idNo));
		params.add(new BasicNameValuePair("accNo", accNo));
		params.add(new BasicNameValuePair("date", date));
		params.add(new BasicNameValuePair("phone", phone));
		// areaCode is sent under the key pcityCode. The reply is trimmed before it is returned.
		params.add(new BasicNameValuePair("pcityCode", areaCode));
		params.add(new BasicNameValuePair("accNbr", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), n.getBytes()))));

		String result = CommonUtils.postWithCityParams("http://service.example:8006/getPrimary/primaryPreoccupy.action", params);
		return result.trim();
	}
	
	/**
	 * 带参数的服务操作的提交
	 * @param map
	 * @return 提交结果字符串
	 */
	public static String submitServiceActionWithAttrs(HashMap map) {
		String serviceID = (String) map.get("serviceID");
		String serviceName = (String) map.get("serviceName");
		String action = (String) map.get("action");
		String curAffectedObj = (String) map.get("curAffectedObj");
		String serviceInstID = (String) map.get("serviceInstID");
		// serviceAttrs must already be a single String in the map; it is forwarded verbatim as one
		// form field.
		String serviceAttrs = (String) map.get("serviceAttrs");

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accNbr", CryptoUtil
				.toBase64(CryptoUtil.encrypt(ScretKey.getBytes(),
						loginAccNbr.getBytes()))));
		params.add(new BasicNameValuePair("serviceID", serviceID));
		params.add(new BasicNameValuePair("serviceName", serviceName));
		params.add(new BasicNameValuePair("action", action));
		params.add(new BasicNameValuePair("curAffectedObj", curAffectedObj));
		params.add(new BasicNameValuePair("serviceInstID", serviceInstID));
		params.add(new BasicNameValuePair("serviceAttrs", serviceAttrs));

		String result = CommonUtils.postWithCityParams("http://service.example:8006/SFP/setTransactServ.action",params);
		return result;
	}
		
	/**
	 * 根据输入的手机号码获取客户的身份信息，城市编码和错误码信息
	 * @param accountid 手机号码
	 * @param rechargeCityCode输入的充值城市
	 * @param queryType 查询类型
	 * @return BillingInfo 客户的身份信息，城市编码和错误码信息
	 */
	public static BillingInfo queryUserMsg(String accountid,
			String rechargeCityCode, String queryType) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accountid", CryptoUtil
				.toBase64(CryptoUtil.encrypt(ScretKey.getBytes(),
						accountid.getBytes()))));
		params.add(new BasicNameValuePair("rechargeCityCode", rechargeCityCode));
		params.add(new BasicNameValuePair("queryType", queryType));

		String result = CommonUtils.postWithCityParams("http://service.example:8006/businessOperations/getUserMsg.action", params);

		// These keys start with capitals; each lookup must match the reply's spelling exactly.
		String resultCityCode = CommonUtils.getJsonValue(result, "CityCode");
		String resultChargeNo = CommonUtils.getJsonValue(result, "ChargeNo");
		String resultCustName = CommonUtils.getJsonValue(result, "CustName");
		return new BillingInfo(resultCityCode, resultChargeNo, resultCustName);
	}
	
	/**
	 * 从服务器站点中获得启动图片信息
	 * @return 返回图片信息，出错时为空串
	 */
	private static String fetchLoadImage(Context gc){
		//获取屏幕密度
		  DisplayMetrics dm = new DisplayMetrics();
		  // The new DisplayMetrics is replaced at once by the resources' own metrics object.
		  dm=gc.getResources().getDisplayMetrics();
		  
		  int density=dm.densityDpi;
		  String type="4";
		  // Maps exact densityDpi values to a type code: 120 gives "1", 160 gives "2" and 240
		  // gives "3". Any other density, such as 320 or 480, falls back to "4".
		  switch(density){
		  
		  case 120:
			  type="1";//低密度 type传值为1
			  break;
		  case 160:
			  type="2";//中密度 type传值为2
			  break;
		  case 240:
			  type="3";//高密度 type传值为3
			  break;
		  default:
			  type="4";//其他密度和默认尺寸 type传值为4
			  break;
		  }
		String result = "";
		try {
			//创建HttpParams以用来设置HTTP参数
			HttpParams httpParams = new BasicHttpParams();
			//设置连接超时和 Socket 超时
			HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
			// Both the connection timeout and the socket read timeout are 30000 ms, so a stalled
			// server blocks the caller for up to about 30 seconds per phase.
			HttpConnectionParams.setSoTimeout(httpParams, 30000);
			org.apache.http.client.HttpClient httpClient = new DefaultHttpClient(httpParams);
			HttpGet httpGet = new HttpGet("http://service.example:8006/wapLogin/getLoadImage.action?loadImgType="+type);
			HttpResponse response = httpClient.execute(httpGet);

			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			    result = EntityUtils.toString(response.getEntity());
			} else {
				// A non-200 status returns "Error Response: " plus the status line instead of
				// JSON, and updateLoadingPicture then parses that text as if it were the reply.
				result = "Error Response: "+ response.getStatusLine().toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including a timeout, produces an empty string.
			result = "";
		}
		return result;
	}
	
	/**
	 * 根据输入的手机号码取消账单
	 * @param accNbr 手机号码
	 * @param productId
	 * @return
	 */
	public static String unsubEBill(String accNbr, String productId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accNbr", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), accNbr.getBytes()))));
		params.add(new BasicNameValuePair(RequestParams.goodsIdParam, productId));
	
		// Only the account is encrypted; the product id goes in clear. The raw reply is returned.
		String result = CommonUtils.postWithCityParams("http://service.example:8006/eBill/unsubEBill.action", params);
		return result;
	}
	
	/**
	 * @param accNo 登陆帐号
	 * @param cityName 城区名称
	 * @param header    号头
	 * @param tailNum 尾号
	 */
	public static String queryPrimaryNumber(String accNo, String cityName,
			String header, String tailNum) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accNbr", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), accNo.getBytes()))));
		params.add(new BasicNameValuePair("cityName", cityName));
		params.add(new BasicNameValuePair("header", header));
		params.add(new BasicNameValuePair("tailNum", tailNum));

		// cityName, header and tailNum go in clear, and the trimmed reply is returned for the
		// caller to parse.
		String result = CommonUtils.postWithCityParams("http://service.example:8006/getPrimary/primaryQuery.action", params);
		return result.trim();
	}
	
	/**
	 * 更新用户订购时段
	 * @param cycType 订购时段
	 * @param startMonth 份开始订购
	 * @param endMonth 份结束订购
	 * @param productId   产品Id
	 * @param accNbr 手机登陆帐号
	 * @return
	 */
	public static String updateEBillCycType(String cycType, String startMonth,
			String endMonth, String productId, String accNbr) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cycType", cycType));
		params.add(new BasicNameValuePair("startMonth", startMonth));
		params.add(new BasicNameValuePair("endMonth", endMonth));
		params.add(new BasicNameValuePair(RequestParams.goodsIdParam, productId));
		params.add(new BasicNameValuePair("accNbr", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), accNbr.getBytes()))));

		// Parameters are sent in the order given here, with the account encrypted last. The raw
		// reply is returned.
		String result = CommonUtils.postWithCityParams("http://service.example:8006/eBill/updateCustmCycType.action", params);
		return result;
	}
	
	/**
	 * 基本业务获取列表
	 * @param n 手机登陆帐号
	 * @return List格式的响应结果
	 * @throws JSONException 
	 */
	public static List getBasicBusinessList(String n) throws JSONException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accNbr", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), n.getBytes()))));

		String result = CommonUtils.postWithCityParams("http://service.example:8006/BasicBuss/getAllBasicBusiness.action", params);
		result = new String(CryptoUtil.decrypt(ScretKey.getBytes(),
				CryptoUtil.fromBase64(result.trim())));

		List list = null;
		// equalsIgnoreCase makes "f" count as failure here too, unlike the exact "F" checks
		// elsewhere. Failure gives an empty list, never null.
		if (result.equalsIgnoreCase("F")) {
			list = new ArrayList<HashMap>();
		} else {
			List<String> keys = new ArrayList<String>();
			keys.add("basicBuinessId");
			keys.add("basicBuinessName");
			keys.add("accNbr");
			keys.add("isOrder");
			
			// Only these four keys are taken from each array element by
			// CommonUtils.parseJsonArrayToMaps.
			list = CommonUtils.parseJsonArrayToMaps(result, keys);
		}

		return list;
	}
	
	/**
	 * 根据帐号获取用户的积分信息
	 */
	public static void loadScore() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accountid", CryptoUtil
				.toBase64(CryptoUtil.encrypt(ScretKey.getBytes(),
						loginAccNbr.getBytes()))));
		String result = CommonUtils.postWithCityParams("http://service.example:8006/wapLogin/getScore.action", params);
		result = new String(CryptoUtil.decrypt(ScretKey.getBytes(),
				CryptoUtil.fromBase64(result.trim())));
		if (!result.equals("F")) {
			// 对象转换
			scoreResult = CommonUtils.getJsonValue(result, "scoreReslut");
			// scoreFailed is reset on each success, so it reflects only the latest call.
			scoreFailed = false;
		} else {
			scoreFailed = true;
		}
	}
	
	/**
	 * Fetches the details of one product for the logged-in account. The reply is decoded and
	 * decrypted, and seven fields are read from the JSON by name and passed to GoodsInfo in the
	 * same order. There is no "F" check here, so a failure reply is parsed like any other.
	 */
	public static GoodsInfo getGoodsInfo(String productId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accountid", CryptoUtil
				.toBase64(CryptoUtil.encrypt(ScretKey.getBytes(),
						loginAccNbr.getBytes()))));
		params.add(new BasicNameValuePair(RequestParams.goodsIdParam, productId));
		String resultStr = CommonUtils.postWithCityParams("http://service.example:8006/businessOperations/BusOperInfo.action", params);
		String result = new String(CryptoUtil.decrypt(ScretKey.getBytes(),
				CryptoUtil.fromBase64(resultStr.trim())));

		String goodsId = CommonUtils.getJsonValue(result, "goodsId");
		String goodsCode = CommonUtils.getJsonValue(result, "goodsCode");
		String goodsName = CommonUtils.getJsonValue(result, "goodsName");
		String goodsPrice = CommonUtils.getJsonValue(result, "goodsPrice");
		String goodsDesc = CommonUtils.getJsonValue(result, "goodsDesc");
		String goodsChannel = CommonUtils.getJsonValue(result, "goodsChannel");
		String service_Company = CommonUtils.getJsonValue(result, "service_Company");
		return new GoodsInfo(goodsId, goodsCode, goodsName, goodsPrice, goodsDesc, goodsChannel, service_Company);
	}
	
	/**
	 * 获取用户的积分余额、积分、积分单位、上月积分和累计积分
	 * @return
	 */
	public static IntegralInfo queryIntegral() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accNbr", CryptoUtil
				.toBase64(CryptoUtil.encrypt(ScretKey.getBytes(),
						loginAccNbr.getBytes()))));

		// The reply is plain JSON, read without decryption, for the logged-in account.
		String result = CommonUtils.postWithCityParams("http://service.example:8006/IntegralQuery/integralQuery.action", params);

		String CN_VAL = CommonUtils.getJsonValue(result, "CN_VAL");
		String currDate = CommonUtils.getJsonValue(result, "currDate");
		String name = CommonUtils.getJsonValue(result, "name");
		String score = CommonUtils.getJsonValue(result, "score");
		String scoreSum = CommonUtils.getJsonValue(result, "scoreSum");
		String year = CommonUtils.getJsonValue(result, "year");
		return new IntegralInfo(CN_VAL, currDate, name, score, scoreSum, year);
	}

	/**
	 * 基本业务设置
	 * @param n 手机登陆帐号
	 * @param isOrder 是否订购
	 * @param basicBuinessId 基本业务Id
	 * @param doType 目标号码
	 * @return KeyValuePair
	 */
	public static KeyValuePair setBasicBusiness(String n, String isOrder, String basicBuinessId, String doType) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accNbr", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), n.getBytes()))));
		// isOrder travels as the action parameter, basicBuinessId as the goods id, and doType
		// under the key toAccNbr.
		params.add(new BasicNameValuePair(RequestParams.actionParam, isOrder));
		params.add(new BasicNameValuePair(RequestParams.goodsIdParam, basicBuinessId));
		params.add(new BasicNameValuePair("toAccNbr", doType));
		
		String result = CommonUtils.postWithCityParams("http://service.example:8006/BasicBuss/setBasicBusiness.action", params);
		
		String resultCode = CommonUtils.getJsonValue(result, "resultCode");
		String resultMsg = CommonUtils.getJsonValue(result, "resultMsg");
		// KeyValuePair carries resultCode as the key and resultMsg as the value.
		return new KeyValuePair(resultCode, resultMsg);
	}
	
	/**
	 * 更新帐单邮箱
	 * @param accNbr 手机登陆帐号
	 * @param email 邮箱地址
	 * @return
	 */
	public static String updateEBillEmail(String accNbr, String email) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accNbr", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), accNbr.getBytes()))));
		params.add(new BasicNameValuePair("email", email));

		// The email goes in clear next to the encrypted account, and the raw reply is returned.
		String result = CommonUtils.postWithCityParams("http://service.example:8006/eBill/updateCustmEmail.action", params);
		return result;
	}
	
	/**
	 * 通过登录的手机号和密码来访问服务端验证是否可以正常登录
	 */
	public static void confirmLogin(String accountid, String password) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accountid", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), accountid.getBytes()))));
		params.add(new BasicNameValuePair("password", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), password.getBytes()))));
		// encryptedCityCode, set by login or registerDevice, is already encrypted and encoded;
		// here it is encrypted and encoded again, so the server receives a doubly wrapped city
		// code. A null encryptedCityCode throws NullPointerException.
		params.add(new BasicNameValuePair("cityCode", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), encryptedCityCode.getBytes()))));

		String result = CommonUtils.postWithCityParams("http://service.example:8006/wapLogin/confirmLogin.action", params);
		
		// The outcome is stored in the shared fields rspType and errorReason instead of being
		// returned.
		rspType = CommonUtils.getJsonValue(result, "RspType");
		errorReason = CommonUtils.getJsonValue(result, "RspDesc");
	}
	
	/**
	 * 提交更新一卡通缴费的额度信息
	 * @param accNbr
	 * @param rechargeCityCode
	 * @param useYetAmount 使用总额度
	 * @param key 需要更新的属性类型
	 * @param desc key对应的值
	 * @return
	 */
	public static String updateCredit(String accNbr, String rechargeCityCode,
			String useYetAmount, String key, String desc) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accNbr", CryptoUtil
				.toBase64(CryptoUtil.encrypt(ScretKey.getBytes(),
						accNbr.getBytes()))));
		params.add(new BasicNameValuePair("cityCode", rechargeCityCode));
		params.add(new BasicNameValuePair("useYetAmount", useYetAmount));
		params.add(new BasicNameValuePair("key", key));
		params.add(new BasicNameValuePair("desc", desc));
		
		// This call posts through postWithCityName rather than postWithCityParams, and
		// rechargeCityCode travels under the key cityCode.
		String result = CommonUtils.postWithCityName("http://service.example:8006/Opinion/updateCredit.action", params);
		return result;
	}
	
	/**
	 * 查询阶段消费的积分和积分额度
	 * @param accNbr 用户帐号
	 * @param startMonth 开始月份
	 * @param endMonth 结束月份
	 * @return
	 * @throws JSONException 
	 */
	public static List getIntegralConsumer(String accNbr, String startMonth,
			String endMonth) throws JSONException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accNbr", CryptoUtil
				.toBase64(CryptoUtil.encrypt(ScretKey.getBytes(),
						accNbr.getBytes()))));
		params.add(new BasicNameValuePair("beginDate", startMonth));
		params.add(new BasicNameValuePair("endDate", endMonth));

		String result = CommonUtils.postWithCityParams("http://service.example:8006/IntegralQuery/integeralConsumer.action", params);
		List<String> keys = new ArrayList<String>();
		keys.add("currDate");
		keys.add("CN_VAL");
		keys.add("name");
		// Only currDate, CN_VAL and name are kept from each element of the reply array.
		List maps = CommonUtils.parseJsonArrayToMaps(result, keys);
		return maps;
	}

	/**
	 * 统计手机联系人个数
	 * @param parentActivity
	 * @return 联系人个数
	 */
	private static int countContacts(ParentActivity parentActivity) {
		// A fresh ContactBackupReader is built for each count, and init must run before getCount.
		ContactBackupReader contactBackup = new ContactBackupReader(parentActivity);
		contactBackup.init();
		return contactBackup.getCount();
	}

	/**
	 * 读取本地备份文件，将其中的联系人导入手机
	 * @param parentActivity
	 */
	private static void importVCardFile(ParentActivity parentActivity) throws IOException {
		// The contact count before the import is saved in stateNone, and importContacts later
		// subtracts it from the new count.
		ExportImportContactActivity.stateNone = countContacts(parentActivity);
		File file=new File(ExportImportContactActivity.vcfFilePath);
	  	byte  data[]=new byte[1024];// 存放文件内容  
	    InputStream in = new FileInputStream(file);
	    String vcfStr = "";
        int n =0;
        // The file is read in 1024-byte chunks and joined into one String, then turned back into
        // bytes for the parser, so the whole file is held in memory twice.
        while ((n=in.read(data))!=-1 ) {
           String parseStr = new String(data, 0, n);
           vcfStr += parseStr;
        }
	    
	    InputStream is = new ByteArrayInputStream(vcfStr.getBytes());
		VCardImportConfig importConfig = new VCardImportConfig();
		ResolverSource resolverSource = new ResolverSource(parentActivity.getContentResolver());
		// The ResolverSource built on the content resolver is registered as the handler for parsed
		// entries, so the import writes through that resolver.
		importConfig.addHandler(resolverSource);
		
		VCardParser parser = new VCardParserImpl();
		try {
			parser.setConfig(importConfig);
			parser.parse(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取商品介绍
	 * @param offerComId
	 * @param moblPacgId
	 * @return
	 */
	public static String getGoodsIntro(String offerComId, String moblPacgId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accountid", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), loginAccNbr.getBytes()))));
		// offerComId travels under RequestParams.goodsCodeParam and moblPacgId in clear.
		params.add(new BasicNameValuePair(RequestParams.goodsCodeParam, offerComId));
		params.add(new BasicNameValuePair("moblPacgId", moblPacgId));
		return CommonUtils.postWithCityParams("http://service.example:8006/SalesGoods/getGoodsIntr.action", params);
	}
	
	/**
	 * 密码重置
	 * @param accNbr 手机帐号
	 * @param resetType
	 * @param resetValue
	 * @return
	 */
	public static String resetPassword(String accNbr, String resetType, String resetValue) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accNbr", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), accNbr.getBytes()))));
		// resetType is sent under cardNoParam and resetValue under newPswParam, as RequestParams
		// names them.
		params.add(new BasicNameValuePair(RequestParams.cardNoParam, resetType));
		params.add(new BasicNameValuePair(RequestParams.newPswParam, resetValue));
		return CommonUtils.postWithCityParams("http://service.example:8006/productMessage/pswReset.action", params);
	}
	
	/**
	 * 查询积分余额
	 * @return
	 * @throws JSONException
	 */
	public static List getIntegralBalance() throws JSONException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accNbr", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), loginAccNbr.getBytes()))));
		String result = CommonUtils.postWithCityParams("http://service.example:8006/IntegralQuery/integeralBalanceQuery.action", params);
		List<String> keys = new ArrayList<String>();
		keys.add("year");
		keys.add("scoreSum");
		keys.add("score");
		// Each element of the reply array is reduced to year, scoreSum and score.
		return CommonUtils.parseJsonArrayToMaps(result, keys);
	}
	
	/**
	 * 获取用户的电子帐单订购信息
	 * @param accNbr 手机帐号
	 * @return
	 * @throws JSONException
	 */
	public static List getEBillInfo(String accNbr) throws JSONException {
		List list = new ArrayList();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accNbr", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), accNbr.getBytes()))));
		String result = CommonUtils.postWithCityParams("http://service.example:8006/eBill/getCustmEBillInfo.action", params);
		// A trimmed reply of exactly "S" means no subscriptions and returns the empty list created
		// above; any other reply is parsed as a JSON array.
		if (!"S".equals(result.trim())) {
			List<String> keys = new ArrayList<String>();
			keys.add("startMonth");
			keys.add("endMonth");
			keys.add("orderParaDesc");
			keys.add("cycParaDesc");
			keys.add("mallParaDesc");
			keys.add("orderType");
			list = CommonUtils.parseJsonArrayToMaps(result, keys);
		}
		return list;
	}
	
	/**
	 * 查询积分号码信息
	 * @param accNbr 用户帐号
	 * @param beginDate 开始时间
	 * @param endDate 结束时间
	 * @param type
	 * @return
	 * @throws JSONException
	 */
	public static List getIntegralNumber(String accNbr, String beginDate,
			String endDate, String type) throws JSONException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accNbr", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), accNbr.getBytes()))));
		params.add(new BasicNameValuePair("beginDate", beginDate));
		params.add(new BasicNameValuePair("endDate", endDate));
		params.add(new BasicNameValuePair("type", type));
		String result = CommonUtils.postWithCityParams("http://service.example:8006/IntegralQuery/integeralNumber.action", params);
		List<String> keys = new ArrayList<String>();
		keys.add("ACC_NBR");
		keys.add("month");
		// Each element is reduced to ACC_NBR and month.
		return CommonUtils.parseJsonArrayToMaps(result, keys);
	}
	
	/**
	 * 获取帐单邮箱
	 * @param accNbr 手机帐号
	 * @return
	 */
	public static String getEBillEmail(String accNbr) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accNbr", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), accNbr.getBytes()))));
		// Returns the raw reply, so the caller extracts the email from whatever format the server
		// sends.
		return CommonUtils.postWithCityParams("http://service.example:8006/eBill/getCustmEmail.action", params);
	}
	
	/**
	 * 提交客户建议
	 * @param accNbr 手机帐号
	 * @param content 建议内容
	 * @param custType 客户类型
	 * @return
	 */
	public static String addCustProposal(String accNbr, String content, String custType) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accNbr", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), accNbr.getBytes()))));
		params.add(new BasicNameValuePair(RequestParams.proposalParam, content));
		params.add(new BasicNameValuePair("custType", custType));
		// The suggestion text travels under RequestParams.proposalParam and custType in clear.
		return CommonUtils.postWithCityParams("http://service.example:8006/CustProposal/addCustProposal.action", params);
	}
	
	/**
	 * 获取已订购的增值业务信息
	 * @return
	 * @throws JSONException
	 */
	public static List getValueAddMessages() throws JSONException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accountid", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), loginAccNbr.getBytes()))));
		String result = CommonUtils.postWithCityParams("http://service.example:8006/productMessage/getValueAddMessage.action", params);
		List<String> keys = new ArrayList<String>();
		keys.add("DOTYPE");
		keys.add("EFFECTIVETIME");
		keys.add("FEE");
		keys.add("ID");
		keys.add("IDTYPE");
		keys.add("NAME");
		keys.add("SPNAME");
		keys.add("STATE");
		// The keys are read in upper case, exactly as the reply spells them, and other fields are
		// dropped.
		return CommonUtils.parseJsonArrayToMaps(result, keys);
	}
	
	/**
	 * 查询积分兑换明细
	 * @param accNbr 用户帐号
	 * @param beginDate 开始时间
	 * @param endDate 结束时间
	 * @param type
	 * @return
	 * @throws JSONException
	 */
	public static List getIntegralExchangeDetail(String accNbr, String beginDate,
			String endDate, String type) throws JSONException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accNbr", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), accNbr.getBytes()))));
		params.add(new BasicNameValuePair("beginDate", beginDate));
		params.add(new BasicNameValuePair("endDate", endDate));
		params.add(new BasicNameValuePair("type", type));
		String result = CommonUtils.postWithCityParams("http://service.example:8006/IntegralQuery/integeralExchangeDetail.action", params);
		List<String> keys = new ArrayList<String>();
		keys.add("offer_name");
		keys.add("consum_Channel");
		keys.add("CN_VAL");
		// Each element keeps offer_name, consum_Channel and CN_VAL.
		return CommonUtils.parseJsonArrayToMaps(result, keys);
	}
	
	/**
	 * 发送短信
	 * @param target 接收方
	 * @param content 短信内容
	 */
	public static void sendSms(String target, String content) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// target is sent under smsCodeParam and content under dateParam, and the logged-in account
		// is encrypted. The reply is not returned.
		params.add(new BasicNameValuePair(RequestParams.smsCodeParam, target));
		params.add(new BasicNameValuePair("accountid", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), loginAccNbr.getBytes()))));
		params.add(new BasicNameValuePair(RequestParams.dateParam, content));
		CommonUtils.postWithCityParams("http://service.example:8006/sendSms/sendSms.action", params);
	}
	
	/**
	 * 获取会员等级信息
	 * @param cityCode 城市编码
	 * @return
	 * @throws JSONException
	 */
	public static VidMemberInfo getVidMember(String cityCode) throws JSONException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accountid", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), loginAccNbr.getBytes()))));
		params.add(new BasicNameValuePair("cityCode", cityCode));
		String result = CommonUtils.postWithCityParams("http://service.example:8006/wapLogin/getVIDMember.action", params);
		// The reply must be plain JSON; getString throws JSONException if any of the three keys is
		// missing.
		JSONObject rtnJson = new JSONObject(result);
		return new VidMemberInfo(rtnJson.getString("RTN_CODE_DESC"), rtnJson.getString("CUST_SERV_GRADE"),
				rtnJson.getString("CUST_SERV_GRADE_I"));
	}
	
	/**
	 * 查询选号历史
	 * @param idNo
	 * @param accNbr 手机帐号
	 * @return
	 */
	public static String queryPrimaryHistory(String idNo, String accNbr) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("idNo", idNo));
		params.add(new BasicNameValuePair("accNbr", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), accNbr.getBytes()))));
		// The trimmed reply is returned, and idNo goes in clear beside the encrypted account.
		return CommonUtils.postWithCityParams("http://service.example:8006/getPrimary/primaryHistoryQry.action", params).trim();
	}
	
	/**
	 * 微博分享记录提交
	 * @param accNbr 手机帐号
	 * @param type
	 * @param blogAccount 微博帐号
	 * @param mcId
	 * @return
	 */
	public static String shareBlog(String accNbr, String type, String blogAccount, String mcId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accNbr", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), accNbr.getBytes()))));
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("blogAccount", blogAccount));
		params.add(new BasicNameValuePair("mcId", mcId));
		// The type, the blog account and mcId go in clear, and the raw reply is returned.
		return CommonUtils.postWithCityParams("http://service.example:8006/Opinion/shareBlog.action", params);
	}
	
	/**
	 * 通过IMSI进行网络登录
	 * @return 成功时"ctnet"对应登录信息
	 */
	public static HashMap ctNetLogin() {
		// "ctwap" is always "" in the returned map. "ctnet" holds a FormBean on success and "" on
		// failure, so callers must check its type before casting.
		HashMap map = new HashMap();
		map.put("ctwap", "");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("imsi", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), HandheldContext.imsi.getBytes()))));
		String result = CommonUtils.postWithCityParams("http://service.example:8006/wapLogin/ctNetLogin.action", params);
		// Success needs a non-empty reply whose resultCode is "0". Only then is the shared
		// cityCode overwritten.
		if (!result.equals("") && CommonUtils.getJsonValue(result, "resultCode").equals("0")) {
			cityCode = CommonUtils.getJsonValue(result, "cityCode");
			FormBean loginInfo = new FormBean();
			// The FormBean setters are used as slots: hint holds the account, value the cityCode,
			// unit the cityName, type the resultCode, label the resultMsg, format the systemTime
			// and extra the version.
			loginInfo.setHint(CommonUtils.getJsonValue(result, "account"));
			loginInfo.setValue(CommonUtils.getJsonValue(result, "cityCode"));
			loginInfo.setUnit(CommonUtils.getJsonValue(result, "cityName"));
			loginInfo.setType(CommonUtils.getJsonValue(result, "resultCode"));
			loginInfo.setLabel(CommonUtils.getJsonValue(result, "resultMsg"));
			loginInfo.setFormat(CommonUtils.getJsonValue(result, "systemTime"));
			loginInfo.setExtra(CommonUtils.getJsonValue(result, "version"));
			map.put("ctnet", loginInfo);
		} else {
			map.put("ctwap", "");
			map.put("ctnet", "");
		}
		return map;
	}
	
	/**
	 * 查询积分月度明细
	 * @param accNbr 用户帐号
	 * @param beginDate 开始时间
	 * @param endDate 结束时间
	 * @return
	 * @throws JSONException
	 */
	public static List getIntegralMonthDetail(String accNbr, String beginDate,
			String endDate) throws JSONException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accNbr", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), accNbr.getBytes()))));
		params.add(new BasicNameValuePair("beginDate", beginDate));
		params.add(new BasicNameValuePair("endDate", endDate));
		String result = CommonUtils.postWithCityParams("http://service.example:8006/IntegralQuery/integeralMonthDetail.action", params);
		List<String> keys = new ArrayList<String>();
		keys.add("scoreName");
		keys.add("scoreValue");
		// Each element keeps only scoreName and scoreValue.
		return CommonUtils.parseJsonArrayToMaps(result, keys);
	}
	
	/**
	 * 从服务器下载备份文件
	 * @param name  下载后存放客户端的文件名称
	 * @return 下载成功时为"true"，否则为服务器返回内容
	 * @throws IOException
	 */
	public static String downloadBackup(String name) throws IOException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accNbr", CryptoUtil
				.toBase64(CryptoUtil.encrypt(ScretKey.getBytes(),
						loginAccNbr.getBytes()))));
		String resultVcf = CommonUtils.postWithCityParams("http://service.example:8006/Opinion/getBackup.action", params);
		// A reply counts as a backup only if it contains "vcard" or "VCARD". Mixed case such as
		// "vCard" does not match, and such a reply is returned as it stands.
		if(resultVcf.contains("vcard") || resultVcf.contains("VCARD")){
			// 创建文件  
	        File file = new File(name);  
	        // Any existing file is deleted and recreated, so the write always starts from an empty
	        // file.
	        if(file.exists()){  
	            file.delete();  
	        }  
	        if(!file.exists()){  
	            file.createNewFile();  
	        }  
			FileOutputStream outp = new FileOutputStream(file);
			// The vCard text is written in the platform default charset, and success is reported
			// as the text "true".
			outp.write(resultVcf.getBytes());
			outp.close();
			resultVcf = "true";
		}else{
			return resultVcf;
		}
		return resultVcf;
	}
	
	/**
	 * 将备份的联系人上传至服务器
	 * @return 服务器返回内容，失败时为"fail"
	 */
	public static String uploadBackup() {
		String targetUrl = "http://service.example:8006/Opinion/backup.action";
		org.apache.http.client.HttpClient httpClient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(targetUrl);
		// "fail" stays the result after a ClientProtocolException or IOException. A non-200 status
		// gives "fail response: " plus the status line, so callers can test startsWith("fail").
		String result = "fail";
		try {
			File file = new File(ExportImportContactActivity.vcfFilePath);
			MultipartEntity builder = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			// The account part uses the same encrypted form as the other calls, sent as a
			// multipart text field.
			StringBody body = new StringBody(CryptoUtil.toBase64(CryptoUtil
					.encrypt(ScretKey.getBytes(), loginAccNbr
							.getBytes())));
			builder.addPart("accNbr",body);
			// The backup file is attached under the part name "file" with "flv" as its declared
			// MIME type.
			FileBody bin = new FileBody(file,"flv");
			builder.addPart("file",bin);
			httppost.setEntity(builder);
			HttpResponse response = httpClient.execute(httppost);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				   result = EntityUtils.toString(response.getEntity());
			} else {
					result ="fail response: "+ response.getStatusLine().toString();
			}
		} catch (ClientProtocolException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 判断该用户是否是赠送活动帐号
	 * @param n 手机帐号
	 * @return 服务返回Y时为true
	 */
	public static boolean isGiftAccount(String n) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accNbr", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), n.getBytes()))));

		String reason = CommonUtils.postWithCityParams("http://service.example:8006/activity/isGiftAccount.action", params);
		// The comparison is exact and untrimmed, so a reply such as "Y\n" counts as false.
		if ("Y".equals(reason)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 注册客户端的移动设备信息
	 * @return String 返回的结果信息
	 */
	public static String registerDevice() throws JSONException{
		// Sends device details instead of credentials, then fills the same shared login fields as
		// login from the reply, loginAccNbr included.
		HttpClient httpClient = new HttpClient();
		PostMethod postMethod = new PostMethod(
				"http://service.example:8006/mobilewap/api/devices");
		
		postMethod.setParameter("deviceModel", phoneModel);
		postMethod.setParameter("osVersion", systemVersion);
		postMethod.setParameter("imsi", imsi);
		postMethod.setParameter("customerOrigin", "ANDROID");
		postMethod.setParameter("appVersion", versionName);
		postMethod.setParameter("channelId", AppConfig.CHANNEL_ID);
		postMethod.getParams().setParameter(HttpMethodParams.RETRY_HANDLER,
				new DefaultHttpMethodRetryHandler());

		try {
			int statusCode = httpClient.executeMethod(postMethod);
			if (statusCode != HttpStatus.SC_OK) {
				System.err.println("Method failed: "
						+ postMethod.getStatusLine());
				return "2";
			}

			byte[] responseBody = postMethod.getResponseBody();
			String result = new String(responseBody);

			// As in login, a missing required key throws JSONException past the catch blocks to
			// the caller.
			JSONObject rtnJson = new JSONObject(result);
			retCode = rtnJson.get("retCode").toString();
			cityCode = rtnJson.get("cityCode").toString();
			encryptedCityCode = CryptoUtil.toBase64(CryptoUtil.encrypt(ScretKey.getBytes(), cityCode.getBytes()));
			cityName = rtnJson.get("cityName").toString();
			systemTime = rtnJson.get("systemTime").toString();
			loginAccNbr = rtnJson.get("accNbr").toString();
			enterpriseUser = rtnJson.optString("enterprise", "false");
			// Unlike login, retErrorReason is not read, so errorReason keeps its previous value.
			try {
				custServGrade = rtnJson.get("custServGradeI").toString();
				ehome = rtnJson.get("ehome").toString();
			} catch (Exception e) {
				custServGrade = "";
				ehome = "";
			}
			return retCode;
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			postMethod.releaseConnection();
		}
		return "2";
	}
	
	/**
	 * 根据帐号与基本业务的ID获取基本业务介绍
	 * @param n 手机登陆帐号
	 * @param basicBuinessId 基本业务的ID
	 * @return 基本业务的介绍
	 */
	public static String getBasicBusinessIntro(String n, String basicBuinessId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accNbr", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), n.getBytes()))));
		params.add(new BasicNameValuePair(RequestParams.goodsIdParam, basicBuinessId));

		// The trimmed reply is returned as the introduction text.
		String result = CommonUtils.postWithCityParams("http://service.example:8006/BasicBuss/getBasicBuinessInro.action", params);
		return result.trim();
	}
	
	/**
	 * 积分兑换
	 * @param accountid
	 * @param cityCode
	 * @param offerComId 积分兑换的id
	 * @return
	 * @throws JSONException
	 */
	public static String exchangeScore(String accountid, String cityCode,
			String offerComId) throws JSONException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		String accNbr = CryptoUtil.toBase64(CryptoUtil.encrypt(ScretKey
				.getBytes(), accountid.getBytes()));
		params.add(new BasicNameValuePair("accNbr", accNbr));
		params.add(new BasicNameValuePair("cityCode", cityCode));
		params.add(new BasicNameValuePair(RequestParams.goodsCodeParam, offerComId));
		params.add(new BasicNameValuePair("bizType", null));
		params.add(new BasicNameValuePair("channelTypeId", "001"));
		params.add(new BasicNameValuePair("serviceId", AppConfig.CHANNEL_ID));
		// cityName is the shared field set by login or registerDevice.
		params.add(new BasicNameValuePair("cityName", cityName));

		// This call goes through postWithFormParams rather than postWithCityParams.
		String jsonStr = CommonUtils.postWithFormParams("http://service.example:8006/exchangeScore/getExChange.action", params);
		Log.d("cost","*******jsonStr "+jsonStr);
		// The reply must be JSON with a returnMsg key, or JSONException reaches the caller.
		JSONObject result = new JSONObject(jsonStr);
		String returnMsg = result.getString("returnMsg");
		Log.d("cost","*******result "+returnMsg);
		return returnMsg;
	}
	
	/**
	 * 获取用户帐单
	 * @param month 帐户的月份
	 * @return
	 */
	public static List getUserBill(String month) throws Exception {
		List repList = new ArrayList();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accountid", CryptoUtil
				.toBase64(CryptoUtil.encrypt(ScretKey.getBytes(), loginAccNbr
						.getBytes()))));
		params.add(new BasicNameValuePair("month", month));
		String result = CommonUtils.postWithCityParams("http://service.example:8006/productMessage/getUserBill.action", params);
		// The reply is decoded and decrypted before BillParser.parseUserBills reads it.
		result = new String(CryptoUtil.decrypt(ScretKey
                .getBytes(), CryptoUtil.fromBase64(result.trim())));
		repList = BillParser.parseUserBills(result);
		return repList;
	}
	
	/**
	 * 根据帐号、月份获取消费清单信息(请求后数据格式解析)
	 * @param month 月份
	 * @return
	 */
	public static ArrayList fetchUserBills(String month){
		// Fetches by GET through getUrlWithPath, with the account and month as path segments.
		String result = IndexProcess.getUrlWithPath("http://service.example:8006/mobilewap/api/getUserBill/", 
				loginAccNbr, month);
		ArrayList userBills = new ArrayList();
		try{
			JSONArray jsonArray = new JSONArray(result);
			int jsonLen = jsonArray.length();
			// Every element except the last is a bill group. For a 4-element array, elements 0 to
			// 2 become UserBillsNewItem entries and element 3 is appended as it stands.
			for(int i=0;i<jsonLen-1;i++){
				UserBillsNewItem userBillsItem = new UserBillsNewItem();
				ArrayList firstListMap = new ArrayList();
				ArrayList secondListMap = new ArrayList();
				JSONObject jsonObj = (JSONObject) jsonArray.get(i);
				
				//获取“流量”与“通话”帐单
				userBillsItem.setTitle(jsonObj.get("name").toString());
				userBillsItem.setSubtitle(jsonObj.get("count").toString());
				
				//获取帐单列表
				JSONArray firstList = jsonObj.getJSONArray("firstList");
				UserBills userBill;
				for(int m=0;m<firstList.length();m++){
					userBill = new UserBills();
					JSONObject firstLists = (JSONObject)firstList.get(m);
					// The UserBills setters are used as slots: code holds name, name holds level,
					// date holds fee and remark holds ojbectNbr, spelled as in the reply.
					userBill.setCode(firstLists.getString("name"));//名称
					userBill.setName(firstLists.getString("level"));//层级结构
					userBill.setDate(firstLists.getString("fee"));//已用金额 / 流量
					userBill.setRemark(firstLists.getString("ojbectNbr"));//子项目名称
					firstListMap.add(userBill);
				}
				userBillsItem.setItems(firstListMap);
				
				JSONArray secondList = jsonObj.getJSONArray("secondList");
				for(int n=0;n<secondList.length();n++){
					userBill = new UserBills();
					JSONObject secondLists = (JSONObject)secondList.get(n);
					userBill.setCode(secondLists.getString("name"));
					userBill.setName(secondLists.getString("level"));
					userBill.setDate(secondLists.getString("fee"));
					userBill.setRemark(secondLists.getString("ojbectNbr"));					
					secondListMap.add(userBill);
				}
				userBillsItem.setDetails(secondListMap);
				userBills.add(userBillsItem);
			}
			//featureFee:其它费用
			userBills.add((JSONObject)jsonArray.get(jsonLen-1));
		}catch(JSONException e){
			e.printStackTrace();
		}
		return userBills;
	}
	
	/**
	 * 获取所有的套餐用量
	 * @return
	 */
	public static List getMealUseCase() throws Exception {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accountid", CryptoUtil
				.toBase64(CryptoUtil.encrypt(
                        ScretKey.getBytes(), loginAccNbr.getBytes()))));
		String result = CommonUtils.postWithCityParams("http://service.example:8006/productMessage/mealUseCase.action", params);
		// The decrypted text goes to BillParser.parseMealUsages, and its exceptions reach the
		// caller.
		result = new String(CryptoUtil.decrypt(ScretKey.getBytes(), CryptoUtil.fromBase64(result.trim())));
		List mealUseCases = BillParser.parseMealUsages(result);
		return mealUseCases;
	}
	
	/**
	 * 根据开始查询时间、结束查询时间获取通话详单
	 * @param startTime
	 * @param endTime
	 * @return
	 * @throws JSONException 
	 */
	public static List getBillDetailType21(String startTime,String endTime) throws JSONException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("startTime", startTime));
		params.add(new BasicNameValuePair("endTime", endTime));
		params.add(new BasicNameValuePair("accNbr", CryptoUtil
				.toBase64(CryptoUtil.encrypt(ScretKey.getBytes(), loginAccNbr
						.getBytes()))));
		// Type "21" selects call records on the shared detail endpoint; types 22, 23 and 24 in the
		// methods below use the same endpoint with other parsers.
		params.add(new BasicNameValuePair("type","21"));
		
		String result = CommonUtils.postWithCityParams("http://service.example:8006/BillDetails/getBillDetail.action", params);
		result = new String(CryptoUtil.decrypt(ScretKey
                .getBytes(), CryptoUtil.fromBase64(result.trim())));

		// The decrypted reply is parsed by parseCallDetails.
		List chargedRecords = BillParser.parseCallDetails(result);
		return chargedRecords;
	}
	
	/**
	 * 将文件保存到指定的路径
	 * @param fileUrl 要下载的文件的url
	 * @param targetPath 目标路径的存储地址
	 * @param name 文件的名称
	 * @throws IOException
	 */
	public static void saveToFile(String fileUrl, String targetPath,
			String name) throws IOException {
		// Delegates entirely to CommonUtils.downloadFile, and its IOException reaches the caller.
		CommonUtils.downloadFile(fileUrl, targetPath, name);
	}
	
	/**
	 * 根据帐号、月份获取消费清单信息
	 * @param n 用户账户
	 * @return
	 */
	public static String getUrlWithPath(String url,String n,String month){
		// The pieces are joined without URL encoding, so n and month must already be safe path
		// text. With month "05", the URL ends in n followed by "/05".
		url = url+n+"/"+month;
		return httpGet(url);
	}
	
	/**
	 * 获取所有的积分兑换项
	 * @return
	 */
	public static List getAllExchangeScores() {
		String url = "http://service.example:8006/exchangeScore/getAllExchangeScore.action";
		String resultStr = httpGet(url);
		try {
			List repList = new ArrayList();
			JSONObject jObj = new JSONObject(resultStr);
			String errCode = jObj.getString("returnCode");
			String errMsg = jObj.getString("returnMsg");
			// A returnCode other than "0" becomes an Exception carrying returnMsg.
			if (!"0".equals(errCode)) {
				throw new Exception(errMsg);
			}
			JSONArray resultArray = jObj.getJSONArray("returnParams");// 返回结果数组
			for (int i = 0; i < resultArray.length(); i++) {
				Map map = new HashMap();
				// optJSONObject returns null for an element that is not an object, and the
				// getString call after it then throws NullPointerException, which is rethrown like
				// any other error.
				JSONObject result = resultArray.optJSONObject(i);
				String exContent = result.getString("exContent");
				String exContentID = result.getString("exContentID");
				String exPointValue = result.getString("exPointValue");
				String introduction = result.getString("introduction");
				String smallCategory = result.getString("smallCategory");
				map.put("exContent", exContent);
				map.put("exContentID", exContentID);
				map.put("exPointValue", exPointValue);
				map.put("introduction", introduction);
				map.put("smallCategory", smallCategory);
				repList.add(map);
			}
			return repList;
		} catch (Throwable throwable) {
			// rethrow always throws, so its return value is never produced. Writing "throw" here
			// satisfies the compiler, and callers receive the original exception even though this
			// method declares none.
			throw rethrow(throwable);
		}
	}
	
	/**
	 * 获取上个月的帐单
	 * @return
	 */
	public static List getBillLastMonth(String month) throws Exception {
		List mealRecord = new ArrayList();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accountid", CryptoUtil
				.toBase64(CryptoUtil.encrypt(ScretKey.getBytes(), loginAccNbr
						.getBytes()))));
		params.add(new BasicNameValuePair("month", month));
		String result = CommonUtils.postWithCityParams("http://service.example:8006/productMessage/getBillLastmonth.action", params);

		// The reply is not decrypted here; BillParser.parseAccountBills reads it as received.
		mealRecord = BillParser.parseAccountBills(result);
		return mealRecord;
	}
	
	/**
	 * 根据开始查询时间、结束查询时间获取上网详单
	 * @param startTime
	 * @param endTime
	 * @return
	 * @throws JSONException 
	 */
	public static List getBillDetailType22(String startTime,String endTime) throws JSONException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("startTime", startTime));
		params.add(new BasicNameValuePair("endTime", endTime));
		params.add(new BasicNameValuePair("accNbr", CryptoUtil
				.toBase64(CryptoUtil.encrypt(ScretKey.getBytes(), loginAccNbr
						.getBytes()))));
		// Type "22" selects data records, which are read by parseDataDetails.
		params.add(new BasicNameValuePair("type","22"));
		
		String result = CommonUtils.postWithCityParams("http://service.example:8006/BillDetails/getBillDetail.action", params);
		result = new String(CryptoUtil.decrypt(ScretKey
                .getBytes(), CryptoUtil.fromBase64(result.trim())));

		List dataRecords = BillParser.parseDataDetails(result);
		return dataRecords;
	}
	
	/**
	 * 获取建议页面的所有选项
	 * @return
	 */
	public static String getOptions() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// An empty parameter list is posted, and the reply is trimmed.
		String options = CommonUtils.postWithFormParams("http://service.example:8006/Opinion/getOption.action", params);
		return options.trim();
	}
	
	/**
	 * 缴费记录查询(请求后数据格式解析)
	 * @param month 需要查询的帐单月份
	 * @return 缴费记录
	 */
	public static List getPaymentMessage(String month) throws Exception {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("month", month));
		params.add(new BasicNameValuePair("accountid", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), loginAccNbr.getBytes()))));
		
		String result = CommonUtils.postWithCityParams("http://service.example:8006/productMessage/getPaymentMessage.action", params);
		// The reply goes to parsePaymentRecords without decryption.
		return BillParser.parsePaymentRecords(result);
	}
	
	/**
	 * 根据开始查询时间、结束查询时间获取短信详单
	 * @param startTime
	 * @param endTime
	 * @return
	 * @throws JSONException 
	 */
	public static List getBillDetailType24(String startTime,String endTime) throws JSONException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("startTime", startTime));
		params.add(new BasicNameValuePair("endTime", endTime));
		params.add(new BasicNameValuePair("accNbr", CryptoUtil
				.toBase64(CryptoUtil.encrypt(ScretKey.getBytes(), loginAccNbr
						.getBytes()))));
		// Type "24" selects message records, which are read by parseSmsDetails.
		params.add(new BasicNameValuePair("type","24"));
		
		String result = CommonUtils.postWithCityParams("http://service.example:8006/BillDetails/getBillDetail.action", params);
		result = new String(CryptoUtil.decrypt(ScretKey
                .getBytes(), CryptoUtil.fromBase64(result.trim())));

		List smsRecords = BillParser.parseSmsDetails(result);
		return smsRecords;
	}
	
	/**
	 * 校验用户余额
	 * @param n 手机登陆帐号
	 * @return 服务器返回的状态
	 */
	public static String checkCustmBalance(String n) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accNbr", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), n.getBytes()))));
		
		// The trimmed reply is returned as the balance state.
		String state = CommonUtils.postWithCityParams("http://service.example:8006/BasicBuss/checkCustmBalance.action",params).trim();
		return state;
	}
	
	/**
	 * 根据开始查询时间、结束查询时间获取计费详单
	 * @param startTime
	 * @param endTime
	 * @return
	 * @throws JSONException 
	 */
	public static List getBillDetailType23(String startTime,String endTime) throws JSONException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("startTime", startTime));
		params.add(new BasicNameValuePair("endTime", endTime));
		params.add(new BasicNameValuePair("accNbr", CryptoUtil
				.toBase64(CryptoUtil.encrypt(ScretKey.getBytes(), loginAccNbr
						.getBytes()))));
		// Type "23" selects charging records, which are read by parseCallingDetails.
		params.add(new BasicNameValuePair("type","23"));

		String result = CommonUtils.postWithCityParams("http://service.example:8006/BillDetails/getBillDetail.action", params);
		result = new String(CryptoUtil.decrypt(ScretKey
				.getBytes(), CryptoUtil.fromBase64(result.trim())));

		List chargingRecords = BillParser.parseCallingDetails(result);
		return chargingRecords;
	}
	
	/**
	 * 根据accNbr和类型进行验证
	 * @param n 手机登陆帐号
	 * @param type
	 * @return
	 */
	public static String checkOpinion(String n, String type) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accNbr", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), n.getBytes()))));
		params.add(new BasicNameValuePair("type", type));

		// The raw reply is returned for the caller to interpret.
		String result = CommonUtils.postWithCityParams("http://service.example:8006/Opinion/check.action", params);
		
		return result;
	}
	
	/**
	 * 获取地区列表数据
	 * @return List数据
	 */
	public static List getAreaList() throws JSONException{
		List areaList = new ArrayList();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Reads CrossUpCardActivity.selectedCity, a static field set elsewhere; if it is null,
		// getBytes throws NullPointerException.
		params.add(new BasicNameValuePair("cityCode", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), CrossUpCardActivity.selectedCity.getBytes()))));
		String urlStr = CommonUtils.postWithCityName("http://service.example:8006/Opinion/getArea.action", params);
		areaList = BillParser.parseAreas(urlStr);
		return areaList;
	}
	
	/**
	 * 获取积分月度累计信息
	 * @param accNbr 帐号
	 * @return
	 * @throws JSONException 
	 */
	public static List getIntegralMonth(String accNbr) throws JSONException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accNbr", CryptoUtil
				.toBase64(CryptoUtil.encrypt(ScretKey.getBytes(),
						accNbr.getBytes()))));

		String result = CommonUtils.postWithCityParams("http://service.example:8006/IntegralQuery/integeralMonth.action", params);

		List<String> keys = new ArrayList<String>();
		keys.add("month");
		keys.add("monthSumprod");
		keys.add("monthScore");
		// Each element keeps month, monthSumprod and monthScore.
		List maps = CommonUtils.parseJsonArrayToMaps(result, keys);
		return maps;
	}
	
	/**
	 * 获取投诉建议页面中业务类型列表
	 * @return List
	 */
	public static List getBusinessList() throws JSONException{
		List areaList = new ArrayList();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The district code comes from the static CrossUpCardActivity.selectedDistrict and is sent
		// in clear.
		params.add(new BasicNameValuePair("areaCode",CrossUpCardActivity.selectedDistrict));
		String urlStr = CommonUtils.postWithCityParams("http://service.example:8006/Opinion/listBusiness.action", params);
		areaList = BillParser.parseBusinesses(urlStr);
		return areaList;
	}
	
	/**
	 * 查询接口 查询信用额度
	 * @param cityCode 城区缩写
	 * @param n 手机登陆帐号
	 * @return
	 * @throws JSONException
	 */
	public static List queryCredit(String cityCode,
			String n) throws JSONException {
		List repList = new ArrayList();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accNbr", CryptoUtil.toBase64(CryptoUtil
				.encrypt(ScretKey.getBytes(), n.getBytes()))));
		params.add(new BasicNameValuePair("cityCode", cityCode));
		String result = CommonUtils.postWithCityName("http://service.example:8006/Opinion/queryCredit.action", params);
		// "F" sets creditState to "yes" and returns the empty list; any other reply sets "not" and
		// is parsed into credit records.
		if(result.equals("F")){
        	//		维护页面
        	MyServerActivity.creditState ="yes";
		}else{
			MyServerActivity.creditState ="not";
            repList = BillParser.parseCreditInfo(result);
		}
		
		return repList;
	}
	
	/**
	 * Returns a two-entry map of overageMoney and accountCount, or null when the reply is not
	 * JSON, a key is missing, or either value is "F". The plain Exception thrown for "F" just
	 * routes that case into the same catch.
	 */
	public static Map getPayChargeActivity(String accNbr){
		Map<String, String> payChargeActivity = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// This local key hides the class constant and holds the same text.
		String ScretKey = "YOUR_SECRET_KEY";// 定义密钥
		
		params.add(new BasicNameValuePair("accNbr", CryptoUtil
				.toBase64(CryptoUtil.encrypt(ScretKey.getBytes(), accNbr.getBytes()))));
		String result = CommonUtils.postWithCityParams("http://service.example:8006/activity/getPayChargeActivityInfo.action", params);
		try {
			JSONObject rtnJson = new JSONObject(result);
			String overageMoney = rtnJson.getString("overageMoney");
			String accountCount = rtnJson.getString("accountCount");
			if ("F".equals(overageMoney) || "F".equals(accountCount)) {
				throw new Exception();
			}
			payChargeActivity = new HashMap<String, String>();
			payChargeActivity.put("overageMoney", overageMoney);
			payChargeActivity.put("accountCount", accountCount);
		} catch (Exception e) {
			e.printStackTrace();
			payChargeActivity = null;
		}
		return payChargeActivity;
	}
	
	/**
	 * 获取业务大厅的信息
	 * @return NameValuePair2 (value 营业厅名称, key 营业厅地址)
	 * @throws JSONException 
	 */
	public static NameValuePair2 getBusinessInfo() throws JSONException {
		NameValuePair2 businessInfo = new NameValuePair2();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The selected area from CrossUpCardActivity is sent under the key bueinessinfoId, spelled
		// as written.
		params.add(new BasicNameValuePair("bueinessinfoId", CrossUpCardActivity.selectedArea));
		
		String urlStr = CommonUtils.postWithCityParams("http://service.example:8006/Opinion/getBusinessinfo.action", params);
		businessInfo = new NameValuePair2();
		JSONObject obj =new JSONObject(urlStr);
		// The name goes into value and the address into key, as the Javadoc describes.
		businessInfo.setValue(obj.getString("name"));
		businessInfo.setKey(obj.getString("address"));
		return businessInfo;
	}

	/**
	 * @param url 分享短链接
	 * @param subURL 链接前缀
	 * @return String
	 */
	public static String fetchShareResponse(String url,String subURL){
		// subURL is the prefix, so the request URL is subURL followed by url.
		url = subURL+url;
		String result = "";
		
		// 构造HttpClient的实例
		HttpClient httpClient = new HttpClient();
		GetMethod getMethod = new GetMethod(url);

		// 使用系统提供的默认的恢复策略
		getMethod.getParams().setParameter(HttpMethodParams.RETRY_HANDLER,
			new DefaultHttpMethodRetryHandler());

		// 执行getMethod
		try {	
			int statusCode = httpClient.executeMethod(getMethod);
			// Only 200, 400, 404 and 500 are mapped. Any other status leaves result as "".
			switch(statusCode){
				case HttpStatus.SC_OK: {
					byte[] responseBody = getMethod.getResponseBody();
					result = new String(responseBody);
					break;
				}
				case 400:{
					result = "Error:分享者号码验证不合格（不是电信号码），返回状态码 400";
					break;
				}
				case 404:{
					result = "Error:被分享者号码不合格（不是电信号码)或者找不到资源（连接不上服务器），返回状态码 404";
					break;
				}
				case 500:{
					result = "Error:服务器内部错误，返回状态码 500";
					break;
				}
				
			}
		} catch (HttpException e) {
			// The exception message becomes the result, and it can be null when the exception
			// carries none.
			result = e.getMessage();
			e.printStackTrace();
		} catch (IOException e) {
			result = e.getMessage();
			e.printStackTrace();
		} finally {
			getMethod.releaseConnection();
		}
		
		return result;
	}
	
	/**
	 * 获取产品可用的服务列表并保存
	 * @return 成功时为"true"，否则为服务器返回内容
	 */
	@SuppressWarnings("unchecked")
	public static String getServicesForProducts() throws JSONException{
		List myServeList = new ArrayList();
		List servValveValueList = new ArrayList();
		List valveList = new ArrayList();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accNbr", CryptoUtil
				.toBase64(CryptoUtil.encrypt(ScretKey.getBytes(),loginAccNbr.getBytes()))));
		String result = CommonUtils.postWithCityParams("http://service.example:8006/SFP/getServForProductsList.action", params);
		JSONObject jObj = new JSONObject(result);
		// resultCode "0" means success. Any other code returns the reply unchanged, and a reply
		// that is not JSON or lacks resultCode throws JSONException.
		if(jObj.getString("resultCode").equals("0")){
			JSONArray arr = jObj.getJSONArray("resultMsg");
			JSONObject obj;
			for(int i=0;i<arr.length();i++){
				obj= (JSONObject) arr.opt(i);
				String canAffectedObj = obj.getString("canAffectedObj");
				String curAffectedObj = obj.getString("curAffectedObj");
				String description = obj.getString("description");
				String intefaceInfo = obj.getString("intefaceInfo");
				String intefaceInst = obj.getString("intefaceInst");
				String intefaceType = obj.getString("intefaceType");
				String isOpenAction = obj.getString("isOpenAction");
				String isUse = obj.getString("isUse");
				String servId=obj.getString("servId");
				String servName = obj.getString("servName");
				String serviceInsId = obj.getString("serviceInsId");
				String sum = obj.getString("sum");
				JSONArray jsonArray = null;
				try{
					// servValveValueList is optional for each service. A missing or non-array
					// value leaves jsonArray null, and the service then gets the empty list made
					// for it after the previous service.
					jsonArray = obj.getJSONArray("servValveValueList");
				}catch(Exception e){
					jsonArray = null;
				}
				if(jsonArray != null){
					servValveValueList = new ArrayList();
					JSONObject objValveList;
					for(int j=0;j<jsonArray.length();j++){
						 objValveList = (JSONObject)  jsonArray.opt(j);
						 String currentValveValue = objValveList.getString("currentValveValue");
						 String nullAbble = objValveList.getString("nullAbble");
						 String valveId = objValveList.getString("valveId");
						 String valveName = objValveList.getString("valveName");
						 
						 JSONArray jsonArray2 = null;
						 try{
							 jsonArray2 = (JSONArray) objValveList.getJSONArray("valveList");
						 }catch(Exception e){
							 jsonArray2 = null;
						 }
						 if(jsonArray2 !=null){
							 for(int k=0;k<jsonArray2.length();k++){
								 // Each option of the valve is added as text to valveList.
								 valveList.add(jsonArray2.getString(k));
							 }
						 }
						 // valveList gathers this valve's options and is replaced by a new list
						 // right after, so each ItemGroup keeps its own list.
						 ItemGroup oValveItem = new ItemGroup(currentValveValue, nullAbble,valveId, valveList, valveName);
						 servValveValueList.add(oValveItem);
						 valveList = new ArrayList();
					}
				}
				
				ServiceItem oServItem = new ServiceItem(canAffectedObj, 
						curAffectedObj, description,
						intefaceInfo, intefaceInst, 
						intefaceType, isOpenAction, 
						isUse, servId, servName, 
						servValveValueList, 
						serviceInsId, sum);
				myServeList.add(oServItem);//各项业务
				// SharedItems.items is assigned the same growing list on each pass, so it holds
				// every service once the loop ends. On a non-"0" reply it is not touched.
				SharedItems.items = myServeList;
				servValveValueList = new ArrayList();
			}
			
		}else{
			
			return result;
		}
		List mealUseCases = new ArrayList();
		// Success is reported as the text "true", to be compared with the server text returned on
		// failure.
		return "true";
	}
	
	/**
	 * @param url 分享短链接
	 * @param subURL 链接前缀
	 * @return String
	 */
	public static String fetchShareResponseUrl(String url,String subURL){

		String result = "";
		
		// 构造HttpClient的实例
		HttpClient httpClient = new HttpClient();
		// Same as fetchShareResponse: the prefix comes first, and the same status texts are
		// produced.
		GetMethod getMethod = new GetMethod(subURL+url);

		// 使用系统提供的默认的恢复策略
		getMethod.getParams().setParameter(HttpMethodParams.RETRY_HANDLER,
			new DefaultHttpMethodRetryHandler());

		// 执行getMethod
		try {	
			int statusCode = httpClient.executeMethod(getMethod);
			// Statuses other than 200, 400, 404 and 500 leave result as "".
			switch(statusCode){
				case HttpStatus.SC_OK: {
					 byte[] responseBody = getMethod.getResponseBody();
		             result = new String(responseBody);
					break;
				}
				case 400:{
					result = "Error:分享者号码验证不合格（不是电信号码），返回状态码 400";
					break;
				}
				case 404:{
					result = "Error:被分享者号码不合格（不是电信号码)或者找不到资源（连接不上服务器），返回状态码 404";
					break;
				}
				case 500:{
					result = "Error:服务器内部错误，返回状态码 500";
					break;
				}
				
			}
		} catch (HttpException e) {
			result = e.getMessage();
			e.printStackTrace();
		} catch (IOException e) {
			result = e.getMessage();
			e.printStackTrace();
		} finally {
			getMethod.releaseConnection();
		}
		
		return result;
	}
	
	/**
	 * 根据id获取问题详细信息
	 * @param questionId
	 * @return  问题详细信息与回答详细信息
	 */
	 public static Map getQuestionDetail(String questionId){
			try {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				// account_id is sent as an empty string; only content_id selects the question.
				params.add(new BasicNameValuePair("account_id", ""));
				params.add(new BasicNameValuePair("content_id", questionId));
				String url = "http://service.example:8006/knowledgeLibrary/getQuestionByContentId.action";
				String result = CommonUtils.postWithCityParams(url, params);
				JSONObject jObj = new JSONObject(result);
				String errMsg = jObj.getString("returnMsg");
				String errCode = jObj.getString("returnCode");
				// Only returnCode "0" builds the map. Any other code throws an Exception with
				// returnMsg, which is rethrown unchecked.
				if ("0".equals(errCode)) {
					Map une = new HashMap();
					// The details sit in the nested returnParams object, and each of the eleven
					// keys must be present or getString throws.
					jObj = jObj.getJSONObject("returnParams");
					String acount = jObj.getString("acount");
					String answeruserlevel = jObj.getString("answeruserlevel");
					String content_id = jObj.getString("content_id");
					String create_time = jObj.getString("create_time");
					String mycontent = jObj.getString("mycontent");
					String questionstatus = jObj.getString("questionstatus");
					String rePLAYCONTENT = jObj.getString("REPLAYCONTENT");
					String sCORE = jObj.getString("SCORE");
					String title = jObj.getString("title");
					String title_type = jObj.getString("title_type");
					String user_name = jObj.getString("user_name");

					une.put("acount", acount);
					une.put("answeruserlevel", answeruserlevel);
					une.put("content_id" , content_id);
					une.put("create_time",create_time);
					une.put("mycontent", mycontent);
					une.put("questionstatus", questionstatus);
					une.put("REPLAYCONTENT", rePLAYCONTENT);
					une.put("SCORE", sCORE);
					une.put("title", title);
					une.put("title_type", title_type);
					une.put("user_name", user_name);
					return une;
				} else {
					// 否则提示异常
					throw new Exception(errMsg);
				}
				
			} catch (Throwable throwable) {
				// Any error, checked or not, reaches the caller unchanged through rethrow.
				throw rethrow(throwable);
			}
		}
	 
	 
	 /**
		 * 分享 获取微博配置信息
		 * @param type
		 * @return  配置信息
		 */
		 public static String getBlogConfig(String type){
			 List<NameValuePair> params = new ArrayList<NameValuePair>();
			 params.add(new BasicNameValuePair("type", type));
			 // The raw reply is returned as the configuration text.
			 return CommonUtils.postWithCityParams("http://service.example:8006/Opinion/getBlogConfig.action", params);
		}
	
	/**
	 * Gets the content at the given URL.
	 * 
	 * @param url
	 *            The URL of the content.
	 * @return The content.
	 */
	public static String httpGet(String url) {
		// 构造HttpClient的实例
		HttpClient httpClient = new HttpClient();
		// The library's default retry policy applies, as in the POST helpers.
		GetMethod getMethod = new GetMethod(url);

		// 使用系统提供的默认的恢复策略
		getMethod.getParams().setParameter(HttpMethodParams.RETRY_HANDLER,
			new DefaultHttpMethodRetryHandler());

		// 执行getMethod
		try {
			
			int statusCode = httpClient.executeMethod(getMethod);
			// A non-200 status is only logged, and the body is still returned, so error pages come
			// back as content.
			if (statusCode != HttpStatus.SC_OK) {
				System.err.println("Method failed: "
					+ getMethod.getStatusLine());
			}
			
			// 读取内容
			byte[] responseBody = getMethod.getResponseBody();

			// 处理内容
			return new String(responseBody);
		} catch (HttpException e) {
			// 发生致命的异常，可能是协议不对或者返回的内容有问题
			System.out.println("Please check your provided http address!");
			e.printStackTrace();
		} catch (IOException e) {
			// 发生网络异常
			e.printStackTrace();
		} finally {
			// 释放连接
			getMethod.releaseConnection();
		}
		return "";
	}
	
	/**
	 * Fetches the page for the given URL.
	 * 
	 * @param url
	 *            The URL.
	 * @return The content.
	 */
	public static String fetchPage(String url) {
		// Delegates directly to httpGet and keeps its "" on failure.
		String result = httpGet(url);
		return result;
	}
	
	/**
	 * 获取页面内容
	 * 
	 * @return
	 */
	public static String fetchPageContent(String url) {
		// Delegates directly to httpGet; an empty string means the request failed.
		String ans = httpGet(url);
		return ans;
	}
	
	/**
	 * 检查并更新启动图片
	 */
	public final void updateLoadingPicture(Context gc) {
		// Keeps the splash image at filesDir/picture/loading.jpg and its MD5 under "hexKey" in the
		// "picture_info" preferences. The stored hash is updated only after a downloaded file's
		// MD5 matches the server's value.
		SharedPreferences sharedPreferences = gc.getSharedPreferences(
				"picture_info", Context.MODE_PRIVATE);
		String local_MD5 = sharedPreferences.getString("hexKey", "");
		if(logEnabled){
			Log.d("******", "local_MD5: "+local_MD5);
		}
		String loading_Info=IndexProcess.fetchLoadImage(gc);
		// The server hash and the image URL are both read from the reply of fetchLoadImage.
		String server_MD5 = CommonUtils.getJsonValue(loading_Info, "hexKey");
		if(logEnabled){
			Log.d("******", "server_MD5: "+server_MD5);
		}
		String pictureUrl = CommonUtils.getJsonValue(loading_Info, "URL");
		if(logEnabled){
			Log.d("******", "pictureUrl:"+pictureUrl);
		}
		
        String savePictureFile = gc.getFilesDir().getAbsolutePath()+"/picture";
        File file =new File(savePictureFile);
        // mkdir creates the single picture folder under the app's files directory, which already
        // exists.
        if(!file.exists()){
        	file.mkdir();
        }
        savePictureFile = savePictureFile+"/"+"loading.jpg";
        if(logEnabled){
        	Log.d("******", "savePicturePath:"+savePictureFile);
        }
        File mDownLoadPicFile = null;
        try {
        	boolean needUpdate = true;
			// The download is skipped when the local and server hashes are equal.
			if (local_MD5.equals(server_MD5) || server_MD5 == "" || server_MD5 == null) {
				needUpdate = false;
			}
			
			if (needUpdate) {
				if(logEnabled){
					Log.d("******", "need update");
				}
				//下载服务器的启动图片
				CommonUtils.downloadFile(pictureUrl,savePictureFile.substring(0,savePictureFile.lastIndexOf("/")),"loading.jpg");
				if(logEnabled){
					Log.d("******", "finish download");
				}
				mDownLoadPicFile = new File(savePictureFile);
				if(logEnabled){
					Log.d("******", "savePicturePath"+mDownLoadPicFile.getAbsolutePath());
					Log.d("******", "create file MD5");
				}
				FileInputStream fis = new FileInputStream(mDownLoadPicFile);
				// md5Hex returns upper-case hex, so the server hash must also be upper case to
				// match.
				String hexMD5= IndexProcess.md5Hex(fis);
				if(logEnabled){
					Log.d("******", "create file MD5 is: "+hexMD5);
				}
				//下载文件的MD5与服务器不一致时删除下载的文件，一致时保存新的MD5
				if (!hexMD5.equals(server_MD5)) {
					File deleteNew = new File(savePictureFile);
					if (deleteNew.exists()) {
						deleteNew.delete();
						if(logEnabled){
							Log.d("******", "delete wrong download file ");
						}
					}
				} else {
					sharedPreferences = gc.getSharedPreferences(
							"picture_info", Context.MODE_PRIVATE);
					// Only a verified download updates the stored hash.
					SharedPreferences.Editor editor=sharedPreferences.edit();
					editor.putString("hexKey", hexMD5);
					editor.commit();
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			// Any exception deletes the possibly partial file, so a half-written image is not left
			// behind. The stored hash is unchanged, so the next call tries again.
			File deleteFile = new File(savePictureFile);
			if (deleteFile.exists()) {
				deleteFile.delete();
				Log.d("******", "delete the unfinish download file ");
			}
		}
	}
	
	/**
	 * 根据uid获取微博用户信息
	 */
	public final void requestUserInfo(Context context,String uid){
		// Requests users/show for the given uid. The reply arrives asynchronously in
		// ScreenNameRequestListener, which receives this instance.
		WeiboParameters bundle=new WeiboParameters();
		bundle.add("source", "YOUR_WEIBO_APP_KEY");
		bundle.add("uid", uid);
		Weibo weibo=Weibo.getInstance();
		String url=Weibo.SERVER+"users/show.json";
		AsyncWeiboRunner weiboRunner=new AsyncWeiboRunner(weibo);
		weiboRunner.request(context, url, bundle, "GET", new ScreenNameRequestListener(this));
	}
	
	
	/**
	 * 获取当前微博用户的uid
	 */
	public final void requestUid(Context context){
		// Requests account/get_uid; the reply arrives asynchronously in UidRequestListener, which
		// receives this instance.
		WeiboParameters bundle=new WeiboParameters();
		bundle.add("source", "YOUR_WEIBO_APP_KEY");
		Weibo weibo=Weibo.getInstance();
		String url=Weibo.SERVER+"account/get_uid.json";
		AsyncWeiboRunner weiboRunner=new AsyncWeiboRunner(weibo);
		weiboRunner.request(context, url, bundle, "GET", new UidRequestListener(this));
	}

	// 将受检异常原样抛出，不需要在方法上声明
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased at run time, so the original Throwable, checked or
		// not, is thrown as it is, and the declared RuntimeException is never returned.
		throw (T) thrown;
	}
}
