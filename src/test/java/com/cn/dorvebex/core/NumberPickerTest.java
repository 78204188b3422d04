/*
 * Tests customview/NumberPicker inflated from the period_picker layout with a 1–12 range and a
 * start value of 12. A listener appends every new value to changes, so each test can check the
 * exact sequence of steps. The tests cover wrapping at both ends, a key filter and focus loss for
 * typed values, and repeated steps while a button is held. Button releases are sent as bare
 * ACTION_UP events, and the main looper's clock is advanced by hand.
 */
package com.cn.dorvebex.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.cn.dorvebex.R;
import com.cn.dorvebex.customview.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** customview/NumberPicker as the e-bill screen's month picker uses it: range, wrap, typing, holding a button. */
@RunWith(RobolectricTestRunner.class)
public class NumberPickerTest {

	/**
	 * JUnit makes a new test instance per test, so each test starts with an empty list.
	 */
	private final List<Integer> changes = new ArrayList<Integer>();

	private NumberPicker month() {
		View v = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.period_picker, null);
		NumberPicker picker = (NumberPicker) v.findViewById(R.id.period_type);
		picker.setRange(1, 12);
		// Starting at the top value means one increment wraps to 1.
		picker.setCurrent(12);
		picker.setOnChangeListener(changes::add);
		return picker;
	}

	private static void release(NumberPicker picker, int buttonId) {
		long t = SystemClock.uptimeMillis();
		// Only ACTION_UP is sent. A lone release steps once; after a long press the release only
		// stops the repeat, as the holding test's three changes show.
		picker.findViewById(buttonId).onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	private static String text(NumberPicker picker) {
		return ((EditText) picker.findViewById(R.id.numberpicker_input)).getText().toString();
	}

	@Test
	public void stepsWrapAroundTheRange() {
		NumberPicker picker = month();
		release(picker, R.id.increment);
		// 12 + 1 wraps to 1.
		assertEquals(1, picker.getCurrent());
		assertEquals("1", text(picker));
		release(picker, R.id.decrement);
		release(picker, R.id.decrement);
		// Two decrements go 1 → 12 → 11, and the listener saw each value.
		assertEquals(11, picker.getCurrent());
		assertEquals("[1, 12, 11]", changes.toString());
	}

	@Test
	public void typedValueAboveMaximumIsDroppedAndAValidOneTakesEffect() {
		NumberPicker picker = month();
		EditText input = (EditText) picker.findViewById(R.id.numberpicker_input);
		input.setText("");
		input.append("1");
		input.append("3"); // 13 > 12: refused by the key filter
		assertEquals("1", input.getText().toString());
		input.append("x"); // not a digit
		assertEquals("1", input.getText().toString());
		// Losing focus commits the typed 1, which the listener reports once.
		input.getOnFocusChangeListener().onFocusChange(input, false); // the field loses focus
		assertEquals(1, picker.getCurrent());
		assertEquals("[1]", changes.toString());
	}

	@Test
	public void holdingAButtonRepeatsUntilReleased() {
		NumberPicker picker = month();
		picker.findViewById(R.id.decrement).performLongClick();
		// Steps at 0, 300 and 600 ms give 11, 10 and 9 within 650 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(650)); // first step at once, then every 300 ms
		release(picker, R.id.decrement);
		// A further second with no new values shows the release stopped the repeat.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals("[11, 10, 9]", changes.toString());
		assertEquals("9", text(picker));
	}
}
