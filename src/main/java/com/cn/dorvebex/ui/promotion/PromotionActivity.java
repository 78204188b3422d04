/*
 * Shows the promotions menu as a list inside the host frame's container. onCreate loads the titles
 * from a string array, buildImageList pairs each title with an icon, and the maps go to
 * SecondPageAdapter. Taps go to PromotionItemClickListener, which uses promotionIntent and
 * switchView to slide in the promotion detail page, while back returns to IndexActivity.
 */
package com.cn.dorvebex.ui.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.adapter.SecondPageAdapter;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.ui.index.IndexActivity;
import com.cn.dorvebex.ui.promotion.below.PromotionIndexActivity;
import com.cn.dorvebex.util.SlideAnimations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PromotionActivity extends SecondePageParentActivity
{

  /**
   * Built in onCreate with FLAG_ACTIVITY_CLEAR_TOP (67108864) and read by
   * PromotionItemClickListener, so it is null until onCreate has run.
   */
  Intent promotionIntent;

  private int[] icons = new int[] { R.drawable.top_up_listitem };

  private String[] titles = null;

  private AdapterView.OnItemClickListener itemClickListener = new PromotionItemClickListener(this);

  /**
   * Starts both slide animations, then makes enterFrom the frame container's only child and
   * records it as currentView so the next switch knows which view is leaving.
   */
  public final void switchView(View leavefrom, View enterFrom)
  {
    leavefrom.startAnimation(SlideAnimations.getSlideOutLeft());
    enterFrom.startAnimation(SlideAnimations.getSlideOutRight());
    this.frameActivity.containerLayout.removeAllViews();
    this.frameActivity.containerLayout.addView(enterFrom);
    this.frameActivity.currentView = enterFrom;
  }

  @Override
  protected final void onBackClicked()
  {
    Intent intent = new Intent();
    intent.setClass(this, IndexActivity.class);
    startActivity(intent);
    finish();
    // overridePendingTransition has to come right after startActivity and finish for the back
    // animations to apply to this transition.
    overridePendingTransition(R.anim.back_exit, R.anim.back_enter);
    this.frameActivity.activityManager.dispatchDestroy(true);
  }

  /**
   * Puts titles[j] under "imageView"'s partner key "title" and icons[j] under "imageView", one map
   * per title; titles must already be loaded, as onCreate does just before calling this.
   */
  @Override
  public final List buildImageList()
  {
    List list = new ArrayList();
    for (int j = 0; ; j++)
    {
      if (j >= this.titles.length)
        return list;
      HashMap map = new HashMap();
      map.put("imageView", Integer.valueOf(this.icons[j]));
      map.put("title", this.titles[j]);
      list.add(map);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.second_page);
    super.setupHeader("优惠促销", R.drawable.top_up_listitem);
    // Has to run before buildImageList two lines below, which loops over titles.
    this.titles = getResources().getStringArray(R.array.promotionTitle);
    ListView list_secondeListView = (ListView)findViewById(R.id.list_secondeId);
    list_secondeListView.setAdapter(new SecondPageAdapter(buildImageList(), this));
    list_secondeListView.setOnItemClickListener(this.itemClickListener);
    this.promotionIntent = new Intent(this, PromotionIndexActivity.class);
    this.promotionIntent.setFlags(67108864);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // keyCode 4 is KEYCODE_BACK; a repeat count of 0 reacts only to the first press, not to
    // auto-repeats while the key is held.
    if ((keyCode == 4) && (event.getRepeatCount() == 0))
      onBackClicked();
    return false;
  }
}
