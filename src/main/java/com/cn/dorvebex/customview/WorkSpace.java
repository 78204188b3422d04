/*
 * Horizontal pager: children sit side by side, a horizontal drag scrolls the content directly, and
 * on release a Scroller animates to the nearest whole page. Moves past the slop are split by a 2:1
 * rule: horizontal ones are handled here and vertical ones go to the superclass. computeScroll
 * drives each snap and commits currentPage only when it ends, and the optional indicator is told
 * the target as a snap starts.
 */
package com.cn.dorvebex.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.cn.dorvebex.context.HandheldContext;

/**
 * 自定义的翻页控件，工作空间
 * 
 */
public class WorkSpace extends ViewGroup {

	/**
	 * Static, so shared by every instance; each constructor overwrites it with the scaled touch
	 * slop of its own context.
	 */
	public static int touchSlop = 0;

	public static int sharedTouchSlop = 0;

	// 第一次布局的标识
	private boolean firstLayout = true;

	// 目标页，此时还在滚动，没有达到
	private int targetPage = -1;

	// 当前所在页的初始位置设为 0
	private int initialPage = 0;

	// 滚动器
	private Scroller scroller;

	// 当前所在页的位置值
	private int currentPage;

	// 触摸状态：1 表示正在滚动
	private int touchState = 0;

	/**
	 * Drag reference point; onTouchEvent moves it to every scrolled event, so later distances
	 * count from the previous event, not the first touch.
	 */
	private float downX;

	private float downY;

	/**
	 * Set as a pair when a move passes the slop test; neither down nor up clears them, so the last
	 * decided direction carries into the next gesture.
	 */
	boolean horizontalDrag = false;

	boolean verticalDrag = false;
	// 子控件的高度
	private int childHeight = 500;
	
	// 点点
	private CustomPointLinearLayout indicator;

	/**
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public WorkSpace(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Child height is fixed per screen resolution string; any value not listed keeps the
		// default of 500.
		if (HandheldContext.screenResolution.equals("480X800")){
			childHeight = 500;
		} else if (HandheldContext.screenResolution.equals("320X480")) {
			childHeight = 290;
		} else if (HandheldContext.screenResolution.equals("240X320")) {
			childHeight = 185;
		} else if(HandheldContext.screenResolution.equals("480X854")) {
			childHeight = 560;
		} else if (HandheldContext.screenResolution.equals("640X960")) {
			childHeight = 580;
		}
		scroller = new Scroller(getContext());
		currentPage = initialPage;
		final Context localContext = getContext();
		sharedTouchSlop = touchSlop = ViewConfiguration.get(localContext).getScaledTouchSlop();
	}

	/**
	 * @param context
	 * @param attrs
	 */
	public WorkSpace(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 页滚动到正确的位置：参数是指页的索引
	 */
	private void scrollToPage(int page) {
		if (scroller.isFinished()) {
			// Clamps to 0..childCount-1: page 5 with 3 children becomes 2, and with no children it
			// gives 0.
			page = Math.max(0, Math.min(page, getChildCount() - 1));
			boolean changePage = page != currentPage;
			
			targetPage = page;
			View currentFocused = getFocusedChild();
			
			if (currentFocused != null && changePage && currentFocused == getChildAt(currentPage)) {
				currentFocused.clearFocus();
			}
			
			final int newX = page * getWidth();
			final int delta = newX - getScrollX();
			// The duration is 4 ms per pixel, so a 240-pixel move takes 960 ms.
			scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 4);
			if (null != indicator){
				indicator.selectPoint(page);
			}
			invalidate();
		}
	}


	/**
	 *  添加点点
	 * @param indicator
	 */
	public final void setIndicator(CustomPointLinearLayout indicator){
		this.indicator = indicator;
	}
	
	/**
	 * 滚动过程中按滚动器的位置滚动，滚动结束后更新当前页
	 */
	@Override
	public void computeScroll() {
		// Each frame scrolls to the scroller's position and asks for another; once it is done, the
		// pending targetPage is committed and -1 marks none pending.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		} else if (targetPage != -1) {
			// Done scrolling to newly targeted page
			currentPage = Math.max(0, Math.min(targetPage, getChildCount() - 1));
			targetPage = -1;
		}
	}

	/**
	 * 只绘制当前页和目标页
	 */
	@Override
	public void dispatchDraw(Canvas canvas) {
		// At rest with no pending target only currentPage is drawn; otherwise all children are
		// drawn unless the target is exactly one page away.
		if (touchState != 1 && targetPage == -1) {
			drawChild(canvas, getChildAt(currentPage), getDrawingTime());
		} else {
			final long drawingTime = getDrawingTime();
			// If we are flinging, draw only the current and target pages
			if (targetPage >= 0 && targetPage < getChildCount() && Math.abs(currentPage - targetPage) == 1) {
				drawChild(canvas, getChildAt(currentPage), drawingTime);
				drawChild(canvas, getChildAt(targetPage), drawingTime);
			} else {
				final int pageCount = getChildCount();
				for (int i = 0; i < pageCount; i++) {
					drawChild(canvas, getChildAt(i), drawingTime);
				}
			}
		}
	}

	/**
	 * 对左右处理
	 */
	@Override
	public boolean dispatchUnhandledMove(View focused, int direction) {
		if (direction == View.FOCUS_LEFT) {
			if (currentPage > 0) {
				scrollToPage(currentPage - 1);
				return true;
			}
		} else if (direction == View.FOCUS_RIGHT) {
			if (currentPage < getChildCount() - 1) {
				scrollToPage(currentPage + 1);
				return true;
			}
		}
		return super.dispatchUnhandledMove(focused, direction);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		final int action = ev.getAction();

		if (action == MotionEvent.ACTION_MOVE && touchState != 0 && !verticalDrag) {
			return true;
		}
		final float x = ev.getX();
		final float y = ev.getY();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				downX = x;
				downY = y;
				// A down during a running snap is intercepted, so onTouchEvent's down handling
				// stops the animation.
				touchState = scroller.isFinished() ? 0 : 1;
				break;
			case MotionEvent.ACTION_MOVE:
				int xDiff = (int) Math.abs(x - downX);
				int yDiff = (int) Math.abs(y - downY);
				final int touchSlop = sharedTouchSlop;
				// One axis must pass the slop and be at least twice the other: with slop 16, dx 40
				// and dy 15 is horizontal, while dx 40 and dy 25 decides nothing.
				boolean xMoved = xDiff > touchSlop && xDiff >= yDiff * 2;
				boolean yMoved = yDiff > touchSlop && yDiff >= xDiff * 2;

				if (xMoved || yMoved) {
					touchState = 1;
					if (xMoved) {
						horizontalDrag = true;
						verticalDrag = false;
					} else {
						horizontalDrag = false;
						verticalDrag = true;
					}
				}
				if (verticalDrag) {
					return super.onInterceptTouchEvent(ev);
				}
				// Any move not ruled vertical is intercepted, even under the slop, so children get
				// a cancel instead of further moves.
				return true;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				touchState = 0;
				break;
		}
		return touchState != 0;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Children are laid at their measured widths side by side, each with the fixed
		// childHeight; GONE children take no space.
		int ccount = getChildCount();
		int left2 = 0;
		for (int i = 0; i < ccount; i++) {
			View localView = getChildAt(i);
			if (localView.getVisibility() != View.GONE) {
				int j = localView.getMeasuredWidth();
				localView.layout(left2, 0, left2 + j, childHeight);
				left2 = left2 + j;
			}
		}
	}

	/**
	 * 测量所有子控件，第一次测量时滚动到当前页
	 * 
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		MeasureSpec.getMode(widthMeasureSpec);

		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			// Children get this view's own specs, so under an exact width spec each page is one
			// view wide, matching the page * getWidth() snap offsets.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}

		if (firstLayout) {
			scrollTo(currentPage * width, 0);
			firstLayout = false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		final float x = ev.getX();
		final float y = ev.getY();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
				downX = x;
				downY = y;
				break;

			case MotionEvent.ACTION_MOVE:
				int xDiff = (int) Math.abs(x - downX);
				int yDiff = (int) Math.abs(y - downY);
				final int touchSlop = sharedTouchSlop;
				boolean xMoved = xDiff > touchSlop && xDiff >= yDiff * 2;
				boolean yMoved = yDiff > touchSlop && yDiff >= xDiff * 2;

				if (xMoved || yMoved) {
					touchState = 1;

					if (xMoved) {
						horizontalDrag = true;
						verticalDrag = false;
					} else {
						horizontalDrag = false;
						verticalDrag = true;
					}
				}
				if (verticalDrag) {
					return super.onTouchEvent(ev);
				}
				if (touchState == 1) {
					int deltaX = (int) (downX - x);
					downX = x;
					downY = y;
					// downX was reset at the last scrolled event, so xMoved here tests only this
					// event's movement; slow moves under the slop per event do not scroll.
					if (xMoved) {
						if (deltaX < 0) {					
							if (getScrollX() > 0) {
								scrollBy(Math.max(-getScrollX(), deltaX), 0);
							}
						} else if (deltaX > 0) {
							// Room before the last child's right edge meets this view's right
							// edge: three 480-wide pages at scrollX 900 leave 1440 - 900 - 480 =
							// 60.
							int availableToScroll = getChildAt(getChildCount() - 1).getRight() - getScrollX()
									- getWidth();
							if (availableToScroll > 0) {
								scrollBy(Math.min(availableToScroll, deltaX), 0);
							}
						}
					}
					break;
				}
				break;
			case MotionEvent.ACTION_UP:
				if (verticalDrag) {
					return super.onTouchEvent(ev);
				} else if (touchState == 1 && horizontalDrag && !verticalDrag) {
					final int availableToScroll = getWidth();
					// Picks the nearest page by centre: width 480 and scrollX 700 give (700 + 240)
					// / 480 = 1, while scrollX 730 gives 2.
					int whichScreen = (getScrollX() + (availableToScroll / 2)) / getWidth();
					scrollToPage(whichScreen);
				}
				touchState = 0;
				break;

			case MotionEvent.ACTION_CANCEL:
				touchState = 0;
				break;
		}
		return true;
	}

}
