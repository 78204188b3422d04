/*
 * Paged list of the user's answers. The first page can arrive as a serializable QuestionList under
 * "datas". Later pages of ten are requested from onScroll, with the page number derived from how
 * many answers are already in the answers list. Tapping an item fetches its details on a separate
 * thread unless the item's state is "N". A search box like the other Q&A pages shares the
 * isSearching, searchTask and searchThread fields with back handling. Loading and error footers
 * under the list are shown by showError and by package-visible state such as isLoading and
 * hasMore.
 */
package com.cn.dorvebex.ui.know;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.QuestionItem;
import com.cn.dorvebex.bean.QuestionList;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyAnswersActivity extends SecondePageParentActivity
  implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener
{
  QuestionList answerList;
  ProgressBar progressBar;
  boolean isLoading;
  LinearLayout footerLoadingLayout;
  LinearLayout footerErrorLayout;
  TextView errorText;
  Thread searchThread;
  AsyncTask searchTask;
  private ImageButton myAnswersButton;
  MyAnswersAdapter answerAdapter;
  /**
   * Indexed by list position in onItemClick and counted in onScroll to pick the next page.
   */
  List answers;
  boolean isSearching;
  private int pageIndex;
  private Button queryButton;
  private ImageButton subQuestionButton;
  EditText searchInput;
  ListView answerListView;
  boolean hasMore;
  PopupWindow popupWindow;
  private int[] iconIds = { R.drawable.daan_1, R.drawable.tiwen_1, R.drawable.huida_1 };
  private String[] tabTitles = { "搜答案", "提问", "回答" };
  int page = 1;
  int pageIndexTwo = 1;
  Handler handler = new MyAnswersHandler(this);

  public MyAnswersActivity()
  {
    // hasMore starts true, so the first scroll to the end can request a page.
    this.answers = new ArrayList();
    this.isSearching = false;
    this.pageIndex = 1;
    this.hasMore = true;
  }

  /**
   * Shows the error footer with the message; nothing here hides it again.
   */
  void showError(String paramString)
  {
    this.footerErrorLayout.setVisibility(0);
    this.errorText.setText(paramString);
  }

  /**
   * Same flow as the answer page's search: "E" for true and "I" otherwise, blocked while
   * isSearching is set. An empty trimmed key gives a toast, and no network gives a dialog.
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
          this.searchTask = new MyAnswersSearchTask(this, str, strSearchKey);
          this.searchThread = new Thread(new MyQuestionsProgressRunnable(this, this.searchTask));
          this.searchThread.start();
          this.isSearching = true;
        }
        else
        {
          Toast.makeText(this, "请输入搜索关键字", 1).show();
        }
      }
      else
      {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
        localBuilder.setTitle("没有可用的网络连接");
        localBuilder.setNeutralButton("确定", new MyAnswersDialogPositiveListener(this)).show();
      }
    }
  }

  /**
   * Lets other classes in the package end the searching state without calling the back logic.
   */
  void clearSearching()
  {
    this.isSearching = false;
  }

  @Override
  protected final void onBackClicked()
  {
    if ((this.searchTask == null) || (this.searchTask.isCancelled()) || (this.searchTask.getStatus().equals(AsyncTask.Status.FINISHED)))
    {
      finish();
      return;
    }
    this.searchTask.cancel(true);
    this.progressBar.setProgress(0);
    if (this.searchThread != null)
      this.searchThread.interrupt();
    this.isSearching = false;
    // After a cancelled search, the page also closes when no answers are loaded; for example, one
    // opened without "datas" has nothing to show.
    if (0 == this.answers.size())
      finish();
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

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.my_answer_index);
    super.setupHeader("我的回答", 0);
    Bundle localBundle = getIntent().getExtras();
    if ((localBundle != null) && (localBundle.containsKey("datas")))
    {
      this.answerList = ((QuestionList)localBundle.getSerializable("datas"));
      // A first page shorter than ten means the server has no more: 7 items set hasMore false,
      // while exactly 10 leaves paging on.
      if (this.answerList.getQuestions().size() < 10)
        this.hasMore = false;
      else
        this.hasMore = true;
      this.answers.addAll(this.answerList.getQuestions());
    }
    else
    {
      this.hasMore = true;
    }
    this.answerListView = ((ListView)findViewById(R.id.lv_myAnswers));
    this.subQuestionButton = ((ImageButton)findViewById(R.id.btn_SubQuestion));
    this.myAnswersButton = ((ImageButton)findViewById(R.id.btn_myAnswers));
    // Disabled because this page is itself the my-answers view.
    this.myAnswersButton.setEnabled(false);
    this.subQuestionButton.setOnClickListener(new MyAnswersToQuestionsListener(this));
    // Both footers are inflated with no parent and start GONE (8) until loading or an error shows
    // them.
    this.footerLoadingLayout = ((LinearLayout)getLayoutInflater().inflate(R.layout.loading, null).findViewById(R.id.loadinglayout));
    this.footerLoadingLayout.setVisibility(8);
    View localView = getLayoutInflater().inflate(R.layout.hand_error, null);
    this.footerErrorLayout = ((LinearLayout)localView.findViewById(R.id.errorlayout));
    this.footerErrorLayout.setVisibility(8);
    this.errorText = ((TextView)localView.findViewById(R.id.textView_errorText));
    // Added before setAdapter, which older ListView versions require. They are not selectable, so
    // taps on them do not reach onItemClick.
    this.answerListView.addFooterView(this.footerLoadingLayout, null, false);
    this.answerListView.addFooterView(this.footerErrorLayout, null, false);
    this.answerListView.setOnScrollListener(this);
    this.answerListView.setOnItemClickListener(this);
    this.answerAdapter = new MyAnswersAdapter(this);
    this.answerListView.setAdapter(this.answerAdapter);
    this.progressBar = ((ProgressBar)findViewById(R.id.pb));
    this.searchInput = ((EditText)findViewById(R.id.searchContentId));
    this.queryButton = ((Button)findViewById(R.id.queryId));
    this.queryButton.setOnClickListener(new MyAnswersTypeClickListener(this));
    ImageView localImageView = (ImageView)findViewById(R.id.lask_select_id);
    localImageView.setOnClickListener(new MyAnswersTypePopup(this, localImageView));
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Position maps straight into answers, because the list has no header views.
    QuestionItem localQuestionItem = (QuestionItem)this.answers.get(paramInt);
    // Items in state "N" only show a toast; their details are not fetched.
    if ("N".equalsIgnoreCase(localQuestionItem.getState()))
    {
      Toast.makeText(this, "审核中", 0).show();
    }
    else if (!this.isSearching)
    {
      if (CommonUtils.isNetworkConnected(this))
      {
        // The detail task is run through the same progress-runnable thread as a search, and it
        // sets isSearching so a second tap is ignored.
        this.searchTask = new MyAnswersDetailTask(this, localQuestionItem.getContentId().toString());
        this.searchThread = new Thread(new MyQuestionsProgressRunnable(this, this.searchTask));
        this.searchThread.start();
        this.isSearching = true;
      }
      else
      {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
        localBuilder.setTitle("没有可用的网络连接");
        localBuilder.setNeutralButton("确定", new MyAnswersDialogNeutralListener(this)).show();
      }
    }
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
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

  // Loads the next page of ten answers once the list end is reached
  @Override
  public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
    // Fires when the last item is in view and the list either has scrolled (first visible > 0) or
    // fits entirely on screen. Example: first 3, visible 8, total 11 gives 11 >= 11, so a load
    // starts unless one is running or hasMore is false.
    if (((paramInt1 > 0) || (paramInt2 >= paramInt3)) && (paramInt1 + paramInt2 >= paramInt3) && (!this.isLoading) && (this.hasMore))
    {
      if (this.answers.size() == 0)
        this.pageIndex = 1;
      // With 20 answers, pageIndex becomes 3. A count that is not a multiple of ten, such as 25,
      // keeps the previous pageIndex.
      if (this.answers.size() % 10 == 0)
        this.pageIndex = (1 + this.answers.size() / 10);
      int j = this.pageIndex;
      this.searchTask = new MyAnswersLoadTask(this, j);
      // Unlike searches, the page load is executed directly, not through a progress thread.
      this.searchTask.execute(new String[] { "" });
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
  }
}
