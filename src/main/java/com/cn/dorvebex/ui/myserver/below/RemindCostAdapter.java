/*
 * List adapter that draws one row per ServiceItem on the cost-remind screen and wires the row's
 * buttons to dialogs. getView uses the item's attribute list and status to choose which of the
 * set, open and close buttons are visible. It gives each visible button a request map built by
 * buildRequestParams. The buttons lead either to showConfirmDialog, whose OK queues the request
 * through SubmitServiceListener, or to showDetailDialog. showDetailDialog loads the map into the
 * activity's setIntent, and its OK navigates to the second page through AdapterNavigateListener.
 */
package com.cn.dorvebex.ui.myserver.below;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.ServiceItem;

import java.util.HashMap;
import java.util.List;

final class RemindCostAdapter extends BaseAdapter
 {
	/**
	 * Owning activity; the listeners reach its progress dialog, frame and setIntent through this
	 * field.
	 */
	final RemindCostActivity activity;
    public List items;

    public HashMap params;
    private Context context;
    /**
     * Item of the row most recently bound by getView; every call overwrites it, so it only holds
     * the right item during that call.
     */
    public ServiceItem currentItem;

    public RemindCostAdapter(RemindCostActivity paramRemindCostActivity, List paramList, Context paramContext)
    {
	activity = paramRemindCostActivity;
        context = paramContext;
        items = paramList;
    }

    /**
     * Copies the item's id, name, affected object, instance id and description into a new map
     * under the keys that the dialogs and the request read, and adds the given action code.
     * Appending through StringBuilder turns a null action into the text "null".
     */
    private static HashMap buildRequestParams(String paramString, ServiceItem paramServiceItem)
    {
        Object localObject = new HashMap();
        String s = paramServiceItem.getServiceId();
        String s1 = paramServiceItem.getServiceName();
        String s2 = (new StringBuilder()).append("").append(paramString).toString();
        String s3 = paramServiceItem.getCurAffectedObj();
        String s4 = paramServiceItem.getServiceInstId();
        String s5 = paramServiceItem.getDescription();
        HashMap hashmap = new HashMap();
        hashmap.put("serviceID", s);
        hashmap.put("serviceName", s1);
        hashmap.put("action", s2);
        hashmap.put("curAffectedObj", s3);
        hashmap.put("serviceInstID", s4);
        hashmap.put("description", s5);
        localObject = hashmap;
        return ((HashMap) (localObject));
    }

    public final int getCount()
    {
        // items must not be null, and every element must be a ServiceItem, because getView casts
        // it.
        return items.size();
    }

    public final Object getItem(int paramInt)
    {
        return items.get(paramInt);
    }

    public final long getItemId(int paramInt)
    {
        // The row position doubles as the id, so an id only stays stable while the list order does
        // not change.
        return (long)paramInt;
    }

    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        currentItem = (ServiceItem)items.get(paramInt);
        RemindCostViewHolder remindcostviewholder;
        // A new row inflates the layout and caches its four child views in a holder. A recycled
        // row reuses the holder that was stored as its tag at the end of this method.
        if(paramView == null)
        {
            LayoutInflater layoutinflater = (LayoutInflater)context.getSystemService("layout_inflater");
            paramView = layoutinflater.inflate(R.layout.remindcost, null);
            remindcostviewholder = new RemindCostViewHolder();
            remindcostviewholder.titleText = (TextView)paramView.findViewById(R.id.textView_TitlesId1);
            remindcostviewholder.setButton = (ImageView)paramView.findViewById(R.id.set_imageView);
            remindcostviewholder.openButton = (ImageView)paramView.findViewById(R.id.open_imageView);
            remindcostviewholder.closeButton = (ImageView)paramView.findViewById(R.id.close_imageView);
        } else
        {
            remindcostviewholder = (RemindCostViewHolder)paramView.getTag();
        }
        // getServiceName must not return null, or toString throws here.
        remindcostviewholder.titleText.setText(currentItem.getServiceName().toString());
        String s = currentItem.getStatus();
        List list = currentItem.getAttrList();
        // 有可设置的属性时显示设置按钮
        if(list != null && list.size() != 0)
        {
            // With attributes the set button is shown; 0 is View.VISIBLE and 8 is View.GONE.
            remindcostviewholder.setButton.setVisibility(0);
            String action = "";
            // Status "1" shows only close, bound to a release request with action "2", while the
            // set button will carry action "3". So an active item with attributes gets two
            // buttons: close opens the confirm dialog and set opens the detail dialog.
            if(s.equals("1"))
            {
                remindcostviewholder.openButton.setVisibility(8);
                remindcostviewholder.closeButton.setVisibility(0);
                HashMap hashmap = buildRequestParams("2", currentItem);
                remindcostviewholder.closeButton.setOnClickListener(new ReleaseServiceClickListener(this, hashmap));
                action = "3";
            } else
            if(s.equals("0"))
            {
                // Status "0" hides both open and close, leaving only the set button, which then
                // carries action "1".
                remindcostviewholder.openButton.setVisibility(8);
                remindcostviewholder.closeButton.setVisibility(8);
                action = "1";
            }
            // For any status other than "0" or "1", action stays empty and the set button's map
            // carries that empty action.
            HashMap hashmap = buildRequestParams(action, currentItem);
            remindcostviewholder.setButton.setOnClickListener(new OpenServiceClickListener(this, hashmap));
        } else
        {
            // Without attributes there is no set button. Status alone chooses close (status "1",
            // action "2") or open (status "0", action "1"), and both lead to the confirm dialog.
            remindcostviewholder.setButton.setVisibility(8);
            if(s.equals("1"))
            {
                remindcostviewholder.openButton.setVisibility(8);
                remindcostviewholder.closeButton.setVisibility(0);
                HashMap hashmap = buildRequestParams("2", currentItem);
                remindcostviewholder.closeButton.setOnClickListener(new CloseServiceClickListener(this, hashmap));
            } else
            if(s.equals("0"))
            {
                remindcostviewholder.openButton.setVisibility(0);
                remindcostviewholder.closeButton.setVisibility(8);
                HashMap hashmap = buildRequestParams("1", currentItem);
                remindcostviewholder.openButton.setOnClickListener(new SetServiceClickListener(this, hashmap));
            }
        }
        params = new HashMap();
        // Storing the holder as the tag is what lets a later getView call on this recycled row
        // skip the inflation branch.
        paramView.setTag(remindcostviewholder);
        return paramView;
    }

    /**
     * Shows a dialog whose message is the item's description. OK hands the same map to
     * SubmitServiceListener to queue the request, and Cancel only closes the dialog.
     */
    public final void showConfirmDialog(HashMap hashmap)
    {
        String s = (String)hashmap.get("description");
        (new android.app.AlertDialog.Builder(activity.activity)).setTitle("提示").setMessage(s).setPositiveButton("确定", new SubmitServiceListener(this, hashmap)).setNegativeButton("取消", new AdapterCancelListener(this)).create().show();
}

    /**
     * Copies the six map entries into a Bundle and adds them as extras on the activity's setIntent
     * before the dialog appears. They are therefore already set when AdapterNavigateListener
     * starts the next page with that intent.
     */
    public final void showDetailDialog(HashMap hashmap)
    {
        Bundle bundle = null;
        String s = (String)hashmap.get("description");
        bundle = new Bundle();
        bundle.putString("serviceID", (String)hashmap.get("serviceID"));
        bundle.putString("serviceName", (String)hashmap.get("serviceName"));
        bundle.putString("action", (String)hashmap.get("action"));
        bundle.putString("curAffectedObj", (String)hashmap.get("curAffectedObj"));
        bundle.putString("serviceInstID", (String)hashmap.get("serviceInstID"));
        bundle.putString("description", (String)hashmap.get("description"));
        activity.setIntent.putExtras(bundle);
        (new android.app.AlertDialog.Builder(activity.activity)).setTitle("提示").setMessage(s).setPositiveButton("确定", new AdapterNavigateListener(this)).setNegativeButton("取消", new AdapterDetailDismissListener(this)).create().show();
}
}
