/*
 * Shows a paged list of ranked store apps and hands a tapped app to the store client. onCreate
 * builds the list with two footer views, loading and error, and routes scrolling and item clicks
 * to this activity. Scrolling to the end starts an AppListLoadTask, which shares appList,
 * rankingQuery, the adapter, the footers and the loading and hasMore flags with this class. A
 * click opens the app in the client when its package is present. Otherwise the user is sent to the
 * download page, or shown a dialog if opening the app fails.
 */
package com.cn.dorvebex.estore;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.ui.index.IndexActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 天翼空间
 */
public class EStoreRankingActivity extends SecondePageParentActivity
		implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	AppListAdapter adapter;
	private ListView listView;
	LinearLayout loadingLayout, errorLayout;
	TextView errorText;
	RankingQuery rankingQuery;
	/**
	 * This is the same list object the adapter displays. Tasks append rows to it and later replace
	 * their icons. Each row is a Map with the keys icon, name, author, price and appId.
	 */
	List appList = new ArrayList();
	/**
	 * True from AppListLoadTask.onPreExecute until its onPostExecute. While set, it blocks new
	 * loads in onScroll and key-up handling in onKeyUp.
	 */
	boolean loading;
	/**
	 * Cleared by an empty or failed page. Only a load can set it again, and no load starts while
	 * it is false, so once cleared no further pages load for this activity.
	 */
	boolean hasMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.estroe_ranking_list);
		// 调用分享
		ImageView fenxiang = (ImageView) this.findViewById(R.id.fenxiang);
		fenxiang.setOnClickListener(new ShareSmsListener(this));
		super.setupHeader("天翼空间", R.drawable.tianyikongjian);

		loadingLayout = (LinearLayout) getLayoutInflater().inflate(
				R.layout.loading, null)
				.findViewById(R.id.loadinglayout);
		View errorView = getLayoutInflater().inflate(R.layout.hand_error, null);
		errorLayout = (LinearLayout) errorView.findViewById(R.id.errorlayout);
		errorText = (TextView) errorView.findViewById(
				R.id.textView_errorText);
		listView = (ListView) this
				.findViewById(R.id.listView_Estore_applist);
		adapter = new AppListAdapter(EStoreRankingActivity.this, appList);
		// The footers are added before setAdapter, which older platform versions require. They are
		// marked non-selectable so that clicks on them never reach onItemClick.
		listView.addFooterView(loadingLayout, null, false);
		listView.addFooterView(errorLayout, null, false);
		listView.setAdapter(adapter);
		rankingQuery = new RankingQuery();
		// Sets a page size of 12 in place of the query's default of 9.
		rankingQuery.maxNum = 12;
		// Nothing requests the first page directly. It comes from onScroll, whose condition holds
		// for an empty list because every item, footers included, is visible.
		this.listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected final void onBackClicked() {
		// Back leads to the index screen and finishes this one, rather than returning to whatever
		// was shown before.
		Intent intent = new Intent(this, IndexActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// While a page loads, the parent's key-up handling is skipped.
		if (loading) {
			return false;
		} else {
			return super.onKeyUp(keyCode, event);
		}

	}

	@Override
	public void onScroll(AbsListView v, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Fires when the last visible position reaches the item count, which includes both
		// footers. For example, with 12 rows plus 2 footers, a first visible item of 5 and 9
		// visible items, 5 + 9 = 14 reaches the total of 14, so the next load starts with index
		// 12.
		if ((firstVisibleItem > 0 || visibleItemCount >= totalItemCount)
				&& (firstVisibleItem + visibleItemCount) >= totalItemCount && !loading
				&& hasMore) {
			new AppListLoadTask(EStoreRankingActivity.this).execute(appList
					.size());
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onItemClick(AdapterView view, View itemView, int position,
			long id) {
		// The position indexes appList directly, which works because the footers sit after every
		// row and are not clickable.
		Map appInfo = (Map) appList.get(position);
		if (isEzoneInstalled()) {
			try {
				Uri uri = Uri.parse("estore://details?id="
						+ (Integer) appInfo.get("appId"));
				Intent intent = new Intent("android.intent.action.VIEW", uri);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();

				boolean oldVersion = false;

				String model = Build.MODEL;

				// Models in this fixed list get the "client too old" message; every other model
				// gets the "model not supported" message. Both dialogs' positive buttons open the
				// same download page.
				if (!"".equals(model)
						&& ("ZTE-C N600".equals(model)// ZTE
								|| "MOT-XT800".equals(model) // MOTO
								|| "ZTE-C N600+".equals(model) // ZTE
								|| "SCH-i909".equals(model)
								|| "YL-Coolpad D530".equals(model) // 酷派
								|| "MOT-XT301".equals(model) // MOTO
								|| "SCH-i559".equals(model)
								|| "MOT-ME811".equals(model) // MOTO
								|| "LNV-Lenovo 3GC101".equals(model) // 联想
								|| "MOT-XT800+".equals(model) // MOTO
								|| "YL-Coolpad N930".equals(model) // 酷派
								|| "HTC-S710d".equals(model) // HTC
								|| "MOT-XT882".equals(model)// MOTO
								|| "C8500".equals(model)
								|| "C8600".equals(model)
								|| "W899".equals(model)
						)) {
					oldVersion = true;
				}

				if (oldVersion) {
					AlertDialog.Builder localBuilder = new AlertDialog.Builder(
							this);
					localBuilder.create();

					localBuilder.setTitle("提示");
					localBuilder.setMessage("您的天翼空间版本过低，点击确定下载最新版本！");

					// 按钮
					localBuilder.setPositiveButton("确定",
							new DownloadDialogListener(this));
					localBuilder.setNegativeButton(R.string.cancel,
							new CancelDialogListener(this));
					localBuilder.show();
				} else {
					// 控件
					AlertDialog.Builder localBuilder = new AlertDialog.Builder(
							this);
					// 标题
					localBuilder.setTitle("提示");
					// 文字部分
					localBuilder
							.setMessage("天翼空间客户端最新版目前不支持您的机型，点击确定跳到网页进行下载应用！");
					// 按钮
					localBuilder.setPositiveButton("确定",
							new DownloadDialogListener(this));
					localBuilder.setNegativeButton(R.string.cancel,
							new DismissDialogListener(this));
					localBuilder.show();
				}
			}
		} else {

			// Without the client package installed, the download page opens directly with no
			// dialog.
			Uri uri = Uri.parse("http://3g.189store.com/downclient");
			Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent2);
		}
	}

	/**
	 * 判断Ezone是否存在
	 */
	private boolean isEzoneInstalled() {
		// getPackageInfo throws NameNotFoundException when the package is absent. The catch leaves
		// packageInfo null, so the method returns false.
		PackageManager pm = getPackageManager();
		PackageInfo packageInfo = null;
		boolean installed = false;
		try {
			packageInfo = pm.getPackageInfo(
					"com.eshore.ezone", 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		if (packageInfo != null) {
			installed = true;
		}
		return installed;
	}
}
