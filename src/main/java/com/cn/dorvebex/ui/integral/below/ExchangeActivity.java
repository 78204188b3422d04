/*
 * Shows the goods that can be exchanged for points, plus the user's current points balance.
 * Requests are queued through HandheldContext.addItem as ViewState objects that carry this
 * activity and a request number. The goods reply is turned by buildItemList into row maps for an
 * IntegralExchangeAdapter. That adapter is given a ViewState numbered 321, the number whose reply
 * this activity handles as an exchange result. A successful exchange queues 2003 again to refresh
 * the balance, and progressDialog10 is shared between this activity and the adapter.
 */
package com.cn.dorvebex.ui.integral.below;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.ui.index.IndexActivity;
import com.cn.dorvebex.ui.integral.IntegralActivity;
import com.cn.dorvebex.util.SlideAnimations;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the goods that can be exchanged for points. onCreate sends request 316 for the goods list
 * and request 2003 for the current points. Each reply reaches dispatchHookEvent with its request number as
 * the first element.
 */
public class ExchangeActivity extends SecondePageParentActivity {
	
	/**
	 * Holds an adapter only after the 316 reply, so onHookEvent null-checks it before touching its
	 * dialog.
	 */
	private ListView exchangeList;
	private IntegralExchangeAdapter adapter;
	/**
	 * Raw goods records from the 316 reply: maps read by the keys exContent, exPointValue,
	 * exContentID, introduction and smallCategory.
	 */
	private List exchangeItems;
	/**
	 * Read from the "returnMain" intent extra, false when absent; onBackClicked uses it to choose
	 * between the index page and the integral tab.
	 */
	private boolean returnToMain;
	private ProgressBar progressBar;
	/**
	 * Loading dialog shown in onCreate and also handed to the adapter, so both this class and the
	 * adapter may dismiss it.
	 */
	ProgressDialog progressDialog10;

	/**
	 * Indexed by the content-name match in buildItemList; index 0 is the fallback image for any
	 * unmatched name.
	 */
	private static int[] drawableIds = {R.drawable.distance20,
			R.drawable.distance60, R.drawable.messages80,
			R.drawable.messages200, R.drawable.flow30, R.drawable.flow60,
			R.drawable.messages15,
			R.drawable.hf10,
			R.drawable.hf30,
			R.drawable.hf50,
			R.drawable.hf100,
			R.drawable.hf5
			};
	private AdapterView.OnItemClickListener itemClickListener = new ExchangeItemClickListener(this);

	/**
	 * Maps each goods record to one row map keyed by the names the adapter reads. It must only run
	 * after exchangeItems is set, and an empty list yields an empty result. For example, exContent
	 * "30M上网流量包" selects index 4, which is R.drawable.flow30.
	 */
	final List buildItemList() {
		List exchangeMessageItems = new ArrayList();
		for (int i = 0; i < exchangeItems.size(); i++) {
			Map goodsMap = new HashMap();
			goodsMap.put("textView", ((Map) exchangeItems.get(i)).get("exContent"));
			// picks the goods image by the item's content name, the first image when none matches
			int drawableId = drawableIds[((String) ((Map) exchangeItems.get(i)).get("exContent")).equals("80条短信包")?2:((String) ((Map) exchangeItems.get(i)).get("exContent")).equals("200条短信包")?3:
						  ((String) ((Map) exchangeItems.get(i)).get("exContent")).equals("30M上网流量包")?4:((String) ((Map) exchangeItems.get(i)).get("exContent")).equals("60M上网流量包")?5:
							   ((String) ((Map) exchangeItems.get(i)).get("exContent")).equals("15条短信包")?6:((String) ((Map) exchangeItems.get(i)).get("exContent")).equals("10元话费直充")?7:
								   ((String) ((Map) exchangeItems.get(i)).get("exContent")).equals("30元话费直充")?8:((String) ((Map) exchangeItems.get(i)).get("exContent")).equals("50元话费直充")?9:
									   ((String) ((Map) exchangeItems.get(i)).get("exContent")).equals("100元话费直充")?10:0];
			BitmapFactory.Options options= new BitmapFactory.Options();
    		options.inPreferredConfig = Bitmap.Config.RGB_565;
    		options.inPurgeable = true;
    		options.inInputShareable=true;
			// Decodes a separate bitmap for every row, each time the list is built.
			goodsMap.put("imageView",
					BitmapFactory.decodeStream(getResources().openRawResource(
							drawableId)));
			// exPointValue is cast to String, so any other type throws ClassCastException; "100"
			// becomes "100积分可兑换".
			goodsMap.put("textView2", new StringBuilder().append((String)((Map) exchangeItems.get(i)).get("exPointValue")).append("积分可兑换").toString());
			goodsMap.put("button", "兑换");
			goodsMap.put("goodsCode", ((Map) exchangeItems.get(i)).get("exContentID"));
			goodsMap.put("introduction", ((Map) exchangeItems.get(i)).get("introduction"));
			goodsMap.put("smallCategory", ((Map) exchangeItems.get(i)).get("smallCategory"));
			exchangeMessageItems.add(goodsMap);
		}
		return exchangeMessageItems;
	}

	@Override
	public final void onHookEvent() {
		// Failure callback: both dialogs are dismissed when present, because the failure may
		// arrive before the adapter exists.
		if(progressDialog10!=null)
			progressDialog10.dismiss();
		
		if(adapter!=null&&adapter.getProgressDialog()!=null)
		{
			adapter.getProgressDialog().dismiss();
		}
		Toast.makeText(ExchangeActivity.this, "系统繁忙,请稍后再试", Toast.LENGTH_LONG).show();
		super.onHookEvent();
	}
	
	@Override
	public final void dispatchHookEvent(final Object... paramArrayOfObject) {
		// The three branches are separate ifs, but a reply matches at most one, since its first
		// element equals only one of 316, 321 and 2003.
		if (paramArrayOfObject[0].equals(Integer.valueOf(316))) {
			exchangeItems = ((List) paramArrayOfObject[1]);
			ViewState localViewState = new ViewState();
			localViewState.setActivity(this);
			localViewState.setIndex(Integer.valueOf(321));
			// The adapter gets the shared loading dialog and the 321 ViewState that routes
			// exchange replies back here.
			adapter = new IntegralExchangeAdapter(this, buildItemList(), localViewState,progressDialog10);
			exchangeList.setAdapter(adapter);
			progressDialog10.dismiss();
		}
		
		// Exchange result: this branch reads the adapter's dialog, so the adapter must already
		// exist. A null or empty message shows a network-error toast; otherwise the message is
		// shown and the balance is reloaded.
		if (paramArrayOfObject[0].equals(Integer.valueOf(321))) {
				adapter.getProgressDialog().dismiss();
				if(progressDialog10!=null)   
					progressDialog10.dismiss();
			
				if(paramArrayOfObject[1]==null||"".equals(paramArrayOfObject[1])){
				Toast.makeText(this, "网络异常！请稍候在试...", Toast.LENGTH_LONG).show();
				}else{
					Toast.makeText(this, paramArrayOfObject[1].toString(), Toast.LENGTH_LONG).show();
					// Hides the balance text and shows the progress bar until the new 2003 reply
					// arrives.
					progressBar.setVisibility(View.VISIBLE);
					findViewById(R.id.nowInteger).setVisibility(View.GONE);
					ViewState localViewState3 = new ViewState();
					localViewState3.setIndex(Integer.valueOf(2003));
					localViewState3.setActivity(this);
					HandheldContext.addItem(localViewState3);
				}
		}
		// Points reply. It shows "系统繁忙" when HandheldContext.scoreFailed is set, otherwise
		// HandheldContext.scoreResult.
		if(paramArrayOfObject[0].equals(2003)){
			// Swaps the progress bar for the balance text before filling it in.
			progressBar.setVisibility(View.GONE);
			TextView server = ((TextView)findViewById(R.id.nowInteger));
			server.setVisibility(View.VISIBLE);
			if(HandheldContext.scoreFailed)
				server.setText("系统繁忙");
			else
			    server.setText(HandheldContext.scoreResult);
		}
		
		super.dispatchHookEvent(paramArrayOfObject);
	}
	@Override
	protected final void onBackClicked() {
		// When true, restarts IndexActivity and finishes. Otherwise it starts IntegralActivity as
		// "intergral" in the host frame's manager, records it as tab 3, slides the views and
		// replaces the container content. It then destroys the entry named "integal_nm_query".
		if (ExchangeActivity.this.returnToMain) {
			Intent intent=new Intent(this,IndexActivity.class);
			startActivity(intent);
			finish();
		} else {
			Intent localIntent = new Intent(this, IntegralActivity.class);
	        Window localWindow = frameActivity.activityManager.startActivity("intergral", localIntent);
	        View localView = localWindow.getDecorView();
	        frameActivity.tabActivityIds[3] = "intergral";
	        frameActivity.tabIntents[3] = localIntent;
	        frameActivity.currentView.startAnimation(SlideAnimations.getSlideInRight());
	        localView.startAnimation(SlideAnimations.getSlideInLeft());
	        frameActivity.containerLayout.removeAllViews();
	        frameActivity.containerLayout.addView(localView);
	        frameActivity.currentView = localView;
	        frameActivity.activityManager.destroyActivity("integal_nm_query", true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.integeralexchange);
		this.returnToMain = getIntent().getBooleanExtra("returnMain", false);
		exchangeList = ((ListView) findViewById(R.id.exchange));
		progressBar=(ProgressBar) findViewById(R.id.pbInteger);
		// The balance text stays hidden behind the progress bar until the 2003 reply.
		progressBar.setVisibility(View.VISIBLE);
		findViewById(R.id.nowInteger).setVisibility(View.GONE);
		ViewState localViewState=new ViewState();
		localViewState.setActivity(this);
		localViewState.setIndex(Integer.valueOf(316));
		// Queues the goods request; its reply fills the list and dismisses the dialog shown next.
		HandheldContext.addItem(localViewState);
		progressDialog10 = ProgressDialog.show(ExchangeActivity.this, "", "数据加载中，请稍候...");
		super.setupSecondaryHeader("积分兑换",
				R.drawable.exchange_njj);
		exchangeList.setOnItemClickListener(itemClickListener);
		
		// Queues the balance request independently of the goods request.
		ViewState qw = new ViewState();
		qw.setIndex(2003);
		qw.setActivity(this);
		HandheldContext.addItem(qw);
		MobclickAgent.onError(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent paramKeyEvent) {
		// Only the first back press is handled and consumed; key repeats from a held key fall
		// through to super.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (paramKeyEvent.getRepeatCount() == 0)) {
			onBackClicked();
			return true;
		}
		return super.onKeyDown(keyCode, paramKeyEvent);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The analytics session and timed event named "ExchangeActivity" are paired with onResume;
		// the event name must match in both methods.
		MobclickAgent.onPause(this);
		MobclickAgent.onEventEnd(this, "ExchangeActivity");

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onEventBegin(this, "ExchangeActivity");
	}
}
