/*
 * Checks the e-store ranking page reached from the home screen's side menu, with estore.api.url
 * pointed at BackendServer's address on port 8006. One test pages through the ranking by scrolling
 * and checks the row maps for name, price and a loaded Bitmap icon. It then registers a package so
 * that tapping a row brings up the client prompt, whose positive button opens the download page.
 * The other test checks the share button's SMS intent.
 */
package com.cn.dorvebex.services;

import static com.cn.dorvebex.services.ServicesSupport.press;
import static com.cn.dorvebex.services.ServicesSupport.tapRow;
import static com.cn.dorvebex.services.ServicesSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.dorvebex.AppDriver;
import com.cn.dorvebex.R;
import com.cn.dorvebex.estore.EStoreRankingActivity;
import com.cn.dorvebex.stub.BackendServer;
import com.cn.dorvebex.ui.index.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The e-store ranking: pages of 12 with icons, the download prompt, sharing the client by SMS. */
@RunWith(RobolectricTestRunner.class)
public class EStoreTest {

	/** From the start to the home screen, then the side menu's 精品推荐 (item 0), on the stub server. */
	private static EStoreRankingActivity ranking() throws Exception {
		// The property is set before the app starts, so the ranking page's requests go to
		// BackendServer.
		System.setProperty("estore.api.url", "http://" + BackendServer.ADDRESS + ":8006/api");
		IndexActivity home = AppDriver.startHome();
		home.findViewById(R.id.zhucaidan).performClick();
		home.findViewById(R.id.textRadioGroup).findViewWithTag("0").performClick();
		return AppDriver.waitFor(EStoreRankingActivity.class);
	}

	@Test
	public void rankingPagesWithIconsAndTheDownloadPrompt() throws Exception {
		EStoreRankingActivity page = ranking();
		final ListView list = (ListView) page.findViewById(R.id.listView_Estore_applist);
		final TextView error = (TextView) page.findViewById(R.id.textView_errorText);
		// the first page, then the next ones as the list is scrolled to its end; the third is empty
		AppDriver.waitUntil(() -> list.getAdapter().getCount() - 2 == 12, 20000);
		// Each pass selects near the end to request the next page, until a page comes back empty
		// and the error text appears; 12 plus 5 apps leaves the 17 checked next.
		AppDriver.waitUntil(() -> {
			list.setSelection(list.getAdapter().getCount() - 3);
			list.requestLayout();
			return "对不起，没有适合您机型的相关数据！".equals(error.getText().toString());
		}, 20000);
		assertEquals(17, list.getAdapter().getCount() - 2);
		// Icons arrive after their rows, so the last app's entry (index 16) is awaited until it
		// holds a Bitmap.
		AppDriver.waitUntil(() -> ((Map) list.getAdapter().getItem(16)).get("icon") instanceof Bitmap, 20000);
		Map first = (Map) list.getAdapter().getItem(0);
		assertEquals("天气预报", first.get("name"));
		assertEquals("免费", first.get("price"));
		assertEquals("价格:2.0", ((Map) list.getAdapter().getItem(2)).get("price"));

		// the store's client is installed but cannot open the app: the prompt leads to the download page
		Application app = RuntimeEnvironment.getApplication();
		PackageInfo ezone = new PackageInfo();
		ezone.packageName = "com.eshore.ezone";
		shadowOf(app.getPackageManager()).installPackage(ezone);
		// With activity checking on, starting an intent that nothing resolves fails, so opening
		// the app through the client fails and the prompt appears.
		shadowOf(app).checkActivities(true);
		list.setSelection(0);
		AppDriver.run(300);
		tapRow(page, R.id.listView_Estore_applist, 0);
		// Turned back off so the download intent started by the prompt is recorded without needing
		// a handler.
		shadowOf(app).checkActivities(false);
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(text(prompt).contains("天翼空间客户端最新版目前不支持您的机型"));
		press(prompt, DialogInterface.BUTTON_POSITIVE);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://3g.189store.com/downclient", shadowOf(app).getNextStartedActivity().getDataString());
	}

	@Test
	public void shareTheClientBySms() throws Exception {
		EStoreRankingActivity page = ranking();
		// Sharing starts an ACTION_SENDTO intent with no recipient and the client's download text
		// as the message.
		page.findViewById(R.id.fenxiang).performClick();
		Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").contains("客户端下载地址"));
	}
}
