/*
 * Q&A home page. It fills a user panel with the current user's nickname, grade and score, then
 * starts three background loads for the user's questions, the user's answers and the hot list. It
 * wires the collapsible sections, the search button, the type popup and the city picker to
 * listener classes, which get this activity and share its package-visible fields. Leaving the page
 * goes back to FrameActivity with "identifying" set to "0". The hardware back key first cancels a
 * search that is still running instead of leaving.
 */
package com.cn.dorvebex.ui.know;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.QuestionList;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.ui.index.FrameActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LaskActivity extends SecondePageParentActivity
{
  static String cachedKey = "";
  /**
   * Parallel to tabTitles: buildImageList reads both arrays at the same index, up to
   * tabTitles.length, so the two must stay the same length.
   */
  private int[] iconIds = { R.drawable.daan_1, R.drawable.tiwen_1, R.drawable.huida_1 };
  private TextView numberView;
  private TextView rankView;
  QuestionList answerRequest;
  ProgressBar answerProgressBar;
  ImageView answerImageView;
  LinearLayout myAnswersLayout;
  private Button queryButton;
  QuestionList followRequest;
  ImageView rewardImageView;
  LinearLayout rewardListLayout;
  ProgressBar rewardProgressBar;
  QuestionList questionRequest;
  ProgressBar questionProgressBar;
  ImageView askImageView;
  LinearLayout myQuestionsLayout;
  boolean rewardExpanded = true;
  boolean myQuestionsExpanded = true;
  boolean myAnswersExpanded = true;
  /**
   * Cleared when the back key cancels a running search.
   */
  boolean searching = false;
  boolean isAnswered;
  QuestionList rewardRequest;
  AsyncTask searchTask;
  private RelativeLayout userInfoLayout;
  private TextView userNameView;
  static String userAccount;
  Thread searchThread;
  int page = 1;
  int pageIndex = 1;
  ProgressBar progressBar;
  private String[] tabTitles = { "搜答案", "提问", "回答" };
  private TextView unitView;
  PopupWindow popupWindow;
  View popupContentView;
  private TextView usernameView;
  static String lastQuery;
  /**
   * Built with this activity, so progress messages posted to it can reach the progress bar and
   * search fields.
   */
  Handler handler = new LaskProgressHandler(this);

  /**
   * Key code 4 is the back key. With no search task, or one that is cancelled or FINISHED, it
   * opens FrameActivity, finishes and consumes the key. A running task takes the cancel path,
   * which falls through to the parent's handling.
   */
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    boolean bool = true;
    if (paramInt == 4)
    {
      if (this.searchTask == null)
      {
        Intent localIntent2 = new Intent();
        localIntent2.setClass(this, FrameActivity.class);
        Bundle localBundle2 = new Bundle();
        localBundle2.putString("identifying", "0");
        localIntent2.putExtras(localBundle2);
        startActivity(localIntent2);
        finish();
        return bool;
      }
      // Both finished states count as idle, so the page is left rather than a search cancelled.
      if ((this.searchTask.isCancelled()) || (this.searchTask.getStatus().equals(AsyncTask.Status.FINISHED)))
      {
        Intent localIntent1 = new Intent();
        localIntent1.setClass(this, FrameActivity.class);
        Bundle localBundle1 = new Bundle();
        localBundle1.putString("identifying", "0");
        localIntent1.putExtras(localBundle1);
        startActivity(localIntent1);
        finish();
        return bool;
      }
      // A search is still running: cancel it instead of leaving the page
      this.searchTask.cancel(true);
      this.progressBar.setProgress(0);
      this.searchThread.interrupt();
      this.searching = false;
    }
    // Reached by every non-back key and by the cancel path above.
    bool = super.onKeyDown(paramInt, paramKeyEvent);
    return bool;
  }

  /**
   * Unlike the back key, this always leaves, even during a search. It plays the back transition
   * right after finish and then passes true to the frame's activityManager.dispatchDestroy.
   */
  @Override
  protected final void onBackClicked()
  {
    Intent localIntent = new Intent();
    localIntent.setClass(this, FrameActivity.class);
    Bundle localBundle = new Bundle();
    localBundle.putString("identifying", "0");
    localIntent.putExtras(localBundle);
    startActivity(localIntent);
    finish();
    overridePendingTransition(R.anim.back_exit, R.anim.back_enter);
    this.frameActivity.activityManager.dispatchDestroy(true);
  }

  /**
   * Returns one map per tab: "imageView" holds a drawable id and "text" holds the title, giving
   * three entries here.
   */
  @Override
  public final List buildImageList()
  {
    ArrayList localArrayList = new ArrayList();
    int length = this.tabTitles.length;
    for (int i = 0; i < length; i++)
    {
      HashMap localHashMap = new HashMap();
      localHashMap.put("imageView", Integer.valueOf(this.iconIds[i]));
      localHashMap.put("text", this.tabTitles[i]);
      localArrayList.add(localHashMap);
    }
    return localArrayList;
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // Registers this activity with Umeng analytics error reporting before any view work.
    MobclickAgent.onError(this);
    // Mode 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN, so the keyboard stays closed when the page opens,
    // even though it has a search box.
    getWindow().setSoftInputMode(3);
    setContentView(R.layout.lask_page);
    this.userInfoLayout = ((RelativeLayout)findViewById(R.id.userInfoLinerarLayoutId));
    EditText localEditText = (EditText)findViewById(R.id.searchContentId);
    this.userNameView = ((TextView)findViewById(R.id.userNameId));
    this.usernameView = ((TextView)findViewById(R.id.username));
    this.numberView = ((TextView)findViewById(R.id.number));
    this.rankView = ((TextView)findViewById(R.id.rankId));
    this.unitView = ((TextView)findViewById(R.id.unitId));
    // The hot list's city starts as the logged-in user's city on every creation.
    userAccount = HandheldContext.cityCode;
    this.progressBar = ((ProgressBar)findViewById(R.id.pb));
    this.rewardProgressBar = ((ProgressBar)findViewById(R.id.djdzwPbId));
    this.answerProgressBar = ((ProgressBar)findViewById(R.id.wdhdPbId));
    this.questionProgressBar = ((ProgressBar)findViewById(R.id.wdtwPbId));
    this.queryButton = ((Button)findViewById(R.id.queryId));
    // The search field is not kept in a field; the listener receives it directly.
    this.queryButton.setOnClickListener(new LaskSearchClickListener(this, localEditText));
    this.rewardImageView = ((ImageView)findViewById(R.id.djdzwImageId));
    this.askImageView = ((ImageView)findViewById(R.id.wdtwImageId));
    this.answerImageView = ((ImageView)findViewById(R.id.wdhdImageId));
    this.rewardListLayout = ((LinearLayout)findViewById(R.id.dajiadouzaiwenListId));
    this.myQuestionsLayout = ((LinearLayout)findViewById(R.id.wodetiwenListId));
    this.myAnswersLayout = ((LinearLayout)findViewById(R.id.wodehuidaListId));
    ImageView localImageView = (ImageView)findViewById(R.id.lask_select_id);
    // The icon is passed as well, so the popup can be anchored to it.
    localImageView.setOnClickListener(new LaskPopupListener(this, localImageView));
    super.setupHeader("爱问", 0);
    findViewById(R.id.dadouzaiwenId).setOnClickListener(new FirstSectionToggleListener(this));
    findViewById(R.id.wodetiwenId).setOnClickListener(new SecondSectionToggleListener(this));
    findViewById(R.id.wodehuidaId).setOnClickListener(new ThirdSectionToggleListener(this));
    findViewById(R.id.changeAddressId).setOnClickListener(new CityPickerClickListener(this));
    // HandheldContext.currentUser must be set before this page is created; it is dereferenced here
    // without a null check.
    this.userNameView.setText(HandheldContext.currentUser.getNickname());
    this.usernameView.setText("积分:");
    this.rankView.setText("等级:" + HandheldContext.currentUser.getGradeName());
    this.numberView.setText(HandheldContext.currentUser.getScore());
    this.unitView.setText("分");
    // 0 is VISIBLE; the panel is shown and then animated in.
    this.userInfoLayout.setVisibility(0);
    this.userInfoLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.lask_user_info));
    // All three loads start with an empty string argument; their results are written back through
    // this activity.
    new MyQuestionsLoadTask(this).execute(new String[] { "" });
    new MyAnswersLoadTask2(this).execute(new String[] { "" });
    new HotProblemLoadTask(this).execute(new String[] { "" });
    ImageView localImageView2 = (ImageView)findViewById(R.id.backImage);
    ((ImageView)findViewById(R.id.homeImage)).setOnClickListener(new OpenIndexClickListener(this));
    localImageView2.setOnClickListener(new OpenFrameClickListener(this));
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    MobclickAgent.onPause(this);
    // Analytics session and the "LaskActivity" event are ended here and begun again in onResume,
    // so each visible period is timed.
    MobclickAgent.onEventEnd(this, "LaskActivity");
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    MobclickAgent.onResume(this);
    MobclickAgent.onEventBegin(this, "LaskActivity");
  }
}
