/*
 * Hides the container below its content with negative bottom padding, kept between 0 (fully shown)
 * and minus the measured height (fully hidden). collapse sets the padding to minus the height that
 * getHiddenSize caches. showMore and hideMore then move the padding by the magnitude of a
 * distance, and the two checks read it. These all rely on cachedHeight, which stays -1 until
 * getHiddenSize has run.
 */
package com.jalsania.wenta.util.widget.verticalpaging;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

/**
 * 底部隐藏框
 */
public class BottomHiddenContainerView extends VerticalHiddenContainerView {

	public BottomHiddenContainerView(Context context) {
		this(context, null);
	}

	public BottomHiddenContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final boolean isPastHalfway() {
		// Example: with a height of 200 and padding of -150, -150 + 100 = -50, so it is not past
		// halfway; with padding of -80 the sum is 20, so it is.
		return this.getPaddingBottom() + (this.cachedHeight >> 1) > 0;
	}

	public final boolean isFullyHidden() {
		return this.getPaddingBottom() + this.cachedHeight <= 0;
	}
	
	public final void showMore(int distance) {
		if (distance < 0) distance = -distance;
		Log.e("WENTA", "Bottom Show More paddingBottom: " + this.getPaddingBottom() + ", size: " + distance);
		distance = this.getPaddingBottom() + distance;
		// Clamped at 0 so showing never adds positive padding.
		int paddingDirectionSize = distance > 0 ? 0 : distance;
		this.setPadding(this.getPaddingLeft(), this.getPaddingTop(),
				this.getPaddingRight(), paddingDirectionSize);
	}
	
	public final void hideMore(int distance) {
		if (distance < 0) distance = -distance;
		distance = this.getPaddingBottom() - distance;
		int paddingDirectionSize = distance + this.cachedHeight < 0 ? -this.cachedHeight : distance;
		this.setPadding(this.getPaddingLeft(), this.getPaddingTop(),
				this.getPaddingRight(), paddingDirectionSize);
	}

	@Override
	protected final void setOffset(int distance) {
		this.setPadding(this.getPaddingLeft(), this.getPaddingTop(),
				this.getPaddingRight(), -distance);
	}
}
