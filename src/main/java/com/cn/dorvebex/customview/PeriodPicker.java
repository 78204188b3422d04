/*
 * A frame layout that pairs a start NumberPicker with an end NumberPicker. It saves and restores
 * only its own startValue and endValue through PeriodPicker$SavedState. setEnabled passes the
 * enabled state on to both pickers.
 */
package com.cn.dorvebex.customview;

import android.os.Parcelable;
import android.util.SparseArray;
import android.widget.FrameLayout;

public final class PeriodPicker extends FrameLayout{
	
	private NumberPicker startPicker;
	private NumberPicker endPicker;
	private int startValue;
	private int endValue;

	@Override
	protected final void dispatchRestoreInstanceState(final SparseArray container) {
		// Restores only this view's own state and skips dispatching to its children.
		dispatchThawSelfOnly(container);
	}

	@Override
	protected final void onRestoreInstanceState(final Parcelable state) {
		// This cast holds only for state produced by onSaveInstanceState below.
		final PeriodPicker$SavedState savedState = (PeriodPicker$SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		startValue = savedState.getStartValue();
		endValue = savedState.getEndValue();
	}
	
	@Override
	protected final Parcelable onSaveInstanceState() {
		final Parcelable superState = super.onSaveInstanceState();
		return new PeriodPicker$SavedState(superState,startValue,endValue,(byte) 0);
	}
	
	@Override
	public final void setEnabled(final boolean enabled) {
		super.setEnabled(enabled);
		startPicker.setEnabled(enabled);
		endPicker.setEnabled(enabled);
	}

	protected PeriodPicker() {
		super(null);
	}
}
