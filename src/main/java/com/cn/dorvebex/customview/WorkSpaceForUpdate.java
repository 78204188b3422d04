/*
 * Horizontal pager like WorkSpace: children sit side by side at their measured sizes, a horizontal
 * drag scrolls the content, and on release a Scroller snaps to the nearest page, while vertical
 * drags go to the superclass. A horizontal release exactly at the last page's offset instead calls
 * lastPageListener, when set, and does not snap. computeScroll steps each snap and commits
 * currentPage when it ends.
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

/**
 * 自定义的翻页控件，工作空间
 * 
 */
public class WorkSpaceForUpdate extends ViewGroup {

	/**
	 * Static and overwritten by every constructor with its context's scaled touch slop, so all
	 * instances share the last value.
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
	private Scroller scroller = new Scroller(getContext());

	// 当前所在页的位置值
	private int currentPage = initialPage;

	// 触摸状态：1 表示正在滚动
	private int touchState = 0;

	/**
	 * Reference point for drag distances; it is reset at each scrolled move event, so later
	 * distances count from the previous event.
	 */
	private float downX;

	private float downY;

	/**
	 * Decided as a pair once a move passes the slop test, and left as they are by down and up.
	 */
	boolean horizontalDrag = false;

	boolean verticalDrag = false;

	// 点点
	private CustomPointLinearLayout indicator;

	// 最后一页设置的监听器
	private LastPageListener lastPageListener;


	/**
	 * @param context
	 * @param attrs
	 */
	public WorkSpaceForUpdate(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public WorkSpaceForUpdate(Context context, AttributeSet attrs, int defStyle) {
		// super runs before the field initializers, which is why the scroller field can call
		// getContext() where it is declared.
		super(context, attrs, defStyle);
		final Context localContext = getContext();
		sharedTouchSlop = touchSlop = ViewConfiguration.get(localContext).getScaledTouchSlop();
	}


	/**
	 * 页滚动到正确的位置：参数是指页的索引
	 */
	private void scrollToPage(int page) {
		// Ignored while a snap is animating; otherwise the page is clamped to 0..childCount-1.
		if (scroller.isFinished()) {
			page = Math.max(0, Math.min(page, getChildCount() - 1));
			boolean changePage = page != currentPage;

			targetPage = page;
			View currentFocused = getFocusedChild();

			if (currentFocused != null && changePage && currentFocused == getChildAt(currentPage)) {
				currentFocused.clearFocus();
			}

			final int newX = page * getWidth();
			final int delta = newX - getScrollX();
			// The duration grows 4 ms per pixel, e.g. 480 pixels take 1920 ms.
			scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 4);
			if (null != indicator) {
				indicator.selectPoint(page);
			}
			invalidate();
		}
	}

	/**
	 * 滚动过程中按滚动器的位置滚动，滚动结束后更新当前页
	 */
	@Override
	public void computeScroll() {
		// Scrolls to the scroller's position each frame; when it finishes, the pending targetPage
		// becomes currentPage.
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
		// Only currentPage is drawn at rest; otherwise current and target are drawn when they are
		// adjacent, else every child.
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
				// Intercept a down that lands mid-snap, so onTouchEvent can abort the animation.
				touchState = scroller.isFinished() ? 0 : 1;
				break;
			case MotionEvent.ACTION_MOVE:
				int xDiff = (int) Math.abs(x - downX);
				int yDiff = (int) Math.abs(y - downY);
				final int touchSlop = sharedTouchSlop;
				// 2:1 rule past the slop: with slop 16, dy 30 and dx 10 is vertical, while dy 30
				// and dx 20 is neither.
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
				// Moves not ruled vertical are intercepted, even below the slop.
				return true;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				touchState = 0;
				break;
		}
		return touchState != 0;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childLeft = 0;
		final int count = getChildCount();

		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				final int childWidth = child.getMeasuredWidth();
				// Each child keeps its own measured height, unlike WorkSpace's fixed height.
				child.layout(childLeft, 0, childLeft + childWidth, child.getMeasuredHeight());
				childLeft += childWidth;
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
			// Each child is measured with this view's specs, so with an exact width every page is
			// one view wide, matching the page * getWidth() offsets.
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
					// xMoved reflects only the movement since the previous scrolled event, as
					// downX is reset each time.
					if (xMoved) {
						// Rightward drags stop at offset 0; leftward ones stop when the last
						// child's right edge reaches this view's right edge.
						if (deltaX < 0) {
							if (getScrollX() > 0) {
								scrollBy(Math.max(-getScrollX(), deltaX), 0);
							}
						} else if (deltaX > 0) {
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
					final int width = getWidth();
					// Picks the nearest page by centre: width 480 and scrollX 1000 give (1000 +
					// 240) / 480 = 2.
					int whichScreen = (getScrollX() + (width / 2)) / getWidth();
					// At exactly the last page's offset, e.g. scrollX 960 for three 480-wide
					// pages, the listener is told and no snap starts. With equal-width pages,
					// forward drags cannot pass that offset, so a forward drag on the last page
					// ends here.
					if (getScrollX() == (getWidth() * (getChildCount() - 1))) {
						if (null != lastPageListener) {
							lastPageListener.onLastPage();
						}
					} else {
						scrollToPage(whichScreen);
					}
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
