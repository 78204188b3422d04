/*
 * Lets the user choose an integer between minValue and maxValue using plus and minus buttons, a
 * long press on either button, or typed text. Button steps and typed values go through
 * changeCurrent, which wraps out-of-range values to the other end and tells the listener.
 * updateView then redraws the text from current, using displayedValues first, then the formatter,
 * then plain digits.
 */
package com.cn.dorvebex.customview;

import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cn.dorvebex.R;

/**
 * 数字选择器:加减按钮(松开时加减一,长按时连续加减)和可输入的数字框,数值在范围内循环
 */
public class NumberPicker extends LinearLayout implements View.OnLongClickListener,
		View.OnFocusChangeListener {

	/** 两位数字格式,如5显示为"05" */
	public static final ValueFormatter DEFAULT_FORMATTER = new TwoDigitFormatter();

	static final char[] DIGIT_CHARACTERS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };

	final Handler handler;
	/** 长按时连续加减的间隔(毫秒) */
	long speed = 300;
	/** 正在长按加/减 */
	boolean increment;
	boolean decrement;
	int current;
	int minValue;
	int maxValue;
	String[] displayedValues;
	final InputFilter numberInputFilter;

	private final EditText text;
	private final NumberPickerButton incrementButton;
	private final NumberPickerButton decrementButton;
	private ValueFormatter formatter;
	private ValueChangeListener listener;

	public NumberPicker(Context context) {
		this(context, null);
	}

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// attachToRoot true puts the layout's children inside this view, so it must run before the
		// findViewById calls below.
		LayoutInflater.from(context).inflate(R.layout.number_picker, this, true);
		handler = new Handler();
		numberInputFilter = new PickerKeyListener(this, (byte) 0);
		incrementButton = (NumberPickerButton) findViewById(R.id.increment);
		incrementButton.setOnLongClickListener(this);
		incrementButton.setPicker(this);
		decrementButton = (NumberPickerButton) findViewById(R.id.decrement);
		decrementButton.setOnLongClickListener(this);
		decrementButton.setPicker(this);
		text = (EditText) findViewById(R.id.numberpicker_input);
		text.setOnFocusChangeListener(this);
		text.setFilters(new InputFilter[] { new PickerInputFilter(this, (byte) 0) });
		text.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		maxValue = 200;
		updateView();
	}

	/** 按当前值刷新显示 */
	public final void initialize() {
		updateView();
	}

	public final void setFormatter(ValueFormatter formatter) {
		this.formatter = formatter;
		updateView();
	}

	public final void setOnChangeListener(ValueChangeListener listener) {
		this.listener = listener;
	}

	public final void setRange(int start, int end) {
		minValue = start;
		maxValue = end;
		// Resetting current to start keeps it inside the new range, which updateView needs when
		// displayedValues is set.
		current = start;
		updateView();
	}

	public final void setCurrent(int current) {
		// Unlike changeCurrent, this does no range check or wrapping and does not tell the
		// listener.
		this.current = current;
		updateView();
	}

	public final int getCurrent() {
		return current;
	}

	@Override
	public void setEnabled(boolean enabled) {
		// LinearLayout does not pass its enabled state to its children, so each child is switched
		// explicitly.
		super.setEnabled(enabled);
		incrementButton.setEnabled(enabled);
		decrementButton.setEnabled(enabled);
		text.setEnabled(enabled);
	}

	/** 松开加号:长按连加时停止,否则加一 */
	final void increment() {
		// After a long press the release only clears the flag, so the repeated run is not followed
		// by one extra step.
		if (increment) {
			increment = false;
		} else {
			changeCurrent(current + 1);
		}
	}

	/** 松开减号:长按连减时停止,否则减一 */
	final void decrement() {
		if (decrement) {
			decrement = false;
		} else {
			changeCurrent(current - 1);
		}
	}

	/** 改为给定值,超出范围时循环到另一端,并通知监听者 */
	final void changeCurrent(int value) {
		// Wraps by jumping to the other end, not by modulo. With range 1 to 12, both 13 and 30
		// become 1, and 0 becomes 12.
		if (value > maxValue) {
			value = minValue;
		} else if (value < minValue) {
			value = maxValue;
		}
		current = value;
		// The listener fires on every call, even when the value is unchanged.
		if (listener != null) {
			listener.onValueChanged(current);
		}
		updateView();
	}

	/** 输入的文字对应的值:displayedValues中的位置加起始值,或直接解析数字;无法识别时为起始值 */
	final int getSelectedPos(String str) {
		if (displayedValues != null) {
			for (int i = 0; i < displayedValues.length; i++) {
				// Case-insensitive prefix match, and the first hit wins. With displayedValues
				// {"Jan","Feb","Mar"} and minValue 1, typing "f" gives 2.
				if (displayedValues[i].toLowerCase().startsWith(str.toLowerCase())) {
					return minValue + i;
				}
			}
		}
		try {
			return Integer.parseInt(str);
		} catch (NumberFormatException e) {
			// Text that cannot be parsed maps to minValue. A parsed number may lie outside the
			// range, which onFocusChange checks.
			return minValue;
		}
	}

	@Override
	public final boolean onLongClick(View v) {
		// Clearing focus first commits any typed value through onFocusChange before the repeat
		// starts.
		text.clearFocus();
		increment = v == incrementButton;
		decrement = v == decrementButton;
		handler.post(new AutoRepeatTask(this));
		return true;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			String str = text.getText().toString();
			if (str.length() == 0) {
				updateView();
			} else {
				int value = getSelectedPos(str);
				// Out-of-range or unchanged values only redraw the text, which restores the
				// current value and skips the listener.
				if (value >= minValue && value <= maxValue && value != current) {
					changeCurrent(value);
				} else {
					updateView();
				}
			}
		}
	}

	private void updateView() {
		if (displayedValues != null) {
			// The index current - minValue must lie within displayedValues, so the array needs one
			// entry for each value in the range.
			text.setText(displayedValues[current - minValue]);
		} else if (formatter != null) {
			text.setText(formatter.format(current));
		} else {
			text.setText(String.valueOf(current));
		}
		text.setSelection(text.getText().length());
	}
}
