/*
 * Turns JSON text from billing responses into lists of beans or maps for display. Each parse
 * method builds a fresh list, walks one JSON array in order and copies each element onto a bean's
 * setters. The two grouped parsers, for user bills and account bills, keep a running current group
 * across iterations, so later rows attach to the most recent header row. The first four methods
 * turn any failure into a plain Exception with a fixed message, while the detail, notice, area,
 * business and credit parsers let exceptions propagate. No state is kept between calls.
 */
package com.cn.dorvebex.util;

import com.cn.dorvebex.bean.AccountBillConnetions;
import com.cn.dorvebex.bean.AccountBillItem;
import com.cn.dorvebex.bean.ArticleBean;
import com.cn.dorvebex.bean.ContactBean;
import com.cn.dorvebex.bean.FileSizeInfo;
import com.cn.dorvebex.bean.ProductBean;
import com.cn.dorvebex.bean.TimeBean;
import com.cn.dorvebex.bean.UserBillConnetions;
import com.cn.dorvebex.bean.UserBillItem;
import com.cn.dorvebex.bean.UserBillList;
import com.cn.dorvebex.bean.UserProfile;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BillParser {
	/**
	 * Reads a flat array of rows whose LEVEL_ID gives the nesting. Level-3 rows and level-1
	 * "TCBFY" rows open a new UserBillList, other level-1 rows become UserBillConnetions inside
	 * the most recent list, and level-2 rows become UserBillItems inside the most recent
	 * connection; rows of any other level are skipped.
	 */
	public static List parseUserBills(String bills) throws Exception {
		List userBillLists = new ArrayList();
		
		try {
			UserBillConnetions currentBillConnections = null;
			JSONArray billArray = new JSONArray(bills);
			// The grand total comes from the last row only and is copied into the owner of every
			// connection; an empty array gives an empty string and an empty result list.
			String totalFee = (billArray.length() > 0) ? ((JSONObject) billArray.opt(billArray.length() - 1)).getString("FEE_ALL_TOTAL") : "";
			// Points at the items list of the most recently opened UserBillList; it stays null
			// until a level-3 or TCBFY row is seen.
			List billItems = null;
			
			for(int i = 0; i < billArray.length(); i++){
				JSONObject bill = (JSONObject) billArray.opt(i);
				String fee = bill.getString("FEE");
				String feeName = bill.getString("FEE_NAME");
				String feeAllTotal = bill.getString("FEE_ALL_TOTAL");
				String feeNoTotal = bill.getString("FEE_NO_TOTAL");
				// getInt and getString throw on a missing key, so every row, whatever its level,
				// needs all seven fields.
				int levelId = bill.getInt("LEVEL_ID");
				String ojbectNbr = bill.getString("OJBECT_NBR");
				String tremTypeName = bill.getString("TREM_TYPE_NAME");
				
				switch(levelId){
				case 1:
					if("TCBFY".equals(ojbectNbr)){
						UserBillList additionalBillList = new UserBillList();
						additionalBillList.setTotal(fee);
						additionalBillList.setTitle(feeName);
						additionalBillList.setListId(ojbectNbr);
						additionalBillList.setPeriod(tremTypeName);
						
						userBillLists.add(additionalBillList);
						
						billItems = new ArrayList();
						additionalBillList.setItems(billItems);
					}else{
						// Connection fields receive the raw row values in the order set below, so
						// for example the title holds FEE and the date holds FEE_NAME.
						currentBillConnections = new UserBillConnetions();
						currentBillConnections.owner = totalFee;
						currentBillConnections.setTitle(fee);
						currentBillConnections.setCode(feeAllTotal);
						currentBillConnections.setDate(feeName);
						currentBillConnections.setAmount(feeNoTotal);
						currentBillConnections.setItemCount(levelId);
						currentBillConnections.setRemark(ojbectNbr);
						currentBillConnections.setExtra(tremTypeName);
						
						// If no list has been opened yet, billItems is null; the
						// NullPointerException is caught below and the call fails with "parser
						// error".
						billItems.add(currentBillConnections);
					}
					break;
				case 2:
					// Level-2 rows seen before any connection are dropped. currentBillConnections
					// is not cleared when a new list opens, so level-2 rows that directly follow a
					// level-3 row still attach to the connection of the previous list.
					if(currentBillConnections != null){
						UserBillItem currentBillItem = new UserBillItem();
						currentBillItem.setAmount(fee);
						currentBillItem.setDate(feeAllTotal);
						currentBillItem.setSubject(feeName);
						currentBillItem.setBillType(feeNoTotal);
						currentBillItem.setQuantity(levelId);
						currentBillItem.setRemark(ojbectNbr);
						currentBillItem.setExtra(tremTypeName);
						
						currentBillConnections.addItem(currentBillItem);
					}
					break;
				case 3:
					UserBillList baseBillList  = new UserBillList();
					baseBillList.setListId(ojbectNbr);
					baseBillList.setPeriod(tremTypeName);
					baseBillList.setTotal(fee);
					baseBillList.setTitle(feeName);
					
					// Replacing billItems here makes later level-1 rows land in this list rather
					// than in the previous one.
					billItems = new ArrayList();
					baseBillList.setItems(billItems);
					
					userBillLists.add(baseBillList);
					break;
				default:
					break;
				}
			}
		} catch (Exception e) {
			// Every failure, including malformed JSON, is reported with this same message, and the
			// original cause is not attached.
			throw new Exception("parser error");
		}
		return userBillLists;
	}

	/**
	 * Groups account rows: a row with an empty ACC_ITEM_DETAIL opens a new AccountBillConnetions,
	 * and each following row with a detail becomes an AccountBillItem of that group. Detail rows
	 * that come before the first group are dropped.
	 */
	public static List parseAccountBills(String json) throws Exception {
		List accountBillList = new ArrayList();
		
		try {
			JSONArray array = new JSONArray(json);
			
			// As with the user-bill total, FEE_TOTAL is read from the last row only and stored as
			// the label and note of every group and as the date of every item.
			String totalExpense = (array.length() > 0) ? ((JSONObject) array.opt(array.length() - 1)).getString("FEE_TOTAL") : "";
			
			AccountBillConnetions connections1 = null;
			
			for(int i = 0; i < array.length(); i++){
				JSONObject item = (JSONObject) array.opt(i);
				double expense = item.getDouble("FEE") ;
				DecimalFormat df = new DecimalFormat("0.00");//格式化小数
				// FEE is treated as a value in hundredths and rounded to two decimals through a
				// string round trip; for example, FEE 12345 gives 123.45 and FEE 7 gives 0.07.
				double fact = Double.parseDouble(df.format(expense/100));//返回的是double
				
				String period = item.getString("ACC_ITEM_TYPE");
				String desc = item.getString("ACC_ITEM_DETAIL");
				
				// A missing ACC_ITEM_DETAIL key throws instead of counting as empty, so it fails
				// the whole call.
				if("".equals(desc)){
					connections1 = new AccountBillConnetions();
					connections1.label = totalExpense;
					connections1.setTotal(fact);
					connections1.setNote(totalExpense);
					connections1.setPeriod(period);
					
					accountBillList.add(connections1);
				}else if(connections1 != null){
					AccountBillItem billItem = new AccountBillItem();
					billItem.setName(desc);
					billItem.setType(period);
					billItem.setAmount(fact);
					billItem.setDate(totalExpense);
					connections1.addItem(billItem);
				}
			}
		} catch (Exception e) {
			throw new Exception("parser error");
		}
		return accountBillList;
	}

	/**
	 * Maps each payment row to a TimeBean: the amount goes to the title, the creation date to the
	 * time and the payment method name to the content. Any failure is rethrown with an empty
	 * message.
	 */
	public static List parsePaymentRecords(String json) throws Exception {
		List payList = new ArrayList();
		
		try {
			JSONArray array = new JSONArray(json);
			
			for(int i = 0; i < array.length(); i++){
				JSONObject item = (JSONObject) array.opt(i);
				String amount = item.getString("AMOUNT");
				String date = item.getString("CREATED_DATE");
				String desc = item.getString("PAYMENT_METHOD_NAME");
				
				TimeBean payBill = new TimeBean();
				payBill.setTitle(amount);
				payBill.setTime(date);
				payBill.setContent(desc);
				
				payList.add(payBill);
			}
		} catch (Exception e) {
			throw new Exception("");
		}
		return payList;
	}
	
	/**
	 * Maps each usage row to a FileSizeInfo built with the unit name. The setters receive the
	 * values as shown: size gets the used amount, total size gets the remaining amount, and used
	 * size gets the total amount. The stack trace is printed before the generic exception is
	 * thrown.
	 */
	public static List parseMealUsages(String json) throws Exception {
		List mealsList = new ArrayList();
		
		try {
			JSONArray array = new JSONArray(json);
			
			for(int i = 0; i < array.length(); i++){
				JSONObject bill = (JSONObject) array.opt(i);
				String period = bill.getString("UNIT_NAME");
				String title = bill.getString("ACCU_NAME");
				String leftVal = bill.getString("CUMULATION_LEFT");
				String totalVal = bill.getString("CUMULATION_TOTALL");
				String thusVal = bill.getString("CUMULATION_ALREADY");
				
				FileSizeInfo billItem = new FileSizeInfo(period);
				billItem.setLabel(title);
				billItem.setSize(thusVal);
				billItem.setTotalSize(leftVal);
				billItem.setUsedSize(totalVal);
				
				mealsList.add(billItem);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception("meal use case error");
		}
		return mealsList;
	}
	
	/**
	 * 电信----详单----长途
	 */
	public static List parseCallDetails(String json) throws JSONException {
		// Nothing is wrapped here, so a missing key propagates as JSONException. optJSONObject
		// yields null for an element that is not an object, and the first getString then throws
		// NullPointerException; parseDataDetails and parseSmsDetails behave the same way.
		List callDetailsList = new ArrayList();
		JSONArray jsonArray = new JSONArray(json);
		for(int i = 0; i < jsonArray.length(); i++){
			JSONObject jsonObject = jsonArray.optJSONObject(i);
			ProductBean productBean = new ProductBean();
			// 接入号
			productBean.setId(jsonObject.getString("accNbr"));
			// 呼叫类型
			productBean.setCategory(jsonObject.getString("billingCommunicateType"));
			// 呼叫费用	
			productBean.setColor(jsonObject.getString("callCharge"));
			// 对方地区
			productBean.setBrand(jsonObject.getString("calledAreaCode"));
			// 呼叫号码
			productBean.setName(jsonObject.getString("calledNbr"));
			// 长途类型
			productBean.setModel(jsonObject.getString("longCallType"));
			// 时长
			productBean.setDescription(jsonObject.getString("duration"));
			// 结束时间
			productBean.setTitle(jsonObject.getString("endTime"));
			// 长途费
			productBean.setSize(jsonObject.getString("longCallCharge"));
			// 其他费
			productBean.setWeight(jsonObject.getString("otherCharge"));
			// 优惠费用
			productBean.setPrice(jsonObject.getString("preferentialCharge"));
			// 开始时间
			productBean.setCode(jsonObject.getString("startTime"));
			// 费用合计
			productBean.setStock(jsonObject.getString("sumCallCharge"));
			callDetailsList.add(productBean);
		}
		return callDetailsList;
	}
	
	/**
	 * 电信----详单----数据
	 */
	public static List parseDataDetails(String json) throws JSONException {
		List dataDetailsList = new ArrayList();
		JSONArray jsonArray = new JSONArray(json);
		for(int i = 0; i < jsonArray.length(); i++){
			JSONObject jsonObject = jsonArray.optJSONObject(i);
			UserProfile userProfile = new UserProfile();
			// 时长
			userProfile.setEmail(jsonObject.getString("duration"));
			// 结束时间
			userProfile.setPhone(jsonObject.getString("endTime"));
			// 开始时间
			userProfile.setName(jsonObject.getString("startTime"));
			// 合计金额
			userProfile.setGender(jsonObject.getString("sumCallCharge"));
			// 上网流量
			userProfile.setPosition(jsonObject.getString("internetFlow"));
			// 长途类型
			userProfile.setCompany(jsonObject.getString("longCallType"));
			// 呼叫类型
			userProfile.setSignature(jsonObject.getString("billingCommunicateType"));
			// 总上网流量
			userProfile.setWebsite(jsonObject.getString("sumInternetFlow"));
			// 总时长
			userProfile.setAddress(jsonObject.getString("sumDuration"));
			// 累计费用
			userProfile.setBirthday(jsonObject.getString("accumuCharge"));
			dataDetailsList.add(userProfile);
		}
		return dataDetailsList;
	}
	
	/**
	 * 电信----详单----短信
	 */
	public static List parseSmsDetails(String json) throws JSONException {
		List smsDetailsList = new ArrayList();
		JSONArray jsonArray = new JSONArray(json);
		for(int i = 0; i < jsonArray.length(); i++){
			JSONObject jsonObject = jsonArray.optJSONObject(i);
			ContactBean contactBean = new ContactBean();
			// 结束时间
			contactBean.setPhone(jsonObject.getString("endTime"));
			// 开始时间
			contactBean.setEmail(jsonObject.getString("startTime"));
			// 合计费用
			contactBean.setZipCode(jsonObject.getString("sumCallCharge"));
			// 短信类型
			contactBean.setAddress(jsonObject.getString("billingCommunicateType"));
			// 收信人号码
			contactBean.setName(jsonObject.getString("calledNbr"));
			smsDetailsList.add(contactBean);
		}
		return smsDetailsList;
	}
	
	/**
	 * Maps each row onto an ArticleBean field by field, with the same failure rules as the other
	 * detail parsers; unlike parseCallDetails, it also reads billingType, callingAreaCode and
	 * internetFlow.
	 */
	public static List parseCallingDetails(String json) throws JSONException {
		List callingDetailsList = new ArrayList();
		JSONArray jsonArray = new JSONArray(json);
		for(int i = 0; i < jsonArray.length(); i++){
			JSONObject jsonObject = jsonArray.optJSONObject(i);
			
			ArticleBean articleBean = new ArticleBean();
			articleBean.setContent(jsonObject.getString("endTime"));			
			articleBean.setAuthor(jsonObject.getString("startTime"));
			articleBean.setType(jsonObject.getString("sumCallCharge"));
			articleBean.setDate(jsonObject.getString("billingCommunicateType"));
			articleBean.setTitle(jsonObject.getString("accNbr"));
			articleBean.setImage(jsonObject.getString("billingType"));
			articleBean.setRemark(jsonObject.getString("callingAreaCode"));
			articleBean.setStatus(jsonObject.getString("internetFlow"));
			articleBean.setUrl(jsonObject.getString("longCallType"));
			
			callingDetailsList.add(articleBean);
		}
		return callingDetailsList;
	}
	
	/**
	 * Expects an object envelope whose returnCode must be the string "0"; any other code throws an
	 * Exception carrying returnMsg. Because returnMsg is read before the check, it must be present
	 * even on success. Each entry of returnParams becomes a HashMap with title, content_id and
	 * create_time.
	 */
	public static List parseNotices(String json) throws Exception {
		List notices = new ArrayList();
		
		JSONObject root = new JSONObject(json);
		
		String returnMsg = root.getString("returnMsg");
		
		if (!"0".equals(root.getString("returnCode"))) {
			throw new Exception(returnMsg);
		}

		JSONArray array = root.getJSONArray("returnParams");
		
		for (int i = 0; i < array.length(); i++) {
			JSONObject jsonObject = array.optJSONObject(i);
			
			Map notice = new HashMap();
			
			notice.put("title", jsonObject.getString("title"));
			notice.put("content_id", jsonObject.getString("content_id"));
			notice.put("create_time", jsonObject.getString("create_time"));
			
			notices.add(notice);
		}
		return notices;
	}
	
	
	/**
	 * Reads the "areas" array of the root object into AreaInfo beans; the name comes from the
	 * lowercase key areaname.
	 */
	public static List parseAreas(String json) throws JSONException {
		List areas = new ArrayList();
		JSONObject root = new JSONObject(json);
		JSONArray array = root.getJSONArray("areas");
		
		for (int i = 0; i < array.length(); i++) {
			JSONObject jsonObject = (JSONObject) array.opt(i);
			AreaInfo area = new AreaInfo();
			area.setAreaCode(jsonObject.getString("areaCode"));
			area.setAreaName(jsonObject.getString("areaname"));
			
			areas.add(area);
		}
		return areas;
	}
	
	/**
	 * Reads the "business" array into BusinessInfo beans, taking the id from the key
	 * bueinessinfoId as spelled.
	 */
	public static List parseBusinesses(String json) throws JSONException {
		List areas = new ArrayList();
		JSONObject root = new JSONObject(json);
		JSONArray array = root.getJSONArray("business");
		
		for (int i = 0; i < array.length(); i++) {
			JSONObject jsonObject = (JSONObject) array.opt(i);
			BusinessInfo business = new BusinessInfo();
			business.setBusinessId(jsonObject.getString("bueinessinfoId"));
			business.setName(jsonObject.getString("name"));
			
			areas.add(business);
		}
		return areas;
	}

	/**
	 * Always returns a list with exactly one HashMap. When type is "0", the map carries the fields
	 * of the creadit object plus a list of amounts; for any other type, it holds only type and
	 * erroMessage.
	 */
	public static List parseCreditInfo(String json) throws JSONException {
		List creadits = new ArrayList();
		JSONObject root = new JSONObject(json);

		String type = root.getString("type");
		Map creaditRecord = new HashMap();
		if (type.equals("0")) {
			JSONObject jsonObject = root.getJSONObject("creadit");
			String key = jsonObject.getString("key");
			String level = jsonObject.getString("level");
			String levelName = jsonObject.getString("levelName");
			String nowAmout = jsonObject.getString("nowAmout");
			JSONArray creditAmout = null;
			List creditAmout1 = null;
			// A missing or non-array amout is not an error here; it falls back to a single "0"
			// entry below.
			try {
				creditAmout = jsonObject.getJSONArray("amout");
			} catch (Exception e) {
				creditAmout = null;
			}
			if (creditAmout != null) {
				creditAmout1 = new ArrayList();
				for (int i = 0; i < creditAmout.length(); i++) {
					// Each amount is parsed as an int and divided by 100 with integer division, so
					// 12345 becomes "123" and 99 becomes "0"; a non-integer element throws
					// NumberFormatException out of the method.
					creditAmout1.add(String.valueOf(Integer
							.parseInt(creditAmout.opt(i).toString()) / 100));
				}
			} else {
				creditAmout1 = new ArrayList();
				creditAmout1.add("0");
			}
			creaditRecord.put("type", type);
			creaditRecord.put("key", key);
			creaditRecord.put("level", level);
			creaditRecord.put("levelName", levelName);
			creaditRecord.put("nowAmout", nowAmout);
			creaditRecord.put("amout", creditAmout1);
			creadits.add(creaditRecord);
		} else {
			String erroMessage = root.getString("erroMessage");
			creaditRecord.put("type", type);
			creaditRecord.put("erroMessage", erroMessage);
			creadits.add(creaditRecord);
		}
		return creadits;
	}
}
