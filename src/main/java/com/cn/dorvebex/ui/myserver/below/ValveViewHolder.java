/*
 * Holds the three widgets of one threshold row; ValveListAdapter fills it and stores it as the row
 * view's tag.
 */
package com.cn.dorvebex.ui.myserver.below;

import android.widget.Spinner;
import android.widget.TextView;

final class ValveViewHolder {
	
	  	 TextView nameView;
         TextView stateView;
         Spinner valveSpinner;
	         
}
