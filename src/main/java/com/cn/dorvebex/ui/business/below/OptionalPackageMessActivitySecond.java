/*
 * Shows the details of one optional package from the launching Intent's extras and lets the user
 * order or unsubscribe it. onCreate fills the labels, decides which of the order and unsubscribe
 * buttons is visible, and queues an icon request. Every request is queued through HandheldContext
 * as a ViewState tagged with an index, and the reply comes back to dispatchHookEvent as that index
 * plus a payload. dispatchHookEvent switches on the index to set the icon, show an order or
 * unsubscribe result, or open the confirm dialog. Dialog buttons are wired to listener classes
 * that receive this activity.
 */
package com.cn.dorvebex.ui.business.below;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.customview.CustomUpdateProgressBar;
import com.cn.dorvebex.parent.ParentActivity;
import com.cn.dorvebex.parent.SecondePageParentActivity;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 叠加包详细信息。
 */
public class OptionalPackageMessActivitySecond extends SecondePageParentActivity {

	/**
	 * 所属类别名称。
	 */
	private String categoryName;

	/**
	 * 资费。
	 */
	private String tariff;

	/**
	 * 业务说明。
	 */
	private String introduction;

	/**
	 * 订购生效时间。
	 */
	private String onlineTime;

	/**
	 * 业务退订生效时间。
	 */
	private String offlineTime;

	/**
	 * 选购结束是否自动续订。
	 */
	private String renewal;

	/**
	 * 是否可重复订购。
	 */
	private String isRepeat;

	/**
	 * 更详细信息。
	 */
	private String detail;

	/**
	 * 温馨提示。
	 */
	private String remarks;

	/**
	 * 生效时间。
	 */
	private String effect;

	private ImageView imageView;

	private String path;

	/**
	 * 是否已订购的标识。
	 */
	private String isOrder;

	/**
	 * 产品的名称。
	 */
	String packageName;

	/**
	 * 产品的价格编码。
	 */
	private String priceId;

	private String rulesAbout;

	private String offerComId;

	private String iconUrl;
	private TextView nameView;
	private TextView priceView;
	private TextView canUseTimeView;
	private TextView goOnOrderView;
	private TextView repeatOrderView;
	private TextView moreInfoView;
	private TextView tipView;
	private Button orderButton;
	private Button unOrderButton;

	/**
	 * 我们自己实现一个弹出框。
	 */
	AlertDialog alertDialog;

	private Handler resultHandler;
	private Handler updateHandler;

	/**
	 * 查询是否存在订购退订操作的进度框。
	 */
	ProgressDialog progressDialog2;

	/**
	 * 显示下载进度的对话框。
	 */
	CustomUpdateProgressBar progressBar;
	int pendingCount = 0;
	int lastCode = 0;

	/**
	 * 标识是否订购了包。
	 */
	boolean orderedFlag = false;
	private final float bytesPerMb = 1048576;

	int progress = 0;

	double downloadMb = 0.0;

	/**
	 * 存放新版本升级包文件名的。
	 */
	private String apkFileName = "Temp_ChinaTel_app.apk";

	/**
	 * 构造函数。
	 */
	public OptionalPackageMessActivitySecond() {
		// Both handlers are built in the constructor, so they already hold this activity before
		// onCreate runs.
		resultHandler = new ErrorMessageHandler(this);
		updateHandler = new OptionalPackageProgressHandler(this);
	}

	/**
	 * 显示一个消息框。
	 * 
	 * @param title
	 *            标题。
	 * @param message
	 *            消息。
	 * @param okText
	 *            确定的文字。
	 */
	private void showMessageDialog(String title, String message, String okText) {
		// The only button is a negative button labelled okText, handled by an
		// OptionalPackageCancelListener built on this activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder
				.setTitle(title)
				.setMessage(message)
				.setNegativeButton(okText,
						new OptionalPackageCancelListener(this)).create()
				.show();

	}

	/**
	 * 判断工具是否安装。
	 * 
	 * @param packageName
	 *            工具的包名。
	 * @return 已安装返回true。
	 */
	private boolean isPackageInstalled(String packageName) {
		boolean installed = false;
		PackageInfo packageInfo = null;
		// getPackageInfo throws NameNotFoundException when the package is absent; that is caught,
		// packageInfo stays null and the method returns false.
		try {
			packageInfo = getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		installed = packageInfo == null ? false : true;
		return installed;
	}

	/**
	 * 订购时检查是否存在退订订购事物的确认框,若存在则提示用户具体操作。
	 * 
	 * @param title
	 *            标题。
	 * @param message
	 *            提示内容。
	 * @param confirmText
	 *            确定按钮的文字。
	 * @param cancelText
	 *            取消按钮的文字。
	 */
	public final void showConfirmDialog(String title, String message,
			String confirmText, String cancelText) {
		// Continue goes to OrderClickListener and cancel goes to OptionalPackageDismissListener,
		// both built on this activity.
		new AlertDialog.Builder(this)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(confirmText,
						new OrderClickListener(this))
				.setNegativeButton(cancelText,
						new OptionalPackageDismissListener(this)).create()
				.show();
	}

	@Override
	public final void dispatchHookEvent(Object... parts) {
		super.dispatchHookEvent(parts);
		int viewIndex;
		String resultText = "";
		// A default bitmap is decoded first, so the icon case has an image even when the reply
		// carries null.
		Bitmap imageResult = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.default_loading);
		// parts[0] is the request index in string form; text that is not a number throws
		// NumberFormatException. For the icon index parts[1] is a Bitmap; for every other index
		// its toString() is treated as JSON reply text.
		viewIndex = new Integer(parts[0].toString());
		if (viewIndex == 20120801) {
			imageResult = (Bitmap) parts[1];
			if (imageResult == null) {
				imageResult = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.default_loading);
			}
		} else {
			resultText = parts[1].toString();
		}
		switch (viewIndex) {
		// 订购叠加包。
		case 13:
			try {
				JSONObject orderResultJsonObject = new JSONObject(resultText);
				// retCode "0" counts as success; any other code shows the reply's retMsg. For
				// example, retCode "0" with effect "X" gives the message "订购成功,X!谢谢！". A missing
				// key throws JSONException, which is handled by the catch below.
				if (orderResultJsonObject.getString("retCode").equals("0")) {
					String message = "订购成功";
					message = new StringBuilder(String.valueOf(message))
							.append(",").append(effect).append("!谢谢！").toString();
					// Categories whose name contains 上网流量包 get a custom layout dialog with a
					// confirm button and an underlined link text. All other categories get a plain
					// AlertDialog.
					if(categoryName.contains("上网流量包")){
						LayoutInflater li=	this.getLayoutInflater();
						View layout=	li.inflate(R.layout.order_flowbag_package_success_dialog, null);
						TextView alertdialogmessage=(TextView)layout.findViewById(R.id.alertdialogmessage);
						alertdialogmessage.setText(message);
						Button sureButton=(Button) layout.findViewById(R.id.sureButton);
						sureButton.setOnClickListener(new OptionalPackageAgreeClickListener(this));
						TextView textHasUnderLine=(TextView)layout.findViewById(R.id.textHasUnderLine);
						// setFlags replaces every paint flag with the underline flag alone, so
						// antialiasing has to be switched back on in the next line.
						textHasUnderLine.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
						textHasUnderLine.getPaint().setAntiAlias(true);
						textHasUnderLine.setOnClickListener(new OptionalPackageWebsiteListener(this));
						
						// This local Dialog hides the alertDialog field; the field is not set
						// here.
						Dialog alertDialog=new Dialog(this, R.style.optionPackagedialog);
						alertDialog.setContentView(layout);
						alertDialog.show();
					}else{
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setTitle("提示").setMessage(message).setNegativeButton("确定",
								new OptionalPackageOrderDialogListener(this)).create()
								.show();
					}
				} else {
					showMessageDialog("提示", orderResultJsonObject
							.getString("retMsg"), "确定");
				}
			} catch (JSONException e) {
				// A reply that is not valid JSON, or that lacks retCode or retMsg, is shown to the
				// user as raw text.
				showMessageDialog("提示", resultText, "确定");
				e.printStackTrace();
			}
			break;
		case 1313:
			try {
				JSONObject orderResultJsonObject = new JSONObject(resultText);
				if (orderResultJsonObject.getString("retCode").equals("0")) {
					String message = "退订成功";
					message = new StringBuilder(String.valueOf(message)).append(
							",谢谢!").toString();
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("提示").setMessage(message).setNegativeButton(
							"确定", new OptionalPackageRetryDialogListener(this)).create()
							.show();
				} else {
					showMessageDialog("提示", orderResultJsonObject
							.getString("retMsg"), "确定");
				}
			} catch (JSONException e) {
				showMessageDialog("提示", resultText, "确定");
				e.printStackTrace();
			}
			break;
		// 检验是否存在退订订购事物。
		case 20120918:

			try {
				JSONObject result = new JSONObject(resultText);
				String configValue = result.getString("configValue");
				// Only the text after the last "#CUT#" is kept. For example, "a#CUT#b" gives "b",
				// and text with no separator is kept whole.
				String[] tmpConfigValueArry = configValue.split("#CUT#");
				configValue = tmpConfigValueArry[tmpConfigValueArry.length - 1];
				isPackageInstalled(configValue);
				// The confirm dialog is shown whenever the reply parses. Its continue button goes
				// to OrderClickListener.
				showConfirmDialog("提示", "您正在订购" + this.packageName
						+ ",是否继续", "继续", "取消");
			} catch (JSONException e1) {
				// If the check reply does not parse, no dialog appears, and only the progress
				// dialog below is closed.
				e1.printStackTrace();
			}

			break;
		case 20120801:
			imageView.setImageBitmap(imageResult);
			break;
		}
		// This runs after every index, including ones not handled above, so any reply dismisses
		// the progress dialog created in onCreate.
		progressDialog2.dismiss();
	}

	@Override
	protected final void onBackClicked() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.packagemessagelayout);
		// The header title depends on a static flag in OptionalPackageActivitySecond, read when
		// this screen is created.
		if (OptionalPackageActivitySecond.isPromoBag) {
			super.setupSecondaryHeader("优惠包列表", R.drawable.order_package);
		} else {
			super.setupSecondaryHeader("可选包办理", R.drawable.order_package);
		}

		// The Intent must carry extras. packageName, renewal, isRepeat and isOrder are
		// dereferenced below, so a missing one throws NullPointerException.
		Bundle bundle = getIntent().getExtras();
		categoryName = bundle.getString("categoryName");
		priceId = bundle.getString("priceId");
		packageName = bundle.getString("name");
		// String.valueOf turns a missing "traiff" extra into "null" instead of throwing. For
		// example, "10" becomes "10元/月".
		tariff = new StringBuilder(String.valueOf(bundle.getString("traiff")))
				.append("元/月").toString();
		introduction = bundle.getString("introduction");
		rulesAbout = bundle.getString("rulesAbout");
		onlineTime = bundle.getString("onlineTime");
		offlineTime = bundle.getString("offlineTime");
		renewal = bundle.getString("renewal");
		isRepeat = bundle.getString("isRepeat");
		detail = bundle.getString("detail");
		remarks = bundle.getString("remarks");
		effect = bundle.getString("effect");
		path = bundle.getString("path");
		isOrder = bundle.getString("isOrder");

		offerComId = bundle.getString("offerComId");
		iconUrl = bundle.getString("icon");

		progressDialog2 = new ProgressDialog(this);
		nameView = (TextView) this.findViewById(R.id.showName);
		imageView = (ImageView) this.findViewById(R.id.imageViewPackageMessage);
		priceView = (TextView) this.findViewById(R.id.priceTextView);
		canUseTimeView = (TextView) this.findViewById(R.id.canUseTime);
		goOnOrderView = (TextView) this.findViewById(R.id.goOnOrder);
		repeatOrderView = (TextView) this.findViewById(R.id.repeatOrder);
		moreInfoView = (TextView) this.findViewById(R.id.moreInfo);
		tipView = (TextView) this.findViewById(R.id.showWenXinTiShiTextView);
		orderButton = (Button) this.findViewById(R.id.orderButton);
		unOrderButton = (Button) this.findViewById(R.id.unOrderButton);
		if (packageName.contains("特惠包")) {// 特惠包的订购，取消退订按钮
			unOrderButton.setVisibility(View.GONE);
		}

		nameView.setText(packageName);
		priceView.setText(tariff);
		canUseTimeView.setText(effect);
		// The flag is matched only as "Y" or "y"; any other value, including an empty one, counts
		// as no.
		if (renewal.equals("Y") || renewal.equals("y")) {
			goOnOrderView.setText("自动续订");
		} else {
			goOnOrderView.setText("不会自动续订");
		}
		if (isRepeat.equals("Y") || isRepeat.equals("y")) {
			repeatOrderView.setText("是");
		} else {
			repeatOrderView.setText("否");
		}
		moreInfoView.setText(detail);
		tipView.setText(remarks);
		// The order button is hidden only when isOrder is "0" and the package is not repeatable;
		// in every other case order is shown and unsubscribe is hidden. The values 8 and 0 are
		// View.GONE and View.VISIBLE. Names containing 特惠包 never show unsubscribe.
		if (this.isOrder.equals("0")
				&& (!(this.isRepeat.equals("Y") || this.isRepeat.equals("y")))) {
			this.orderButton.setVisibility(8);
			if (packageName.contains("特惠包")) {// 特惠包的订购，取消退订按钮
				unOrderButton.setVisibility(View.GONE);
			} else {
				this.unOrderButton.setVisibility(0);
			}
		} else {
			this.orderButton.setVisibility(0);
			this.unOrderButton.setVisibility(8);
		}
		// Both listener fields are set by their field initializers when the object is constructed,
		// so they are non-null by the time onCreate runs.
		this.orderButton.setOnClickListener(this.orderClickListener);
		this.unOrderButton.setOnClickListener(this.unOrderClickListener);

		// 加载图标。
		ViewState viewState = new ViewState();
		// Index 20120801 matches the dispatchHookEvent case that fills imageView, so imageView must
		// be looked up before this request.
		viewState.setIndex(20120801);
		viewState.setActivity(this);
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The request carries the icon URL and this activity. Its reply comes back as index
		// 20120801 with a Bitmap payload.
		params.put("iconUrl", iconUrl);
		params.put("activity", this);
		viewState.setParams(params);
		HandheldContext.addItem(viewState);
	}

	/**
	 * 叠加包订购的按钮被单击后所触发的事件。
	 */
	public View.OnClickListener orderClickListener = new OptionalPackageOrderClickListener(
			this);

	/**
	 * Handles clicks on the unsubscribe button; it is built on this activity, like
	 * orderClickListener.
	 */
	public View.OnClickListener unOrderClickListener = new OptionalPackageUnsubscribeClickListener(
			this);

	/**
	 * The positive button goes to OptionalPackageUnsubscribeListener; the negative one goes to
	 * OptionalPackageNoopListener.
	 */
	public final void showOptionDialog(String title, String message,
			String positiveText, String negativeText) {
		new AlertDialog.Builder(this)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(positiveText,
						new OptionalPackageUnsubscribeListener(this))
				.setNegativeButton(negativeText,
						new OptionalPackageNoopListener(this)).create().show();

	}

	/**
	 * Queues an order request with action "0"; its reply is handled by case 13 of
	 * dispatchHookEvent.
	 */
	public final void orderPackage() {
		ViewState viewState = new ViewState();
		viewState.setActivity(OptionalPackageMessActivitySecond.this);
		viewState.setIndex(13);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("priceId", this.priceId);
		params.put("action", "0");
		params.put("offerComId", this.offerComId);
		viewState.setParams(params);
		HandheldContext.addItem(viewState);

	}

	/**
	 * Sends the same fields as orderPackage, but with action "1" and index 1313, whose reply shows
	 * the unsubscribe result.
	 */
	public final void unsubscribePackage() {
		ViewState viewState = new ViewState();
		viewState.setActivity(OptionalPackageMessActivitySecond.this);
		viewState.setIndex(1313);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("priceId", this.priceId);
		params.put("action", "1");
		params.put("offerComId", this.offerComId);
		viewState.setParams(params);
		HandheldContext.addItem(viewState);

	}

	/**
	 * 检查是否存在退订订购事务。
	 */
	public final void checkExistingOrder() {
		// Only priceId is sent. The reply, under index 20120918, opens the continue or cancel
		// confirm dialog.
		ViewState viewState = new ViewState();
		viewState.setIndex(20120918);
		viewState.setActivity(this);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("priceId", this.priceId);
		viewState.setParams(params);
		HandheldContext.addItem(viewState);
	}

	/**
	 * 安装已下载的新版本APK文件。
	 */
	final void installApk() {
		// The file path is the external storage root, then "/", then apkFileName. The install
		// Intent is started from ParentActivity.currentActivity rather than from this activity.
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setDataAndType(Uri.fromFile(new File(new StringBuilder(String
				.valueOf(Environment.getExternalStorageDirectory()
						.getAbsolutePath())).append("/").append(apkFileName)
				.toString())), "application/vnd.android.package-archive");
		ParentActivity.currentActivity.startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Only the first back-key event closes the screen; repeats from a held key fall through to
		// the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
