/*
 * Shows the answers to one question passed in the intent: "answerCount" for the header text,
 * "datas" as a parcelable QuestionDetail and "isAnswer" for the mode. One row is inflated per
 * answer; when isAnswer is false, each row gets a button that adopts that answer. The page also
 * has a search box. startSearch creates a search task and hands it to a progress runnable on a
 * separate thread, and the isSearching, searchTask and searchThread fields let a back press cancel
 * that search instead of closing the page.
 */
package com.cn.dorvebex.ui.know;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.AnswerBean;
import com.cn.dorvebex.bean.QuestionDetail;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class LookAnswerActivity extends SecondePageParentActivity
  implements View.OnClickListener
{
  private LinearLayout answerLayout;
  private TextView answerCountView;
  private Button queryButton;
  QuestionDetail questionDetail;
  PopupWindow popupWindow;
  ProgressBar progressBar;
  boolean isSearching = false;
  AsyncTask searchTask;
  Thread searchThread;
  private boolean isAnswer;
  int pageIndex = 1;
  private ImageButton subQuestionButton;
  private EditText searchInput;
  private ImageButton searchButton;
  private int[] iconIds = { R.drawable.daan_1, R.drawable.tiwen_1, R.drawable.huida_1 };
  private String[] tabTitles = { "搜答案", "提问", "回答" };
  int page = 1;
  Handler handler = new LookAnswerProgressHandler(this);

  /**
   * The mode code is "E" when the argument is true and "I" otherwise; onClick always passes true.
   * A second call is ignored while isSearching is set. With no network a dialog is shown. Input
   * that trims to nothing, such as only spaces, gives a toast and starts nothing.
   */
  void startSearch(boolean paramBoolean)
  {
    String str = "I";
    if (paramBoolean)
      str = "E";
    if (!this.isSearching)
    {
      if (CommonUtils.isNetworkConnected(this))
      {
        String strSearchKey = this.searchInput.getText().toString().trim();
        if (!strSearchKey.equals(""))
        {
          // The task is not executed here; it goes to the runnable started on searchThread.
          this.searchTask = new LookAnswerSearchTask(this, str, strSearchKey);
          this.searchThread = new Thread(new LookAnswerProgressRunnable(this, this.searchTask));
          this.searchThread.start();
          this.isSearching = true;
        }
        else
        {
          // Toast duration 1 is LENGTH_LONG.
          Toast.makeText(this, "请输入搜索关键字", 1).show();
        }
      }
      else
      {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
        localBuilder.setTitle("没有可用的网络连接");
        localBuilder.setNeutralButton("确定", new DialogDismissListener(this)).show();
      }
    }
  }

  /**
   * Needs HandheldContext.currentUser; while it is null only a toast is shown. The current search
   * text is forwarded as "searchTitle" even when empty.
   */
  final void openQuestionPage()
  {
    if (HandheldContext.currentUser == null)
    {
      Toast.makeText(this, "数据初始化中,请稍候", 1).show();
      return;
    }
    Intent localIntent = new Intent(this, QuestionActivity.class);
    Bundle localBundle = new Bundle();
    localBundle.putString("searchTitle", this.searchInput.getText().toString());
    localBundle.putString("userName", HandheldContext.currentUser.getNickname());
    localIntent.putExtras(localBundle);
    startActivity(localIntent);
  }

  @Override
  protected final void onBackClicked()
  {
    // With no task, or one that is cancelled or finished, the page closes. Otherwise the first
    // back press only stops the search, and a later press leaves.
    if ((this.searchTask == null) || (this.searchTask.isCancelled()) || (this.searchTask.getStatus().equals(AsyncTask.Status.FINISHED)))
    {
      finish();
      return;
    }
    this.searchTask.cancel(true);
    this.progressBar.setProgress(0);
    // Guarded because searchThread is assigned only once a search has started.
    if (this.searchThread != null)
      this.searchThread.interrupt();
    this.isSearching = false;
  }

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

  /**
   * Only the two image buttons use this listener; the query button has its own.
   */
  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case R.id.btn_SearchAnswer:
      startSearch(true);
      break;
    case R.id.btn_SubQuestion:
      openQuestionPage();
      break;
    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.know_look_answer);
    this.answerCountView = ((TextView)findViewById(R.id.tv_answerCount));
    this.answerLayout = ((LinearLayout)findViewById(R.id.answer_layout));
    this.searchButton = ((ImageButton)findViewById(R.id.btn_SearchAnswer));
    this.searchButton.setOnClickListener(this);
    this.subQuestionButton = ((ImageButton)findViewById(R.id.btn_SubQuestion));
    this.subQuestionButton.setOnClickListener(this);
    this.progressBar = ((ProgressBar)findViewById(R.id.pb));
    this.searchInput = ((EditText)findViewById(R.id.searchContentId));
    this.queryButton = ((Button)findViewById(R.id.queryId));
    this.queryButton.setOnClickListener(new AnswerTypeClickListener(this));
    ImageView localImageView = (ImageView)findViewById(R.id.lask_select_id);
    localImageView.setOnClickListener(new ShowAnswerTypePopupListener(this, localImageView));
    Bundle localBundle = getIntent().getExtras();
    // A missing bundle or either required key shows a short toast (0 is LENGTH_SHORT) and closes
    // the page before any extra is read.
    if ((localBundle == null) || (!localBundle.containsKey("answerCount")) || (!localBundle.containsKey("datas")))
    {
      Toast.makeText(this, "系统繁忙请稍后再试！", 0).show();
      finish();
      return;
    }
    // getBoolean returns false for a missing key, which selects the adopt mode with visible
    // buttons.
    this.isAnswer = localBundle.getBoolean("isAnswer");
    String str = localBundle.getString("answerCount");
    this.answerCountView.setText("已有回答【共" + str + "条】");
    this.questionDetail = ((QuestionDetail)localBundle.getParcelable("datas"));
    ArrayList localArrayList;
    // With a null detail or an empty answer list, no rows are added and the header is never set
    // here, because setupHeader is only called inside the loop.
    if (this.questionDetail != null)
    {
      localArrayList = this.questionDetail.getAnswer().getAnswers();
      if ((localArrayList != null) && (localArrayList.size() > 0))
      {
        Iterator localIterator = localArrayList.iterator();
        while (localIterator.hasNext())
        {
          AnswerBean localAnswerBean = (AnswerBean)localIterator.next();
          // Inflated with no parent; the row is attached by addView at the end of the loop.
          View localView = getLayoutInflater().inflate(R.layout.know_answer_item, null);
          ImageButton localImageButton = (ImageButton)localView.findViewById(R.id.btn_GetAnswer);
          TextView localTextView1 = (TextView)localView.findViewById(R.id.tv_bestContent);
          TextView localTextView2 = (TextView)localView.findViewById(R.id.tv_bestUserName);
          TextView localTextView3 = (TextView)localView.findViewById(R.id.tv_bestUserLevel);
          localTextView1.setText(localAnswerBean.getContent());
          localTextView2.setText("回答者：" + localAnswerBean.getNickName());
          localTextView3.setText(localAnswerBean.getAccountLevel());
          if (this.isAnswer)
          {
            // 8 is GONE: in this mode the adopt button takes no space. The header is set again for
            // each row, always to the same title.
            localImageButton.setVisibility(8);
            setupHeader("待解决", 0);
          }
          else
          {
            setupHeader("采纳回答", 0);
            localImageButton.setVisibility(0);
            // Each listener is bound to its own row's AnswerBean, so a click adopts the answer
            // shown in that row.
            localImageButton.setOnClickListener(new BestAnswerClickListener(this, localAnswerBean));
          }
          this.answerLayout.addView(localView);
        }
      }
    }
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // The back key always goes through onBackClicked and is consumed, so a running search is
    // cancelled, not left behind.
    boolean bool;
    if (paramInt == 4)
    {
      onBackClicked();
      bool = true;
    }
    else
    {
      bool = super.onKeyDown(paramInt, paramKeyEvent);
    }
    return bool;
  }
}
