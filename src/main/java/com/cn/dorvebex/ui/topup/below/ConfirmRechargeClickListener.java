/*
 * Validates the recharge form and, if it passes, asks for confirmation. It copies the trimmed
 * mobile and password inputs into the activity's pendingNumber and pendingRegion. On a failed
 * check it shows a toast and stops. Otherwise it inflates a dialog that echoes both values. The
 * dialog's positive button hands off to SubmitRechargeClickListener and its negative button to
 * CancelDialogClickListener.
 */
package com.cn.dorvebex.ui.topup.below;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.util.CommonUtils;

final class ConfirmRechargeClickListener implements View.OnClickListener{
	 ConfirmRechargeClickListener(RechargeActivity activity) {
		this.activity = activity;
	 }
	 final RechargeActivity activity;
	@Override
	public final void onClick(View v) {
		// Both values are stored on the activity before any check runs, so the later submit step
		// reads exactly the strings that were validated here.
		activity.pendingNumber = activity.mobileInput.getText().toString().trim();
	    activity.pendingRegion = activity.passwordInput.getText().toString().trim();
	    // Only a minimum length of 18 is enforced; a 20-character entry passes this check.
	    if (activity.pendingRegion.length() < 18) {
		    Toast.makeText(activity, "请输入18位数卡密", 1).show();
            return;
	    }
	    // A number counts as verified only if it is exactly 11 characters long and also passes
	    // CommonUtils.isMobileNumber.
	    boolean mobileVerify=(activity.pendingNumber.length() == 11) && CommonUtils.isMobileNumber(activity.pendingNumber);
	    // The mobile check applies only when pendingOrderNo, set by OperatorSelectListener, is the
	    // mobile type string; other types skip it.
	    boolean invalidNumber = (activity.pendingOrderNo == "电信手机") & (!mobileVerify);
	    if (invalidNumber) {
		    Toast.makeText(activity, "请输入正确的电信手机号码", 1).show();
		    return;
	    }
	    // For the fixed-line type, only lengths 7 and 8 pass. Length 6 or fewer, or 9 or more,
	    // shows the error toast.
	    boolean phoneNotVerify = ((activity.pendingOrderNo == "固定电话") & ((activity.pendingNumber.length() >= 9) || (activity.pendingNumber.length() <= 6)));
	    if (phoneNotVerify) {
		    Toast.makeText(activity, "请输入正确的固定电话号码", Toast.LENGTH_LONG).show();
		    return;
	    }
	    final View confirm = LayoutInflater.from(activity).inflate(R.layout.confirm_recharge, null);
	    final AlertDialog.Builder rechargeDialog = new AlertDialog.Builder(activity);
	    rechargeDialog.setTitle("温馨提示");
	    rechargeDialog.setView(confirm);
	    final TextView sourceView = (TextView) confirm.findViewById(R.id.info1);
	    sourceView.setText("充值卡密:" + activity.pendingRegion);
	    final TextView numberView = (TextView) confirm.findViewById(R.id.info2);
	    numberView.setText(activity.pendingOrderNo+":"+activity.pendingNumber);
	    rechargeDialog.setNegativeButton("放弃", new CancelDialogClickListener(this));
	    rechargeDialog.setPositiveButton("确定", new SubmitRechargeClickListener(this));
	    rechargeDialog.show();
	    
	}
}
