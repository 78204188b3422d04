/*
 * Runs the home screen of a mobile service hall app. onCreate builds the grid menu, banner
 * gallery, sliding side menu and bottom buttons, and the login dialog and share dialogs are built
 * on demand. Requests go out as ViewState items handed to HandheldContext.addItem, each tagged
 * with a numeric index. dispatchHookEvent switches on the same numbers (passed as its first
 * argument) to update the balance and points views, save login data, open pages or move the SMS
 * share flow forward. The share flow works like this: queryCanShare or sendShareQuery sort numbers
 * into can-share, already-shared and already-used lists; SmsShareTask sends the messages;
 * sendShareNumbers or reportSmsSuccess report the successes; showShareResult then lists every
 * group, matched against the contacts picked in onActivityResult. Static fields such as instance,
 * handler, packageRows, successNumbers, failNumbers and canShareCount are shared with the helper
 * listener and task classes, and onDestroy resets several of them.
 */
package com.cn.dorvebex.ui.index;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.dorvebex.AppState;
import com.cn.dorvebex.BannerActivity1;
import com.cn.dorvebex.FlowIndicator;
import com.cn.dorvebex.R;
import com.cn.dorvebex.adapter.BannerAdapter;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.customview.CustomProgressBar;
import com.cn.dorvebex.customview.MyHorizontalScrollView;
import com.cn.dorvebex.parent.ParentActivity;
import com.cn.dorvebex.service.MainService;
import com.cn.dorvebex.ui.business.below.OptionalPackageActivitySecond;
import com.cn.dorvebex.ui.business.below.OptionalPackageMessActivitySecond;
import com.cn.dorvebex.util.CommonUtils;
import com.cn.dorvebex.util.CryptoUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: IndexActivity
 * @Description: 手机营业厅首页activity
 */
public class IndexActivity extends ParentActivity implements Runnable {
	/**
	 * 菜单按钮
	 */
	ImageButton menuButton;

	/**
	 * Bound in onCreate to the buttomTextList layout.
	 */
	LinearLayout bottomTextList;

	/**
	 * 登录按钮
	 */
	private ImageButton loginButton;
	/**
	 * 分享按钮
	 */
	private ImageButton shareButton;

	/**
	 * 首页菜单项
	 */
	private GridView mainGrid;
	
	/**
	 * 首页菜单项手势识别
	 */
	GestureDetector gridGestureDetector;
	
	/**
	 * 首页焦点图手势识别
	 */
	GestureDetector galleryGestureDetector;
	/**
	 * 菜单滑动类
	 */
	MyHorizontalScrollView slidingMenu;

	/**
	 * 登录对话框
	 */
	Dialog loginDialog;

	/**
	 * Both login progress bars are found in showLoginDialog and hidden again whenever the login
	 * dialog is dismissed from a result or from onHookEvent.
	 */
	ProgressBar loginProgress1;
	ProgressBar loginProgress2;
	/**
	 * Made clickable again at the start of the login result (case 3), whatever the outcome.
	 */
	Button loginSubmitButton;
	/**
	 * 登录用户资料，用于保存
	 */
	SharedPreferences prefs;
	/**
	 * Credentials written to prefs under "mobile" and "password" on a successful login result, so
	 * they must be assigned before that result is dispatched.
	 */
	String mobileNumber;
	String password;

	/**
	 * All seven bottom buttons share one MainButtonClickListener, attached in onCreate.
	 */
	private ImageButton businessButton;
	private ImageButton feeButton;
	private ImageButton payButton;
	private ImageButton pointsButton;
	private ImageButton myInfoButton;
	private ImageButton myServerButton;
	private ImageButton moreButton;
	TextView hintText;

	/**
	 * Points views: the progress bar is hidden and the value shown when result 2003 arrives.
	 */
	private TextView coreUnit;
	private TextView coreValue;
	private ProgressBar coreProgress;

	/**
	 * Balance views: the progress bar is hidden and the value shown when result 2001 arrives.
	 */
	private TextView remainCostUnit;
	private TextView remainCostValue;
	private ProgressBar remainCostProgress;

	/**
	 * Switched to the arrears caption when the reported balance is negative.
	 */
	private TextView remainCostLabel;

	private TextView welcomeText;

	/**
	 * Shows the greeting with HandheldContext.loginAccNbr while logged in, and is emptied by
	 * resetShareState.
	 */
	private TextView logoText;

	ProgressBar usedFlowProgress;
	TextView usedFlowValue;
	TextView usedFlowUnit;

	/**
	 * Cancelled and dismissed at the end of every login result, if it exists.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Created and shown only when the auto-login result (case 1) reports state "0".
	 */
	ProgressDialog autoLoginDialog;
	/**
	 * Scheduled in onCreate to run RefreshTimerTask after 15 seconds, then every 10 seconds.
	 */
	private Timer bannerTimer;

	/**
	 * 界面刷新处理
	 */
	private Handler refreshHandler;

	/**
	 * Its checked-change events go to a ServiceMenuListener set up in onCreate.
	 */
	private RadioGroup tabGroup;

	/**
	 * Created in the constructor as a FlingSimulationHandler bound to this activity.
	 */
	Handler messageHandler;

	String shareTitle = "";
	/**
	 * SMS body template, filled from result 201208080 ("smsTemplate") or from result 2012092011
	 * (config code "share_template"), and passed to SmsShareTask.
	 */
	String smsTemplate = "";
	String shareNote = "";
	/**
	 * Numbers the server allows to share. Each entry is a map holding only a "number" key, and the
	 * list is cleared and refilled on results 201208081 and 201209202.
	 */
	List canShareList = new ArrayList();
	/**
	 * Numbers already shared recently, in the same single-key map form and refilled by the same
	 * two results.
	 */
	List shareList = new ArrayList();
	/**
	 * Numbers listed under "paidNumbers", meaning they already use the client, in the same map
	 * form.
	 */
	List noneShareList = new ArrayList();
	EditText receiverInput;
	TextView introductionText;
	/**
	 * Contacts picked in onActivityResult, stored as maps with "name" and "number" keys. They are
	 * read by containsName and by showShareResult to put a name to each number.
	 */
	List contacts = new ArrayList();

	AlertDialog.Builder shareDialogBuilder;

	private String shareDateKey = "shareDate";

	private String weiboShareKey = "weiboShare";

	/**
	 * Time of the last back press that showed the exit toast. Starting at 0 means the first press
	 * always lands outside the 2000 ms window.
	 */
	private long lastBackPressTime = 0;

	/**
	 * Selects which page opens after a successful login (case 3). Values not listed in that switch
	 * open nothing.
	 */
	int identifyingCode = 0;

	/**
	 * Shown by loadPackageList and cancelled by openPackageDetail or onHookEvent.
	 */
	private ProgressDialog packageLoadingDialog;

	TextView findRecordLink;

	int counter = 0;

	/**
	 * Both touch listeners are created in the constructor and attached in onCreate, to the grid
	 * and to the banner gallery.
	 */
	private View.OnTouchListener gridTouchListener;
	private View.OnTouchListener galleryTouchListener;
	
	/**
	 * Loaded from the "isremnum" preference each time showLoginDialog runs.
	 */
	boolean rememberAccount = false;
	Gallery bannerGallery;
	private BannerAdapter bannerAdapter;
	FlowIndicator bannerIndicator;
	
	/**
	 * Cleared by leaveHome and set again by resetShareState.
	 */
	boolean isOnHome = true;
	
	private int selectedIndex = 0;

	/**
	 * Runs a queryNoVerificationTask with the given flag. The auto-login result passes 0 when the
	 * server state is "0" and 1 otherwise.
	 */
	private void queryLogin(int isCallAPI) {
		queryNoVerificationTask task = new queryNoVerificationTask(this);
		task.execute(isCallAPI);
	}

	/**
	 * Same as Toast.makeText, except the toast is centred on the screen.
	 */
	public static void showToast(Activity activity, String msg, int duration) {
		Toast toast = Toast.makeText(activity, msg, duration);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();

	}

	/**
	 * dialog参数
	 * 
	 * @param dialog
	 * @param b
	 */
	public static void setDialogShowing(DialogInterface dialog, Boolean b) {
		// Looks up the field mShowing declared in the dialog's direct superclass and writes b into
		// it by reflection. If the lookup or the write throws, the exception is swallowed and the
		// dialog is left unchanged.
		Field field_mShowing;
		try {
			field_mShowing = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field_mShowing.setAccessible(true);
			field_mShowing.set(dialog, b);
		} catch (Exception e) {
		}

	}

	/*
	 * 在List中查找
	 */
	public static boolean containsValue(List array, String key, String value) {
		// Scans the list for the first map whose entry under key equals value. value must be
		// non-null because equals is called on it, and maps without the key never match.
		boolean flag = false;
		for (int i = 0; i < array.size(); i++) {
			if (value.equals(((Map<String, String>) array.get(i)).get(key))) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/*
	 * 取出List中每一项指定键的值，List为空时返回null
	 */
	public static String[] getValueArray(String key, List array) {
		// Example: key "number" over [{number=1}, {number=2}] yields {"1","2"}. An empty list
		// yields null rather than an empty array, so callers must check for null.
		if (array.size() > 0) {
			int size = array.size();
			String[] values = new String[size];
			for (int i = 0; i < size; i++) {
				values[i] = (String) ((Map) array.get(i)).get(key);
			}
			return values;
		}
		return null;
	}

	/**
	 * 显示带分享记录链接的分享对话框
	 */
	static void showShareRecordDialog(IndexActivity activity) {
		// Posts request 201208080, which carries no parameters; its result fills smsTemplate and
		// introductionText through dispatchHookEvent. The builder and the dialog's views are
		// stored on the activity so that the listener classes can reach them, and unlike
		// showShareDialog this variant also shows the share-record link.
		ViewState viewState = new ViewState();
		viewState.setIndex(201208080);
		viewState.setActivity(activity);
		HandheldContext.addItem(viewState);
		activity.shareDialogBuilder = new AlertDialog.Builder(activity);
		activity.shareDialogBuilder.setTitle("请输入号码(多个用逗号隔开)");
		View layout = activity.getLayoutInflater().inflate(R.layout.share_dialog, null);
		activity.receiverInput = (EditText) layout.findViewById(R.id.receiverUser);
		activity.receiverInput.setOnClickListener(new ResetBackgroundClickListener(activity));
		activity.introductionText = (TextView) layout.findViewById(R.id.msgContent);
		activity.introductionText.setText("");
		activity.findRecordLink = (TextView) layout.findViewById(R.id.find_share_record);
		activity.findRecordLink.setText(Html.fromHtml("<b><u>查看分享记录</u></b>"));
		activity.findRecordLink.setVisibility(View.VISIBLE);
		activity.findRecordLink.setOnClickListener(new SharePageLinkListener(activity));
		Button chooseuser = (Button) layout.findViewById(R.id.chooseUser);
		chooseuser.setOnClickListener(new ContactPickRetryListener(activity));
		activity.shareDialogBuilder.setView(layout);
		activity.shareDialogBuilder.setPositiveButton("  分享  ", new ShareNumbersListener(activity));
		activity.shareDialogBuilder.setNegativeButton("  取消  ", new ClearListDialogListener(activity));
		activity.shareDialogBuilder.show();
	}

	/*
	 * 是否为11位数字的手机号码
	 */
	static boolean isMobileNumber(String number) {
		// matches() needs the whole string to be exactly eleven digits, so "12345678901" passes
		// while a ten-digit string or one with a hyphen fails.
		return Pattern.compile("[0-9]{11}").matcher(number).matches();
	}

	/*
	 * 是否全部由数字组成
	 */
	static boolean isNumeric(String text) {
		// The pattern allows zero digits, so an empty string also counts as numeric.
		return Pattern.compile("[0-9]*").matcher(text).matches();
	}

	/**
	 * Calls equals on each contact's "name", so every contact map is expected to carry a name.
	 */
	final boolean containsName(String value) {
		for (Map c : (List<Map>) contacts) {
			if (c.get("name").equals(value)) {
				return true;
			}
		}
		return false;
	}

	static void leaveHome(IndexActivity activity) {
		activity.isOnHome = false;
	}

	// 打开套餐详情页
	private void openPackageDetail() {

		// Any loading dialog is closed first, because the rows have already arrived by the time
		// this runs.
		if (packageLoadingDialog != null) {
			packageLoadingDialog.cancel();
		}
		// Looks for the row whose name column (index 2) is the fixed package name. Row columns
		// follow the packageObject order in loadPackageList, so s[0] is categoryName and s[15] is
		// offerComId. packageRows must already be set, which case 20130114 does just before
		// calling this.
		for (String[] s : packageRows) {
			if (s[2].equals("60MB当月流量包")) {
				Intent int1 = new Intent(IndexActivity.this,
						OptionalPackageMessActivitySecond.class);
				int1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				int1.putExtra("categoryName", s[0]);
				int1.putExtra("priceId", s[1]);
				int1.putExtra("name", s[2]);
				int1.putExtra("introduction", s[3]);
				int1.putExtra("rulesAbout", s[4]);
				int1.putExtra("traiff", s[5]);
				int1.putExtra("onlineTime", s[6]);
				int1.putExtra("offlineTime", s[7]);
				int1.putExtra("renewal", s[8]);
				int1.putExtra("isRepeat", s[9]);
				int1.putExtra("detail", s[10]);
				int1.putExtra("remarks", s[11]);
				int1.putExtra("effect", s[12]);
				int1.putExtra("path", s[13]);
				int1.putExtra("isOrder", s[14]);
				int1.putExtra("offerComId", s[15]);
				// The icon extra reuses the path column s[13].
				int1.putExtra("icon", s[13]);
				OptionalPackageActivitySecond.isPromoBag = false;
				// After the first match the method returns, whether or not the page was started.
				// The page starts only while logged in.
				if (HandheldContext.isLoggedIn)
					startActivity(int1);
				return;
			}
		}
		// Reached only when no row carries that package name.
		Toast.makeText(this, "系统繁忙，请稍候再试...", 1).show();
	}

	/**
	 * Closes any open login dialog with a busy toast and cancels the package loading dialog, so
	 * that no request UI stays on screen after the parent hook fires.
	 */
	@Override
	public final void onHookEvent() {
		super.onHookEvent();
		// 假如登录窗口已经弹出则关闭窗口
		if (loginDialog != null && loginDialog.isShowing()) {
			loginDialog.dismiss();
			loginProgress1.setVisibility(View.GONE);
			loginProgress2.setVisibility(View.GONE);
			Toast.makeText(this, "系统繁忙，请稍候再试.", 1).show();
		}
		// 打开套餐页面事件处理
		if (packageLoadingDialog != null) {
			packageLoadingDialog.cancel();
		}

	}

	/**
	 * Opens FrameActivity with the page code passed as the string extra "identifying".
	 */
	public final void openFrame(String identifying) {
		Intent intent = new Intent();
		intent.setClass(this, com.cn.dorvebex.ui.index.FrameActivity.class);
		// 为 Intent 设置一个extras
		Bundle bundle = new Bundle();
		bundle.putString("identifying", identifying);
		intent.putExtras(bundle);
		// 通过 Intent 启动一个 Activity
		startActivity(intent);
	}

	/**
	 * The handlers and touch listeners are built at construction time, so they already exist when
	 * onCreate attaches the touch listeners.
	 */
	public IndexActivity() {
		refreshHandler = new IndexMessageHandler(this);
		messageHandler = new FlingSimulationHandler(this);
		gridTouchListener = new GestureTouchListener(this);
		galleryTouchListener = new SecondaryTouchListener(this);
	}

	public String shareNumber;
	/**
	 * Package rows delivered by result 20130114 and read by openPackageDetail.
	 */
	public static String[][] packageRows = null;

	/**
	 * 解析发送的手机号码
	 * 
	 * @param numbers 以逗号分隔的号码
	 * @param receiverList 接收号码的列表
	 */
	public final void parseNumbers(String numbers, List receiverList) {
		// Blank or null input empties receiverList. Otherwise the text is split on full-width
		// commas and then on ASCII commas, so "111，222,333" gives three entries; trailing empty
		// pieces are dropped by split, while inner spaces are kept. An entry equal to a contact's
		// name is skipped, and every other entry is added as a map with both "name" and "number"
		// set to the text.
		if (numbers == null || "".equals(numbers)
				|| "".equals(numbers.trim().toString())) {
			receiverList.clear();
		} else {
			List curNumList = new ArrayList();
			String[] nums = numbers.split("，");
			for (String str : nums) {
				String[] strs = str.split(",");
				for (String b : strs) {
					curNumList.add(b);
				}
			}
			int len = curNumList.size();
			if (len > 0) {
				for (int i = 0; i < len; i++) {
					String curName = (String) curNumList.get(i);
					if (!containsName(curName)) {
						Map na = new HashMap();
						na.put("name", curName);
						na.put("number", curName);// 联系人
						receiverList.add(na);
					}
				}
			}
		}
	}

	// 分享对话框
	public Dialog shareDialog;

	/**
	 * objects[0] is the numeric request code and objects[1] the payload. Each case below handles
	 * the result for the index a request was posted with, and unknown codes are ignored.
	 */
	@Override
	public void dispatchHookEvent(Object... objects) {
		super.dispatchHookEvent(objects);

		int requestValue = Integer.parseInt(objects[0].toString());
		switch (requestValue) {
		// Auto-login result: with state "0" the logged-in UI and a waiting dialog appear at once
		// before queryLogin(0) runs; any other state calls queryLogin(1).
		case 1:
			// 自动登录结果处理
			String state1 = objects[1].toString();
			if (state1.equals("0")) {
				// 隐藏登陆按钮,添加按钮和菜单按钮可见
				autoLoginDialog = new ProgressDialog(IndexActivity.this);
				autoLoginDialog.setMessage("尊敬的客户,系统将自动为您登陆,请稍候...");
				autoLoginDialog.show();
				loginButton.setVisibility(View.GONE);
				shareButton.setVisibility(View.VISIBLE);
				menuButton.setVisibility(View.VISIBLE);
				logoText.setVisibility(View.VISIBLE);
				logoText.setText("尊敬的客户:"
						+ HandheldContext.loginAccNbr);
				queryLogin(0);
			} else {
				queryLogin(1);
			}

			break;
		case 3:
			// 登录结果处理
			loginSubmitButton.setClickable(true);
			String state = objects[1].toString();
			// On success a FetchSharesRunnable thread starts, the credentials are saved, and the
			// hex form of a CryptoUtil.encrypt result is stored using the mobile number itself as
			// the preference key.
			if (state.equals("0")) {

				new Thread(new FetchSharesRunnable(this)).start();

				CommonUtils.saveStringPreference("mobile", mobileNumber, prefs);
				CommonUtils
						.saveStringPreference("password", password, prefs);
				
				String backStr = CryptoUtil.toHexString(CryptoUtil
						.encrypt("REPLACE_WITH_24_BYTE_KEY".getBytes(), "0"
								.getBytes()));
				CommonUtils.saveStringPreference(mobileNumber, backStr, prefs);
				logoText
						.setText("尊敬的客户:" + HandheldContext.loginAccNbr);
				loginButton.setVisibility(View.GONE);
				shareButton.setVisibility(View.VISIBLE);
				menuButton.setVisibility(View.VISIBLE);
				HandheldContext.isLoggedIn = true;
				// 根据查询代码打开对应功能
				switch (identifyingCode) {
				case 9:
					openFrame("9");
					break;
				case 10:
					openFrame("10");
					break;
				case 12:
					openFrame("12");
					break;
				case 13:
					openFrame("13");
					break;
				case 14:
					openFrame("14");
					break;
				case 15:
					openFrame("15");
					break;
				case 17:
					openFrame("17");
					break;
				case 19:
					try {
						getBaseContext();
						int sdkVersion = CommonUtils.getSdkVersion();
						// Devices that report an SDK level below 10 get a toast instead of page
						// 19.
						if (sdkVersion < 10) {
							Toast
									.makeText(IndexActivity.this,
											"对不起，此功能只能在Android2.3版本以上才可使用。", 1)
									.show();
						} else
							openFrame("19");
					} catch (Exception ec) {
						ec.printStackTrace();
					}
					break;
				case 26:
					openFrame("26");
					break;
				case 28:
					openFrame("28");
					loadPackageList();
					break;
				case 29:
					Intent i = new Intent(IndexActivity.this, BannerActivity1.class);
					startActivityForResult(i, 2013);
					break;
				case 30:
					loadPackageList();
					break;
				}
			} else if (state.equals("1") || state.equals("8001")
					|| state.equals("8002") || state.equals("8003")
					|| state.equals("8004") || state.equals("8005")
					|| state.equals("8006")) {
				Toast.makeText(IndexActivity.this, HandheldContext.errorReason,
						1).show();
			} else if (state.equals("2")) {
				Toast.makeText(IndexActivity.this, "系统繁忙,请稍后再试", 1).show();
			}

			if (progressDialog != null) {
				progressDialog.cancel();
				progressDialog.dismiss();
			}
			
			if (loginDialog != null && loginDialog.isShowing()) {
				loginDialog.dismiss();
				loginProgress1.setVisibility(View.GONE);
				loginProgress2.setVisibility(View.GONE);
			}
			
			
			break;
		case 2001:
			// 用户剩余费用
			remainCostProgress.setVisibility(View.GONE);
			// The listed placeholder texts are shown as they are. The first two are compared
			// untrimmed, and the empty, "F" and "f" checks are compared after trimming.
			if (HandheldContext.balanceMessage.equals("系统出账期")
					|| HandheldContext.balanceMessage.equals("系统繁忙") || HandheldContext.balanceMessage.trim().equals("")
					|| HandheldContext.balanceMessage.trim().equals("F") || HandheldContext.balanceMessage.trim().equals("f")) {
				remainCostValue.setText(HandheldContext.balanceMessage);
			} else {
				// Any other text must parse as a float. For example "-12.5" turns the caption into
				// the arrears label and shows "12.5" in green, while "30" is shown unchanged.
				float d = Float.valueOf(HandheldContext.balanceMessage);
				
				if (d < 0) {
					remainCostLabel.setText("  话费欠费: ");
					remainCostValue.setText(""+Math.abs(d));
					remainCostValue.setTextColor(Color.parseColor("#228b22"));
				} else {
					remainCostValue.setText(HandheldContext.balanceMessage);
				}
				
				remainCostUnit.setVisibility(View.VISIBLE);
			}
			remainCostValue.setVisibility(View.VISIBLE);
			break;
		case 2003:
			// 用户剩余积分
			coreProgress.setVisibility(View.GONE);
			// On success the score text and its unit are shown; on failure the unit is hidden and
			// a busy message is shown in its place.
			if (!HandheldContext.scoreFailed) {
				coreValue.setText(HandheldContext.scoreResult);
				coreUnit.setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.jifenUnit).setVisibility(View.INVISIBLE);
				coreValue.setText("系统繁忙");
			}
			coreValue.setVisibility(View.VISIBLE);

			break;
		case 20130114:
			// 打开订购套餐
			packageRows = (String[][]) objects[1];
			openPackageDetail();

			break;
		case 201208080:
			String param = objects[1].toString();
			JSONObject json = null;
			try {
				// smsTemplate is assigned before "introduction" is read, so a payload that lacks
				// the introduction still updates the template before the exception is caught.
				json = new JSONObject(param);
				smsTemplate = json.getString("smsTemplate");
				introductionText.setText((json.getString("introduction")));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		// Result of queryCanShare. canShareCount and shareStarted are set, and SmsShareTask is
		// started with smsTemplate and shareNumber before the shared and paid arrays are parsed.
		// If the payload is not valid JSON, the raw text is toasted.
		case 201208081:
			String canShareNumbers = objects[1].toString();
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(canShareNumbers);
				JSONArray canShareArray = jsonObject
						.getJSONArray("canShareNumbers");
				int len = canShareArray.length();
				canShareList.clear();
				for (int i = 0; i < len; i++) {
					Map map = new HashMap();
					map.put("number", canShareArray.getString(i));
					canShareList.add(map);
				}
				canShareCount = canShareList.size();
				shareStarted = true;
				new SmsShareTask(this).execute(smsTemplate, shareNumber);
				// 已分享状态
				JSONArray isShareArray = jsonObject
						.getJSONArray("sharedNumbers");
				int length = isShareArray.length();
				shareList.clear();
				for (int i = 0; i < length; i++) {
					Map map = new HashMap();
					map.put("number", isShareArray.getString(i));
					shareList.add(map);
				}
				// 已使用状态
				JSONArray paidNumbersArray = jsonObject
						.getJSONArray("paidNumbers");
				int noneShareLegth = paidNumbersArray.length();
				noneShareList.clear();
				for (int i = 0; i < noneShareLegth; i++) {
					Map map = new HashMap();
					map.put("number", paidNumbersArray.getString(i));
					noneShareList.add(map);
				}
			} catch (JSONException e) {
				Toast.makeText(this, canShareNumbers, Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
			break;
		case 201208091:
			// 分享短信;
			String messageResult = objects[1].toString();
			// shareDialog must have been assigned before this result arrives, since it is
			// dismissed without a null check.
			shareDialog.dismiss();
			if (messageResult.startsWith("Error")) {
				showToast(IndexActivity.this, messageResult, Toast.LENGTH_LONG);
			} else {
				showShareResult();
			}
			break;
		// Result of sendShareQuery. It fills the same three lists as 201208081 but leaves
		// shareStarted untouched, and it catches any exception rather than only JSON errors.
		case 201209202:
			String allSingleStates = objects[1].toString();
			JSONObject allNumberStates;

			try {
				allNumberStates = new JSONObject(allSingleStates);
				// 已分享状态
				shareList.clear();
				JSONArray shareArray = allNumberStates
						.getJSONArray("sharedNumbers");
				int shareLength = shareArray.length();
				for (int i = 0; i < shareLength; i++) {
					Map map = new HashMap();
					map.put("number", shareArray.getString(i));
					shareList.add(map);
				}
				// 已使用状态
				noneShareList.clear();
				JSONArray paidArray = allNumberStates
						.getJSONArray("paidNumbers");
				int noneShareLegth = paidArray.length();
				for (int i = 0; i < noneShareLegth; i++) {
					Map map = new HashMap();
					map.put("number", paidArray.getString(i));
					noneShareList.add(map);
				}
				// 可分享状态
				canShareList.clear();
				JSONArray canShareArray = allNumberStates
						.getJSONArray("canShareNumbers");
				int len = canShareArray.length();
				for (int i = 0; i < len; i++) {
					Map map = new HashMap();
					map.put("number", canShareArray.getString(i));
					canShareList.add(map);
				}
				canShareCount = canShareList.size();
				new SmsShareTask(this).execute(smsTemplate, shareNumber);
			} catch (Exception e) {
				Toast.makeText(this, allSingleStates, Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
			break;
		// The payload is an array of {configCode, configValue} objects. "share_desc" sets the
		// introduction text, "share_template" sets smsTemplate, and other codes are ignored.
		case 2012092011:
			String result = objects[1].toString();
			try {
				JSONArray jsonArray = new JSONArray(result);
				int length = jsonArray.length();
				for (int i = 0; i < length; i++) {
					JSONObject object = jsonArray.getJSONObject(i);
					String configCode = object.getString("configCode");
					if (configCode.equals("share_desc")) {
						introductionText.setText((object
								.getString("configValue")));
					} else if (configCode.equals("share_template")) {
						smsTemplate = object.getString("configValue");
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		// Result of reportSmsSuccess, handled in the same way as 201208091.
		case 2012092111:
			String sendResult = objects[1].toString();
			shareDialog.dismiss();
			if (sendResult.startsWith("Error")) {
				showToast(IndexActivity.this, sendResult, Toast.LENGTH_LONG);
			} else {
				showShareResult();
			}
			break;
		}
	}

	/**
	 * Maps with a "number" key, filled outside this class and read by showShareResult,
	 * sendShareNumbers and reportSmsSuccess.
	 */
	public static List failNumbers = new ArrayList();
	public static List successNumbers = new ArrayList();
	/**
	 * Starts at 1 and is set back to 1 in onDestroy.
	 */
	public static int canShareCount = 1;

	/**
	 * Returns the header to its logged-out state and clears the login flag. The side menu is
	 * collapsed if it is open, and its button icon is restored.
	 */
	public final void resetShareState() {
		isOnHome = true;
		logoText.setText("");
		menuButton.setVisibility(View.GONE);
		shareButton.setVisibility(View.GONE);
		loginButton.setVisibility(View.VISIBLE);
		HandheldContext.isLoggedIn = false;
		if (slidingMenu.isExpanded()) {
			slidingMenu.collapse();
			menuButton.setBackgroundResource(R.drawable.n_fuzhi2);
		}
	}

	/**
	 * 获取分享状态
	 * 
	 * @param numbers
	 */
	public final void sendShareQuery(String numbers) {
		// Posts request 201209202 with the numbers text. Its result refills the three status lists
		// without marking the share as started.
		ViewState viewState = new ViewState();
		viewState.setIndex(201209202);
		Map params = new HashMap();
		params.put("numbers", numbers);
		viewState.setParams(params);
		viewState.setActivity(this);
		HandheldContext.addItem(viewState);
	}

	/**
	 * Posts request 201208081. Its result fills the lists and starts the SMS task.
	 */
	public final void queryCanShare(String number) {
		ViewState vs = new ViewState();
		vs.setIndex(201208081);
		Map params = new HashMap();
		params.put("numbers", number);
		vs.setParams(params);
		vs.setActivity(this);
		HandheldContext.addItem(vs);
	}

	public final boolean isNetworkAvailable() {
		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, and that case is treated as
		// offline.
		if (connectivity.getActiveNetworkInfo() != null) {
			return connectivity.getActiveNetworkInfo().isConnectedOrConnecting();
		} else {
			return false;
		}
	}

	/**
	 * Builds a new dialog on each call. The saved number and password are prefilled only when the
	 * remember flag is set and both stored values are non-empty.
	 */
	public final void showLoginDialog() {
		// 初始化登录面板

		rememberAccount = CommonUtils.getBooleanPreference("isremnum",
				prefs);
		
		loginDialog = new Dialog(this, R.style.FullHeightDialog1);

		LayoutInflater inflater = LayoutInflater.from(this);

		// 从布局文件中获取试图
		View view = inflater.inflate(R.layout.newlogin, null);

		/**
		 * 关闭按钮处理
		 */
		((ImageView) view.findViewById(R.id.login_exit)).setOnClickListener(new DismissClickListener(this));

		TextView forgotPass = (TextView) view.findViewById(R.id.login_forget);
		forgotPass.setText(Html.fromHtml("<b><u>忘记密码？</u></b>"));

		forgotPass.setOnClickListener(new DismissWithToastClickListener(this));
		CheckBox remember = (CheckBox) view.findViewById(R.id.login_checkBox);

		if (rememberAccount) {
			remember.setChecked(true);
		} else {
			remember.setChecked(false);
		}

		remember.setOnCheckedChangeListener(new RememberNumberListener(this));

		loginProgress1 = (ProgressBar) view.findViewById(R.id.login_pb1);
		loginProgress2 = (ProgressBar) view.findViewById(R.id.login_pb2);
		/**
		 * 帐号文本输入框
		 */
		final EditText mobileNumField = (EditText) view
				.findViewById(R.id.login_zhanghao);

		/**
		 * 密码文本输入框
		 */
		final EditText passwordField = (EditText) view
				.findViewById(R.id.login_password);

		// 设置默认登录号码和密码(条件:上次登录号码和密码保存过)
		if (rememberAccount) {
			String localNumber = CommonUtils.getStringPreference("mobile", prefs);
			String localPassword = CommonUtils.getStringPreference("password",
					prefs);
			if (!(CommonUtils.getStringPreference("mobile", prefs).equals(""))
					&& !(CommonUtils.getStringPreference("password", prefs)
							.equals(""))) {
				mobileNumField.setText(localNumber);
				passwordField.setText(localPassword);
			}
		}

		/**
		 * 登录按钮点击监听处理
		 * 
		 */
		loginSubmitButton = (Button) view.findViewById(R.id.login_denglu);
		// The listener receives both input fields so it can read them when the button is tapped.
		loginSubmitButton.setOnClickListener(new LoginClickListener(this, mobileNumField, passwordField));
		// 设置dialog窗体
		loginDialog.setContentView(view);
		// 显示对话框
		loginDialog.show();
	}

	/**
	 * 刷新欢迎页面
	 */
	public final void refreshWelcome() {
		// Overwrites the shared HandheldContext.custServGrade with display text: 1, 2 and 3 map to
		// card names, while any other number, text that fails to parse, or "null" becomes empty.
		if (HandheldContext.custServGrade != null && !HandheldContext.custServGrade.equals(null)
				&& !HandheldContext.custServGrade.equalsIgnoreCase("null")) {
			try {
				switch (Integer.parseInt(HandheldContext.custServGrade)) {
				case 1:
					HandheldContext.custServGrade = "钻石卡";
					break;
				case 2:
					HandheldContext.custServGrade = "金卡";
					break;
				case 3:
					HandheldContext.custServGrade = "银卡";
					break;
				default:
					HandheldContext.custServGrade = "";
				}
			} catch (Exception e) {
				HandheldContext.custServGrade = "";
			}
		} else {
			HandheldContext.custServGrade = "";
		}

		// An empty grade falls back to the E家 label when ehome is "true".
		if (HandheldContext.custServGrade.equals("") && HandheldContext.ehome.equals("true")) {
			HandheldContext.custServGrade = "E家";
		}

		// In the index_alert string, "****" is replaced by the account number and "####" by the
		// grade text.
		welcomeText.setText(Html.fromHtml(IndexActivity.this
				.getString(R.string.index_alert).replace("****",
						HandheldContext.loginAccNbr).replace("####", HandheldContext.custServGrade)));
	}

	/**
	 * Shows one section per non-empty list: failed, succeeded, already shared and already used.
	 * For each listed number, the first contact whose number matches after removing hyphens
	 * supplies the name (for example "123-4567" matches "1234567"). The row loops then read the
	 * collected list at the same index, so every listed number is expected to have a matching
	 * contact.
	 */
	public final void showShareResult() {
		final Dialog shareResultDialog = new Dialog(this, R.style.FullHeightDialog);
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.share_dialog_info, null);
		TextView summaryText = (TextView) view.findViewById(R.id.tv_sum_share);
		summaryText.setText("您已分享" + successNumbers.size()+ "位好友");
		TextView failNumTitle = (TextView) view.findViewById(R.id.tv_msgFail_share);
		LinearLayout failLayout = (LinearLayout) view.findViewById(R.id.ll_fail_share);
		TextView successNumTitle = (TextView) view.findViewById(R.id.tv_success_share);
		LinearLayout successLayout = (LinearLayout)view.findViewById(R.id.ll_success_share);
		TextView isShareTitle = (TextView)view.findViewById(R.id.tv_isShare_share);
		LinearLayout isShareLayout = (LinearLayout)view.findViewById(R.id.ll_isShare_share);
		TextView isUseTitle = (TextView)view.findViewById(R.id.tv_isUse_share);
		LinearLayout isUseLayout = (LinearLayout)view.findViewById(R.id.ll_isUse_share);
		if (failNumbers.size() > 0) {
			failNumTitle.setVisibility(View.VISIBLE);
			List sendFailList = new ArrayList();
			boolean isContained = false;
			for (int i = 0; i < failNumbers.size(); i++) {
				Map map = new HashMap();
				for (int j = 0; j < contacts.size(); j++) {
					String number = (String) ((Map) contacts.get(j)).get("number");
					if (number != null) {
						isContained = false;
						try {
							if (number.contains("-")) {
								isContained = number.replace("-", "").equals(((Map) failNumbers.get(i)).get("number"));
							}else{
								isContained = number.equals(((Map) failNumbers.get(i)).get("number"));
							}
						} catch (Exception e) {
							
						}
					}
					if (isContained || number.equals(((Map) failNumbers.get(i)).get("number"))) {
						map.put("name", (String) ((Map) contacts.get(j)).get("name"));
						if (number != null) {
							try {
								if (number.contains("-")) {
									number = number.replace("-", "");
									map.put("number", number);									
								}else {
									map.put("number", number);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						sendFailList.add(map);
						break;
					}
				}
			}
			for (int i = 0; i < failNumbers.size(); i++) {
				View infoView = LayoutInflater.from(this).inflate(R.layout.share_dialog_info_item, null);
				TextView userNameText = (TextView) infoView.findViewById(R.id.info_item_name);
				TextView userNumText = (TextView) infoView.findViewById(R.id.info_item_num);
				userNameText.setText((String)((Map)sendFailList.get(i)).get("name"));
				userNumText.setText((String)((Map)sendFailList.get(i)).get("number"));
				failLayout.addView(infoView);							
			}			
		}
		
		if (successNumbers.size() > 0) {
			successNumTitle.setVisibility(View.VISIBLE);
			List sendSuccessList = new ArrayList();
			boolean isContained = false;
			for (int i = 0; i < successNumbers.size(); i++) {
				Map map = new HashMap();
				for (int j = 0; j < contacts.size(); j++) {
					String number = (String) ((Map) contacts.get(j)).get("number");
					if (number != null) {
						isContained = false;
						try {
							if (number.contains("-")) {
								isContained = number.replace("-", "").equals(((Map) successNumbers.get(i)).get("number"));
							}else{
								isContained = number.equals(((Map) successNumbers.get(i)).get("number"));
							}
						} catch (Exception e) {
							
						}
					}
					if (isContained || number.equals(((Map) successNumbers.get(i)).get("number"))) {
						map.put("name", (String) ((Map) contacts.get(j)).get("name"));
						if (number != null) {
							if (number.contains("-")) {
								number = number.replace("-", "");
								map.put("number", number);									
							}else {
								map.put("number", number);
							}
						}
						sendSuccessList.add(map);
						break;
					}
				}
			}
			
			for (int i = 0; i < successNumbers.size(); i++) {
				View infoView = LayoutInflater.from(this).inflate(R.layout.share_dialog_info_item, null);
				TextView userNameText = (TextView) infoView.findViewById(R.id.info_item_name);
				TextView userNumText = (TextView) infoView.findViewById(R.id.info_item_num);
				userNameText.setText((String)((Map)sendSuccessList.get(i)).get("name"));
				userNumText.setText((String)((Map)sendSuccessList.get(i)).get("number"));
				successLayout.addView(infoView);							
			}
		}
		
		if (shareList.size() > 0) {
			isShareTitle.setVisibility(View.VISIBLE);
			// The explanatory title is used only while shareStarted is false, which is the case
			// when the status came from sendShareQuery rather than from queryCanShare.
			if (!shareStarted) {
				isShareTitle.setText("最近三小时被分享过，可稍后再试：");
			}
			List gettedList = new ArrayList();
			boolean isContained = false;
			for (int i = 0; i < shareList.size(); i++) {
				Map map = new HashMap();
				for (int j = 0; j < contacts.size(); j++) {
					String number = (String) ((Map) contacts.get(j)).get("number");
					if (number != null) {
						isContained = false;
						try {
							if (number.contains("-")) {
								number = number.replace("-", "");
								isContained = number.equals(((Map) shareList.get(i)).get("number"));
							}else{
								isContained = number.equals(((Map) shareList.get(i)).get("number"));
							}
						} catch (Exception e) {
							
						}
					}
					if (isContained || ((String) ((Map) contacts.get(j)).get("number")).equals(((Map) shareList.get(i)).get("number"))) {
						map.put("name", (String) ((Map) contacts.get(j)).get("name"));
						if (number != null) {
							if (number.contains("-")) {
								number = number.replace("-", "");
								map.put("number", number);									
							}else {
								map.put("number", number);
							}
						}
						gettedList.add(map);
						break;
					}
				}
			}
			
			for (int i = 0; i < shareList.size(); i++) {
				View infoView = LayoutInflater.from(this).inflate(R.layout.share_dialog_info_item, null);
				TextView userNameText = (TextView) infoView.findViewById(R.id.info_item_name);
				TextView userNumText = (TextView) infoView.findViewById(R.id.info_item_num);
				userNameText.setText((String)((Map)gettedList.get(i)).get("name"));
				userNumText.setText((String)((Map)gettedList.get(i)).get("number"));
				isShareLayout.addView(infoView);							
			}
		}
		
		if (noneShareList.size() > 0) {
			isUseTitle.setVisibility(View.VISIBLE);
			
			if (!shareStarted) {
				isUseTitle.setText("已使用过客户端，不能被分享：");
			}
			List gettedList = new ArrayList();
			boolean isContained = false;
			for (int i = 0; i < noneShareList.size(); i++) {
				Map map = new HashMap();
				for (int j = 0; j < contacts.size(); j++) {
					String number = (String) ((Map) contacts.get(j)).get("number");
					if (number != null) {
						isContained = false;
						try {
							if (number.contains("-")) {
								number = number.replace("-", "");
								isContained = number.equals(((Map) noneShareList.get(i)).get("number"));
							}else{
								isContained = number.equals(((Map) noneShareList.get(i)).get("number"));
							}
						} catch (Exception e) {
							
						}
						
					}
					if (isContained || ((String) ((Map) contacts.get(j)).get("number")).equals(((Map) noneShareList
							.get(i)).get("number"))) {
						map.put("name", (String) ((Map) contacts.get(j)).get("name"));
						if (number != null) {
							if (number.contains("-")) {
								number = number.replace("-", "");
								map.put("number", number);									
							}else {
								map.put("number", number);
							}
						}
						gettedList.add(map);
						break;
					}
				}
			}
			
			for (int i = 0; i < noneShareList.size(); i++) {
				View infoView = LayoutInflater.from(this).inflate(R.layout.share_dialog_info_item, null);
				TextView userNameText = (TextView) infoView.findViewById(R.id.info_item_name);
				TextView userNumText = (TextView) infoView.findViewById(R.id.info_item_num);
				userNameText.setText((String)((Map)gettedList.get(i)).get("name"));
				userNumText.setText((String)((Map)gettedList.get(i)).get("number"));
				isUseLayout.addView(infoView);							
			}
		}
		
		Button confirmButton = (Button) view.findViewById(R.id.btn_sure_share);
		// The confirm listener receives this dialog so it can close it.
		confirmButton.setOnClickListener(new ClearShareListener(this, shareResultDialog));
		shareResultDialog.setContentView(view);
		shareResultDialog.show();
	}
	
	/**
	 * Joins the success numbers with "A" and drops the trailing separator, so ["111","222"]
	 * becomes "111A222"; hyphens are then removed from the whole string. The result is posted as
	 * request 201208091. With no successes, the result dialog is shown directly.
	 */
	public final void sendShareNumbers() {
		String successNumStr = "";
		int numNum = successNumbers.size();
		if (numNum > 0) {
			for(int i = 0; i < numNum; i++){
				successNumStr += (String) ((Map) successNumbers.get(i)).get("number") + "A";
			}
			successNumStr = successNumStr.substring(0, successNumStr.length() - 1);
			if (successNumStr != null) {
				try {
					if (successNumStr.contains("-")) {
						successNumStr = successNumStr.replace("-", "");		
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			ViewState viewState = new ViewState();
			viewState.setIndex(201208091);
			Map params = new HashMap();
			params.put("numbers", successNumStr);
			viewState.setParams(params);
			viewState.setActivity(this);
			HandheldContext.addItem(viewState);
		}else {
			if (shareDialog != null) {		
				shareDialog.dismiss();
			}		
			showShareResult();
		}
	}
	
	/**
	 * Builds the same "A"-joined number string as sendShareNumbers but posts request 2012092111
	 * and logs the string first.
	 */
	public final void reportSmsSuccess() {
		String successNumStr = "";
		int numNum = successNumbers.size();
		if (numNum > 0) {
			for(int i = 0; i < numNum; i++){
				successNumStr += (String) ((Map) successNumbers.get(i)).get("number") + "A";
			}
			successNumStr = successNumStr.substring(0, successNumStr.length() - 1);
			if (successNumStr != null) {
				try {
					if (successNumStr.contains("-")) {
						successNumStr = successNumStr.replace("-", "");		
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			Log.i("成功发送短信的号码", successNumStr);
			ViewState viewState = new ViewState();
			viewState.setIndex(2012092111);
			Map params = new HashMap();
			params.put("numbers", successNumStr);
			viewState.setParams(params);
			viewState.setActivity(this);
			HandheldContext.addItem(viewState);
		}else {
			if (shareDialog != null) {		
				shareDialog.dismiss();
			}
			showShareResult();
		}
	}
	
	/**
	 * Posts request 2012092011 for the share description and template, then shows the plain share
	 * dialog without the record link.
	 */
	public final void showShareDialog() {
		ViewState viewState = new ViewState();
		viewState.setIndex(2012092011);
		viewState.setActivity(this);
		HandheldContext.addItem(viewState);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请输入号码(多个用逗号隔开)");
		View layout = getLayoutInflater().inflate(R.layout.share_dialog, null);
		receiverInput = (EditText) layout.findViewById(R.id.receiverUser);
		receiverInput.setOnClickListener(new ClearBackgroundClickListener(this));
		introductionText = (TextView) layout.findViewById(R.id.msgContent);
		introductionText.setText("");
		Button chooseuser = (Button) layout.findViewById(R.id.chooseUser);
		chooseuser.setOnClickListener(new ContactPickClickListener(this));
		builder.setView(layout);
		builder.setPositiveButton("分享", new ShareConfirmListener(this));
		builder.setNegativeButton("取消", new ClearListDialogListener(this));
		builder.show();
	}

	public CustomProgressBar progressBar;
	
	public AppState appState;

	/**
	 * Set to true by result 201208081 and read by showShareResult to choose the section titles.
	 */
	public Boolean shareStarted = false;

	public boolean hasPendingShare = false;

	public boolean isFromNotification = false;
	
	/**
	 * Page code read from the launching intent when it came from a notification.
	 */
	public int identifying = -1;

	/**
	 * The column names sent here set the order of each row returned in result 20130114, so s[0] to
	 * s[15] in openPackageDetail follow this array.
	 */
	public final void loadPackageList() {
		packageLoadingDialog = ProgressDialog.show(IndexActivity.this, "",
				"正在加载，请稍候...");
		String[] packageObject = new String[] { "categoryName", "priceId",
				"name", "introduction", "rulesAbout", "traiff", "onlineTime",
				"offlineTime", "renewal", "isRepeat", "detail", "remarks",
				"effect", "path", "isOrder", "offerComId" };

		ViewState vs = new ViewState();
		vs.setIndex(20130114);
		vs.setActivity(IndexActivity.this);
		Map params = new HashMap();
		params.put("packageObject", packageObject);
		vs.setParams(params);
		HandheldContext.addItem(vs);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 2 returns parallel "names" and "numbers" arrays, and the numbers array must be
		// at least as long as the names array. The contacts list is rebuilt with equal maps
		// skipped. The input shows the names joined by commas, for example ["A","B"] gives "A,B"
		// with the cursor at the end, and parseNumbers later skips these names because
		// containsName finds them.
		if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
			String[] filters2 = data.getStringArrayExtra("names");
			String[] filter3 = data.getStringArrayExtra("numbers");
			if (filters2 != null && filters2.length > 0 && receiverInput != null) {
				contacts.clear();
				String result = "";
				for (int i = 0; i < filters2.length; i++) {

					Map na = new HashMap();
					na.put("name", filters2[i]);
					na.put("number", filter3[i]);
					if(i == filters2.length -1){
						result += filters2[i];
					}else {
						result += filters2[i] + ",";
					}
					
					if (!contacts.contains(na)) {
						contacts.add(na);
					}
				}
				receiverInput.setText(result);
				receiverInput.setSelection(result.length());
				return;
			}
		} else if(requestCode == 2013 && resultCode == RESULT_OK) {
			showShareDialog();
		}
	}
	
	/**
	 * Set in onCreate and cleared in onDestroy, so helper classes can reach the live activity
	 * through it.
	 */
	public static IndexActivity instance;
	public static Handler handler;

	/**
	 * When true, onResume sends message 1 to refreshHandler after 800 ms.
	 */
	public static boolean needsRefresh = false;

	/**
	 * Views are bound before any listener that uses them is attached. Login state decides which
	 * header buttons are visible. The twelve icons pair by position with the main_gridview_array
	 * titles for the grid.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		
		// Private preference file that holds saved credentials and the remember flag.
		prefs = getSharedPreferences("HandheldHall", Context.MODE_PRIVATE);
		menuButton = (ImageButton) this.findViewById(R.id.zhucaidan);
		loginButton = (ImageButton) this.findViewById(R.id.n_denglu);
		shareButton = (ImageButton) this.findViewById(R.id.n_fenxiang);
		logoText = (TextView) findViewById(R.id.main_logotextview);
		
		if (HandheldContext.isLoggedIn == true) {
			logoText.setText("尊敬的客户" + ":" + HandheldContext.loginAccNbr);
			loginButton.setVisibility(View.GONE);
		} else {
			logoText.setText("");
			menuButton.setVisibility(View.GONE);
			shareButton.setVisibility(View.GONE);
		}
		shareButton.setOnClickListener(new MainButtonClickListener(this));
		menuButton.setOnClickListener(new MainButtonClickListener(this));		
		loginButton.setOnClickListener(new ResetPositionClickListener(this));
		imageIcons = new Integer[] { R.drawable.main_huafei1,
				R.drawable.main_yuliang1, R.drawable.main_jiaofei1,
				R.drawable.main_jilu1, R.drawable.main_yewu1,
				R.drawable.main_add1, R.drawable.main_mima1,
				R.drawable.main_jifen1, R.drawable.main_zhangdan1,
				R.drawable.main_huodong1, R.drawable.main_mesg1,
				R.drawable.main_xuanhao1 };
		imageTitles = getResources().getStringArray(R.array.main_gridview_array);
		mainGrid = (GridView) this.findViewById(R.id.main_gridview);
		SimpleAdapter adapter = new SimpleAdapter(this, buildImageList(),
				R.layout.main_gridview, new String[] { "imageView",
						"imageTitle" }, new int[] { R.id.indexImageId,
						R.id.indexTextId });
		mainGrid.setAdapter(adapter);
        mainGrid.setOnItemClickListener(new ServiceItemClickListener(this));
        gridGestureDetector = new GestureDetector(new IndexGestureListener(this));
        galleryGestureDetector = new GestureDetector(new IndexGestureListener2(this));
        mainGrid.setOnTouchListener(gridTouchListener);
        LayoutInflater mInflater = LayoutInflater.from(this);
        View view=mInflater.inflate(R.layout.header_view, null);
        bannerGallery = (Gallery)view.findViewById(R.id.home_gallery);
        bannerIndicator = (FlowIndicator) view.findViewById(R.id.myView);
        RelativeLayout headerView = (RelativeLayout)this.findViewById(R.id.main_adv);
        bannerAdapter = new BannerAdapter(this);
        // The indicator's dot count comes from the adapter, so both stay in step.
        bannerIndicator.setCount(bannerAdapter.getBannerCount());
        bannerGallery.setAdapter(bannerAdapter);
        bannerGallery.setOnTouchListener(galleryTouchListener);
        bannerGallery.setOnItemSelectedListener(new PageSelectedListener(this));
        headerView.addView(view);
        bannerTimer = new Timer();
        bannerTimer.scheduleAtFixedRate(new RefreshTimerTask(this), 15 * 1000, 10 * 1000);
		instance = this;
		handler = new ShareProgressHandler(this);
		// Posts this activity's empty run() after 1 ms.
		handler.postDelayed(this, 1);
		slidingMenu = (MyHorizontalScrollView) findViewById(R.id.myScrollView);
		LayoutInflater i1 = (LayoutInflater) this.getBaseContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout tab1 = (LinearLayout) i1.inflate(R.layout.tab01, null);
		final RadioButton promotionButton = (RadioButton) tab1
				.findViewById(R.id.cebianlan_tuijian);
		// The promotion entry is hidden once that default-preferences counter is non-zero.
		if (PreferenceManager.getDefaultSharedPreferences(this).getInt(
				"com.telecom.sc.housekeeper.check.recommon1", 0) != 0) {
			promotionButton.setVisibility(View.GONE);
		}
		View tab2 = new View(this);
		tab2.setBackgroundColor(0x00000000);
		// The side menu gets the tab01 content plus a transparent placeholder view.
		slidingMenu.addViews(new View[] { tab1, tab2 });

		welcomeText = (TextView) this.findViewById(R.id.welcomeInfo);
		remainCostLabel = (TextView) this.findViewById(R.id.remainCost);
		remainCostProgress = (ProgressBar) this
				.findViewById(R.id.remainCostProgressBar);
		remainCostValue = (TextView) this.findViewById(R.id.remainCostText);
		remainCostUnit = (TextView) this.findViewById(R.id.remainCostUnitText);

		usedFlowProgress = (ProgressBar) this
				.findViewById(R.id.usedFlowProgressBar);
		usedFlowValue = (TextView) this.findViewById(R.id.usedFlowText);
		usedFlowUnit = (TextView) this.findViewById(R.id.usedFlowUnitText);

		coreProgress = (ProgressBar) this.findViewById(R.id.coreProgressBar);
		coreValue = (TextView) this.findViewById(R.id.coreText);
		coreUnit = (TextView) this.findViewById(R.id.coreUnitText);

		businessButton = (ImageButton) findViewById(R.id.yewu_image_button);
		feeButton = (ImageButton) findViewById(R.id.feiyong_image_button);
		payButton = (ImageButton) findViewById(R.id.jiaofei_image_button);
		pointsButton = (ImageButton) findViewById(R.id.jifen_image_button);
		myInfoButton = (ImageButton) findViewById(R.id.myinfo_image_button);
		myServerButton = (ImageButton) findViewById(R.id.myserver_image_button);
		moreButton = (ImageButton) findViewById(R.id.more);

		bottomTextList = (LinearLayout) findViewById(R.id.buttomTextList);
		tabGroup = (RadioGroup) findViewById(R.id.textRadioGroup);

		MainButtonClickListener mainButtonListener = new MainButtonClickListener(this);
		businessButton.setOnClickListener(mainButtonListener);
		feeButton.setOnClickListener(mainButtonListener);
		payButton.setOnClickListener(mainButtonListener);
		pointsButton.setOnClickListener(mainButtonListener);
		myInfoButton.setOnClickListener(mainButtonListener);
		myServerButton.setOnClickListener(mainButtonListener);
		moreButton.setOnClickListener(mainButtonListener);

		ServiceMenuListener listener = new ServiceMenuListener(this);
		tabGroup.setOnCheckedChangeListener(listener);
		
		/**
		 * 由推送通知启动时,打开对应的二级页面
		 */
		try{
			// A launch without extras throws here. The exception is swallowed, and the
			// notification path below is skipped because the flag stays false.
			Intent i=getIntent();  
			isFromNotification=i.getExtras().getBoolean("isFromNotification"); 
			identifying=i.getExtras().getInt("identifying");
		}catch(Exception e){	
		}
		if(isFromNotification){
			// The flag is cleared first, then the requested page opens and notification id 1 is
			// cancelled.
			isFromNotification=false;
			Intent myi=new Intent();
			myi.setClass(getBaseContext(),FrameActivity.class);
			Bundle bundle2 = new Bundle();       
			bundle2.putString("identifying",identifying+"");
			myi.putExtras(bundle2);
			startActivity(myi);  
			NotificationManager notificationManger = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManger.cancel(1);
		}
	}

    // Callback when the activity is closed
    @Override
    protected void onDestroy() {
        // Static state shared with other classes is reset, so a new instance starts logged out
        // with canShareCount back at 1.
        super.onDestroy();
        instance = null;
        needsRefresh = false;
        canShareCount = 1;
        HandheldContext.isLoggedIn = false;
    }

    /**
     * Back first collapses an open side menu. Otherwise two presses within 2000 ms exit: presses
     * at 0 and 1500 ms exit, while presses at 0 and 2500 ms only show the toast again. Exiting
     * broadcasts "exit", stops MainService and finishes the activity. All other keys go to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnValue = true;

        switch (keyCode) {

        case KeyEvent.KEYCODE_BACK: {
        	if(slidingMenu.isExpanded()){
    			slidingMenu.collapse();
    			menuButton.setBackgroundResource(R.drawable.n_fuzhi2);
	    	} else {
	            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
	                lastBackPressTime = System.currentTimeMillis();
	                Toast.makeText(IndexActivity.this, "再按一次 退出程序", Toast.LENGTH_LONG).show();
	            } else {
	                Intent intent = new Intent();
	                intent.setAction("exit");
	                this.sendBroadcast(intent);
	
	                if (instance != null) {
	    				try{  
	    				   Intent i=new Intent();  
	    				   i.setClass(this,MainService.class);  
	    				   instance.stopService(i);   
	    				}catch (Exception e) {
	    					e.printStackTrace();
						}  
	                    instance.finish();
	                }
	            }
	        }
            break;
        }

        default: {
            returnValue = super.onKeyDown(keyCode, event);
            break;
        }
        }

        return returnValue;
    }

    /**
     * Ends the analytics session and the "IndexActivity" event that onResume begins.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onEventEnd(this, "IndexActivity");
    }

    /**
     * Starts the analytics session and event, then schedules the delayed refresh when needsRefresh
     * is set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onEventBegin(this, "IndexActivity");
        
        if (needsRefresh) {
            Message message = refreshHandler.obtainMessage(1);
            refreshHandler.sendMessageDelayed(message, 800);
        }

    }

	@Override
	public void run() {
		// onCreate中延时投递的回调，无需处理
	}
}
