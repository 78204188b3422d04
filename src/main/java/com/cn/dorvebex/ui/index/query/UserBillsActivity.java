/*
 * Shows a user's bills for six recent months, each month in its own page of a swipeable WorkSpace
 * whose position is shown by a row of indicator dots. onCreate labels the six pages and queues the
 * first month's request. Months then load strictly one after another, tracked by loadIndex. Each
 * result arrives in dispatchHookEvent, which renders it into that month's layout and queues the
 * next month. onHookEvent writes an error or "cannot query" notice instead and also moves on.
 * Months up to 201209 are rendered by addBillDetails and later months by addBillRows;
 * onBackClicked swaps this page out of the hosting FrameActivity's tab.
 */
package com.cn.dorvebex.ui.index.query;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.adapter.MonthBillsAdapter;
import com.cn.dorvebex.bean.UserBillConnetions;
import com.cn.dorvebex.bean.UserBillItem;
import com.cn.dorvebex.bean.UserBillList;
import com.cn.dorvebex.bean.UserBills;
import com.cn.dorvebex.bean.UserBillsNewItem;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.customview.CustomPointLinearLayout;
import com.cn.dorvebex.customview.WorkSpace;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.ui.index.FrameActivity;
import com.cn.dorvebex.ui.index.IndexActivity;
import com.cn.dorvebex.util.CommonUtils;
import com.cn.dorvebex.util.SlideAnimations;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户历史账单
 */
public class UserBillsActivity extends SecondePageParentActivity {
    /**
     * The hosting FrameActivity, taken from getParent() in onCreate. onBackClicked uses its
     * activity manager, tab arrays and container to swap this page out.
     */
    private FrameActivity frameActivity5;
    // 手势轮播控件
    private WorkSpace workSpace;
    // 滚动点布局
    private CustomPointLinearLayout scrollingBalls;
    /**
     * Six parallel sets of views, one per month page. Each set is picked by loadIndex 0 to 5 in
     * the switch statements of onHookEvent and dispatchHookEvent.
     */
    private LinearLayout firstLayout, secondLayout, thirdLayout, fourthLayout, fifthLayout, sixthLayout;
    private TextView firstTime, secondTime, thirdTime, fourthTime, fifthTime, sixthTime;
    private View firstLoading, secondLoading, thirdLoading, fourthLoading, fifthLoading, sixthLoading;
    // 为true时第二个月份的账单不可查询
    private boolean queryDisabled;
    // 是否返回主界面
    private boolean returnToMain;
    /**
     * Recent months from CommonUtils, read as maps: "date" is the page label and "id" is the month
     * number used in the request and in the 201209 cutoff.
     */
    private List months;

    // 对应6个月的标记
    private int loadIndex;

    // 错误提示的左边距
    private int errorPaddingLeft = 100;
    // 列表的缩进padding
    private int listPadding = 70;
    // 列表宽度
    private int listWidth = 420;
    // 行高度
    private int rowHeight = 29;
    // 分隔线侧边距
    private int lineLeftPadding = 50;
    private int lineRightPadding = 50;
    /**
     * Left padding of header and numbered lines, and width of the no-records message; these
     * defaults stay unless onCreate matches a known resolution.
     */
    private int textPadding = 50;
    private int subTextPadding = 50;
    private int errorWidth = 410;


    /**
     * 关闭事件
     */
    @Override
    protected final void onBackClicked() {
        // When started with returnMain, back leaves for IndexActivity. Otherwise it replaces tab 1
        // in the hosting FrameActivity with the query index page chosen by enterpriseUser.
        if (returnToMain) {
            startActivity(new Intent(this, IndexActivity.class));
            finish();
        } else {
            Intent userBillsIntent = new Intent(this, QueryIndexActivity.class);
            Window userBillsWindow;
            if (HandheldContext.enterpriseUser.equals("false")) {
                userBillsWindow = frameActivity5.activityManager.startActivity("query_index", userBillsIntent);
                frameActivity5.tabActivityIds[1] = "query_index";
            } else {
                userBillsWindow = frameActivity5.activityManager.startActivity("busi_query_index", new Intent(this, BusinessQueryIndexActivity.class));
                frameActivity5.tabActivityIds[1] = "busi_query_index";
            }

            frameActivity5.tabIntents[1] = userBillsIntent;

            frameActivity5.currentView.startAnimation(SlideAnimations.getSlideInRight());
            userBillsWindow.getDecorView().startAnimation(SlideAnimations.getSlideInLeft());

            frameActivity5.containerLayout.removeAllViews();
            frameActivity5.containerLayout.addView(userBillsWindow.getDecorView());

            frameActivity5.currentView = userBillsWindow.getDecorView();

            // Runs last, after the replacement window's view has taken over the container and
            // currentView, so the entry registered as user_bill is destroyed only once it is no
            // longer shown.
            frameActivity5.activityManager.destroyActivity("user_bill", true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.query_user_bill);

        // Defaults to false, so back normally returns to the query index inside the tab rather
        // than to IndexActivity.
        returnToMain = getIntent().getBooleanExtra("returnMain", false);

        super.setupSecondaryHeader("用户历史账单", R.drawable.query_user_bill_header);

        frameActivity5 = (FrameActivity) getParent();

        workSpace = (WorkSpace) findViewById(R.id.user_workSpace);
        scrollingBalls = (CustomPointLinearLayout) findViewById(R.id.top_scrolling_balls);
        workSpace.setIndicator(scrollingBalls);

        firstLayout = (LinearLayout) findViewById(R.id.userbills_first_layout);
        secondLayout = (LinearLayout) findViewById(R.id.userbills_seconde_layout);
        thirdLayout = (LinearLayout) findViewById(R.id.userbills_third_layout);
        fourthLayout = (LinearLayout) findViewById(R.id.userbills_fourth_layout);
        fifthLayout = (LinearLayout) findViewById(R.id.userbills_fiveth_layout);
        sixthLayout = (LinearLayout) findViewById(R.id.userbills_sixth_layout);
        firstTime = (TextView) findViewById(R.id.userbills_first_time);
        secondTime = (TextView) findViewById(R.id.userbills_seconde_time);
        thirdTime = (TextView) findViewById(R.id.userbills_third_time);
        fourthTime = (TextView) findViewById(R.id.userbills_fourth_time);
        fifthTime = (TextView) findViewById(R.id.userbills_fiveth_time);
        sixthTime = (TextView) findViewById(R.id.userbills_sixth_time);
        firstLoading = findViewById(R.id.first_loading);
        secondLoading = findViewById(R.id.seconde_loading);
        thirdLoading = findViewById(R.id.thrid_loading);
        fourthLoading = findViewById(R.id.fourth_loading);
        fifthLoading = findViewById(R.id.fiveth_loading);
        sixthLoading = findViewById(R.id.sixth_loading);

        // When true, month index 1 is never requested; dispatchHookEvent and onHookEvent both
        // route it through onHookEvent's cannot_query notice.
        queryDisabled = CommonUtils.isMorningPeriod();
        // HandheldContext.systemTime is a string of epoch milliseconds. It is formatted as yyyyMM
        // to give the reference month for the six month entries.
        months = CommonUtils.getRecentMonthsAfter(new SimpleDateFormat("yyyyMM").format(new Date(Long.valueOf(HandheldContext.systemTime))));

        // Assumes months holds at least six entries; fewer would make get throw here before any
        // request is made.
        firstTime.setText((String)((Map)months.get(0)).get("date"));
        secondTime.setText((String)((Map)months.get(1)).get("date"));
        thirdTime.setText((String)((Map)months.get(2)).get("date"));
        fourthTime.setText((String)((Map)months.get(3)).get("date"));
        fifthTime.setText((String)((Map)months.get(4)).get("date"));
        sixthTime.setText((String)((Map)months.get(5)).get("date"));

        // Starts the sequential chain at loadIndex 0; each later month is requested only after the
        // previous one is rendered or marked failed.
        requestMonthBills(loadIndex);
        // Resolutions not listed keep the field defaults; 480X800 only changes errorPaddingLeft
        // and rowHeight. The render methods read these fields when each month's result is drawn.
        if (HandheldContext.screenResolution.equals("480X800")) {
            errorPaddingLeft = 100;
            rowHeight = 30;
        } else  if (HandheldContext.screenResolution.equals("320X480")) {
            errorPaddingLeft = 75;
            rowHeight = 24;
    		listPadding = 60;
    		listWidth = 270;
            lineLeftPadding = 30;
            lineRightPadding = 30;
            textPadding = 30;
            subTextPadding = 30;
            errorWidth = 300;
        } else if (HandheldContext.screenResolution.equals("240X320")) {
            errorPaddingLeft = 55;
            rowHeight = 21;
    		listPadding = 35;
    		listWidth = 200;
            lineLeftPadding = 20;
            lineRightPadding = 20;
            textPadding = 20;
            subTextPadding = 20;
            errorWidth = 230;
        } else if (HandheldContext.screenResolution.equals("480X854")) {
            errorPaddingLeft = 120;
            rowHeight = 31;
    		listPadding = 70;//外边距
    		listWidth = 410;//列表宽
            lineLeftPadding = 50;
            lineRightPadding = 50;
            textPadding = 50;
            subTextPadding = 50;
            errorWidth = 400;
        } else if (HandheldContext.screenResolution.equals("640X960")) {
            errorPaddingLeft = 150;
    		listPadding = 70;
    		listWidth = 555;
            rowHeight = 36;
            lineLeftPadding = 50;
            lineRightPadding = 50;
            textPadding = 50;
            subTextPadding = 50;
            errorWidth = 500;
        }
        MobclickAgent.onError(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean destroyActivity = false;
        // Only the first back event is handled here and consumed; repeats from a held key, and all
        // other keys, go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackClicked();
            destroyActivity = true;
        } else {
            destroyActivity = super.onKeyDown(keyCode, event);
        }
        return destroyActivity;
    }

    @Override
    public final void onHookEvent() {
        // Marks the month at loadIndex as failed, or as unavailable for index 1 when
        // queryDisabled, then moves on. Example with queryDisabled and loadIndex 0: the first pass
        // adds the error text to page 0 and loadIndex becomes 1. The loop then runs again and adds
        // cannot_query to page 1, so loadIndex becomes 2 and month 2 is requested.
        int i;
        do {
            TextView errorTextView = new TextView(this);
            if (queryDisabled && loadIndex == 1) {
                errorTextView.setText(R.string.cannot_query);
                errorTextView.setPadding(20, 20, 20, 0);
            } else {
                errorTextView.setPadding(errorPaddingLeft, 20, 0, 0);
                errorTextView.setText(R.string.error);
            }
            errorTextView.setTextColor(Color.BLACK);
            errorTextView.setTextSize(16);
            // A loadIndex above 5 matches no case, so the text view is created but never added.
            switch (loadIndex) {
                case 0:
                    firstLayout.addView(errorTextView);
                    firstLoading.setVisibility(View.GONE);
                    break;
                case 1:
                    secondLayout.addView(errorTextView);
                    secondLoading.setVisibility(View.GONE);
                    break;
                case 2:
                    thirdLayout.addView(errorTextView);
                    thirdLoading.setVisibility(View.GONE);
                    break;
                case 3:
                    fourthLayout.addView(errorTextView);
                    fourthLoading.setVisibility(View.GONE);
                    break;
                case 4:
                    fifthLayout.addView(errorTextView);
                    fifthLoading.setVisibility(View.GONE);
                    break;
                case 5:
                    sixthLayout.addView(errorTextView);
                    sixthLoading.setVisibility(View.GONE);
                    break;

            }
            loadIndex++;
            i = loadIndex;
        } while (queryDisabled && i == 1);

        // Has no effect once loadIndex exceeds 5, which ends the chain.
        requestMonthBills(loadIndex);
    }

    /**
     * 处理返回的数据
     */
    @Override
    @SuppressWarnings("unchecked")
    public final void dispatchHookEvent(Object... result) {
        try {
            List<UserBillList> billDetails = null;
            ArrayList<Object> bills = null;
            // Code 200 carries a List<UserBillList> and 20121016 an ArrayList whose last element
            // is a JSONObject. These are the two values requestMonthBills chooses. Any other code
            // renders nothing, yet the month still counts as done.
            int index = Integer.parseInt(result[0].toString());
            if (index == 200) {
                billDetails = (List<UserBillList>) result[1];
            } else if (index == 20121016) {
                bills = (ArrayList<Object>) result[1];
            }
            if (index == 200) {
                switch (loadIndex) {
                    case 0:
                        firstLoading.setVisibility(View.GONE);
                        addBillDetails(firstLayout, billDetails);
                        break;
                    case 1:
                        secondLoading.setVisibility(View.GONE);
                        addBillDetails(secondLayout, billDetails);
                        break;
                    case 2:
                        thirdLoading.setVisibility(View.GONE);
                        addBillDetails(thirdLayout, billDetails);
                        break;
                    case 3:
                        fourthLoading.setVisibility(View.GONE);
                        addBillDetails(fourthLayout, billDetails);
                        break;
                    case 4:
                        fifthLoading.setVisibility(View.GONE);
                        addBillDetails(fifthLayout, billDetails);
                        break;
                    case 5:
                        sixthLoading.setVisibility(View.GONE);
                        addBillDetails(sixthLayout, billDetails);
                        break;
                }
            } else 	if (index == 20121016) {
                switch (loadIndex) {
                    case 0:
                        firstLoading.setVisibility(View.GONE);
                        addBillRows(firstLayout, bills);
                        break;
                    case 1:
                        secondLoading.setVisibility(View.GONE);
                        addBillRows(secondLayout, bills);
                        break;
                    case 2:
                        thirdLoading.setVisibility(View.GONE);
                        addBillRows(thirdLayout, bills);
                        break;
                    case 3:
                        fourthLoading.setVisibility(View.GONE);
                        addBillRows(fourthLayout, bills);
                        break;
                    case 4:
                        fifthLoading.setVisibility(View.GONE);
                        addBillRows(fifthLayout, bills);
                        break;
                    case 5:
                        sixthLoading.setVisibility(View.GONE);
                        addBillRows(sixthLayout, bills);
                        break;
                }
            }
        } catch (Exception e) {

        }

        // Advances whether rendering succeeded or threw; the catch above swallows every exception,
        // so one bad month never stops the later ones.
        loadIndex++;

        // Skips month index 1 without requesting it; onHookEvent shows the notice, advances to 2
        // and requests that month itself.
        if (queryDisabled && loadIndex == 1) {
            onHookEvent();
        } else {
            requestMonthBills(loadIndex);
        }
    }

    /**
     * Queues at most one request per call and ignores indexes past 5. The month id decides which
     * result format is asked for: "201208" parses to 201208, which is at most 201209, so it gets
     * code 200; "201305" gets 20121016.
     */
    private void requestMonthBills(int index) {
        if (index <= 5) {
            ViewState viewState = new ViewState();
            if (Integer.parseInt(((Map)months.get(index)).get("id").toString()) <= 201209) {
                viewState.setIndex(200);
            } else {
                viewState.setIndex(20121016);
            }
            Map params = new HashMap();
            params.put("month", ((Map) months.get(index)).get("id"));
            viewState.setParams(params);
            viewState.setActivity(this);

            // Hands the request to HandheldContext with this activity attached; nothing is
            // rendered until a result is dispatched.
            HandheldContext.addItem(viewState);
        }
    }

    /**
     * Renders the code-200 format. A total line comes first, then for each bill list a numbered
     * line, its connections (date:title, a dashed line and a fixed-height fee list) and a closing
     * dashed line. An empty list shows the no-records message instead.
     */
    private void addBillDetails(LinearLayout activeLayout, List<UserBillList> billList) {
        if (billList.size() > 0) {
            TextView totalStr = new TextView(this);
            // Placeholder text, replaced below by the first connection's owner value of each bill
            // list, so the last bill list that has connections decides the final total shown.
            totalStr.setText("本周期总共：0.00");
            totalStr.setTextSize(15);
            totalStr.setPadding(textPadding, 10, 0, 0);
            totalStr.setTextColor(Color.BLACK);
            activeLayout.addView(totalStr);

            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.black_line_solid);
            imageView.setPadding(lineLeftPadding, 3, lineRightPadding, 0);
            activeLayout.addView(imageView);

            for (int i = 0; i < billList.size(); i++) {
                UserBillList userBillList = billList.get(i);
                TextView textView = new TextView(this);
                textView.setTextSize(15);
                textView.setPadding(subTextPadding, 3, 0, 0);
                textView.setTextColor(Color.BLACK);
                // The TCBFY title:total form is used only for the first bill list; every other
                // entry shows period:listId.
                if ("TCBFY".equals(userBillList.getListId()) && i == 0) {
                	textView.setText((i + 1) + "." + userBillList.getTitle() + ":" + userBillList.getTotal());
                } else {
                	textView.setText((i + 1) + "." + userBillList.getPeriod() + ":" + userBillList.getListId());
                }
                activeLayout.addView(textView);

                for (int j = 0; j < userBillList.getItems().size(); j ++) {
                    UserBillConnetions conn = (UserBillConnetions) userBillList.getItems().get(j);
                    ArrayList<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

                    TextView perioView = new TextView(this);
                    perioView.setTextSize(15);
                    perioView.setPadding(subTextPadding, 3, 0, 0);
                    perioView.setTextColor(Color.BLACK);
                    perioView.setText(conn.getDate().trim() + ":" + conn.getTitle());
                    activeLayout.addView(perioView);

                    ImageView imageView1 = new ImageView(this);
                    imageView1.setImageResource(R.drawable.black_line_dashed);
                    imageView1.setPadding(lineLeftPadding, 3, lineRightPadding, 0);
                    activeLayout.addView(imageView1);

                    for (int k = 0; k < conn.getItems().size(); k++) {
                        UserBillItem item = (UserBillItem) conn.getItems().get(k);
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("feeName", item.getSubject().trim());
                        map.put("fee", item.getAmount().trim());
                        items.add(map);
                    }

                    if (conn.getItems().size() > 0) {
                        ListView listView = new ListView(this);
                        listView.setPadding(listPadding, 5, 0, 0);
                        listView.setSmoothScrollbarEnabled(true);
                        listView.setCacheColorHint(Color.alpha(0));
                        listView.setFocusable(false);
                        listView.setScrollingCacheEnabled(false);
                        listView.setFocusableInTouchMode(false);
                        listView.setScrollContainer(false);
                        listView.setLongClickable(false);
                        listView.setClickable(false);
                        listView.setSelector(R.drawable.touming);
                        // The height is sized to fit every row, so the non-scrolling list shows
                        // all fees: 3 items at rowHeight 29 give 87 pixels.
                        listView.setLayoutParams(new ViewGroup.LayoutParams(listWidth, items.size() * rowHeight));
                        listView.setAdapter(new MonthBillsAdapter(this, items));

                        activeLayout.addView(listView);
                    }

                    if (j == 0) {
                    	totalStr.setText("本周期费用合计(元):￥"+conn.owner);
                    }
                }

                ImageView imageView2 = new ImageView(this);
                imageView2.setImageResource(R.drawable.black_line_dashed);
                imageView2.setPadding(lineLeftPadding, 3, lineRightPadding, 0);
                activeLayout.addView(imageView2);
            }
        } else {
            TextView errorStr = new TextView(this);
            errorStr.setText("很抱歉，您当前月份没有相应的用户账单记录。");
            errorStr.setTextSize(15);
            errorStr.setPadding(textPadding, 10, textPadding, 0);
            errorStr.setLayoutParams(new ViewGroup.LayoutParams(errorWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            errorStr.setTextColor(Color.BLACK);
            activeLayout.addView(errorStr);
        }
    }

    /**
     * 20121016版本用户月度详单，最后一项为含currReturn的JSONObject
     */
    private void addBillRows(LinearLayout activeLayout, ArrayList<Object> billLists) {
        // 账单金额
        float allCount = 0;

        int length = billLists.size();

        if (length > 0) {
            // Stops before the last element, which is the JSONObject carrying currReturn rather
            // than a bill. A list of exactly one element therefore renders only the summary block.
            for (int i = 0; i < length - 1; i++) {
                UserBillsNewItem bills = (UserBillsNewItem) billLists.get(i);


                LayoutInflater  inflater = (LayoutInflater)currentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout view = (LinearLayout)inflater.inflate(R.layout.user_bills, null);

                TextView dateText = (TextView)view.findViewById(R.id.user_bill_title);
                TextPaint dateTextPaint = dateText.getPaint();
                dateTextPaint.setFakeBoldText(true);
                dateText.setText(bills.getTitle());
                // Only bills after the first get 30 pixels of top padding, to separate consecutive
                // bill blocks.
                if (i != 0) {
                    dateText.setPadding(0, 30, 0, 0);
                }

                // For titles containing bzs in either case, the title and the second heading with
                // its line are hidden (8 is View.GONE), and the first heading is renamed.
                if (bills.getTitle().contains("bzs") || bills.getTitle().contains("BZS")) {
                	((TextView)view.findViewById(R.id.user_bill_title)).setVisibility(8);
                	((TextView)view.findViewById(R.id.user_bill_content_title1)).setText("月基本费");
                	((TextView)view.findViewById(R.id.user_bill_content_title2)).setVisibility(8);
                	((ImageView)view.findViewById(R.id.user_bill_content_title2_lineimageView)).setVisibility(8);
				}

                ((TextView)view.findViewById(R.id.user_bill_phoneNumber)).setText("手机:" + HandheldContext.loginAccNbr);

                TextView allCountText = (TextView)view.findViewById(R.id.user_bill_totaltitle);
                TextPaint allCountTextPaint = allCountText.getPaint();
                allCountTextPaint.setFakeBoldText(true);

                TextView allCountTextCount = (TextView)view.findViewById(R.id.user_bill_total);
                TextPaint allCountTextCountPaint = allCountTextCount.getPaint();
                allCountTextCountPaint.setFakeBoldText(true);
                try {
                    // Rounds to two decimals: "12.345" becomes 1234.5, rounds to 1235 and divides
                    // back to 12.35. A subtitle that fails to parse shows the busy text and adds
                    // nothing to allCount.
                    float count = Math.round(Float.parseFloat(bills.getSubtitle()) * 100) / 100.0F;
                    allCountTextCount.setText(count + "");
                    allCount += count;
                } catch (Exception e) {
                    allCountTextCount.setText("系统繁忙");
                }

                ArrayList<Map<String, Object>> firstAdapterItems = new ArrayList<Map<String, Object>>();

                //有无叠加包费用的标识
                boolean isBag = false;

                LinearLayout firstListView = (LinearLayout)view.findViewById(R.id.user_bill_linearLayout1);
                ArrayList<UserBills> firstList = bills.getItems();
                // Each item maps code to feeName, date to fee and name to level for
                // MonthBillsAdapter. Any remark containing DJBFY in either case switches both
                // headings to the package-and-add-on wording.
                for (int j = 0; j < firstList.size(); j++) {
                    UserBills item = (UserBills) firstList.get(j);
                    Map<String, Object> map1 = new HashMap<String, Object>();
                    map1.put("feeName", item.getCode().trim());
                    map1.put("fee", item.getDate().trim());
                    map1.put("level", item.getName().trim());
                    firstAdapterItems.add(map1);

                    if (item.getRemark().contains("DJBFY") || item.getRemark().contains("djbfy")) {
                        isBag = true;
					}
                }

                if (isBag) {
                	((TextView)view.findViewById(R.id.user_bill_content_title1)).setText("套餐及叠加包基本费");
                    ((TextView)view.findViewById(R.id.user_bill_content_title2)).setText("套餐及叠加包超出费用");
				}

                if (firstAdapterItems.size() > 0) {
                    MonthBillsAdapter firstAdapter = new MonthBillsAdapter(currentActivity, firstAdapterItems);
                    ListView listView = new ListView(this);
                    listView.setPadding(20, 5, 0, 0);
                    listView.setSmoothScrollbarEnabled(true);
                    listView.setCacheColorHint(Color.alpha(0));
                    listView.setFocusable(false);
                    listView.setScrollingCacheEnabled(false);
                    listView.setFocusableInTouchMode(false);
                    listView.setScrollContainer(false);
                    listView.setLongClickable(false);
                    listView.setClickable(false);
                    listView.setSelector(R.drawable.touming);
                    listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, firstAdapterItems.size() * rowHeight));
                    listView.setAdapter(firstAdapter);
                    firstListView.addView(listView);
                } else {
                    // With no items, the whole first fee section is hidden rather than left as an
                    // empty heading.
                    LinearLayout feiyongLayout = (LinearLayout)view.findViewById(R.id.user_bill_feiyong1);
                    feiyongLayout.setVisibility(View.GONE);
                }

                ArrayList<Map<String, Object>> secondAdapterItems = new ArrayList<Map<String, Object>>();
                LinearLayout secondListView = (LinearLayout)view.findViewById(R.id.user_bill_linearLayout2);

                ArrayList<UserBills> secondList = bills.getDetails();
                for (int j = 0; j < secondList.size(); j++) {
                    UserBills item = (UserBills) secondList.get(j);
                    Map<String, Object> map2 = new HashMap<String, Object>();
                    map2.put("feeName", item.getCode().trim());
                    map2.put("fee", item.getDate().trim());
                    map2.put("level", item.getName().trim());

                    secondAdapterItems.add(map2);
                }
                if (secondAdapterItems.size() > 0) {
                    MonthBillsAdapter secondAdapter = new MonthBillsAdapter(this, secondAdapterItems);
                    ListView listView = new ListView(this);

                    listView.setPadding(20, 5, 0, 0);
                    listView.setSmoothScrollbarEnabled(true);
                    listView.setCacheColorHint(Color.alpha(0));
                    listView.setFocusable(false);
                    listView.setScrollingCacheEnabled(false);
                    listView.setFocusableInTouchMode(false);
                    listView.setScrollContainer(false);
                    listView.setLongClickable(false);
                    listView.setClickable(false);
                    listView.setSelector(R.drawable.touming);
                    listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, secondAdapterItems.size() * rowHeight));

                    listView.setAdapter(secondAdapter);
                    secondListView.addView(listView);
                } else {
                    LinearLayout feiyongLayout = (LinearLayout)view.findViewById(R.id.user_bill_feiyong2);
                    feiyongLayout.setVisibility(View.GONE);
                }

                activeLayout.addView(view);
            }

            try {
                // The last element must be a JSONObject with currReturn. A missing key is only
                // printed here, while a wrong type or an unparsable number propagates to
                // dispatchHookEvent's catch. Example: bills of 50.5 and 20 and a currReturn of -10
                // give allCount 60.5.
                float currReturn = Math.round(Float.parseFloat(((JSONObject) billLists.get(length - 1)).getString("currReturn")) * 100) / 100.0F;

                LayoutInflater inflater = (LayoutInflater)currentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout currView = (LinearLayout)inflater.inflate(R.layout.user_bills_curr, null);
                ((TextView)currView.findViewById(R.id.currReturn_text)).setText(currReturn + "");
                allCount += currReturn;
                // A total of zero or less, including when every subtitle failed to parse, shows
                // the busy text instead of the amount.
                if (allCount > 0) {
                    ((TextView)currView.findViewById(R.id.allCount_text)).setText(allCount + "");
                } else {
                    ((TextView)currView.findViewById(R.id.allCount_text)).setText("系统繁忙");
                }

                TextPaint currReturnTitle = ((TextView)currView.findViewById(R.id.currReturn_t)).getPaint();
                currReturnTitle.setFakeBoldText(true);

                TextPaint allCountTitle = ((TextView)currView.findViewById(R.id.allCount_t)).getPaint();
                allCountTitle.setFakeBoldText(true);

                activeLayout.addView(currView);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            TextView errorStr = new TextView(this);
            errorStr.setText("很抱歉，您当前月份没有相应的用户账单记录。");
            errorStr.setTextSize(15);
            errorStr.setPadding(textPadding, 10, textPadding, 0);
            errorStr.setLayoutParams(new ViewGroup.LayoutParams(errorWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            errorStr.setTextColor(Color.BLACK);
            activeLayout.addView(errorStr);
        }
    }

    @Override
    protected void onPause() {
	    super.onPause();
	    // Ends the analytics session and the named event that onResume began, so timing covers
	    // only the period this page is in the foreground.
	    MobclickAgent.onPause(this);
	    MobclickAgent.onEventEnd(this, "UserBillsActivity");
    }

    @Override
    protected void onResume() {
	    super.onResume();
	    // Pairs with onPause: resumes the analytics session and begins the same named event each
	    // time the page returns to the foreground.
	    MobclickAgent.onResume(this);
	    MobclickAgent.onEventBegin(this, "UserBillsActivity");
    }
}
