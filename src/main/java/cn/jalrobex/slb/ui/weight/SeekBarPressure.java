/*
 * A horizontal range slider with two thumbs on one track, whose values run from 0 to 100 times
 * maxWidth, which is 500 with maxWidth at 5. Thumb positions are kept as pixel x-coordinates of
 * the thumb centres. onMeasure and the progress setters turn values into these offsets, and touch
 * handling moves the offsets directly. onDraw paints from the offsets and converts them back into
 * values for the listener. A touch sequence reports onProgressBefore on down, onProgressChanged on
 * every redraw and onProgressAfter on up.
 */
package cn.jalrobex.slb.ui.weight;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.jalrobex.slb.R;

import java.math.BigDecimal;

/**
 * 两头有小矩形的seekbar
 */
public class SeekBarPressure extends View {

	private static final String TAG = SeekBarPressure.class.getSimpleName();

	/**
	 * 进度条背景图片
	 */
	private Drawable notScrollBarBg;
	private Drawable hasScrollBarBg;

	/**
	 * 滑块正常时图片
	 */
	private Drawable mThumbLow;
	private Drawable mThumbHigh;

	/**
	 * 两个滑块的偏移量
	 */
	private double mOffsetLow = 0;
	/**
	 * Each offset lies between mThumbWidth / 2 and mThumbWidth / 2 + mDistance, and dragging keeps
	 * the low offset at or below the high one.
	 */
	private double mOffsetHigh = 0;

	/**
	 * 两个滑块中心点之间的距离
	 */
	private int mDistance = 0;

	/**
	 * 滑块的宽度，高度
	 */
	private int mThumbWidth;
	private int mThumbHeight;

	/**
	 * 滑块的上边距
	 */
	private int mThumbMarginTop = 30;

	/**
	 * 进度条的宽度，高度
	 */
	private int mScollBarWidth;
	private int mScollBarHeight;

	/**
	 * 滑块状态
	 */
	private static final int[] STATE_NORMAL = {};
	/**
	 * Window-focused is included alongside pressed so that selector drawables keyed on both states
	 * show their pressed image.
	 */
	private static final int[] STATE_PRESSED = { android.R.attr.state_pressed, android.R.attr.state_window_focused };

	/**
	 * Holds the region the current gesture started in, set on ACTION_DOWN by getAreaFlag;
	 * ACTION_MOVE drags a thumb only when this is CLICK_ON_LOW or CLICK_ON_HIGH.
	 */
	private int mFlag = 0;
	// 无变化
	private static final int CLICK_INVAILD = 0;
	// 点击到矩形滑块1
	private static final int CLICK_ON_LOW = 1;
	// 点击到矩形滑块2
	private static final int CLICK_ON_HIGH = 2;
	// 点击到进度条滑块1区域
	private static final int CLICK_IN_LOW_AREA = 3;
	// 点击到进度条滑块2区域
	private static final int CLICK_IN_HIGH_AREA = 4;
	// 无任何效应区域
	private static final int CLICK_OUT_AREA = 5;

	private OnSeekBarChangeListener mBarChangeListener;


	/**
	 * These values, on the 0 to 500 scale, place the thumbs on each measure; setProgressLow and
	 * setProgressHigh overwrite them.
	 */
	private double defaultScreenLow = 0;
	private double defaultScreenHigh = 100;
	double progressLow;
	double progressHigh;

	/**
	 * Divisor of the scale: 100 units cover mDistance / maxWidth pixels, so the full travel spans
	 * 100 * maxWidth units.
	 */
	private double maxWidth = 5;
	public SeekBarPressure(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		defaultScreenHigh = 100 * maxWidth;
		Resources res = getResources();
		notScrollBarBg = res.getDrawable(R.drawable.bg_rectangle_radius_f0f0f0);
		hasScrollBarBg = res.getDrawable(R.drawable.bg_rectangle_radius24_fece08);
		mThumbLow = res.getDrawable(R.mipmap.icon_bar_distance);
		mThumbHigh = res.getDrawable(R.mipmap.icon_bar_distance);

		mThumbLow.setState(STATE_NORMAL);
		mThumbHigh.setState(STATE_NORMAL);

		// This track width is provisional until onMeasure replaces it with the width the parent
		// gives.
		mScollBarWidth = notScrollBarBg.getIntrinsicWidth();
		mScollBarHeight = 15;

		mThumbWidth = mThumbLow.getIntrinsicWidth();
		mThumbHeight = mThumbLow.getIntrinsicHeight();
	}

	public SeekBarPressure(Context context) {
		this(context, null);
	}

	public SeekBarPressure(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		mScollBarWidth = measureWidth(widthMeasureSpec);

		mOffsetHigh = mScollBarWidth - mThumbWidth / 2;
		mOffsetLow = mThumbWidth / 2;
		// mDistance is the travel of a thumb centre. For example, a width of 600 and a thumb width
		// of 40 give mDistance 560 and 112 pixels per 100 units, so a value of 100 puts the centre
		// at 112 + 20 = 132.
		mDistance = mScollBarWidth - mThumbWidth;

		// Thumb centres are placed from the default values, so a width change resets any
		// dragged positions.
		mOffsetLow = formatDouble(defaultScreenLow / 100 * (mDistance / maxWidth)) + mThumbWidth / 2;
		mOffsetHigh = formatDouble(defaultScreenHigh / 100 * (mDistance / maxWidth)) + mThumbWidth / 2;


		// The width is taken from the spec size whatever its mode, and the height fits the thumb
		// below its top margin plus two pixels.
		setMeasuredDimension(mScollBarWidth, mThumbHeight + mThumbMarginTop + 2);
	}

	private int measureWidth(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		return specSize;
	}

	@SuppressWarnings("unused")
	private int measureHeight(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.AT_MOST) {

		} else if (specMode == MeasureSpec.EXACTLY) {
			return specSize;
		}
		return 100;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint globalPaint = new Paint();
		globalPaint.setTextAlign(Paint.Align.CENTER);
		globalPaint.setColor(Color.RED);
		globalPaint.setTextSize(20);

		// The track is mScollBarHeight tall and centred on the thumbs' vertical centre; the grey
		// part spans the whole travel and the coloured part runs between the two thumb centres.
		int top = mThumbMarginTop + mThumbHeight / 2 - mScollBarHeight / 2;
		int bottom = top + mScollBarHeight;
		notScrollBarBg.setBounds(mThumbWidth / 2, top, mScollBarWidth - mThumbWidth / 2, bottom);
		notScrollBarBg.draw(canvas);
		hasScrollBarBg.setBounds((int) mOffsetLow, top, (int) mOffsetHigh, bottom);
		hasScrollBarBg.draw(canvas);

		double xLow = mOffsetLow;
		mThumbLow.setBounds((int) (xLow - mThumbWidth / 2), mThumbMarginTop, (int) (xLow + mThumbWidth / 2),
				mThumbMarginTop + mThumbHeight);
		mThumbLow.draw(canvas);

		double xHigh = mOffsetHigh;
		mThumbHigh.setBounds((int) (xHigh - mThumbWidth / 2), mThumbMarginTop, (int) (xHigh + mThumbWidth / 2),
				mThumbMarginTop + mThumbHeight);
		mThumbHigh.draw(canvas);


		// This is the inverse of the onMeasure mapping: with the numbers above, an offset of 132
		// gives (132 - 20) * 100 / 112 = 100. The listener is called on every draw, including
		// draws not caused by touch, with the values truncated to int.
		progressLow = formatDouble((mOffsetLow - mThumbWidth / 2) * 100 / (mDistance / maxWidth));
		progressHigh = formatDouble((mOffsetHigh - mThumbWidth / 2) * 100 / (mDistance / maxWidth));
		if (mBarChangeListener != null) {
			mBarChangeListener.onProgressChanged((int) progressLow, (int) progressHigh);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// 点击
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// progressBefore
			if (mBarChangeListener != null) {
				mBarChangeListener.onProgressBefore();
			}

			// Tapping a thumb only marks it pressed, while tapping the track jumps the thumb on
			// that side of the midpoint to the tap position, clamped to the travel range.
			mFlag = getAreaFlag(event);

			if (mFlag == CLICK_ON_LOW) {
				mThumbLow.setState(STATE_PRESSED);
			} else if (mFlag == CLICK_ON_HIGH) {
				mThumbHigh.setState(STATE_PRESSED);
			} else if (mFlag == CLICK_IN_LOW_AREA) {
				mThumbLow.setState(STATE_PRESSED);

				if (event.getX() < 0) {
					mOffsetLow = mThumbWidth / 2;
				} else if (event.getX() <= mThumbWidth / 2) {
					mOffsetLow = mThumbWidth / 2;
				} else if (event.getX() > mScollBarWidth - mThumbWidth / 2) {
					mOffsetLow = mThumbWidth / 2 + mDistance;
				} else {
					mOffsetLow = formatDouble(event.getX());
				}

			} else if (mFlag == CLICK_IN_HIGH_AREA) {
				mThumbHigh.setState(STATE_PRESSED);
				if (event.getX() >= mScollBarWidth - mThumbWidth / 2) {
					mOffsetHigh = mDistance + mThumbWidth / 2;
				} else {
					mOffsetHigh = formatDouble(event.getX());
				}
			}

			refresh();
		}
		// 移动
		else if (event.getAction() == MotionEvent.ACTION_MOVE) {

			// Dragging the low thumb past the high one pushes the high thumb along so the pair
			// never cross, and dragging the high thumb below the low one pulls the low thumb down
			// the same way.
			if (mFlag == CLICK_ON_LOW) {
				if (event.getX() < 0) {
					mOffsetLow = mThumbWidth / 2;
				} else if (event.getX() <= mThumbWidth / 2) {
					mOffsetLow = mThumbWidth / 2;
				} else if (event.getX() >= mScollBarWidth - mThumbWidth / 2) {
					mOffsetLow = mOffsetHigh = mThumbWidth / 2 + mDistance;
				} else {
					double distance = formatDouble(event.getX());
					mOffsetLow = distance;
					if (mOffsetHigh - mOffsetLow <= 0) {
						if (distance <= mDistance + mThumbWidth / 2) {
							mOffsetHigh = distance;
						} else {
							mOffsetHigh = mDistance + mThumbWidth / 2;
						}
					}
				}
			} else if (mFlag == CLICK_ON_HIGH) {
				if (event.getX() < mThumbWidth / 2) {
					mOffsetHigh = mThumbWidth / 2;
					mOffsetLow = mThumbWidth / 2;
				} else if (event.getX() > mScollBarWidth - mThumbWidth / 2) {
					mOffsetHigh = mThumbWidth / 2 + mDistance;
				} else {
					double distance = formatDouble(event.getX());
					mOffsetHigh = distance;
					if (mOffsetHigh - mOffsetLow <= 0) {
						if (distance >= mThumbWidth / 2) {
							mOffsetLow = distance;
						} else {
							mOffsetLow = mThumbWidth / 2;
						}
					}
				}
			}


			refresh();

		}
		// 放手
		else if (event.getAction() == MotionEvent.ACTION_UP) {
			mThumbLow.setState(STATE_NORMAL);
			mThumbHigh.setState(STATE_NORMAL);

			if (mBarChangeListener != null) {
				mBarChangeListener.onProgressAfter();
			}
		}

		// Consuming every event, including an ACTION_DOWN away from the thumbs, keeps the move and
		// up events of the gesture coming to this view.
		return true;
	}

	/**
	 * Only touches inside the thumbs' vertical band count. The low thumb is tested first, so it
	 * wins where the thumbs overlap. Other track taps go to the low area up to the midpoint
	 * between the centres and to the high area beyond it; for example, centres 132 and 468 give a
	 * midpoint of 300, so x = 250 picks the low area and x = 350 the high one.
	 */
	public int getAreaFlag(MotionEvent event) {
		int top = mThumbMarginTop;
		int bottom = top + mThumbHeight;

		if (event.getY() >= top && event.getY() <= bottom && event.getX() >= (mOffsetLow - mThumbWidth / 2)
				&& event.getX() <= (mOffsetLow + mThumbWidth / 2)) {
			return CLICK_ON_LOW;
		} else if (event.getY() >= top && event.getY() <= bottom && event.getX() >= (mOffsetHigh - mThumbWidth / 2)
				&& event.getX() <= (mOffsetHigh + mThumbWidth / 2)) {
			return CLICK_ON_HIGH;
		} else if ((event.getY() >= top && event.getY() <= bottom && (((event.getX() >= 0 && event.getX() < (mOffsetLow - mThumbWidth / 2)))
								|| (event.getX() > (mOffsetLow + mThumbWidth / 2) && event.getX() <= ((mOffsetHigh + mOffsetLow) / 2))))) {
			return CLICK_IN_LOW_AREA;
		} else if ((event.getY() >= top && event.getY() <= bottom) && (
						((event.getX() > (mOffsetHigh + mOffsetLow) / 2.0&& event.getX() < (mOffsetHigh - mThumbWidth / 2)))
									|| ((event.getX() > (mOffsetHigh + mThumbWidth / 2)) && event.getX() <= mScollBarWidth))) {
			return CLICK_IN_HIGH_AREA;
		} else if ((event.getX() >= 0 && event.getX() <= mScollBarWidth && event.getY() >= top
							&& event.getY() <= bottom)) {
			return CLICK_INVAILD;
		} else {
			return CLICK_OUT_AREA;

		}
	}

	private void refresh() {
		invalidate();
	}

	public void setProgressLow(double progress) {
		this.defaultScreenLow = progress;
		// Uses the same scale as onDraw, so passing 500 puts the thumb at the far end; mDistance
		// is 0 before the first measure, and onMeasure later resets the offset from this value
		// on the same scale.
		mOffsetLow = formatDouble((progress / 100) * (mDistance / maxWidth)) + mThumbWidth / 2;
		refresh();
	}

	public void setProgressHigh(double progress) {
		this.defaultScreenHigh = progress;
		mOffsetHigh = formatDouble((progress / 100) * (mDistance / maxWidth)) + mThumbWidth / 2;
		refresh();
	}

	public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
		mBarChangeListener = l;
	}

	/**
	 * 四舍五入保留两位小数
	 */
	public static double formatDouble(double d) {
		// new BigDecimal(double) takes the exact binary value, so a double such as 2.675, stored
		// slightly below that, rounds to 2.67 rather than 2.68.
		BigDecimal bg = new BigDecimal(d);
		return bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 滑块移动的监听事件
	 */
	public interface OnSeekBarChangeListener {

		/**
		 * start and end are the truncated values on the 0 to 500 scale, low thumb first.
		 */
		public void onProgressChanged(int start, int end);

		/**
		 * Called on each ACTION_DOWN, before the touch moves anything.
		 */
		public void onProgressBefore();

		/**
		 * Called on ACTION_UP, after both thumbs return to the normal state.
		 */
		public void onProgressAfter();

	}
}
