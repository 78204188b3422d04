package com.cn.dorvebex;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import java.util.List;
import java.util.Map;

final class ConfirmSelectionListener implements OnClickListener {
      final PeoplesListActivity activity;

      ConfirmSelectionListener(PeoplesListActivity activity) {
            this.activity = activity;
         }

      @Override
      public final void onClick(View v) {
            if (activity.selectedItems.size() > 0) {
                  String[] names = new String[activity.selectedItems.size()];
                  String[] phones = new String[activity.selectedItems.size()];
                  int i = 0;
                  for (Map item : (List<Map>) activity.selectedItems) {
                        names[i] = (String) item.get("name");
                        phones[i] = (String) item.get("number");
                        i++;
                  }
                  Intent intent = new Intent();
                  intent.putExtra("names", names);
                  intent.putExtra("numbers", phones);
                  activity.setResult(-1, intent);
                  activity.finish();
            } else {
                  Toast toast = Toast.makeText(activity, "对不起，您还没有选择人员！", 0);
                  toast.setGravity(80, 0, 0);
                  toast.show();
            }
         }
   }
