/*
 * Submit handler for the set-attributes screen. It shows a progress dialog, encodes the chosen
 * attribute values of the activity's service item into one serviceAttrs string, and queues a
 * ViewState carrying the request map in HandheldContext. Each attribute group is matched by its
 * footer to the valveList entry whose valveName equals it. Each match becomes a "##"-prefixed
 * record of id, name and value, ending in ADD or DEL. Action "1" submits with the bundle's own
 * action, while action "3" submits with action "5" and may add extra DEL records for groups that
 * have a title.
 */
package com.cn.dorvebex.ui.myserver.below;

import android.os.Bundle;
import android.view.View;

import com.cn.dorvebex.bean.ItemGroup;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

 final class RemindCostSetSubmitListener
  implements android.view.View.OnClickListener
{
final RemindCostSetActivity activity;
/**
 * Holds the request fields passed in. onClick reads them and also writes serviceAttrs into this
 * same Bundle object, so the caller sees that key too.
 */
private final Bundle bundle;

  RemindCostSetSubmitListener(RemindCostSetActivity activity, Bundle bundle)
  {
  this.activity = activity;
  this.bundle = bundle;
  }

  public final void onClick(View view)
  {
  // Accumulates the records; every record starts with "##", so the first two characters are cut
  // off at the end.
  String paramView = "";
  activity.progressDialog18.setMessage("处理中...");
  activity.progressDialog18.show();
  // Only actions "1" and "3" build a request; for any other value the click only shows the
  // progress dialog.
  if(activity.action.equals("1"))
  {
  List arraylist1 = activity.serviceItem.getAttrList();
  for(int i = 0; i < arraylist1.size(); i++)
  {
          // The group's footer is the key looked up against each valveName in valveList.
          String footer = ((ItemGroup)arraylist1.get(i)).getFooter();
          int j = 0;
          do
          {
              // The do-while is a linear search. A group without a match adds nothing, and the
              // break means only the first match is used.
              if(j >= activity.valveList.size())
                  break;
              if(((String)((Map)activity.valveList.get(j)).get("valveName")).equals(footer))
              {
                  paramView = (new StringBuilder(String.valueOf(paramView))).append("##").toString();
                  // Example: valveId "A1", valveName "Fee" and currentValveValue "50" give
                  // "##A1$Fee$50$ADD", and a current value of "0" would end the record in DEL
                  // instead.
                  paramView = (new StringBuilder(String.valueOf(paramView))).append((String)((Map)activity.valveList.get(j)).get("valveId")).append("$").toString();
                  paramView = (new StringBuilder(String.valueOf(paramView))).append((String)((Map)activity.valveList.get(j)).get("valveName")).append("$").toString();
                  // For valve id 1090805 the value field is always written as "1", but ADD or DEL
                  // still follows its current value.
                  if(((String)((Map)activity.valveList.get(j)).get("valveId")).equals("1090805"))
                      paramView = (new StringBuilder(String.valueOf(paramView))).append("1").append("$").toString();
                  else
                      paramView = (new StringBuilder(String.valueOf(paramView))).append((String)((Map)activity.valveList.get(j)).get("currentValveValue")).append("$").toString();
                  if("0".equals(((Map)activity.valveList.get(j)).get("currentValveValue")))
                      paramView = (new StringBuilder(String.valueOf(paramView))).append("DEL").toString();
                  else
                      paramView = (new StringBuilder(String.valueOf(paramView))).append("ADD").toString();
                  break;
              }
              j++;
          } while(true);
  }

  // At least one record must have been added, because on an empty string substring(2) throws
  // StringIndexOutOfBoundsException.
  paramView = paramView.substring(2);
  // serviceAttrs is stored in the bundle first and then read back for the map, so both hold the
  // same string.
  bundle.putString("serviceAttrs", paramView);
  HashMap hashmap = new HashMap();
  hashmap.put("serviceInstID", bundle.getString("serviceInstID"));
  hashmap.put("serviceID", bundle.getString("serviceID"));
  hashmap.put("curAffectedObj", bundle.getString("curAffectedObj"));
  // In this branch the bundle's own action is passed through unchanged.
  hashmap.put("action", bundle.getString("action"));
  hashmap.put("serviceName", bundle.getString("serviceName"));
  hashmap.put("serviceAttrs", bundle.getString("serviceAttrs"));
  ViewState localIconViewState1 = new ViewState();
  localIconViewState1.setIndex(2009090);
  localIconViewState1.setActivity(activity);
  localIconViewState1.setParams(hashmap);
  // The request leaves this handler only through this queued ViewState; the progress dialog is
  // still showing when onClick returns.
  HandheldContext.addItem(localIconViewState1);
  } else
  if(activity.action.equals("3"))
  {

      List arraylist = activity.serviceItem.getAttrList();
      for(int i = 0; i < arraylist.size(); i++)
      {
          // Groups whose summary is 1090805 are skipped entirely here, so they add neither a
          // matched record nor a DEL record.
          if(((ItemGroup)arraylist.get(i)).getSummary().equals("1090805"))
              continue;
          String footer = ((ItemGroup)arraylist.get(i)).getFooter();
          int j = 0;
          do
          {
              if(j >= activity.valveList.size())
                  break;
              if(((String)((Map)activity.valveList.get(j)).get("valveName")).equals(footer))
              {
                  paramView = (new StringBuilder(String.valueOf(paramView))).append("##").toString();
                  paramView = (new StringBuilder(String.valueOf(paramView))).append((String)((Map)activity.valveList.get(j)).get("valveId")).append("$").toString();
                  paramView = (new StringBuilder(String.valueOf(paramView))).append((String)((Map)activity.valveList.get(j)).get("valveName")).append("$").toString();
                  paramView = (new StringBuilder(String.valueOf(paramView))).append((String)((Map)activity.valveList.get(j)).get("currentValveValue")).append("$").toString();
                  // Summaries 1090806 and 1090807 follow the current value, with "0" giving DEL;
                  // every other matched group is sent as ADD whatever its value.
                  if(((ItemGroup)arraylist.get(i)).getSummary().equals("1090806") || ((ItemGroup)arraylist.get(i)).getSummary().equals("1090807"))
                  {
                      if("0".equals(((Map)activity.valveList.get(j)).get("currentValveValue")))
                          paramView = (new StringBuilder(String.valueOf(paramView))).append("DEL").toString();
                      else
                          paramView = (new StringBuilder(String.valueOf(paramView))).append("ADD").toString();
                  } else
                  {
                      paramView = (new StringBuilder(String.valueOf(paramView))).append("ADD").toString();
                  }
                  break;
              }
              j++;
          } while(true);

          // A group with a non-empty title, other than 1090806 and 1090807, also gets a DEL record
          // built from its own summary, footer and title. For example, summary "S", footer "Fee"
          // and title "30" append "##S$Fee$30$DEL", after any ADD record for the same group.
          if(!((ItemGroup)arraylist.get(i)).getTitle().equals("") && !((ItemGroup)arraylist.get(i)).getSummary().equals("1090806") && !((ItemGroup)arraylist.get(i)).getSummary().equals("1090807"))
          {
              paramView = (new StringBuilder(String.valueOf(paramView))).append("##").toString();
              paramView = (new StringBuilder(String.valueOf(paramView))).append(((ItemGroup)arraylist.get(i)).getSummary()).append("$").toString();
              paramView = (new StringBuilder(String.valueOf(paramView))).append(((ItemGroup)arraylist.get(i)).getFooter()).append("$").toString();
              paramView = (new StringBuilder(String.valueOf(paramView))).append(((ItemGroup)arraylist.get(i)).getTitle()).append("$").toString();
              paramView = (new StringBuilder(String.valueOf(paramView))).append("DEL").toString();
          }
      }

      // The same rule as in the other branch holds: with no records at all, substring(2) throws.
      paramView = paramView.substring(2);
      bundle.putString("serviceAttrs", paramView);
      HashMap hashmap = new HashMap();
      hashmap.put("serviceInstID", bundle.getString("serviceInstID"));
      hashmap.put("serviceID", bundle.getString("serviceID"));
      hashmap.put("curAffectedObj", bundle.getString("curAffectedObj"));
      // This branch always sends action "5" in place of the bundle's action, with the same view
      // index as the other branch.
      hashmap.put("action", "5");
      hashmap.put("serviceName", bundle.getString("serviceName"));
      hashmap.put("serviceAttrs", bundle.getString("serviceAttrs"));
      ViewState localIconViewState = new ViewState();
      localIconViewState.setIndex(2009090);
      localIconViewState.setActivity(activity);
      localIconViewState.setParams(hashmap);
      HandheldContext.addItem(localIconViewState);
  }
}
  
}
