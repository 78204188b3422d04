/*
 * Click handler that opens PeoplesListActivity with request code 2. It first parses the receiver
 * field into the activity's contact list and, when that list is non-empty, attaches parallel name
 * and number arrays as extras.
 */
package com.cn.dorvebex.ui.index;

import android.content.Intent;
import android.view.View;

import com.cn.dorvebex.PeoplesListActivity;

final class ContactPickClickListener implements View.OnClickListener {
   final IndexActivity activity;

   ContactPickClickListener(IndexActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      Intent intent = new Intent(this.activity, PeoplesListActivity.class);
      String input = this.activity.receiverInput.getText().toString();
      this.activity.parseNumbers(input, this.activity.contacts);
      // If no contacts were parsed, the picker still opens, but without the names and numbers
      // extras.
      if(this.activity.contacts.size() > 0) {
         // Both arrays are read from the same contact list, one for the name key and one for the
         // number key.
         String[] names = IndexActivity.getValueArray("name", this.activity.contacts);
         String[] numbers = IndexActivity.getValueArray("number", this.activity.contacts);
         intent.putExtra("names", names);
         intent.putExtra("numbers", numbers);
      }

      this.activity.startActivityForResult(intent, 2);
   }
}
