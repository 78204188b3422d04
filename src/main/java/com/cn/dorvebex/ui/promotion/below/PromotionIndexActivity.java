/*
 * Shows the promotion detail page. On creation it prefills the login number, loads a local rule
 * page and queues request 608 for the account's summary figures. Submitting a number through
 * PhoneSubmitListener queues request 1216 via queryAccount and opens the popup built by
 * prepareResultPopup. dispatchHookEvent takes the replies and fills either the summary fields or
 * the popup message, depending on objs[0]. The listener classes reach the package-private fields
 * directly.
 */
package com.cn.dorvebex.ui.promotion.below;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.ui.promotion.PromotionActivity;
import com.cn.dorvebex.util.SlideAnimations;

import java.util.HashMap;
import java.util.Map;

public class PromotionIndexActivity extends SecondePageParentActivity
{
  private ProgressBar loadingBar1;
  private ProgressBar loadingBar2;
  private TextView overageText;
  private TextView personCountText;
  EditText phoneInput;
  private ImageView selectByNumButton;
  private ImageView topUpButton;
  private WebView ruleWebView;
  /**
   * Built lazily by prepareResultPopup and reused afterwards; it is null until the first number
   * passes validation.
   */
  PopupWindow resultPopup;
  TextView resultMessage;
  int screenWidth;
  int screenHeight;
  int popupWidth;
  int popupHeight;
  ImageView gotoTopUpButton;
  ProgressBar popupProgress;
  String phoneNumber;

  // Dismisses an existing result popup, or builds a new one sized for the screen resolution.
  static void prepareResultPopup(PromotionIndexActivity activity)
  {
    // A later submit only dismisses the existing popup before the caller shows it again, so the
    // message and pay-button state from the earlier result stay until a new reply arrives.
    if (activity.resultPopup != null)
    {
      activity.resultPopup.dismiss();
    }
    else
    {
      View view = activity.getLayoutInflater().inflate(R.layout.confirmation_result, null, false);
      activity.popupProgress = ((ProgressBar)view.findViewById(R.id.confirmationPd));
      activity.popupProgress.setVisibility(0);
      activity.screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
      activity.screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
      // The size comes from an exact width "X" height string. A 480 by 800 display gives "480X800"
      // and a 450 by 320 popup, while an unlisted size such as 720X1280 falls back to 200 by 100.
      // The final true makes the popup focusable, which lets PopupKeyListener receive the back
      // key.
      String resolution = new StringBuilder(String.valueOf(activity.screenWidth)).append("X").append(activity.screenHeight).toString();
      if (resolution.equals("640X960"))
        activity.resultPopup = new PopupWindow(view, 450, 320, true);
      else if (resolution.equals("480X800"))
        activity.resultPopup = new PopupWindow(view, 450, 320, true);
      else if (resolution.equals("480X854"))
        activity.resultPopup = new PopupWindow(view, 450, 320, true);
      else if (resolution.equals("240X320"))
        activity.resultPopup = new PopupWindow(view, 200, 100, true);
      else if (resolution.equals("320X480"))
        activity.resultPopup = new PopupWindow(view, 300, 200, true);
      else
        activity.resultPopup = new PopupWindow(view, 200, 100, true);
      ((LinearLayout)view.findViewById(R.id.popupwin)).setOnKeyListener(new PopupKeyListener(activity));
      activity.resultMessage = ((TextView)view.findViewById(R.id.resultMess));
      activity.gotoTopUpButton = ((ImageView)view.findViewById(R.id.goto_topup));
      activity.gotoTopUpButton.setOnClickListener(new PopupPayClickListener(activity));
      // Set to GONE until dispatchHookEvent reports an eligibility result.
      activity.gotoTopUpButton.setVisibility(8);
      activity.popupWidth = activity.resultPopup.getWidth();
      activity.popupHeight = activity.resultPopup.getHeight();
    }
  }

  public final void switchView(View leavefrom, View enterFrom)
  {
    leavefrom.startAnimation(SlideAnimations.getSlideOutLeft());
    enterFrom.startAnimation(SlideAnimations.getSlideOutRight());
    this.frameActivity.containerLayout.removeAllViews();
    this.frameActivity.containerLayout.addView(enterFrom);
    this.frameActivity.currentView = enterFrom;
  }

  @Override
  public final void dispatchHookEvent(Object... objs)
  {
    super.dispatchHookEvent(objs);
    // objs[0] carries the request index. "608" is the summary query from onCreate, and any other
    // index is handled as the popup result from queryAccount.
    if ("608".equals(objs[0].toString()))
    {
      // On an empty reply the loading bars stay visible and both fields show the busy text.
      if (("".equals(objs[1])) || (objs[1] == null))
      {
        this.overageText.setText("服务器繁忙");
        this.personCountText.setText("服务器繁忙");
      }
      else
      {
        // Expects String values under "overageMoney" and "accountCount"; a missing key prints as
        // "null" followed by the unit.
        Map map = (Map)objs[1];
        this.loadingBar1.setVisibility(8);
        this.loadingBar2.setVisibility(8);
        this.overageText.setText(new StringBuilder(String.valueOf((String)map.get("overageMoney"))).append("元").toString());
        this.personCountText.setText(new StringBuilder(String.valueOf((String)map.get("accountCount"))).append("人").toString());
      }
    }
    else
    {
      // popupProgress is assigned in prepareResultPopup, so this branch depends on the popup
      // having been built.
      this.popupProgress.setVisibility(8);
      try
      {
        if (("".equals(objs[1])) || (objs[1] == null))
        {
          this.resultMessage.setText("服务器繁忙，请稍后再试");
        }
        else if ("true".equals(objs[1].toString()))
        {
          this.resultMessage.setText("您可以参加存50得51元，存100得107元。");
          this.gotoTopUpButton.setVisibility(0);
        }
        else
        {
          this.resultMessage.setText("您可以参加存50得51元，存100得102元。");
          this.gotoTopUpButton.setVisibility(0);
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
        this.resultMessage.setText("服务器繁忙，请稍后再试");
      }
    }
  }

  @Override
  protected final void onBackClicked()
  {
    // Rebuilds the promotions list under "promotion" in tab slot 0 and swaps its view in with
    // slide animations. Only after that does it destroy the "top_up_promotion" activity whose view
    // was on screen.
    Intent intent = new Intent(this, PromotionActivity.class);
    View view = this.frameActivity.activityManager.startActivity("promotion", intent).getDecorView();
    this.frameActivity.tabActivityIds[0] = "promotion";
    this.frameActivity.tabIntents[0] = intent;
    this.frameActivity.currentView.startAnimation(SlideAnimations.getSlideInRight());
    view.startAnimation(SlideAnimations.getSlideInLeft());
    this.frameActivity.containerLayout.removeAllViews();
    this.frameActivity.containerLayout.addView(view);
    this.frameActivity.currentView = view;
    this.frameActivity.activityManager.destroyActivity("top_up_promotion", true);
  }

  /**
   * Queues request 1216 on HandheldContext with the current phoneNumber as accNbr, and the reply
   * comes through the non-608 branch of dispatchHookEvent. Exceptions are only logged, so the
   * popup still opens with its spinner.
   */
  public final void queryAccount()
  {
    try
    {
      ViewState viewState = new ViewState();
      viewState.setActivity(this);
      viewState.setIndex(1216);
      HashMap map = new HashMap();
      map.put("accNbr", this.phoneNumber);
      viewState.setParams(map);
      HandheldContext.addItem(viewState);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.top_up_privilege);
    super.setupSecondaryHeader("优惠促销", R.drawable.promotion);
    this.loadingBar1 = ((ProgressBar)findViewById(R.id.loading_1));
    this.loadingBar2 = ((ProgressBar)findViewById(R.id.loading_2));
    this.loadingBar1.setVisibility(0);
    this.loadingBar2.setVisibility(0);
    this.overageText = ((TextView)findViewById(R.id.surplus));
    this.personCountText = ((TextView)findViewById(R.id.personNum));
    this.phoneInput = ((EditText)findViewById(R.id.tellphone));
    String str = HandheldContext.loginAccNbr;
    this.phoneInput.setText(str);
    this.selectByNumButton = ((ImageView)findViewById(R.id.selectbynum));
    this.topUpButton = ((ImageView)findViewById(R.id.top_up));
    this.ruleWebView = ((WebView)findViewById(R.id.webv));
    this.ruleWebView.loadUrl("file:///android_asset/show_rule.html");
    // Color 0 is fully transparent, so the page background shows through the rule page.
    this.ruleWebView.setBackgroundColor(0);
    this.topUpButton.setOnClickListener(new AlaPayClickListener(this));
    this.selectByNumButton.setOnClickListener(new PhoneSubmitListener(this));
    // Request 608 is queued at creation; its reply hides both loading bars and fills the summary
    // texts.
    ViewState viewState = new ViewState();
    viewState.setActivity(this);
    viewState.setIndex(608);
    HashMap map = new HashMap();
    map.put("accNbr", HandheldContext.loginAccNbr);
    viewState.setParams(map);
    HandheldContext.addItem(viewState);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // On the first back press it returns to the list and consumes the key; every other key goes to
    // the parent.
    if ((keyCode == 4) && (event.getRepeatCount() == 0))
    {
      onBackClicked();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
