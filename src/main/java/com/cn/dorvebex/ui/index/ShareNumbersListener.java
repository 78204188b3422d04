/*
 * Confirms a share and builds activity.shareNote from the receiver field. The text is split on
 * full-width and ASCII commas. Entries that are neither mobile numbers nor known contact names are
 * collected into activity.shareNumber and shown in a prompt. Otherwise each entry is made a
 * contact if needed, and its number is looked up, joined with 'A', stripped of hyphens and passed
 * to queryCanShare. The dialog state is set to true on success and to false on empty or invalid
 * input.
 */
package com.cn.dorvebex.ui.index;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class ShareNumbersListener implements DialogInterface.OnClickListener {
   final IndexActivity activity;

   ShareNumbersListener(IndexActivity activity) {
      this.activity = activity;
   }

   public final void onClick(final DialogInterface dialog, int which) {
      String input = this.activity.receiverInput.getText().toString();
      if(input != null && !"".equals(input) && !"".equals(input.trim())) {
         ArrayList numbers = new ArrayList();
         String[] parts = input.split("，");

         for(String part : parts) {
            String[] subParts = part.split(",");

            for(String number : subParts) {
               numbers.add(number);
            }
         }

         // shareNumber is used here to collect invalid entries, so it is reset before the scan. If
         // it is non-empty after the loop, at least one entry failed.
         this.activity.shareNumber = "";
         int size = numbers.size();
         if(size > 0) {
            for(Object item : numbers) {
               String number = (String)item;
               if(!IndexActivity.isMobileNumber(number)) {
                  if(!IndexActivity.containsValue(this.activity.contacts, "name", number)) {
                     this.activity.shareNumber = this.activity.shareNumber + number + ",";
                  }
               }
            }
         }

         // Any rejected entry stops the whole share. The prompt lists every bad entry, each
         // followed by a comma.
         if(this.activity.shareNumber != null && !this.activity.shareNumber.equals("")) {
            this.activity.shareNote = "";
            (new AlertDialog.Builder(this.activity)).setTitle("提示").setMessage("这些号码有误，请修改后再分享：" + this.activity.shareNumber).setNegativeButton("确定", new InvalidNumbersDismissListener(this)).show();
            IndexActivity.setDialogShowing(dialog, Boolean.valueOf(false));
            return;
         }

         // Entries that containsName does not report as existing are added as contacts whose name
         // and number are both the entry text.
         for(int i = 0; i < size; ++i) {
            String number = (String)numbers.get(i);
            if(!this.activity.containsName(number)) {
               Map contact = new HashMap();
               contact.put("name", number);
               contact.put("number", number);
               this.activity.contacts.add(contact);
            }
         }

         // For each entry, the first contact whose name matches exactly supplies the number.
         // Example: entries Ann and 123, with Ann stored as 555, build "555A123A".
         for(int i = 0; i < size; ++i) {
            String number = (String)numbers.get(i);

            for(int j = 0; j < this.activity.contacts.size(); ++j) {
               Map contact = (Map)this.activity.contacts.get(j);
               if(number.equals(contact.get("name"))) {
                  this.activity.shareNote = this.activity.shareNote + (String)contact.get("number") + "A";
                  break;
               }
            }
         }

         // Drops the trailing 'A' left by the loop, so "555A123A" becomes "555A123".
         this.activity.shareNote = this.activity.shareNote.substring(0, this.activity.shareNote.length() - 1);

         try {
            // Hyphens are removed, so 555-0 is sent as 5550.
            if(this.activity.shareNote != null && this.activity.shareNote.contains("-")) {
               this.activity.shareNote = this.activity.shareNote.replace("-", "");
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         this.activity.queryCanShare(this.activity.shareNote);
         IndexActivity.setDialogShowing(dialog, Boolean.valueOf(true));
      } else {
         IndexActivity.showToast(this.activity, "请选择或者输入接收者号码！", 0);
         IndexActivity.setDialogShowing(dialog, Boolean.valueOf(false));
         this.activity.receiverInput.setBackgroundColor(-65536);
      }

   }
}
