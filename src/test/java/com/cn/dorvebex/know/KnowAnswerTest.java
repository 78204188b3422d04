/*
 * Exercises the Q&A screens reached from the Q&A home, LaskActivity. They cover the user's lists
 * of questions and answers, the asker's and answerer's pages of a question, raising a reward,
 * adopting an answer, and searching. KnowSupport helpers open the home, find a home row, tap list
 * rows, read and type text, click, and check toasts. The two private helpers here build on them to
 * open a section's full list or one of the user's open questions. Each test starts its own home,
 * with the default or a second account, and waits for each new activity before reading it.
 */
package com.cn.dorvebex.know;

import static com.cn.dorvebex.know.KnowSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.cn.dorvebex.AppDriver;
import com.cn.dorvebex.R;
import com.cn.dorvebex.ui.know.LaskActivity;
import com.cn.dorvebex.ui.know.LookAnswerActivity;
import com.cn.dorvebex.ui.know.MyAnswersActivity;
import com.cn.dorvebex.ui.know.MyQuestionsActivity;
import com.cn.dorvebex.ui.know.ResolvedQuestionActivity;
import com.cn.dorvebex.ui.know.SearchQuestionActivity;
import com.cn.dorvebex.ui.know.WaitAnswersActivity;
import com.cn.dorvebex.ui.know.WaitQustionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 8, the Q&A knowledge base part 2: my questions and answers, answering, adopting (stubs/data/know.json). */
@RunWith(RobolectricTestRunner.class)
public class KnowAnswerTest {

	/** Taps "查看全部" at the end of a home section. */
	private static void viewAll(LaskActivity lask, int sectionId) {
		ViewGroup section = (ViewGroup) lask.findViewById(sectionId);
		// The view-all link is taken as the last child of the section. The text check fails the
		// test if the layout puts anything else there.
		TextView more = (TextView) section.getChildAt(section.getChildCount() - 1);
		assertEquals("查看全部", more.getText().toString());
		more.performClick();
	}

	/** The asker's page of one of the user's open questions, opened from the Q&A home. */
	private static WaitQustionActivity myOpenQuestion(String number, String password, String title) throws Exception {
		// Tapping a row in the my-questions section of the home opens the asker's page for that
		// open question.
		homeRow(lask(number, password), R.id.wodetiwenListId, title).performClick();
		return AppDriver.waitFor(WaitQustionActivity.class);
	}

	@Test
	public void myQuestionsListAndOpeningOne() throws Exception {
		viewAll(lask(), R.id.wodetiwenListId);
		MyQuestionsActivity mine = AppDriver.waitFor(MyQuestionsActivity.class);
		// Each title is followed by a bar, so the expected string ends with one.
		assertEquals("携号转网需要什么手续？|套餐变更下月生效吗？|手机停机了怎么办？|话费余额怎么查询？|", titles(mine, R.id.lv_myAnswers));
		tapRow(mine, R.id.lv_myAnswers, "携号转网需要什么手续？");
		// The first question is still under review, so tapping it only shows a toast and the list
		// stays on screen for the next tap.
		toast("审核中");
		tapRow(mine, R.id.lv_myAnswers, "套餐变更下月生效吗？");
		WaitQustionActivity question = AppDriver.waitFor(WaitQustionActivity.class);
		assertEquals("待解决【套餐】", text(question, R.id.tv_waitResolved_Type));
		assertEquals("已有回答【共0条】", text(question, R.id.tv_AnswerCount));
		// With no answers yet, the view-answers link is hidden.
		assertTrue(gone(question, R.id.tv_LookAnswer));
	}

	@Test
	public void myAnswersListAndOpeningOne() throws Exception {
		viewAll(lask(), R.id.wodehuidaListId);
		MyAnswersActivity mine = AppDriver.waitFor(MyAnswersActivity.class);
		assertEquals("流量包退订后还能用吗？|流量卡可以打电话吗？|积分可以兑换话费吗？|", titles(mine, R.id.lv_myAnswers));
		tapRow(mine, R.id.lv_myAnswers, "流量卡可以打电话吗？");
		WaitAnswersActivity question = AppDriver.waitFor(WaitAnswersActivity.class);
		assertEquals("流量卡一般只能上网，不能打电话。", text(question, R.id.tv_AnswerContent));
		// On the page of a question the user has already answered, the answer form is gone.
		assertTrue(gone(question, R.id.answerQuestionLayout));
	}

	@Test
	public void resolvedQuestion() throws Exception {
		// A resolved question opens ResolvedQuestionActivity straight from the home row, instead
		// of the open-question page.
		homeRow(lask(), R.id.wodetiwenListId, "话费余额怎么查询？").performClick();
		ResolvedQuestionActivity resolved = AppDriver.waitFor(ResolvedQuestionActivity.class);
		assertEquals("已解决【话费】", text(resolved, R.id.tv_Resolved_Type));
		assertEquals("提问者:蓉城小张", text(resolved, R.id.tv_UserName));
		assertEquals("拨打10000或发送短信CXYE到10001查询余额。", text(resolved, R.id.tv_bestContent));
		assertEquals("已有回答【共1条】", text(resolved, R.id.tv_AnswerCount));
	}

	@Test
	public void addToMyQuestion() throws Exception {
		WaitQustionActivity question = myOpenQuestion(AppDriver.NUMBER, AppDriver.PASSWORD, "手机停机了怎么办？");
		click(question, R.id.btn_SubContent);
		assertEquals("手机突然停机，打不了电话。", text(question, R.id.et_AddQuestionContent));
		type(question, R.id.et_AddQuestionContent, "手机突然停机，打不了电话，账上还有钱。");
		click(question, R.id.btnSubmitContent);
		toast("提交回答成功！");
		assertEquals("手机突然停机，打不了电话，账上还有钱。", text(question, R.id.tv_Content));
		assertTrue(gone(question, R.id.addQuestionLayout));
	}

	@Test
	public void raiseTheReward() throws Exception {
		// Uses the second account. Its points are fewer than the reward at spinner position 3 but
		// enough for position 1, which sets the reward to 2.
		WaitQustionActivity question = myOpenQuestion("13312340000", "654321", "流量包退订后还能用吗？");
		click(question, R.id.btn_SubScore);
		Spinner scores = (Spinner) question.findViewById(R.id.choseScore);
		// Position 3 asks for more than the user's points, so the first submit is refused with a
		// toast.
		scores.setSelection(3);
		click(question, R.id.btnSubmitSorce);
		toast("您悬赏的分数不能大于您的积分");
		scores.setSelection(1);
		click(question, R.id.btnSubmitSorce);
		toast("提高悬赏分成功！");
		assertEquals("悬赏分:2", text(question, R.id.tv_Score));
	}

	@Test
	public void seeTheAnswers() throws Exception {
		homeRow(lask(), R.id.wodehuidaListId, "流量卡可以打电话吗？").performClick();
		WaitAnswersActivity question = AppDriver.waitFor(WaitAnswersActivity.class);
		click(question, R.id.tv_LookAnswer);
		LookAnswerActivity answers = AppDriver.waitFor(LookAnswerActivity.class);
		assertEquals("已有回答【共2条】", text(answers, R.id.tv_answerCount));
		ViewGroup rows = (ViewGroup) answers.findViewById(R.id.answer_layout);
		assertEquals("回答者：流量达人", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_bestUserName)).getText().toString());
		// On a question the user did not ask, the adopt button in the first answer row is hidden.
		assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.btn_GetAnswer).getVisibility());
	}

	@Test
	public void adoptTheBestAnswer() throws Exception {
		WaitQustionActivity question = myOpenQuestion(AppDriver.NUMBER, AppDriver.PASSWORD, "手机停机了怎么办？");
		click(question, R.id.tv_LookAnswer);
		LookAnswerActivity answers = AppDriver.waitFor(LookAnswerActivity.class);
		assertEquals("采纳回答", text(answers, R.id.cust_title));
		ViewGroup rows = (ViewGroup) answers.findViewById(R.id.answer_layout);
		// Row 1 is the second answer. Adopting it makes it the best answer shown on the resolved
		// page.
		rows.getChildAt(1).findViewById(R.id.btn_GetAnswer).performClick();
		toast("采纳答案成功！");
		ResolvedQuestionActivity resolved = AppDriver.waitFor(ResolvedQuestionActivity.class);
		assertEquals("欠费停机的话交费后半小时内恢复。", text(resolved, R.id.tv_bestContent));
		// The answers page closes with RESULT_OK, on which the question's page (waiting for 512) closes too.
		assertTrue(answers.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(answers).getResultCode());
	}

	@Test
	public void answerAQuestion() throws Exception {
		LaskActivity lask = lask();
		// Mode 2 makes the search one for answering, which the search page shows in its title.
		mode(lask, 2);
		type(lask, R.id.searchContentId, "宽带");
		click(lask, R.id.queryId);
		SearchQuestionActivity search = AppDriver.waitFor(SearchQuestionActivity.class);
		assertEquals("回答", text(search, R.id.cust_title));
		tapRow(search, R.id.lv_searchResults, "宽带报修电话是多少？");
		WaitAnswersActivity question = AppDriver.waitFor(WaitAnswersActivity.class);
		// The first submit, with an empty answer, is refused. The typed answer is then sent and
		// the form is hidden.
		click(question, R.id.btn_SubmitAnswer);
		toast("请输入回答内容！");
		type(question, R.id.answerContent, "拨打10000按提示转宽带报修。");
		click(question, R.id.btn_SubmitAnswer);
		toast("提交回答成功,正在审核中请耐心等待！");
		assertTrue(gone(question, R.id.answerQuestionLayout));
	}

	@Test
	public void waitingQuestions() throws Exception {
		LaskActivity lask = lask();
		type(lask, R.id.searchContentId, "流量");
		click(lask, R.id.queryId);
		final SearchQuestionActivity search = AppDriver.waitFor(SearchQuestionActivity.class);
		// The waiting-questions button filters the results to unresolved questions and is disabled
		// afterwards.
		click(search, R.id.btn_waitResovled);
		// The list reloads after the tap, so the test waits for the filtered titles instead of
		// reading them at once.
		AppDriver.waitUntil(() -> titles(search, R.id.lv_searchResults).equals("流量包退订后还能用吗？|流量卡可以打电话吗？|"), 20000);
		assertEquals("回答", text(search, R.id.cust_title));
		assertTrue(!search.findViewById(R.id.btn_waitResovled).isEnabled());
	}
}
