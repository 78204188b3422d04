/*
 * An increment or decrement button of a NumberPicker. A touch or trackball release or cancel, or
 * key-up of DPAD centre or Enter, calls picker.increment() or picker.decrement() according to this
 * view's id. Any other id does nothing. setPicker must be called before the first such event.
 */
package com.cn.dorvebex.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.cn.dorvebex.R;

/**
 * 数字选择器的加减按钮
 */
public class NumberPickerButton extends ImageButton{
	
	/**
	 * The number picker this button belongs to.
	 */
	private NumberPicker picker;
	
	public NumberPickerButton(Context context) {
		super(context);
	}

	public NumberPickerButton(Context context, AttributeSet attrs, int defStyle) {
		super(context,attrs,defStyle);
	}

	public NumberPickerButton(Context context, AttributeSet attrs) {
		super(context,attrs);
	}

	/**
	 * Allows the Increment/Decrement button to
	 * know which picker it belongs to
	 * 
	 * @param picker
	 */
	public final void setPicker(final NumberPicker picker){
		this.picker = picker;
	}
	
	/**
	 * Only the ids R.id.increment and R.id.decrement trigger an action. Any other id makes this a
	 * no-op.
	 */
	private void triggerAction() {
		if(R.id.increment == this.getId()) {			
			picker.increment();
		} else if(R.id.decrement == this.getId()) {
			picker.decrement();
		}
	}
	
	private void handleTouch(final MotionEvent ev) {
		// A cancelled gesture also triggers, so a touch that the parent takes over still steps the
		// picker once.
		if(ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
			triggerAction();
		}
	}

	/**
	 * Increment/decrement is triggered when the
	 * touch is released or cancelled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		handleTouch(ev);		
		// The picker steps first, then the normal press and click handling of the base class still
		// runs.
		return super.onTouchEvent(ev);
	}
	
	@Override
	public boolean onTrackballEvent(MotionEvent ev) {
		handleTouch(ev);		
		return super.onTrackballEvent(ev);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
			triggerAction();
		}
		return super.onKeyUp(keyCode, event);
	}
}
