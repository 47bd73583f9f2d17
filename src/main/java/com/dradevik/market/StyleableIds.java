package com.dradevik.market;

/** Attribute sets MySwitch reads, in the index order it reads them. */
public final class StyleableIds {
	public static final int[] Switch = { R.attr.trackOn, R.attr.trackOff, R.attr.switchMinHeight, R.attr.thumb,
			R.attr.track, R.attr.textOn, R.attr.textOff, R.attr.thumbTextPadding, R.attr.switchTextAppearance,
			R.attr.switchMinWidth, R.attr.switchPadding };
	public static final int[] TextAppearance = { android.R.attr.textColor, android.R.attr.textSize,
			android.R.attr.textStyle, android.R.attr.typeface };
}
