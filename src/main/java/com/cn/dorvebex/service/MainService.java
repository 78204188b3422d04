/*
 * Runs a background worker that takes queued ViewState requests from the shared list
 * HandheldContext.items one at a time, calls the matching IndexProcess operation for each
 * request's index, and posts the outcome back to the main thread. onCreate sets running and starts
 * the worker thread. run then polls the list every half second and, while holding the list's lock,
 * hands the head item to dispatchRequest, which removes that item when it is done. Each reply is a
 * Message whose what is the request index, with the result in obj or in a Bundle; failures mostly
 * go through an ErrorHandler instead of a MainHandler. onDestroy clears running, so the loop ends
 * after its current pass.
 */
package com.cn.dorvebex.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.OrderResult;
import com.cn.dorvebex.bean.KeyValuePair;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.util.CommonUtils;
import com.cn.dorvebex.parent.ParentActivity;
import com.cn.dorvebex.process.IndexProcess;
import com.cn.dorvebex.ui.index.AlertDialogActivity;
import com.cn.dorvebex.userinfo.ExportImportContactActivity;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Started, not bound, service that is also the Runnable for its own worker thread, so the blocking
 * calls in dispatchRequest run off the main thread while their replies are handled on it.
 */
public class MainService extends Service implements Runnable
{
	/**
	 * Handles one queued request. The request index both selects the switch case and becomes
	 * message.what, so the receiving handler can tell replies apart. Most cases read inputs with
	 * viewState.getParams().get(key).toString(), so a missing key throws NullPointerException
	 * inside the try and is reported like any other failure. Success is sent through a MainHandler
	 * and failure mostly through an ErrorHandler; both are built on the main Looper. After the
	 * switch, the request is removed from the shared queue.
	 */
	private void dispatchRequest(ViewState viewState)
	{
		// Kept in the field so that the cases needing a Context or screen (400, 200009, 200010 and
		// the contact cases) use the screen that sent this request. Each dispatch overwrites it.
		activity = viewState.getActivity();
		// Filled only by the cases that reply with a Bundle (47, 49, 52, 78); every other case
		// leaves it empty and puts its result in obj.
		Bundle bundle = new Bundle();
		// A new handler is built for each request and bound to the main Looper, so its handling
		// code runs on the UI thread even though this method runs on the worker thread.
		MainHandler handler = new MainHandler(this, Looper.getMainLooper());
		// The message is obtained from handler, so its target is that handler. Sending it through
		// an ErrorHandler instead retargets it, because Handler.sendMessage sets the target to the
		// handler that sends it.
		Message message = handler.obtainMessage();
		// Replies carry the request index unchanged unless a case overwrites what with a separate
		// failure code, as cases 2009090, 20120627 and the contact and backup cases do.
		message.what = viewState.getIndex();

		// An index with no matching label falls to default and does nothing except the removal
		// after the switch.
		switch (viewState.getIndex())
		{
		// Forwards whatever ctNetLogin returns as obj. Any exception sends the same message, still
		// carrying index 0, to the ErrorHandler instead.
		case 0:
			try
			{
				IndexProcess i = new IndexProcess();
				getApplicationContext();
				message.obj = i.ctNetLogin();
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 1:
			try
			{
				IndexProcess i = new IndexProcess();
				getApplicationContext();
				// Only the strings "0" and "1" are accepted as a registration result. For example,
				// "2" reaches the else branch, which throws so that the catch reports it through
				// ErrorHandler. A null result throws NullPointerException at equals and is
				// reported the same way.
				String result = i.registerDevice();
				if (result.equals("0"))
				{
					message.obj = result;
					handler.sendMessage(message);
				}
				else if (result.equals("1"))
				{
					message.obj = result;
					handler.sendMessage(message);
				}
				else
				{
					throw new Exception();
				}

			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		// Same registration flow as case 1 under a different index, so the reply's what tells the
		// two senders apart.
		case 20120727:
			try
			{
				IndexProcess i = new IndexProcess();
				getApplicationContext();
				String result = i.registerDevice();
				if (result.equals("0"))
				{
					message.obj = result;
					handler.sendMessage(message);
				}
				else if (result.equals("1"))
				{
					message.obj = result;
					handler.sendMessage(message);
				}
				else
				{
					throw new Exception();
				}

			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 3:
			try
			{
				IndexProcess i = new IndexProcess();
				HashMap<String, Object> params = viewState.getParams();
				// The login status passes through only if it is one of the listed codes: "0", "1"
				// or "8001" to "8006". Any other status string becomes an exception and is routed
				// to ErrorHandler, so MainHandler only ever receives these codes for this index.
				String s = i.login(params.get("mobile")
						.toString(), params.get("password")
						.toString());
				if (s.equals("0") || s.equals("1") || s.equals("8001")
						|| s.equals("8002") || s.equals("8003")
						|| s.equals("8004") || s.equals("8005")
						|| s.equals("8006"))
				{
					message.obj = s;
					handler.sendMessage(message);
				}
				else
				{
					throw new Exception();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 4:
			IndexProcess i4 = new IndexProcess();
			break;
		case 5:
			IndexProcess isVip = new IndexProcess();
			try
			{

				HashMap<String, Object> params = viewState.getParams();
				// Both keys must be present: a missing one throws before getVidMember is called,
				// and the request is reported through ErrorHandler.
				String accountId = params.get("accountId")
						.toString();
				String cityCode = params.get("cityCode")
						.toString();
				message.obj = isVip.getVidMember(cityCode);
				handler.sendMessage(message);

			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 6:
			IndexProcess inde = new IndexProcess();
			try
			{
				HashMap<String, Object> params = viewState.getParams();
				String accountId = params.get("accNbr")
						.toString();
				String smsCode = params
						.get("smsCode")
						.toString();
				String moblPacgId = params.get(
						"moblPacgId")
						.toString();
				// The reply obj is whatever getGoodsIntro returns for the SMS code and package id.
				// All three keys read above must exist, or the request fails to ErrorHandler.
				message.obj = inde.getGoodsIntro(smsCode, moblPacgId);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 7:
			IndexProcess index = new IndexProcess();
			try
			{

				HashMap<String, Object> params = viewState.getParams();
				String smsCode = params.get("smsCode")
						.toString();
				String accountid = params.get("accountid")
						.toString();
				String date = params.get("date")
						.toString();
				// The return value of sendSms is not kept and no success message is sent for this
				// case; only a failure produces a reply, through ErrorHandler.
				index.sendSms(smsCode, date);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 8:
			IndexProcess index6 = new IndexProcess();
			try
			{

				HashMap<String, Object> params = viewState.getParams();
				String accountid = params.get("accountid")
						.toString();
				String pageSize = params.get("pageSize")
						.toString();
				String currentPage = params
						.get("currentPage").toString();
				String fuzzyStr = params.get("fuzzyStr")
						.toString();
				String doType = params.get("doType")
						.toString();
				String orderMsg = params.get("orderMsg")
						.toString();
				String isCall = params.get("isCall")
						.toString();

				// The six list-query inputs are passed as strings in this order. Paging values
				// such as pageSize "10" and currentPage "2" are not parsed here, so their format
				// is left to getValueAddList.
				message.obj = index6.getValueAddList(pageSize, currentPage,
						fuzzyStr, doType, orderMsg, isCall);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 9:
			IndexProcess index1 = new IndexProcess();
			try
			{

				HashMap<String, Object> params = viewState.getParams();
				String accountid = params.get("accountid")
						.toString();
				String goodsId = params.get("goodsId")
						.toString();
				// Only the goods id reaches getGoodsInfo; its result is forwarded unchanged as
				// obj.
				message.obj = index1.getGoodsInfo(goodsId);
				handler.sendMessage(message);

			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;

		case 10:
			IndexProcess index2 = new IndexProcess();
			try
			{
				HashMap<String, Object> params = viewState.getParams();
				String accountid = params.get("accountid")
						.toString();
				String valueadd_id = params
						.get("valueadd_id")
						.toString();
				String action = params
						.get("action")
						.toString();
				String doType = params
						.get("doType")
						.toString();
				// action and doType are passed through unchanged, so handleValueAdd decides which
				// operation runs; this method only forwards its result.
				message.obj = index2.handleValueAdd(valueadd_id, action, doType);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 11:
			IndexProcess index11 = new IndexProcess();
			try
			{

				HashMap<String, Object> params = viewState.getParams();
				String accountid = params.get("accountid")
						.toString();
				// No request parameter is passed here, so the result depends only on what
				// getValueAddMessages itself reads.
				message.obj = index11.getValueAddMessages();
				handler.sendMessage(message);

			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;

		case 12:
			IndexProcess index3 = new IndexProcess();
			try
			{
				// getUrlWithPath combines this base address with the logged-in number and city
				// code currently held in HandheldContext, so the request reflects whatever values
				// those static fields hold at dispatch time.
				String serviceAddress = "http://api.service.example:8006/mobilewap/api/optionalPackets/";
				String json = IndexProcess.getUrlWithPath(serviceAddress,
						HandheldContext.loginAccNbr,
						HandheldContext.cityCode);
				// An empty response is treated as a failure: the throw lands in the catch below,
				// which replies through ErrorHandler.
				if (json.equals("") || json == null)
				{
					throw new Exception();
				}
				else
				{
					HashMap<String, Object> params = viewState.getParams();
					// The caller supplies the JSON field names as a String array under
					// "packageObject", and parseJsonTable uses them to build the table. A value of
					// any other type throws ClassCastException and is reported through
					// ErrorHandler.
					String[] keyName = ((String[]) params
							.get("packageObject"));
					message.obj = IndexProcess.parseJsonTable(json, keyName);
					handler.sendMessage(message);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 13:
			IndexProcess index5 = new IndexProcess();
			try
			{
				HashMap<String, Object> params = viewState.getParams();
				String priceId = params.get("priceId")
						.toString();
				String action = params.get("action")
						.toString();
				String offerComId = params.get("offerComId")
						.toString();
				// The order uses the logged-in number from HandheldContext rather than a request
				// parameter, so priceId, action and offerComId are the only inputs taken from the
				// params.
				message.obj = index5.submitOrder(HandheldContext.loginAccNbr,
						priceId, action, offerComId);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		// Same order submission as case 13, kept under its own index so that the replies to the
		// two callers differ in what.
		case 1313:
			IndexProcess orderProcess = new IndexProcess();
			try
			{
				HashMap<String, Object> params = viewState.getParams();
				String priceId = params.get("priceId")
						.toString();
				String action = params.get("action")
						.toString();
				String offerComId = params.get("offerComId")
						.toString();
				message.obj = orderProcess.submitOrder(HandheldContext.loginAccNbr,
						priceId, action, offerComId);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 14:
			IndexProcess index8 = new IndexProcess();

			try
			{
				HashMap<String, Object> params = viewState.getParams();
				String keyString = params
						.get("phone").toString();
				String startNumberString = params
						.get("cityName")
						.toString();
				String cityName = params
						.get("tell_num_group")
						.toString();
				String nums = params
						.get("editTextMess")
						.toString();
				// In this case a failure is only printed. No error reply is sent, so the handlers
				// hear nothing when the query throws.
				message.obj = index8.queryPrimaryNumber(keyString,
						startNumberString, cityName, nums);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;
		case 15:

			IndexProcess index9 = new IndexProcess();
			try
			{
				HashMap<String, Object> params = viewState.getParams();
				String bookedPhoneNum = params
						.get("personId").toString();
				String bookedPhoneCity = params
						.get("phone").toString();
				String phoneNum = params
						.get("time")
						.toString();
				String phoneNumCity = params
						.get("tell_num")
						.toString();
				String accountId = params
						.get("accountid")
						.toString();
				String phoneCode = params
						.get("pcityCode")
						.toString();
				message.obj = index9.preoccupyPrimaryNumber(bookedPhoneNum,
						bookedPhoneCity, phoneNum, phoneNumCity, phoneCode,
						accountId);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				// As in case 14, failures are only printed and no reply is sent.
				e.printStackTrace();
			}
			break;

		case 17:
			IndexProcess feedback = new IndexProcess();
			try
			{
				HashMap<String, Object> params = viewState.getParams();
				String feedtbackinfo = params
						.get("feedback").toString();
				// The proposal is filed under the logged-in number with the fixed type string
				// "001"; only the text comes from the "feedback" key.
				message.obj = feedback.addCustProposal(
						HandheldContext.loginAccNbr, feedtbackinfo, "001");
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 18:
			// 修改密码
			IndexProcess modifyPassword = new IndexProcess();
			try
			{
				HashMap<String, Object> params = viewState.getParams();
				String newps = params
						.get("newps")
						.toString();
				String cardNo = params
						.get("cardNo")
						.toString();

				// The account type is a fixed literal, so every change made through this case is
				// sent with the same account type and with the logged-in number from
				// HandheldContext.
				String accType = "手机";
				message.obj = modifyPassword.updatePassword(
						HandheldContext.loginAccNbr, accType, newps, cardNo);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 19:
			// 重置密码
			IndexProcess resetPassword = new IndexProcess();
			try
			{
				HashMap<String, Object> params = viewState.getParams();
				String account = params
						.get("edit_phonenbr")
						.toString();
				String idCard = params
						.get("idcard")
						.toString();
				String newPassword = params
						.get("newps")
						.toString();
				// Unlike case 18, the account number comes from the request's "edit_phonenbr" key
				// rather than from HandheldContext.
				message.obj = resetPassword.resetPassword(account, idCard,
						newPassword);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 20:
			IndexProcess index10 = new IndexProcess();
			try
			{
				HashMap<String, Object> params = viewState.getParams();
				String idNo = params
						.get("idNo").toString();
				String accNbr = params
						.get("accNbr")
						.toString();
				// Failures in cases 20, 21 and 23 to 26 are only printed, without an error reply.
				message.obj = index10.queryPrimaryHistory(idNo, accNbr);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;

		case 21:
			IndexProcess index12 = new IndexProcess();
			try
			{
				HashMap<String, Object> params = viewState.getParams();
				String accNbr = params
						.get("accNbr").toString();
				message.obj = index12
						.getEBillEmail(accNbr);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;
		case 22:
			IndexProcess index13 = new IndexProcess();
			try
			{
				HashMap<String, Object> params = viewState.getParams();
				String accNbr = params
						.get("accNbr").toString();
				message.obj = index13.getEBillInfo(accNbr);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				message.obj = "F";
			}
			break;
		case 23:
			IndexProcess index14 = new IndexProcess();
			try
			{
				HashMap<String, Object> params = viewState.getParams();
				String accNbr = params.get("accNbr")
						.toString();
				String startmonth = params
						.get("startMonth").toString();
				String endmonth = params
						.get("endMonth").toString();
				String goodsId = params.get("goodsId")
						.toString();
				String cycTypes = params
						.get("timesspinner").toString();
				// The billing cycle is read from the "timesspinner" key, so a caller must put its
				// cycle choice under that name together with the month range and goods id.
				message.obj = index14.orderEBill(accNbr, startmonth, endmonth,
						goodsId, cycTypes);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;
		case 24:
			IndexProcess index15 = new IndexProcess();
			try
			{
				HashMap<String, Object> params = viewState.getParams();
				String accNbr = params.get("accNbr")
						.toString();
				String goodsId = params.get("goodsId")
						.toString();
				message.obj = index15.unsubEBill(accNbr, goodsId);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;
		case 25:
			IndexProcess index16 = new IndexProcess();
			try
			{
				HashMap<String, Object> params = viewState.getParams();
				String cycTypes = params
						.get("cycType").toString();
				String startmonth = params
						.get("startMonth").toString();
				String endmonth = params
						.get("endMonth").toString();
				String goodsId = params.get("goodsId")
						.toString();
				String accNbr = params.get("accNbr")
						.toString();
				// Arguments go in the order cycle type, start month, end month, goods id, number,
				// which differs from the order orderEBill takes in case 23.
				message.obj = index16.updateEBillCycType(cycTypes, startmonth,
						endmonth, goodsId, accNbr);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;
		case 26:
			IndexProcess index17 = new IndexProcess();
			try
			{
				HashMap<String, Object> params = viewState.getParams();
				String accNbr = params
						.get("phone").toString();
				String emailAddre = params
						.get("newemailinfo").toString();
				// The number comes from "phone" and the new address from "newemailinfo"; the
				// call's result is forwarded as obj.
				message.obj = index17.updateEBillEmail(accNbr, emailAddre);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;
		case 47:
			try
			{
				IndexProcess indexProcess = new IndexProcess();
				HashMap<String, Object> params = viewState.getParams();
				// The business type "3" is fixed here. The returned pair gets the caller's
				// "position" value as its label, so the reply says which position it belongs to.
				KeyValuePair pcp = indexProcess.setBasicBusiness(
						HandheldContext.loginAccNbr, "3", params
								.get("goodsId")
								.toString(), params
								.get("toNum")
								.toString());
				pcp.setLabel(params
						.get("position")
						.toString());
				// The pair travels in the Bundle under "pcp" rather than in obj; the receiver must
				// read it with that key.
				bundle.putSerializable("pcp", pcp);
				message.setData(bundle);
				handler.sendMessage(message);
			}
			catch (Exception e1)
			{
				// This catch does not print the trace, but the message still goes to ErrorHandler
				// with index 47.
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);

			}

			break;
		case 46:
		case 48:
			// 彩铃 and 无应答前转 rows: the screen has already shown its toast, so no reply is sent.
			try
			{
				// Called statically with an empty fourth argument. A failure is only printed,
				// since this case sends no reply either way.
				IndexProcess.setBasicBusiness(HandheldContext.loginAccNbr, "3",
						viewState.getParams().get("goodsId").toString(), "");
			}
			catch (Exception e1)
			{
				e1.printStackTrace();
			}
			break;
		case 49:
			try
			{
				IndexProcess indexProcess = new IndexProcess();
				String s = HandheldContext.cityCode;

				// The list is cast to Serializable to fit into the Bundle under "PCinfor". If the
				// returned object is not Serializable, the cast throws and the ErrorHandler reply
				// is used instead.
				bundle.putSerializable("PCinfor",
						(Serializable) indexProcess
								.getBasicBusinessList(HandheldContext.loginAccNbr));
				message.setData(bundle);
				handler.sendMessage(message);
			}
			catch (Exception e1)
			{
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;

		case 50:
			try
			{
				IndexProcess indexProcess = new IndexProcess();
				String s = HandheldContext.loginAccNbr;
				viewState.getParams().get("basicBuinessId").toString();
				// The balance check takes only the logged-in number from HandheldContext; its
				// result is forwarded as obj.
				message.obj = indexProcess.checkCustmBalance(s);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 51:
			try
			{
				IndexProcess indexProcess = new IndexProcess();
				// The key is read as "basicBuinessId", spelled exactly as callers put it into the
				// params. A missing key throws and goes to ErrorHandler.
				message.obj = indexProcess
						.getBasicBusinessIntro(HandheldContext.loginAccNbr,
								viewState
										.getParams()
										.get("basicBuinessId")
										.toString());
				handler.sendMessage(message);

			}
			catch (Exception e)
			{
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 52:
			try
			{
				IndexProcess indexProcess = new IndexProcess();
				HashMap<String, Object> params = viewState.getParams();

				String s1 = params
						.get("basicBuinessId")
						.toString();
				String s = HandheldContext.cityCode;
				// The "action" value tells autoOrderBbs what to do. The OrderResult goes back in
				// the Bundle under "result" rather than in obj.
				OrderResult orderResult = indexProcess
						.autoOrderBbs(s1, HandheldContext.loginAccNbr, params
								.get("action")
								.toString());
				bundle.putSerializable("result", orderResult);

				message.setData(bundle);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 78:
			try
			{
				IndexProcess indexProcess = new IndexProcess();
				HashMap<String, Object> params = viewState.getParams();
				String s2 = params
						.get("basicBuinessId")
						.toString();
				String s1 = params
						.get("isOrder")
						.toString();
				String s = HandheldContext.cityCode;
				// Case 78 differs from 52 by taking the action from "isOrder" and labelling the
				// result with "position", so both cases reply under the same Bundle key but only
				// 78's result carries a position.
				OrderResult orderResult = indexProcess
						.autoOrderBbs(s2, HandheldContext.loginAccNbr, s1);
				orderResult
						.setLabel(params
								.get("position")
								.toString());
				bundle.putSerializable("result", orderResult);
				message.setData(bundle);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 608:
			try
			{
				IndexProcess process = new IndexProcess();
				HashMap<String, Object> params = viewState.getParams();
				String accNbr = params.get("accNbr")
						.toString();
				// The account number comes from the request; any failure, including a missing
				// "accNbr", is reported through ErrorHandler.
				message.obj = process.getPayChargeActivity(accNbr);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 1216:
			try
			{
				IndexProcess indexProcess32 = new IndexProcess();
				HashMap<String, Object> params = viewState.getParams();
				String accNbr = params
						.get("accNbr")
						.toString();
				message.obj = indexProcess32.isGiftAccount(accNbr);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 10007:
			IndexProcess appMsgProcess = new IndexProcess();
			try
			{
				HashMap<String, Object> params = viewState.getParams();
				// All three query inputs are required keys read inline; the first missing one
				// throws and sends the error reply.
				message.obj = appMsgProcess
						.queryUserMsg(
								params.get("accountid").toString(),
								params.get("cityCode").toString(),
								params.get("queryType").toString());
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;

		case 100:
			IndexProcess pay1188Card = new IndexProcess();
			try
			{

				HashMap<String, Object> params = viewState.getParams();
				String cardPin = params.get("cardPin")
						.toString();
				String mobile = params.get("mobile")
						.toString();
				String cityCode = params.get("cityCode")
						.toString();
				String destinationattr = params
						.get("destinationattr")
						.toString();
				String rechargeType = params
						.get("rechargeType").toString();

				// The recharge forwards five strings as read. Recharge type and destination
				// attribute are not checked here, so any validation is up to payBy1188Card.
				message.obj = pay1188Card.payBy1188Card(cardPin, mobile,
						cityCode, destinationattr, rechargeType);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;

		case 101:// 查询积分
			IndexProcess integralProcess = new IndexProcess();
			try
			{
				// Cases 101 and 102 take no request parameters; whatever the query returns is
				// forwarded as obj.
				message.obj = integralProcess.queryIntegral();
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 102:
			// 查询积分余额
			IndexProcess balanceProcess = new IndexProcess();
			try
			{
				message.obj = balanceProcess.getIntegralBalance();
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 103:
			IndexProcess consumerProcess = new IndexProcess();
			try
			{
				String begin = viewState
						.getParams()
						.get("date")
						.toString().toString();
				String end = viewState
						.getParams()
						.get("date")
						.toString();
				message.obj = consumerProcess
						.getIntegralConsumer(HandheldContext.loginAccNbr,
								begin, end);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 104:
			try
			{
				IndexProcess process1 = new IndexProcess();
				String s1 = viewState.getParams()
						.get("beginDate").toString();
				String s2 = viewState.getParams()
						.get("endDate").toString();
				String s3 = viewState.getParams()
						.get("type").toString();
				// The date range and type are passed as the caller formatted them. Cases 104 and
				// 105 read the same three keys and differ only in the IndexProcess method called.
				message.obj = process1.getIntegralNumber(
						HandheldContext.loginAccNbr, s1, s2, s3);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 105:
			try
			{
				IndexProcess process1 = new IndexProcess();
				String s1 = viewState.getParams()
						.get("beginDate").toString();
				String s2 = viewState.getParams()
						.get("endDate").toString();
				String s3 = viewState.getParams()
						.get("type").toString();
				message.obj = process1
						.getIntegralExchangeDetail(
								HandheldContext.loginAccNbr, s1, s2, s3);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 106:
			try
			{
				IndexProcess process1 = new IndexProcess();
				// Only the logged-in number is needed; this case reads no params.
				message.obj = process1.getIntegralMonth(
						HandheldContext.loginAccNbr);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 107:
			try
			{
				IndexProcess process1 = new IndexProcess();
				String s1 = viewState.getParams()
						.get("beginDate").toString();
				String s2 = viewState.getParams()
						.get("endDate").toString();
				message.obj = process1.getIntegralMonthDetail(
						HandheldContext.loginAccNbr, s1, s2);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 202:
			IndexProcess queryBalanceProcess = new IndexProcess();
			try
			{
				message.obj = queryBalanceProcess.queryBalance(
						HandheldContext.loginAccNbr);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 200:
			IndexProcess userBillProcess = new IndexProcess();
			try
			{
				// The month is cast rather than converted with toString, so a missing key passes
				// null to getUserBill instead of throwing here, while a non-String value throws
				// ClassCastException and goes to ErrorHandler.
				String month = (String) viewState.getParams().get("month");
				message.obj = userBillProcess.getUserBill(month);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 201:
			IndexProcess lastMonthProcess = new IndexProcess();
			try
			{
				String month = (String) viewState.getParams().get("month");
				message.obj = lastMonthProcess.getBillLastMonth(month);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 203:
			IndexProcess paymentProcess = new IndexProcess();
			try
			{
				String month = (String) viewState
						.getParams()
						.get("month");
				// Same cast pattern as cases 200 and 201: a missing month reaches
				// getPaymentMessage as null.
				message.obj = paymentProcess.getPaymentMessage(month);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 204:// 套餐使用情况
			IndexProcess mealProcess = new IndexProcess();
			try
			{
				// The package usage query takes no inputs; its result is forwarded as obj.
				message.obj = mealProcess.getMealUseCase();
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 20121016:
			IndexProcess billProcess = new IndexProcess();
			try
			{
				String month = (String) viewState.getParams().get("month");
				getBaseContext().getString(R.string.json);
				// The month comes in with the same cast as case 200, so null is possible; the
				// fetched bills become obj.
				message.obj = billProcess.fetchUserBills(month);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;

		case 38:
			try
			{
				IndexProcess process22 = new IndexProcess();
				String billdetailtype21startt = viewState.getParams()
						.get("startTime").toString();
				String billdetailtype21endt = viewState.getParams()
						.get("endTime").toString();
				// Cases 38, 76, 152 and 304 share this shape: a start time and an end time from
				// "startTime" and "endTime" go to one bill-detail method, and its result becomes
				// obj.
				message.obj = process22.getBillDetailType21(
						billdetailtype21startt, billdetailtype21endt);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 76:
			try
			{
				IndexProcess process22 = new IndexProcess();
				String billdetailtype24startt = viewState.getParams()
						.get("startTime").toString();
				String billdetailtype24endt = viewState.getParams()
						.get("endTime").toString();
				message.obj = process22.getBillDetailType24(
						billdetailtype24startt, billdetailtype24endt);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 152:
			try
			{
				IndexProcess process23 = new IndexProcess();
				String billdetailtype22startt = viewState.getParams()
						.get("startTime").toString();
				String billdetailtype22endt = viewState.getParams()
						.get("endTime").toString();
				message.obj = process23.getBillDetailType22(
						billdetailtype22startt, billdetailtype22endt);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 304:
			try
			{
				IndexProcess process26 = new IndexProcess();
				String billdetailtype25startt = viewState.getParams()
						.get("startTime").toString();
				String billdetailtype25endt = viewState.getParams()
						.get("endTime").toString();
				message.obj = process26.getBillDetailType23(
						billdetailtype25startt, billdetailtype25endt);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 211:
			try
			{
				IndexProcess tryToSendSMS = new IndexProcess();
				HashMap<String, Object> params = viewState.getParams();
				String mobile = params
						.get("mobile").toString();
				// On success, sendSmsCode's result is not forwarded and no message is sent; only a
				// failure replies, through ErrorHandler.
				tryToSendSMS.sendSmsCode(mobile);
			}
			catch (Exception e)
			{
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 96:
			try
			{
				IndexProcess loginWrong = new IndexProcess();
				HashMap<String, Object> params = viewState.getParams();
				String mobile = params.get("mobile")
						.toString();
				String serPwd = params
						.get("password")
						.toString();
				String loginResult = loginWrong.login(mobile, serPwd);
				// Unlike case 3, only "0" and "1" pass here. For example, a status of "8001" is
				// turned into an exception and reported through ErrorHandler.
				if (loginResult.equals("0") || loginResult.equals("1"))
				{
					message.obj = loginResult;
					handler.sendMessage(message);
				}
				else
				{
					throw new Exception();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 192:
			try
			{
				IndexProcess loginProcess = new IndexProcess();
				HashMap<String, Object> params = viewState.getParams();
				String mobile = params.get("mobile")
						.toString();
				String serPwd = params
						.get("password")
						.toString();
				// confirmLogin's return value is not forwarded. Once it returns without throwing,
				// the reply echoes the caller's own "inventoryType" value as obj.
				loginProcess.confirmLogin(mobile, serPwd);
				message.obj = params.get("inventoryType").toString();
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 20120626:
			try
			{
				IndexProcess indexProcess31 = new IndexProcess();
				// Both the city code and the number come from HandheldContext, so this case reads
				// no params.
				message.obj = indexProcess31.queryCredit(
						HandheldContext.cityCode, HandheldContext.loginAccNbr);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;

		case 201206271:
			try
			{
				IndexProcess indexProcess33 = new IndexProcess();
				HashMap<String, Object> params = viewState.getParams();
				String accnbr = params
						.get("accnbr")
						.toString();
				String citycode = params
						.get("citycode")
						.toString();
				String key = params
						.get("key")
						.toString();
				String nowyetamout = params
						.get("nowyetamout")
						.toString();
				String desc = params
						.get("desc")
						.toString();
				// Argument order is number, city code, amount, key, description, which differs
				// from the order the values were read above.
				message.obj = indexProcess33.updateCredit(accnbr, citycode,
						nowyetamout, key, desc);
				handler.sendMessage(message);

			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 316:
			try
			{
				IndexProcess indexProcess25 = new IndexProcess();
				message.obj = indexProcess25.getAllExchangeScores();
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;

		case 20120621:
			try
			{
				IndexProcess indexProcess36 = new IndexProcess();
				// Failures in this case and in cases 201206211 and 201206212 are only printed,
				// with no reply.
				message.obj = indexProcess36.getAreaList();
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;
		case 2009090:
			try
			{
				HashMap<String, Object> params = viewState.getParams();
				new IndexProcess();
				String s = HandheldContext.cityCode;
				// The whole params map is passed to submitServiceActionWithAttrs, so the caller
				// decides which attributes are submitted.
				String submitResult = IndexProcess
						.submitServiceActionWithAttrs(params);
				message.obj = submitResult;
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				// On failure the reply still goes to MainHandler, but with its own what code and a
				// fixed failure text in obj, so the receiver shows that text instead of treating
				// it as a normal result.
				message.what = 2012070311;
				message.obj = "办理失败,请检查网络设置";
				handler.sendMessage(message);
				e.printStackTrace();
			}
			break;
		case 20120627:
			try
			{
				HashMap<String, Object> params = viewState.getParams();
				new IndexProcess();
				String s = HandheldContext.cityCode;
				String submitResult = IndexProcess
						.submitServiceAction(params);
				message.obj = submitResult;
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				// Same failure handling as case 2009090, with a different code so that replies
				// from the two submit paths stay distinguishable.
				message.what = 201207021;
				message.obj = "办理失败,请检查网络设置";
				handler.sendMessage(message);
				e.printStackTrace();
			}
			break;
		case 201206211:
			try
			{
				IndexProcess process2 = new IndexProcess();
				message.obj = process2.getBusinessList();
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;
		case 201206212:
			try
			{
				IndexProcess recordProcess = new IndexProcess();
				message.obj = recordProcess.getBusinessInfo();
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;
		case 321:
			IndexProcess indexProcessUseScores = new IndexProcess();
			try
			{

				HashMap<String, Object> params = viewState.getParams();
				String accnbr = params
						.get("accNbr")
						.toString();
				String citycode = params
						.get("cityCode")
						.toString();
				String goods_code = params
						.get("goodsCode")
						.toString();
				String resultStr = indexProcessUseScores.exchangeScore(accnbr,
						citycode, goods_code);
				// The exchange result is logged before being forwarded; a null result would be
				// logged as the text "null" and still be sent.
				Log.d("cost", "*****mObj is: " + resultStr);
				message.obj = resultStr;
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 400:
			IndexProcess p;
			try
			{
				p = new IndexProcess();
				// activity is the screen of this request, set at the top of dispatchRequest, and
				// is cast to Context for the call.
				p.updateLoadingPicture((Context) activity);
				// The reply is a second message obtained here, so it does not carry the request
				// index set on message; its obj is the literal "Success". Failures are only
				// printed.
				Message msg = handler.obtainMessage();
				msg.obj = "Success";
				handler.sendMessage(msg);
			}
			catch (Exception e2)
			{
				e2.printStackTrace();
			}
			break;
		case 2001:
			try
			{
				IndexProcess indexProcess3 = new IndexProcess();
				Log.d("cost", "MainService(): indexProcess3.getCost();");
				// loadRealMsg returns nothing that is read here. The reply is the bare message,
				// whose what alone signals completion; cases 2002 and 2003 follow the same
				// pattern.
				indexProcess3.loadRealMsg();
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 2002:
			try
			{
				IndexProcess indexProcess8 = new IndexProcess();
				indexProcess8.loadFlowInfo();
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 2003:
			try
			{
				IndexProcess indexProcess2 = new IndexProcess();
				indexProcess2.loadScore();
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 2432:
			try
			{
				IndexProcess indexProcess3 = new IndexProcess();
				// The value is cast to Integer and then unboxed to int. A missing key throws
				// NullPointerException and a non-Integer throws ClassCastException; both end in
				// ErrorHandler.
				int curPage = (Integer) viewState.getParams().get("curPage");
				message.obj = indexProcess3.getMyAnswerQuestions(curPage);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 4864:// 问题详情
			try
			{
				IndexProcess indexProcess5 = new IndexProcess();
				// A plain cast, so a missing "contentId" reaches getQuestionDetail as null rather
				// than failing here.
				String contentId = (String) viewState.getParams().get(
						"contentId");

				message.obj = indexProcess5.getQuestionDetail(contentId);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;

		case 200009:
			try
			{
				// Uses this request's screen and the share text held statically in
				// AlertDialogActivity. The success reply carries no obj, and failures are only
				// printed.
				new IndexProcess().requestUserInfo(activity,
						AlertDialogActivity.shareText);
				handler.sendMessage(message);
			}
			catch (Exception e2)
			{
				e2.printStackTrace();
			}
			break;
		case 200111:
			try
			{
				new IndexProcess();
				// The static cache directory and file name in AlertDialogActivity decide where the
				// downloaded image is saved; the success reply has no obj.
				IndexProcess.saveToFile(
						"http://api.service.example:8006/Opinion/getBlogImg.action",
						AlertDialogActivity.cacheDir,
						AlertDialogActivity.picFileName);
				handler.sendMessage(message);
			}
			catch (Exception e2)
			{
				e2.printStackTrace();
			}
			break;
		case 200010:
			try
			{
				// This case sends no reply, either on success or on failure.
				new IndexProcess().requestUid((Context) activity);
			}
			catch (Exception e2)
			{
				e2.printStackTrace();
			}
			break;
		case 20005:
			try
			{
				new IndexProcess();
				// Shares using the static text and id held in AlertDialogActivity, with the fixed
				// type "1"; the call's result is forwarded as obj.
				message.obj = IndexProcess.shareBlog(HandheldContext.loginAccNbr, "1",
						AlertDialogActivity.shareText, AlertDialogActivity.mcId);
				handler.sendMessage(message);
			}
			catch (Exception e2)
			{
				e2.printStackTrace();
			}
			break;
		case 20002:
			try
			{
				new IndexProcess();
				// Cases 20002 and 20001 pass the same fixed "1" argument, and their failures are
				// only printed.
				message.obj = IndexProcess.getBlogConfig("1");
				handler.sendMessage(message);
			}
			catch (Exception e2)
			{
				e2.printStackTrace();
			}
			break;

		case 20001:
			try
			{
				new IndexProcess();
				message.obj = IndexProcess.checkOpinion(HandheldContext.loginAccNbr, "1");
				handler.sendMessage(message);
			}
			catch (Exception e2)
			{
				e2.printStackTrace();
			}
			break;

		case 20120607:
			try
			{
				IndexProcess userInfoProcess = new IndexProcess();
				message.obj = userInfoProcess.getOptions();
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 20120608:
			try
			{
				new IndexProcess();
				// On failure, what is replaced with a separate code so the receiver can tell a
				// failed export apart. The restore and import cases below share another failure
				// code.
				IndexProcess.exportContacts(activity);
				handler.sendMessage(message);
			}
			catch (Exception e1)
			{

				message.what = 201206;
				handler.sendMessage(message);
				e1.printStackTrace();
			}
			break;
		case 20120609:
			try
			{
				new IndexProcess();
				IndexProcess.restoreContacts(activity);
				handler.sendMessage(message);
			}
			catch (Exception e1)
			{

				message.what = 20109;
				handler.sendMessage(message);
				e1.printStackTrace();
			}
			break;
		case 2010609111:
			try
			{
				new IndexProcess();
				// Reads the contact list held statically in ExportImportContactActivity at
				// dispatch time and imports it into this request's screen.
				IndexProcess.importContacts(activity,
						ExportImportContactActivity.contacts);
				handler.sendMessage(message);
			}
			catch (Exception e1)
			{

				message.what = 20109;
				handler.sendMessage(message);
				e1.printStackTrace();
			}
			break;
		case 20120612:
			try
			{
				new IndexProcess();
				String response = IndexProcess.uploadBackup();
				// Upload success is judged by the response text. For example, "upload fail"
				// switches what to 2012050612, while "ok" keeps the request index. An exception
				// uses the same failure code.
				if (response.contains("fail"))
				{
					message.what = 2012050612;
					handler.sendMessage(message);
				}
				else
				{
					handler.sendMessage(message);
				}
			}
			catch (Exception e1)
			{
				message.what = 2012050612;
				handler.sendMessage(message);
				e1.printStackTrace();
			}
			break;
		case 20120613:
			try
			{
				new IndexProcess();
				String response = IndexProcess
						.downloadBackup(ExportImportContactActivity.vcfFilePath);
				// Only the exact string "true" counts as success. Any other response goes back
				// under its own code with the response text in obj, while an exception sends yet
				// another code with no obj.
				if (response.equals("true"))
				{
					handler.sendMessage(message);
				}
				else
				{
					message.what = 2012061316;
					message.obj = response;
					handler.sendMessage(message);
				}

			}
			catch (Exception e1)
			{
				message.what = 2012061315;
				handler.sendMessage(message);
				e1.printStackTrace();
			}
			break;
		case 20120625:
			try
			{
				IndexProcess submitProcess = new IndexProcess();
				String response = submitProcess.getServicesForProducts();
				// There are three outcomes. "true" is success. "F" or "f" gives the fixed failure
				// text. Any other response is parsed as JSON and its "resultMsg" becomes obj under
				// code 2013090; if that parse throws, the catch sends the fixed text under the
				// same code.
				if (response.equals("true"))
				{
					handler.sendMessage(message);
				}
				else if (!response.equals("F") && !response.equals("f"))
				{
					message.what = 2013090;
					message.obj = new JSONObject(response).getString("resultMsg");
					handler.sendMessage(message);
				}
				else
				{
					message.what = 2013090;
					message.obj = "办理失败,请检查网络设置";
					handler.sendMessage(message);
				}
			}
			catch (Exception e1)
			{
				message.what = 2013090;
				message.obj = "办理失败,请检查网络设置";
				handler.sendMessage(message);
				e1.printStackTrace();
			}
			break;
		case 201210091:
			IndexProcess roamTipsProcess = new IndexProcess();
			try
			{
				String url1 =
						"http://api.service.example:8006/mobilewap/api/mobileConfigItem/roam_tips";
				// The raw response text is forwarded as obj. An empty response is treated as a
				// failure and reported through ErrorHandler.
				String resultjsonp = IndexProcess.httpGet(url1);
				if (resultjsonp.equals("") || resultjsonp == null)
				{
					throw new Exception();
				}
				message.obj = resultjsonp;
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 2012092011:
			try
			{
				IndexProcess process67 = new IndexProcess();
				// The fetched page content is forwarded as obj. Failures go to ErrorHandler and
				// then print the trace.
				message.obj = process67.fetchPageContent(
						"http://api.service.example:8006/mobilewap/api/getSahreConfig");
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
				e.printStackTrace();
			}
			break;
		case 2012092111:
			try
			{
				HashMap<String, Object> params = viewState.getParams();
				IndexProcess process68 = new IndexProcess();
				String numbers = (String) params.get("numbers");
				String submitUrl = "http://api.service.example:8006/mobilewap/api/shareNoticeSucess/";
				// The form fields are given as two parallel arrays whose names and values line up
				// by index: "share" gets the logged-in number and "wasShare" gets the caller's
				// numbers string.
				message.obj = process68.postForm(submitUrl, new String[] {
						"share", "wasShare" }, new String[] {
						HandheldContext.loginAccNbr, numbers.toString() });
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
				e.printStackTrace();
			}
			break;
		case 201209202:
			try
			{
				HashMap<String, Object> params = viewState.getParams();
				IndexProcess ip16 = new IndexProcess();
				String numbers = (String) params.get("numbers");
				String getUrl = "http://api.service.example:8006/mobilewap/api/checkWasCheck/";
				// The numbers string and the check address go to fetchShareResponseUrl; the result
				// is logged and forwarded as obj.
				String urlResult = ip16
						.fetchShareResponseUrl(numbers, getUrl);
				Log.i("电话验证", urlResult);
				message.obj = urlResult;
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
				e.printStackTrace();
			}
			break;
		case 201208081:
			try
			{
				HashMap<String, Object> params = viewState.getParams();
				IndexProcess ip15 = new IndexProcess();
				String numbers = (String) params.get("numbers");
				String getUrl = "http://api.service.example:8006/mobilewap/api/unionPayShares/";
				message.obj = ip15.fetchShareResponse(numbers, getUrl);
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
				e.printStackTrace();
			}
			break;
		case 201208091:
			try
			{
				HashMap<String, Object> params = viewState.getParams();
				IndexProcess ip14 = new IndexProcess();
				String numbers = (String) params.get("numbers");
				String requestUrl = "http://api.service.example:8006/mobilewap/api/unionPayShares/";
				// Same shape as case 2012092111 but with the field names "sharer" and
				// "wasSharers".
				message.obj = ip14.postForm(requestUrl, new String[] {
						"sharer", "wasSharers" }, new String[] {
						HandheldContext.loginAccNbr, numbers.toString() });
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
				e.printStackTrace();
			}
			break;
		case 201208080:
			try
			{
				new IndexProcess();
				// The fetched page is forwarded as obj without any emptiness check.
				String resultjsonp = IndexProcess
						.fetchPage("http://api.service.example:8006/mobilewap/api/shareConfigs/1");
				message.obj = resultjsonp;
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);

				e.printStackTrace();
			}
			break;
		case 20120912:
			IndexProcess indexProcesspreferentialPacket = new IndexProcess();

			try
			{
				// Same flow as case 12 with a different base path; the key names again come from
				// "packageObject".
				String serviceAddress = "http://api.service.example:8006/mobilewap/api/preferentialPacket/";
				String json = IndexProcess.getUrlWithPath(serviceAddress,
						HandheldContext.loginAccNbr,
						HandheldContext.cityCode);
				if (json.equals("") || json == null)
				{
					throw new Exception();
				}
				else
				{
					HashMap<String, Object> params = viewState.getParams();
					String[] keyName = ((String[]) params
							.get("packageObject"));
					message.obj = IndexProcess.parseJsonTable(json, keyName);
					handler.sendMessage(message);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 20120918:
			IndexProcess indexProcessproduct14 = new IndexProcess();
			try
			{
				String serviceAddresss = "http://api.service.example:8006/mobilewap/api/mobileConfigItem/";
				HashMap<String, Object> params = viewState.getParams();
				String priceId = params.get("priceId")
						.toString();

				// The price id is appended as the last path segment; for example, a priceId of
				// "42" is added directly after the trailing slash of the base address.
				serviceAddresss += priceId;
				String json = IndexProcess.httpGet(serviceAddresss);
				if (json.equals("") || json == null)
				{
					throw new Exception();
				}
				else
				{
					message.obj = json;
					handler.sendMessage(message);
				}

			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;
		case 20130114:
			IndexProcess indexProcessflowPacket = new IndexProcess();
			try
			{
				// Identical flow to case 12, under a separate index so each caller gets its own
				// what.
				String serviceAddress =
						"http://api.service.example:8006/mobilewap/api/optionalPackets/";
				String json = IndexProcess.getUrlWithPath(serviceAddress,
						HandheldContext.loginAccNbr,
						HandheldContext.cityCode);
				if (json.equals("") || json == null)
				{
					throw new Exception();
				}
				else
				{
					HashMap<String, Object> params = viewState.getParams();
					String[] keyName = ((String[]) params
							.get("packageObject"));
					message.obj = IndexProcess.parseJsonTable(json, keyName);
					handler.sendMessage(message);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			break;

		case 2012120401:
			try
			{
				new IndexProcess();
				// This case replies through ErrorHandler on both paths, even when nothing fails.
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}
			catch (Exception e)
			{

				e.printStackTrace();
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
			}

			break;

		// 获取图片
		case 20120801:
			try
			{
				HashMap<String, Object> params = viewState.getParams();
				String iconUrl = params
						.get("iconUrl").toString();
				// iconUrl is a path relative to the service base address, joined by plain
				// concatenation; the downloaded bitmap is sent back as obj.
				String url = "http://api.service.example:8006/mobilewap/api/"
						+ iconUrl;
				params.get("activity");

				message.obj = CommonUtils.downloadBitmapUnbuffered(url);
				handler.sendMessage(message);

			}
			catch (Exception e)
			{
				new ErrorHandler(this, Looper.getMainLooper())
						.sendMessage(message);
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
		// Removing the handled request is what advances the queue; without it, run would find the
		// same request at index 0 and dispatch it again every half second. This runs on the worker
		// thread while run still holds the list's lock.
		HandheldContext.items
				.remove(viewState);
	}

	/**
	 * The screen of the most recent request. It is shared between dispatches and written only at
	 * the start of dispatchRequest.
	 */
	ParentActivity activity;
	/**
	 * Loop flag for run: set to true in onCreate before the thread starts and to false in
	 * onDestroy.
	 */
	public boolean running = false;

	/* (non-Javadoc) 
	 * @see android.app.Service#onBind(android.content.Intent)
	 */
	@Override
	public IBinder onBind(Intent arg0)
	{
		// Binding is not supported; the service is only started, and its work happens on its own
		// thread.
		return null;
	}

	/* (non-Javadoc) 
	 * @see android.app.Service#onCreate()
	 */
	@Override
	public void onCreate()
	{
		super.onCreate();
		// Must be set before the thread starts, so that the first check of the while condition in
		// run sees true.
		this.running = true;
		// The service itself is the Runnable, so run executes on this new thread; each onCreate
		// starts one thread.
		new Thread(this).start(); // 开始一个线程

	}

	/* (non-Javadoc) 
	 * @see android.app.Service#onDestroy()
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The loop only stops at its next condition check, so a dispatch in progress and the
		// following 500 ms sleep still finish first.
		this.running = false;
	}

	/* (non-Javadoc) 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run()
	{
		// Prepares a Looper for the worker thread. The handlers built in dispatchRequest do not
		// use it, because they are given the main Looper explicitly.
		Looper.prepare();
		while (running)
		{
			ViewState viewState = null;
			// The whole dispatch runs inside this lock, so any other thread synchronizing on the
			// list waits until the current request, including its network calls, has finished.
			synchronized (HandheldContext.items) // 对内部的任务列表加锁
			{// 查询保存的处理命令列表
				// Only the head is handled on each pass. For example, with three requests queued,
				// they are processed on three successive passes, at least 500 ms apart.
				if (HandheldContext.items.size() > 0) // 如果任务列表中不为空，则处理第一个任务
				{
					// The cast assumes every element in the shared list is a ViewState.
					viewState = (ViewState) HandheldContext.items
							.get(0);
					dispatchRequest(viewState);
				}
			}

			try
			{
				// The thread sleeps after every pass, whether or not a request was handled, which
				// keeps an empty queue from spinning. An interrupt is ignored and polling
				// continues while running is true.
				Thread.sleep(500); // 休息0.5秒
			}
			catch (Exception e)
			{

			}
		} // while end
	}

}
