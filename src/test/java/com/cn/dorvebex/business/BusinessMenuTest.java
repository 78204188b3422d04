package com.cn.dorvebex.business;

import static com.cn.dorvebex.business.BusinessSupport.businessTab;
import static com.cn.dorvebex.AppDriver.page;
import static com.cn.dorvebex.business.BusinessSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.cn.dorvebex.AppDriver;
import com.cn.dorvebex.R;
import com.cn.dorvebex.userinfo.ProgramContralListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The business tab's menu, and its programmed services row. */
@RunWith(RobolectricTestRunner.class)
public class BusinessMenuTest {

	@Test
	public void theMenuListsEveryBusinessPage() throws Exception {
		Activity menu = businessTab(AppDriver.NUMBER, AppDriver.PASSWORD);
		ListView list = (ListView) menu.findViewById(R.id.list_secondeId);
		assertEquals(8, list.getAdapter().getCount());
		StringBuilder screen = new StringBuilder();
		for (int i = 0; i < 8; i++) {
			screen.append(AppDriver.texts(list.getAdapter().getView(i, null, list)));
		}
		for (String title : new String[] { "活动专属流量包", "增值业务办理", "应用程序管理", "可选包管理", "电子账单定制", "选号预约",
				"选号记录查询", "退订增值业务" }) {
			assertTrue(title, screen.indexOf(title) >= 0);
		}
	}

	@Test
	public void theProgrammedServicesRowOpensTheUserCentreList() throws Exception {
		Activity menu = businessTab(AppDriver.NUMBER, AppDriver.PASSWORD);
		tapRow((ListView) menu.findViewById(R.id.list_secondeId), 2);
		ListView list = (ListView) page(ProgramContralListActivity.class).findViewById(R.id.listId);
		BusinessSupport.shows("程控列表");
		AppDriver.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 20000);
	}
}
