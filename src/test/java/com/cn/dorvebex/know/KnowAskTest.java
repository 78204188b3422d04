/*
 * Drives the Q&A home end to end through the shared KnowSupport steps: each test logs in, reaches
 * LaskActivity with its three sections loaded, then acts on views by id and asserts on the texts
 * and activities that follow. The search bar's mode decides where the query button leads: with no
 * mode picked it opens SearchQuestionActivity, and in mode 1 it opens QuestionActivity. Loads are
 * awaited with AppDriver.waitUntil under a 20-second limit, so each assertion runs only once its
 * progress bar is gone or its list has filled.
 */
package com.cn.dorvebex.know;

import static com.cn.dorvebex.know.KnowSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.cn.dorvebex.AppDriver;
import com.cn.dorvebex.R;
import com.cn.dorvebex.ui.know.LaskActivity;
import com.cn.dorvebex.ui.know.QuestionActivity;
import com.cn.dorvebex.ui.know.ResolvedQuestionActivity;
import com.cn.dorvebex.ui.know.SearchQuestionActivity;
import com.cn.dorvebex.ui.know.SelectActivity;
import com.cn.dorvebex.ui.know.SuccessActivity;
import com.cn.dorvebex.ui.know.WaitQustionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Issue 7, the Q&A knowledge base part 1: home, search, hot questions, asking (stubs/data/know.json). */
@RunWith(RobolectricTestRunner.class)
public class KnowAskTest {

	@Test
	public void homeSectionsCityAndMode() throws Exception {
		LaskActivity lask = lask();
		// The header shows the logged-in account's profile, so these three values depend on the
		// default account that lask() logs in with.
		assertEquals("蓉城小张", text(lask, R.id.userNameId));
		assertEquals("120", text(lask, R.id.number));
		assertEquals("等级:三级", text(lask, R.id.rankId));
		homeRow(lask, R.id.dajiadouzaiwenListId, "流量套餐怎么查询剩余流量？");
		homeRow(lask, R.id.wodetiwenListId, "手机停机了怎么办？");
		homeRow(lask, R.id.wodehuidaListId, "流量卡可以打电话吗？");
		// The first click hides the my-questions list and the second shows it again, which shows
		// the header toggles rather than collapsing once.
		click(lask, R.id.wodetiwenId);
		assertTrue(gone(lask, R.id.wodetiwenListId));
		click(lask, R.id.wodetiwenId);
		assertEquals(View.VISIBLE, lask.findViewById(R.id.wodetiwenListId).getVisibility());

		// Item 3 of the city dialog is the city that the toast names. Picking it reloads the
		// hot-questions section, so the new row is read only after that section's progress bar has
		// gone.
		click(lask, R.id.changeAddressId);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		toast("您已经切换到绵阳");
		AppDriver.waitUntil(() -> gone(lask, R.id.djdzwPbId), 20000);
		homeRow(lask, R.id.dajiadouzaiwenListId, "国内流量和省内流量有什么区别？");

		mode(lask, 1);
		// In ask mode, the typed keyword becomes the title of the new question instead of a search
		// term.
		type(lask, R.id.searchContentId, "怎样办理副卡");
		click(lask, R.id.queryId);
		assertEquals("怎样办理副卡", text(AppDriver.waitFor(QuestionActivity.class), R.id.questionTitleId));
	}

	@Test
	public void searchOverTwoPagesAndOpenAResult() throws Exception {
		LaskActivity lask = lask();
		type(lask, R.id.searchContentId, "流量");
		click(lask, R.id.queryId);
		final SearchQuestionActivity search = AppDriver.waitFor(SearchQuestionActivity.class);
		assertEquals("流量", text(search, R.id.searchContentId));
		((ListView) search.findViewById(R.id.lv_searchResults)).setSelection(9);
		AppDriver.waitUntil(() -> titles(search, R.id.lv_searchResults).split("\\|").length == 12, 20000);
		assertTrue(titles(search, R.id.lv_searchResults).endsWith("手机流量超出后怎么收费？|流量套餐怎么查询剩余流量？|"));

		// tapRow only looks at data rows, skipping the footer, and fails with the list's titles if
		// this one is missing.
		tapRow(search, R.id.lv_searchResults, "流量套餐怎么查询剩余流量？");
		ResolvedQuestionActivity resolved = AppDriver.waitFor(ResolvedQuestionActivity.class);
		assertEquals("已解决【流量】", text(resolved, R.id.tv_Resolved_Type));
		assertEquals("发送短信CXLL到10001即可查询剩余流量，也可在掌上营业厅查询。", text(resolved, R.id.tv_bestContent));
	}

	@Test
	public void searchWithAnEmptyKeyword() throws Exception {
		LaskActivity lask = lask();
		// With the keyword box left empty, the query is refused with a toast and no new page
		// starts.
		click(lask, R.id.queryId);
		toast("请输入搜索关键字");
		assertTrue(AppDriver.current() instanceof LaskActivity);
	}

	@Test
	public void hotQuestion() throws Exception {
		LaskActivity lask = lask();
		// homeRow throws when the title is absent, so this lookup also checks the row exists
		// before the click opens the resolved question.
		homeRow(lask, R.id.dajiadouzaiwenListId, "话费余额怎么查询？").performClick();
		ResolvedQuestionActivity resolved = AppDriver.waitFor(ResolvedQuestionActivity.class);
		assertEquals("话费余额怎么查询？", text(resolved, R.id.tv_Title));
		assertEquals("悬赏分:5", text(resolved, R.id.tv_Score));
		assertEquals("回答者：客服小蜜", text(resolved, R.id.tv_bestUserName));
	}

	@Test
	public void askInTwoSteps() throws Exception {
		LaskActivity lask = lask();
		mode(lask, 1);
		type(lask, R.id.searchContentId, "新装宽带要等几天？");
		click(lask, R.id.queryId);
		QuestionActivity question = AppDriver.waitFor(QuestionActivity.class);
		assertEquals("蓉城小张", text(question, R.id.questionUserNameId));
		type(question, R.id.questionContentId, "刚申请了宽带，想知道多久能装好。");
		click(question, R.id.nextId);
		final SelectActivity select = AppDriver.waitFor(SelectActivity.class);
		final RadioGroup types = (RadioGroup) select.findViewById(R.id.radioGroupId);
		// The type choices load after the page opens, so the test waits for all 5 buttons before
		// it reads the one at index 3.
		AppDriver.waitUntil(() -> types.getChildCount() == 5, 20000);
		assertEquals("宽带", ((RadioButton) types.getChildAt(3)).getText().toString());
		types.getChildAt(3).performClick();
		((Spinner) select.findViewById(R.id.minuteId)).setSelection(5);
		// Position 5 of the spinner is the reward picked for this question, and the final check
		// expects the question to show 悬赏分:20.
		click(select, R.id.submitId);
		SuccessActivity success = AppDriver.waitFor(SuccessActivity.class);
		assertEquals("提问成功", text(success, R.id.cust_title));

		// From the success page, submit opens the search list page, whose first row must become
		// the question just asked.
		click(success, R.id.submitId);
		final SearchQuestionActivity waiting = AppDriver.waitFor(SearchQuestionActivity.class);
		AppDriver.waitUntil(() -> titles(waiting, R.id.lv_searchResults).startsWith("新装宽带要等几天？|"), 20000);
		// The success activity is still held, so its back button can be pressed after the list
		// page opened. The home then reloads my questions, so the test waits for that section's
		// progress bar.
		click(success, R.id.backId);
		final LaskActivity home = AppDriver.waitFor(LaskActivity.class);
		AppDriver.waitUntil(() -> gone(home, R.id.wdtwPbId), 20000);
		homeRow(home, R.id.wodetiwenListId, "新装宽带要等几天？").performClick();
		WaitQustionActivity asked = AppDriver.waitFor(WaitQustionActivity.class);
		assertEquals("待解决【宽带】", text(asked, R.id.tv_waitResolved_Type));
		assertEquals("悬赏分:20", text(asked, R.id.tv_Score));
	}

	@Test
	public void askWithAnEmptyQuestion() throws Exception {
		LaskActivity lask = lask();
		mode(lask, 1);
		// Ask mode with an empty box still opens QuestionActivity, and its next button is what
		// rejects the missing title.
		click(lask, R.id.queryId);
		QuestionActivity question = AppDriver.waitFor(QuestionActivity.class);
		click(question, R.id.nextId);
		toast("请填写问题的标题");
		assertTrue(AppDriver.current() instanceof QuestionActivity);
	}
}
