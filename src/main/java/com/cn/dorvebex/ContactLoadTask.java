/*
 * Background task that reads the contacts provider from row contactStart and queries the phone
 * rows of each contact flagged as having a number. For every number starting with one of ten
 * listed prefixes, it appends a name/number map to the activity's allContacts. Unlike the call-log
 * task, it does not skip repeated pairs. It sets contactsLoaded after reading past contactStart,
 * which PageLoadRunnable uses to detect the end of the list, and onPostExecute then shows the
 * first page.
 */
package com.cn.dorvebex;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import java.util.HashMap;
import java.util.Map;

/**
 * 装载通讯录
 */
final class ContactLoadTask extends AsyncTask {
    final PeoplesListActivity activity;

    /**
     * True when the cursor has more rows than contactStart. With contactStart 0 and no contacts it
     * stays false, nothing is read and contactsLoaded is left unchanged.
     */
    private boolean hasMoreContacts;

    /**
     * @param peoplesListActivity  当前Activity
     */
    ContactLoadTask(PeoplesListActivity peoplesListActivity) {
        super();
        activity = peoplesListActivity;
    }

    /**
     * 从系统中读取联系人信息，并格式化为指定格式
     * @return true为成功，false为失败
     */
    private Boolean loadContacts() {
        try {
            Cursor cr = activity.getContentResolver().query(
				ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
            hasMoreContacts = cr.getCount() > activity.contactStart;
            if (hasMoreContacts) {
               // 定位到起始位置之前，使下面的 moveToNext 从起始位置开始读取
               cr.moveToPosition(activity.contactStart - 1);
                while (cr.moveToNext()) {
                    String id = cr.getString(cr
                            .getColumnIndex("_id"));
                    String name = cr.getString(cr
                            .getColumnIndex("display_name"));
                    String hasPhone = cr.getString(cr
                            .getColumnIndex("has_phone_number"));
                    // Contacts without a phone number are skipped before any per-contact query is
                    // made.
                    if ("1".equalsIgnoreCase(hasPhone)) {
                        // Filters phone rows by CONTACT_ID equal to this contact's id, giving one
                        // row per stored number, so a contact with two matching numbers yields two
                        // maps with the same name.
                        Cursor phone = activity
								.managedQuery(
										ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
										null,
										ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id,
										null, null);
                        while (phone.moveToNext()) {
                            Map map = new HashMap();
                            String phoneNumber = phone
                                    .getString(phone
									.getColumnIndex("data1"));
							if (phoneNumber.startsWith("1-81")
									|| phoneNumber.startsWith("1-89")
									|| phoneNumber.startsWith("1-80")
									|| phoneNumber.startsWith("1-33")
									|| phoneNumber.startsWith("1-53")
									|| phoneNumber.startsWith("189")
									|| phoneNumber.startsWith("180")
									|| phoneNumber.startsWith("133")
									|| phoneNumber.startsWith("153")
									|| phoneNumber.startsWith("181")) {
                                map.put("name", name);
                                map.put("number", phoneNumber);
                                activity.allContacts.add(map);
                            }
                        }
                        phone.close();
                    }
                }
                activity.contactsLoaded = true;
            }
            if (cr != null) {
                cr.close();
            }
        } catch (Exception e) {
            // Any failure returns false, but onPostExecute does not read the result and triggers a
            // page load either way.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    protected final Object doInBackground(Object... params) {
        return loadContacts();
    }

    /**
     * allContacts is filled in place during doInBackground; its first page is then shown the way
     * the "更多" link shows the next one.
     */
    protected final void onPostExecute(Object result) {
        new PageLoadListener(activity).onClick(null);
    }

    protected final void onPreExecute() {
    }
}
