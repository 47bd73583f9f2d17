package com.dradevik.market.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;

import com.dradevik.market.R;

/**
 * A CompoundButton that draws a track with a sliding thumb at the right end of its text. The thumb
 * can be tapped, dragged or flung. On release, a fling's direction or the half the thumb is in
 * decides the state.
 */
public class MySwitch extends CompoundButton
{
	// Touch mode
	private static final int TOUCH_MODE_NONE = 0;
	private static final int TOUCH_MODE_DOWN = 1;
	private static final int TOUCH_MODE_DRAGGING = 2;
	// Enum for the "typeface" XML parameter.
	private static final int SANS = 1;
	private static final int SERIF = 2;
	private static final int MONOSPACE = 3;
	private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

	private Animation onAnimation;
	private Animation offAnimation;

	private Drawable trackDrawable;
	private Drawable thumbDrawable;
	// Width and height of the switch (trackDrawable drawable)
	private int switchWidth;
	private int switchHeight;
	// Width of the thumb (thumbDrawable drawable)
	private int thumbWidth;
	// Top, left, right, bottom of the trackDrawable drawable
	private int trackTop;
	private int trackLeft;
	private int trackRight;
	private int trackBottom;
	// Text to use when switch is on/off
	private CharSequence textOn;
	private CharSequence textOff;
	// Text layouts to draw when switch is on/off
	private Layout checkedLayout;
	private Layout uncheckedLayout;
	// Minimum widths and height
	private int switchMinWidth;
	private int switchMinHeight;
	// Padding to add (in pixels) around the text inside the thumbDrawable drawable
	// (internal thumbDrawable padding is taken into account when this is added)
	private int thumbTextPadding;
	// Padding to add (in pixels) to the right of the switch element
	private int switchPadding;
	/**
	 * Goes NONE to DOWN on a press over the thumb, then DOWN to DRAGGING once movement passes
	 * touchSlop, and back to NONE on up or cancel.
	 */
	private int touchMode;// Current touch state
	private int touchSlop;// Minimum number of pixels to move to trigger dragging
	private float downX, downY;
	/**
	 * Kept in 0..getThumbScrollRange(), measured from the track's inner left edge; 0 is unchecked
	 * and the full range is checked.
	 */
	private float thumbPosition;// The position of the thumbDrawable ball, in pixels
	/**
	 * One tracker is fed every touch event and reused across gestures.
	 */
	@SuppressLint("Recycle")
	private VelocityTracker velocityTracker = VelocityTracker.obtain();
	// This tells us how fast the user must move to trigger flinging
	private int minFlingVelocity;
	private ColorStateList textColors;
	// trackDrawable drawables to show when switch is on/off
	private Drawable trackOnDrawable;
	private Drawable trackOffDrawable;
 	/**
 	 * Scratch rect shared by several methods; each getPadding call overwrites it, so read it right
 	 * after the call that filled it.
 	 */
 	private final Rect padding = new Rect();
	private TextPaint textPaint;

	{
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	}

	public MySwitch(Context context)
	{
		this(context, null);
	}

	public MySwitch(Context context, AttributeSet attrs)
	{
		this(context, attrs, R.attr.switchStyle);
	}

	public MySwitch(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		textPaint.density = getResources().getDisplayMetrics().density;
		// Load attributes
		TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.MySwitch, defStyle, 0);
		trackOnDrawable=a.getDrawable(R.styleable.MySwitch_trackOn);
		trackOffDrawable=a.getDrawable(R.styleable.MySwitch_trackOff);
		// With both on and off tracks, the off track is shown first and later swapped by state;
		// otherwise the single track drawable serves both states.
		if(hasTrackDrawables())
		{
			trackDrawable=trackOffDrawable;
		}
		else
		{
			trackDrawable = a.getDrawable(R.styleable.MySwitch_track);
		}
		thumbDrawable = a.getDrawable(R.styleable.MySwitch_thumb);
		textOn = a.getText(R.styleable.MySwitch_textOn);
		textOff = a.getText(R.styleable.MySwitch_textOff);
		thumbTextPadding = a.getDimensionPixelSize(R.styleable.MySwitch_thumbTextPadding, 0);
		switchMinWidth = a.getDimensionPixelSize(R.styleable.MySwitch_switchMinWidth, 0);
		switchMinHeight = a.getDimensionPixelSize(R.styleable.MySwitch_switchMinHeight, 0);
		switchPadding = a.getDimensionPixelSize(R.styleable.MySwitch_switchPadding, 0);
		int appearance = a.getResourceId(R.styleable.MySwitch_switchTextAppearance, 0);
		// 0 means no text appearance resource was given.
		if (appearance != 0)
		{
			setSwitchTextAppearance(context, appearance);
		}
		a.recycle();
		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();
		minFlingVelocity = config.getScaledMinimumFlingVelocity();
		refreshDrawableState();
		// Re-applies the inherited checked state so the track drawable and thumbPosition match it.
		setChecked(isChecked());
		createAnimations();
	}

	/**
	 * Build layout and measure text dimension
	 *
	 * @param text
	 *            text to measure
	 * @return Measured {@link Layout}
	 */
	private Layout makeLayout(CharSequence text)
	{
		text = text == null ? "" : text;
		return new StaticLayout(text, textPaint, (int) Math.ceil(Layout.getDesiredWidth(text, textPaint)), Layout.Alignment.ALIGN_NORMAL, 1.f, 0, true);
	}

	/**
	 * The slide distance is read when this runs, so it reflects switchWidth and thumbWidth at that
	 * moment.
	 */
	private void createAnimations()
	{
		onAnimation = new TranslateAnimation(0.0f, switchWidth-thumbWidth, 0.0f, 0.0f);
		onAnimation.setDuration(500);
		onAnimation.setFillAfter(true);
		offAnimation = new TranslateAnimation(0.0f, -(switchWidth-thumbWidth), 0.0f, 0.0f);
		onAnimation.setDuration(500);
		onAnimation.setFillAfter(true);
	}

	/**
	 * Set switch typeface from font family and style parameter parsed from table
	 *
	 * @param tf
	 *            Font family constant
	 * @param style
	 *            Text style constant
	 */
	private void setTypefaceFromFamily(int tf, int style)
	{
		Typeface typeface = null;
		switch (tf)
		{
		case SANS:
			typeface = Typeface.SANS_SERIF;
			break;
		case SERIF:
			typeface = Typeface.SERIF;
			break;
		case MONOSPACE:
			typeface = Typeface.MONOSPACE;
			break;
		}
		applyTypefaceStyle(typeface, style);
	}

	/**
	 * Cancel any ongoing touch event
	 *
	 * @param ev
	 *            Current event
	 */
	private void cancelTouch(MotionEvent ev)
	{
		MotionEvent myEvent = MotionEvent.obtain(ev);
		myEvent.setAction(MotionEvent.ACTION_CANCEL);
		super.onTouchEvent(myEvent);
		myEvent.recycle();
	}

	/**
	 * Commit checked state
	 *
	 * @param newCheckedState
	 *            Checked state to set
	 */
	private void commitCheckedState(boolean newCheckedState)
	{
		setChecked(newCheckedState);
	}

	/**
	 * Needs a non-null thumbDrawable. The box spans the track height plus touchSlop above and
	 * below; horizontally the slop cancels on the right. Example: trackLeft 100, position 0, slop
	 * 8, width 40, no padding accepts x between 92 and 140.
	 */
	private boolean hitThumb(float x, float y)
	{
		thumbDrawable.getPadding(padding);
		final int thumbTop = trackTop - touchSlop;
		final int thumbLeft = trackLeft + (int) (thumbPosition + 0.5f) - touchSlop;
		final int thumbRight = thumbLeft + thumbWidth + padding.left + padding.right + touchSlop;
		final int thumbBottom = trackBottom + touchSlop;
		return x > thumbLeft && x < thumbRight && y > thumbTop && y < thumbBottom;
	}

	/**
	 * Only ACTION_UP on an enabled view commits a new state. Otherwise the current state is
	 * re-applied, which snaps the thumb back to its end.
	 */
	private void stopDrag(MotionEvent event)
	{
		touchMode = TOUCH_MODE_NONE;
		final boolean commitChange = event.getAction() == MotionEvent.ACTION_UP && isEnabled();
		final boolean newState;
		cancelTouch(event);
		if (commitChange)
		{
			// Velocity in pixels per second, the unit of getScaledMinimumFlingVelocity.
			velocityTracker.computeCurrentVelocity(1000);
			float velocity = velocityTracker.getXVelocity();
			if (Math.abs(velocity) > minFlingVelocity)
			{
				// A fling faster than the minimum decides by direction: rightward checks, leftward
				// unchecks.
				newState = velocity > 0;
			}
			else
			{
				newState = getTargetCheckedState();
			}
			commitCheckedState(newState);
		}
		else
		{
			commitCheckedState(isChecked());
		}
	}

	/**
	 * Whether the stateful switch trackDrawable drawables are available.
	 * 
	 * @return <em>true</em> available, <em>false</em> not
	 */
	private boolean hasTrackDrawables()
	{
		return trackOnDrawable != null && trackOffDrawable != null;
	}

	/**
	 * Integer halving: a range of 41 gives 20, so a thumb at 20.0 already counts as checked.
	 */
	private boolean getTargetCheckedState()
	{
		return thumbPosition >= getThumbScrollRange() / 2;
	}

	/**
	 * The thumb's travel inside the track padding, or 0 with no track. Example: switchWidth 120,
	 * thumbWidth 50, padding 5 and 5 gives 60.
	 */
	private int getThumbScrollRange()
	{
		if (trackDrawable == null)
		{
			return 0;
		}
		trackDrawable.getPadding(padding);
		return switchWidth - thumbWidth - padding.left - padding.right;
	}

	/**
	 * Set the switch text color, size and typeface from the specified TextAppearance resource.
	 *
	 * @param context
	 *            the Context
	 * @param resid
	 *            the style resource id
	 */
	public void setSwitchTextAppearance(Context context, int resid)
	{
		// A text size of 0 means unset and keeps the
		// current size. Layout is requested only when the size actually changes.
		TypedArray appearance = context.obtainStyledAttributes(resid, R.styleable.TextAppearance);
		ColorStateList colors;
		int textSize;
		colors = appearance.getColorStateList(R.styleable.TextAppearance_android_textColor);
		if (colors != null)
		{
			textColors = colors;
		}
		else
		{
			// If no color set in TextAppearance, default to the view's textColor
			textColors = getTextColors();
		}
		textSize = appearance.getDimensionPixelSize(R.styleable.TextAppearance_android_textSize, 0);
		if (textSize != 0 && textSize != textPaint.getTextSize())
		{
			textPaint.setTextSize(textSize);
			requestLayout();
		}
		// -1 marks an absent attribute and is treated as no family and no style.
		setTypefaceFromFamily(appearance.getInt(R.styleable.TextAppearance_android_typeface, -1),  appearance.getInt(R.styleable.TextAppearance_android_textStyle, -1));
		appearance.recycle();
	}

	/**
	 * Set the switch text typeface and style. When the style is greater than 0, bold and italic that the resulting typeface lacks are simulated on the text paint.
	 *
	 * @param typeface
	 *            The typeface to be set
	 * @param style
	 *            The style flags, or a value of 0 or less for none
	 */
	public void applyTypefaceStyle(Typeface typeface, int style)
	{
		if (style > 0)
		{
			if (typeface == null)
			{
				typeface = Typeface.defaultFromStyle(style);
			}
			else
			{
				typeface = Typeface.create(typeface, style);
			}
			setSwitchTypeface(typeface);
			// now compute what (if any) algorithmic styling is needed
			int typefaceStyle = typeface != null ? typeface.getStyle() : 0;
			// These are the style bits the typeface cannot supply itself. Example: BOLD_ITALIC on
			// a family with only a bold face gives ITALIC, so only skew is simulated.
			int need = style & ~typefaceStyle;
			textPaint.setFakeBoldText((need & Typeface.BOLD) != 0);
			textPaint.setTextSkewX((need & Typeface.ITALIC) != 0 ? -0.25f : 0);
		}
		else
		{
			textPaint.setFakeBoldText(false);
			textPaint.setTextSkewX(0);
			setSwitchTypeface(typeface);
		}
	}

	/**
	 * Populates accessibility event text
	 *
	 * @param event
	 *            {@link AccessibilityEvent}
	 */
	public void populateAccessibilityText(AccessibilityEvent event)
	{
		// Layouts exist only after the first measure; until then, or for empty text, nothing is
		// added.
		Layout layout = isChecked() ? checkedLayout : uncheckedLayout;
		if (layout != null && !TextUtils.isEmpty(layout.getText()))
		{
			event.getText().add(layout.getText());
		}
	}

	/** {@inheritDoc} */
	@Override
	public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event)
	{
		populateAccessibilityText(event);
		// Super is not called, so only the on or off label is reported, not the button's own text.
		return false;
	}

	/** {@inheritDoc} */
	@Override
	protected void drawableStateChanged()
	{
		super.drawableStateChanged();
		final int[] myDrawableState = getDrawableState();
		if (thumbDrawable != null)
		{
			// Keeps thumb and track showing the view's pressed, checked and enabled states.
			thumbDrawable.setState(myDrawableState);
		}
		if (trackDrawable != null)
		{
			trackDrawable.setState(myDrawableState);
		}
		invalidate();
	}

	@Override
	public int getCompoundPaddingRight()
	{
		// Reserves the switch's width so the inherited text never runs under it. switchPadding is
		// added only when there is text. Example: 10 + 120 + 16 gives 146 with text, 130 without.
		int padding = super.getCompoundPaddingRight() + switchWidth;
		if (!TextUtils.isEmpty(getText()))
		{
			padding += switchPadding;
		}
		return padding;
	}

	public int getSwitchMinHeight()
	{
		return switchMinHeight;
	}

	public int getSwitchMinWidth()
	{
		return switchMinWidth;
	}

	/**
	 * Returns the padding (in pixels) added beside the switch when the button has text.
	 * 
	 * @return padding added beside the switch. (In pixels)
	 */
	public int getSwitchPadding()
	{
		return switchPadding;
	}

	/**
	 * Returns the text displayed when the button is in the unchecked state.
	 * 
	 * @return The text displayed when the button is in the unchecked state
	 */
	public CharSequence getTextOff()
	{
		return textOff;
	}

	/**
	 * Returns the text displayed when the button is in the checked state.
	 * 
	 * @return The text displayed when the button is in the checked state
	 */
	public CharSequence getTextOn()
	{
		return textOn;
	}

	/**
	 * Returns the drawable used as the switch thumbDrawable.
	 * 
	 * @return The drawable used as the switch thumbDrawable
	 */
	public Drawable getThumbDrawable()
	{
		return thumbDrawable;
	}

	/**
	 * Returns the amount of padding (in pixels) on either side of the text displayed inside the switch thumbDrawable "ball" oval.
	 * 
	 * @return padding around the text inside the switch thumbDrawable 'ball'. (In pixels)
	 */
	public int getThumbTextPadding()
	{
		return thumbTextPadding;
	}

	/**
	 * Returns the drawable used as the switch trackDrawable.
	 * 
	 * @return The drawable used as the switch trackDrawable
	 */
	public Drawable getTrackDrawable()
	{
		return trackDrawable;
	}

 	/**
	 * Get the drawable used as the switch trackDrawable when the button is in the unchecked state.
	 * @return The drawable used as the switch trackDrawable when the button is in the unchecked state.
	 */
	public Drawable getTrackOffDrawable()
	{
		return trackOffDrawable;
	}

	/**
	 * Get the drawable used as the switch trackDrawable when the button is in the checked state.
	 * @return The drawable used as the switch trackDrawable when the button is in the checked
	 *         state.
	 */
	public Drawable getTrackOnDrawable()
	{
		return trackOnDrawable;
	}

	/** {@inheritDoc} */
	@Override
	protected int[] onCreateDrawableState(final int extraSpace)
	{
		// The extra slot holds state_checked, which mergeDrawableStates writes into the array.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (isChecked())
		{
			mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		}
		return drawableState;
	}

	/** {@inheritDoc} */
	@Override
	protected void onDraw(Canvas canvas)
	{

		super.onDraw(canvas);
		int switchLeft = trackLeft;
		int switchTop = trackTop;
		int switchRight =trackRight;
		int switchBottom = trackBottom;

		if (hasTrackDrawables())
		{
			// With on and off tracks, the track follows the half the thumb is in, so it changes
			// mid-drag.
			final boolean newState = getTargetCheckedState();
			trackDrawable = newState ? trackOnDrawable : trackOffDrawable;
			refreshDrawableState();
		}
		// Needs a non-null trackDrawable; bounds come from onLayout.
		trackDrawable.setBounds(switchLeft, switchTop, switchRight, switchBottom);
		trackDrawable.draw(canvas);

		canvas.save();
		trackDrawable.getPadding(padding);
		final int switchInnerLeft = switchLeft + padding.left;
		final int switchInnerTop = switchTop + padding.top;
		final int switchInnerRight = switchRight - padding.right;
		final int switchInnerBottom = switchBottom - padding.bottom;
		// Clips horizontally to the track's inner edges but vertically to the full track, so the
		// thumb may cover the top and bottom padding.
		canvas.clipRect(switchInnerLeft, switchTop, switchInnerRight, switchBottom);

		thumbDrawable.getPadding(padding);
		// The thumb is widened by its own padding so its content starts thumbPosition px from the
		// inner edge; +0.5 rounds. Example: inner left 105, padding 4 and 4, position 30.6, width
		// 50 gives 132..190.
		final int thumbLeft = switchInnerLeft - padding.left + (int) (thumbPosition + 0.5f);
		final int thumbRight = switchInnerLeft + (int) (thumbPosition + 0.5f) + thumbWidth + padding.right;
		thumbDrawable.setBounds(thumbLeft, switchTop, thumbRight, switchBottom);
		thumbDrawable.draw(canvas);

		if (textColors != null)
		{
			// The default color is used when no entry matches the current state.
			textPaint.setColor(textColors.getColorForState(getDrawableState(),textColors.getDefaultColor()));
		}
		textPaint.drawableState = getDrawableState();

		// The label follows the half the thumb is in and is centred on the thumb; restore() below
		// undoes this translation and the clip.
		Layout switchText =getTargetCheckedState() ? checkedLayout : uncheckedLayout;
		if (switchText != null)
		{
			final int thumbCenterX = (thumbLeft + thumbRight) / 2;
			final int thumbCenterY = (switchInnerTop + switchInnerBottom) / 2;

			canvas.translate(thumbCenterX - switchText.getWidth() / 2,thumbCenterY - switchText.getHeight() / 2);
			switchText.draw(canvas);
		}

		canvas.restore();
	}

	/** {@inheritDoc} */
	@Override
	protected void onLayout(boolean changed,int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		// Every layout snaps the thumb to the committed state's end.
		thumbPosition = isChecked() ? getThumbScrollRange() : 0;

		// The switch is right-aligned inside the padding. Vertical gravity other than
		// center_vertical or bottom is treated as top.
		int switchRight = getWidth() - getPaddingRight();
		int switchLeft = switchRight - switchWidth;
		int switchTop = 0;
		int switchBottom = 0;
		switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK)
		{
		default:
		case Gravity.TOP:
			switchTop = getPaddingTop();
			switchBottom = switchTop + switchHeight;
			break;

		case Gravity.CENTER_VERTICAL:
			// Example: paddingTop 4, height 60, paddingBottom 4, switchHeight 30 gives a top of
			// 15.
			switchTop = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2 - switchHeight / 2;
			switchBottom = switchTop + switchHeight;
			break;

		case Gravity.BOTTOM:
			switchBottom = getHeight() - getPaddingBottom();
			switchTop = switchBottom - switchHeight;
			break;
		}

		trackLeft = switchLeft;
		trackTop = switchTop;
		trackBottom = switchBottom;
		trackRight = switchRight;

	}

	/** {@inheritDoc} */
	@SuppressLint("NewApi")
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Layouts are built lazily on measure and reused while non-null.
		if (checkedLayout == null)
		{
			checkedLayout = makeLayout(textOn);
		}
		if (uncheckedLayout == null)
		{
			uncheckedLayout = makeLayout(textOff);
		}
		// Needs a non-null trackDrawable.
		trackDrawable.getPadding(padding);
		final int maxTextWidth = Math.max(checkedLayout.getWidth(),uncheckedLayout.getWidth());
		// Fits the wider label once per half, with thumb text padding on both sides of each, plus
		// track padding, never below switchMinWidth. Example: text 30, padding 6, track 4 and 4
		// gives 92.
		final int maxWidth = Math.max(switchMinWidth,maxTextWidth*2 + thumbTextPadding * 4 + padding.left + padding.right);
		final int switchHeight;

		// A non-positive minimum uses the track's intrinsic height; otherwise the height at least
		// covers the track's vertical padding.
		if (switchMinHeight <= 0)
		{
			switchHeight = trackDrawable.getIntrinsicHeight();
		}
		else
		{
			switchHeight = Math.max(switchMinHeight, padding.top + padding.bottom);
		}
		// The thumb fits the wider label plus padding on each side: 30 + 12 = 42 in the example
		// above.
		thumbWidth = maxTextWidth + thumbTextPadding * 2;
		switchWidth = maxWidth;
		this.switchHeight = switchHeight;
		// switchWidth must be set first, because super measures text using
		// getCompoundPaddingRight.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Grows the height to fit the switch when the text is shorter. On API 11 and up, the
		// width's measured state bits are kept.
		if (getMeasuredHeight() < switchHeight)
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
				setMeasuredDimension(getMeasuredWidthAndState(), switchHeight);
			}
			else
			{
				setMeasuredDimension(getMeasuredWidth(), switchHeight);
			}
		}
	}

	/** {@inheritDoc} */
	@SuppressLint("NewApi")
	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		// Every event is added before dispatch so a fling's velocity includes the final up.
		velocityTracker.addMovement(ev);
		final int action;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
		{
			// Masks out the pointer index bits; older platforms fall back to getAction.
			action = ev.getActionMasked();
		}
		else
		{
			action = ev.getAction();
		}
		switch (action)
		{
		case MotionEvent.ACTION_DOWN:
			float x = ev.getX();
			float y = ev.getY();
			// A press arms dragging only when it lands on the thumb. The event still reaches
			// super, so a tap toggles through the normal click path.
			if (isEnabled() && hitThumb(x, y))
			{
				touchMode = TOUCH_MODE_DOWN;
				downX = x;
				downY = y;
			}
			break;

		case MotionEvent.ACTION_MOVE:
			float myX, myY ;
			switch (touchMode)
			{
			case TOUCH_MODE_NONE:
				return super.onTouchEvent(ev);

			case TOUCH_MODE_DOWN:
				 myX = ev.getX();
			   myY = ev.getY();

				// Either axis past touchSlop starts a drag. The parent, e.g. a scrolling list, is
				// told not to intercept. The down point resets so the thumb moves only by distance
				// after the slop.
				if (Math.abs(myX - downX) > touchSlop || Math.abs(myY - downY) > touchSlop)
				{
					touchMode = TOUCH_MODE_DRAGGING;
					getParent().requestDisallowInterceptTouchEvent(true);
					downX = myX;
					downY = myY;
					return true;
				}
				break;

			case TOUCH_MODE_DRAGGING:
				myX = ev.getX();
				final float dx = myX- downX;
				// Clamped to 0..range. downX moves only when the thumb does, so an overshoot past
				// an end must be undone before the thumb moves back.
				float newPos = Math.max(0, Math.min(thumbPosition + dx, getThumbScrollRange()));
				if (newPos != thumbPosition)
				{
					thumbPosition = newPos;
					downX = myX;
					invalidate();
				}
				return true;
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A finished drag is consumed here, so super never sees that up and performs no click.
			if (touchMode == TOUCH_MODE_DRAGGING)
			{
				stopDrag(ev);
				return true;
			}
			touchMode = TOUCH_MODE_NONE;
			velocityTracker.clear();
			break;
		}
		return super.onTouchEvent(ev);
	}

	/** {@inheritDoc} */
	@Override
	public void setChecked(boolean checked)
	{
		// Null checks here and in getThumbScrollRange keep this usable before the drawables are
		// loaded.
		if (hasTrackDrawables())
		{
			trackDrawable = checked ? trackOnDrawable : trackOffDrawable;
			refreshDrawableState();
		}
		super.setChecked(checked);
		// The thumb jumps to the matching end without animation.
		thumbPosition = checked ? getThumbScrollRange() : 0;
		invalidate();
	}

	/**
	 * Sets the padding (in pixels) added beside the switch when the button has text.
	 * 
	 * @param pixels
	 *            amount of padding (in pixels)
	 */
	public void setSwitchPadding(int pixels)
	{
		switchPadding = pixels;
		requestLayout();
	}

	/**
	 * Sets the typeface used for the switch text.
	 * 
	 * @param tf
	 *            the typeface to use
	 */
	public void setSwitchTypeface(Typeface tf)
	{
		if (textPaint.getTypeface() != tf)
		{
			textPaint.setTypeface(tf);
			requestLayout();
			invalidate();
		}
	}

	/**
	 * Set the minimum height for the switch. When it is not positive, the intrinsic height of the trackDrawable drawable is used.
	 * 
	 * @param minHeight
	 *            minimum height for the switch
	 */
	public void setSwitchMinHeight(int minHeight)
	{
		switchMinHeight = minHeight;
		requestLayout();
	}

	/**
	 * Set the minimum width for the switch. The switch is never narrower than what its texts and paddings need.
	 * 
	 * @param minWidth
	 *            minimum width for the switch
	 */
	public void setSwitchMinWidth(int minWidth)
	{
		switchMinWidth = minWidth;
		requestLayout();
	}

	/**
	 * Set the text displayed when the button is in the unchecked state.
	 * 
	 * @param textOff
	 *            The text to be displayed when the button is in the unchecked state
	 */
	public void setTextOff(CharSequence textOff)
	{
		this.textOff = textOff;
		uncheckedLayout = null;
		requestLayout();
	}

	/**
	 * Set the text displayed when the button is in the checked state.
	 * 
	 * @param textOn
	 *            The text to be displayed when the button is in the checked state
	 */
	public void setTextOn(CharSequence textOn)
	{
		this.textOn = textOn;
		checkedLayout = null;
		requestLayout();
	}

	/**
	 * Set the drawable used for the switch thumbDrawable.
	 * 
	 * @param thumbDrawable
	 *            The drawable to use as the thumbDrawable
	 */
	public void setThumbDrawable(Drawable thumbDrawable)
	{
		this.thumbDrawable = thumbDrawable;
		requestLayout();
	}

	/**
	 * Set the drawable used for the switch thumbDrawable.
	 * 
	 * @param resId
	 *            The resource id of the new drawable
	 */
	public void setThumbResource(int resId)
	{
		setThumbDrawable(getContext().getResources().getDrawable(resId));
	}

	/**
	 * Set amount of padding on either side of text within the switch thumbDrawable "ball" oval.
	 * 
	 * @param pixels
	 *            padding amount in pixels
	 */
	public void setThumbTextPadding(int pixels)
	{
		thumbTextPadding = pixels;
		requestLayout();
	}

	/**
	 * Sets the drawable used as the switch trackDrawable.
	 * 
	 * @param trackDrawable
	 *            The drawable to use as the trackDrawable
	 */
	public void setTrackDrawable(Drawable trackDrawable)
	{
		// With both on and off tracks set, setChecked and onDraw replace this drawable.
		this.trackDrawable = trackDrawable;
		requestLayout();
	}

	/**
	 * Sets the drawable used as the switch trackDrawable when the button is in the unchecked state.
	 * 
	 * @param off
	 *            The drawable to use as the trackDrawable
	 */
	public void setTrackOffDrawable(Drawable off)
	{
		// The on and off tracks take over only once both are non-null, at the next setChecked or
		// draw.
		trackOffDrawable = off;
		requestLayout();
	}

	/**
	 * Set the drawable used for the switch trackDrawable when the button is in the unchecked state.
	 * 
	 * @param resId
	 *            The resource id of the new drawable
	 */
	public void setTrackOffResource(int resId)
	{
		setTrackOffDrawable(getContext().getResources().getDrawable(resId));
	}

	/**
	 * Sets the drawable used as the switch trackDrawable when the button is in the checked state.
	 * 
	 * @param on
	 *            The drawable to use as the trackDrawable
	 */
	public void setTrackOnDrawable(Drawable on)
	{
		trackOnDrawable = on;
		requestLayout();
	}

	/**
	 * Sets the drawable used for the switch trackDrawable when the button is in the checked state.
	 * 
	 * @param resId
	 *            The resource id of the new drawable
	 */
	public void setTrackOnResource(int resId)
	{
		setTrackOnDrawable(getContext().getResources().getDrawable(resId));
	}

	/**
	 * Sets the drawable used as the switch trackDrawable.
	 * 
	 * @param resId
	 *            The new trackDrawable resource
	 */
	public void setTrackResource(int resId)
	{
		setTrackDrawable(getContext().getResources().getDrawable(resId));
	}

	@Override
	protected boolean verifyDrawable(Drawable drawable)
	{
		// Lets the thumb and the current track invalidate this view when they change.
		return super.verifyDrawable(drawable) || drawable == thumbDrawable || drawable == trackDrawable;
	}
}
