/*
 * Applies a city picked in the CityPickerClickListener dialog. The position selects a fixed code
 * and city name, which are stored in static fields of LaskActivity, so they outlive this activity
 * instance. The hot-problem section is then cleared and loaded again.
 */
package com.cn.dorvebex.ui.know;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

final class CitySelectListener implements DialogInterface.OnClickListener {
    final CityPickerClickListener	owner;

    CitySelectListener(final CityPickerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface arg0, final int which) {
        // Cases 0 to 20 must follow the order of R.array.laskCites; for example, position 3 sets
        // "0816" and "绵阳". Any other position leaves both fields as they were.
        switch (which) {
        case 0:
            LaskActivity.userAccount = "0128";
            LaskActivity.lastQuery = "成都";
            break;
        case 1:
            LaskActivity.userAccount = "0812";
            LaskActivity.lastQuery = "攀枝花";
            break;
        case 2:
            LaskActivity.userAccount = "0813";
            LaskActivity.lastQuery = "自贡";
            break;
        case 3:
            LaskActivity.userAccount = "0816";
            LaskActivity.lastQuery = "绵阳";
            break;
        case 4:
            LaskActivity.userAccount = "0817";
            LaskActivity.lastQuery = "南充";
            break;
        case 5:
            LaskActivity.userAccount = "0818";
            LaskActivity.lastQuery = "达州";
            break;
        case 6:
            LaskActivity.userAccount = "0825";
            LaskActivity.lastQuery = "遂宁";
            break;
        case 7:
            LaskActivity.userAccount = "0826";
            LaskActivity.lastQuery = "广安";
            break;
        case 8:
            LaskActivity.userAccount = "0827";
            LaskActivity.lastQuery = "巴中";
            break;
        case 9:
            LaskActivity.userAccount = "0830";
            LaskActivity.lastQuery = "泸州";
            break;
        case 10:
            LaskActivity.userAccount = "0831";
            LaskActivity.lastQuery = "宜宾";
            break;
        case 11:
            LaskActivity.userAccount = "0832";
            LaskActivity.lastQuery = "资阳";
            break;
        case 12:
            LaskActivity.userAccount = "0132";
            LaskActivity.lastQuery = "内江";
            break;
        case 13:
            LaskActivity.userAccount = "0833";
            LaskActivity.lastQuery = "乐山";
            break;
        case 14:
            LaskActivity.userAccount = "0133";
            LaskActivity.lastQuery = "眉山";
            break;
        case 15:
            LaskActivity.userAccount = "0834";
            LaskActivity.lastQuery = "凉山";
            break;
        case 16:
            LaskActivity.userAccount = "0835";
            LaskActivity.lastQuery = "雅安";
            break;
        case 17:
            LaskActivity.userAccount = "0836";
            LaskActivity.lastQuery = "甘孜";
            break;
        case 18:
            LaskActivity.userAccount = "0837";
            LaskActivity.lastQuery = "阿坝";
            break;
        case 19:
            LaskActivity.userAccount = "0838";
            LaskActivity.lastQuery = "德阳";
            break;
        case 20:
            LaskActivity.userAccount = "0839";
            LaskActivity.lastQuery = "广元";
            break;
        default:
            break;
        }
        // The toast reads lastQuery after the switch, so for an unmatched position it names the
        // city chosen before.
        Toast.makeText(owner.activity, "您已经切换到" + LaskActivity.lastQuery, Toast.LENGTH_LONG).show();
        // Clearing the old rows first removes the previous city's entries before the new load
        // starts. The progress bar is shown and the arrow is hidden while loading.
        owner.activity.rewardListLayout.removeAllViews();
        owner.activity.rewardProgressBar.setVisibility(View.VISIBLE);
        owner.activity.rewardImageView.setVisibility(View.GONE);
        // 加载热点列表
        new HotProblemLoadTask(owner.activity).execute("");
    }

}
