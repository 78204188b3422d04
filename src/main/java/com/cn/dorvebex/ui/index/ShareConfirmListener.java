/*
 * Confirms a share from the receiver field. The text is split on full-width and ASCII commas, and
 * entries that are neither mobile numbers nor known contact names are rejected. Each remaining
 * entry is mapped to a contact in canShareList, and the numbers are joined with 'A' and sent
 * through sendShareQuery. Typed numeric entries with no matching contact become new contacts. The
 * sent counter is reset first. The dialog state is set to true on success and to false on empty or
 * invalid input.
 */
package com.cn.dorvebex.ui.index;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.cn.dorvebex.receiver.SendMsgResultReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class ShareConfirmListener implements DialogInterface.OnClickListener {
   final IndexActivity activity;

   ShareConfirmListener(IndexActivity activity) {
      this.activity = activity;
   }

   public final void onClick(final DialogInterface dialog, int which) {
      String input = this.activity.receiverInput.getText().toString();
      SendMsgResultReceiver.sentCount = 0;
      // Input counts as empty when it is blank after trimming, and it then takes the else branch.
      if(input != null && !"".equals(input) && !"".equals(input.trim().toString())) {
         ArrayList numbers = new ArrayList();
         // Example: "a，b,c" first splits on the full-width comma into "a" and "b,c", then on ASCII
         // commas, giving a, b and c. Entries are not trimmed, so spaces next to commas stay
         // inside an entry.
         String[] parts = input.split("，");

         for(String part : parts) {
            String[] subParts = part.split(",");

            for(String number : subParts) {
               numbers.add(number);
            }
         }

         int size = numbers.size();

         String invalidNumbers = "";
         for(Object item : numbers) {
            String number = (String)item;
            // An entry passes if it is a mobile number or exactly equals the name of an existing
            // contact. Each failing entry is appended with a trailing comma for the prompt.
            if(!IndexActivity.isMobileNumber(number) && !IndexActivity.containsValue(this.activity.contacts, "name", number)) {
               invalidNumbers = invalidNumbers + number + ",";
            }
         }

         if(invalidNumbers != null && invalidNumbers != "") {
            (new AlertDialog.Builder(this.activity)).setTitle("提示").setMessage("这些号码有误，请修改后再分享：" + invalidNumbers).setNegativeButton("确定", new EmptyDialogClickListener2(this)).show();
            IndexActivity.setDialogShowing(dialog, Boolean.valueOf(false));
            return;
         }

         // Each entry takes the first contact whose name equals it exactly.
         for(int i = 0; i < size; ++i) {
            String number = (String)numbers.get(i);
            boolean found = false;

            for(int j = 0; j < this.activity.contacts.size(); ++j) {
               Map contact = (Map)this.activity.contacts.get(j);
               if(number.equals(contact.get("name"))) {
                  this.activity.canShareList.add(contact);
                  found = true;
                  break;
               }
            }

            // Numbers typed directly are added as contacts named after themselves
            if(!found && IndexActivity.isNumeric(number)) {
               Map contact = new HashMap();
               contact.put("name", number);
               contact.put("number", number);
               this.activity.canShareList.add(contact);
               this.activity.contacts.add(contact);
            }
         }

         // Example: numbers 123 and 456 build "123A456A", and dropping the last character gives
         // "123A456".
         String joined = "";
         int shareCount = this.activity.canShareList.size();

         for(int i = 0; i < shareCount; ++i) {
            joined = joined + (String)((Map)this.activity.canShareList.get(i)).get("number") + "A";
         }

         String shareNumbers = joined.substring(0, joined.length() - 1);
         if(shareNumbers != null) {
            try {
               // Hyphens are stripped, so a number written 123-456 is sent as 123456.
               if(shareNumbers.contains("-")) {
                  shareNumbers = shareNumbers.replace("-", "");
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         // shareStarted is cleared before the query. ShareProgressHandler reads it at completion
         // to choose between sendShareNumbers and reportSmsSuccess.
         this.activity.shareStarted = false;
         this.activity.sendShareQuery(shareNumbers);
         IndexActivity.setDialogShowing(dialog, Boolean.valueOf(true));
      } else {
         IndexActivity.showToast(this.activity, "请选择或者输入接收者号码！", 0);
         IndexActivity.setDialogShowing(dialog, Boolean.valueOf(false));
         // -65536 is 0xFFFF0000, opaque red, which marks the receiver field as needing input.
         this.activity.receiverInput.setBackgroundColor(-65536);
      }

   }
}
