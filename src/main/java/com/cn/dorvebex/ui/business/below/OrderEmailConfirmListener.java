/*
 * Handles confirming a new billing email. The dialog's EditText text is stored in the list
 * activity's savedBillEmail and then checked. Blank input and input that fails the email pattern
 * each show a different toast. Valid input shows a new wait dialog and queues a ViewState with
 * index 26, the login account number and the new address on HandheldContext.
 */
package com.cn.dorvebex.ui.business.below;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;

import java.util.HashMap;

final class OrderEmailConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    OrderEmailConfirmListener(OrderEmailEditListener editListener, EditText edittext)
    {
        owner = editListener;
        input = edittext;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        owner.activity.savedBillEmail = input.getText().toString();
        // Trimming only affects the emptiness test; the stored value keeps any surrounding spaces,
        // which the pattern below then rejects.
        if(!"".equals(owner.activity.savedBillEmail.trim()))
        {
            if(!owner.activity.savedBillEmail.matches("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$"))
            {
                Toast.makeText(owner.activity, owner.activity.getString(R.string.order_electronic_error1), 1).show();
            } else
            {
                owner.activity.progressDialog3 = new Dialog(owner.activity);
                owner.activity.progressDialog3.setTitle("\u6B63\u5728\u5904\u7406\u4E2D\uFF0C\u8BF7\u7A0D\u5019\u3002\u3002\u3002");
                owner.activity.progressDialog3.show();
                // Builds the request descriptor: the activity to notify, request index 26, and the
                // phone and newemailinfo parameters.
                ViewState viewstate = new ViewState();
                viewstate.setActivity(owner.activity);
                viewstate.setIndex(26);
                HashMap hashmap = new HashMap();
                owner.activity.emailInput.getText().toString();
                hashmap.put("phone", HandheldContext.loginAccNbr);
                hashmap.put("newemailinfo", owner.activity.savedBillEmail);
                viewstate.setParams(hashmap);
                HandheldContext.addItem(viewstate);
            }
        } else
        {
            Toast.makeText(owner.activity, owner.activity.getString(R.string.mod_order_electronic_alerterror), 1).show();
        }
    }

    private final EditText input;
    final OrderEmailEditListener owner;
}
