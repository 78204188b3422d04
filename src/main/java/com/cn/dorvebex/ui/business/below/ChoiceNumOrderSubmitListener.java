/*
 * Validates the order form and hands it on to the submit screen. It reads the ID and phone fields
 * from the activity and checks them in turn, then checks the agreement box. When every check
 * passes, it fills the activity's submitOrderIntent and shows the "submit_choiceNum" activity's
 * window in the frame.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class ChoiceNumOrderSubmitListener implements View.OnClickListener{
	
	final ChoiceNumOrderActivity activity;
	
	ChoiceNumOrderSubmitListener(ChoiceNumOrderActivity ta){
		super();
		activity = ta;
	}

	public final void onClick(View v) {
		
		// Set by the first failing check; later checks are skipped, so the user sees only one
		// toast per click.
		boolean invaild = false;
		String cardNum = activity.personIdEdit.getText().toString();
		String tellNum = activity.tellNumEdit.getText().toString();
		//身份证合法性验证
		 
		 if ("".equals(cardNum)) {
			Toast.makeText(activity,"请输入身份证号码", Toast.LENGTH_LONG).show();
			invaild = true;
		} else if(!cardNum.matches("(^\\d{15}$)|(^\\d{17}[0-9xX]$)")){
			Toast.makeText(activity,"请输入正确的身份证号码", Toast.LENGTH_LONG).show();
			invaild = true;
		}
		 
		if(!invaild){
			if("".equals(tellNum)){
				Toast.makeText(activity,"请输入联系电话", Toast.LENGTH_LONG).show();
				invaild = true;
			}
			else if(!tellNum.matches("(\\d{3}-)?\\d{8}|(\\d{4}-)(\\d{7})|(\\d{11})")){
				Toast.makeText(activity,"请输入正确的联系电话", Toast.LENGTH_LONG).show();
				invaild = true;
			}
		}
		 //协议是否同意
		if(!invaild){
			// The box is set only through the agreement dialog's agree and refuse buttons or by
			// the user tapping it.
			if(!activity.agreementCheckBox.isChecked()){
				Toast.makeText(activity,"请阅读并同意选号协议", Toast.LENGTH_LONG).show();
				invaild = true;
			}
		}
		
		//无异常
		 if(!invaild){
			 
			 // Phone, city name and city code come from the activity's fields; ID and contact
			 // number come from the values validated above.
			 activity.submitOrderIntent.putExtra("phone", activity.phone);
			 activity.submitOrderIntent.putExtra("cityName", activity.cityName);
			 activity.submitOrderIntent.putExtra("personId", cardNum);
			 activity.submitOrderIntent.putExtra("tell_num", tellNum);
			 activity.submitOrderIntent.putExtra("pcityCode", activity.cityCode);
			 
			 Intent orderIntench = activity.submitOrderIntent;
			 
			 
			 // The activity manager starts (or reuses) the activity under the id
			 // "submit_choiceNum", and switchView swaps its window in for the frame's current
			 // view.
			 activity.switchView(activity.frameActivity.currentView,
						activity.frameActivity.activityManager.startActivity("submit_choiceNum", orderIntench).getDecorView());
			 
		 }
	}

}
