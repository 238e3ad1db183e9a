/*
 * Mirror of the bottom container that uses top padding instead. The padding runs from 0 (fully
 * shown) to minus cachedHeight (fully hidden), and collapse places it at the hidden end. showMore
 * and hideMore use the magnitude of the distance, so a sign never reverses the direction.
 */
package com.jalsania.wenta.util.widget.verticalpaging;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 顶部隐藏框
 */
public class TopHiddenContainerView extends VerticalHiddenContainerView {

	public TopHiddenContainerView(Context context) {
		this(context, null);
	}

	public TopHiddenContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final boolean isPastHalfway() {
		return this.getPaddingTop() + (this.cachedHeight >> 1) > 0;
	}

	public final boolean isFullyHidden() {
		return this.getPaddingTop() + this.cachedHeight <= 0;
	}

	public final void showMore(int distance) {
		if (distance < 0) distance = -distance;
		distance = this.getPaddingTop() + distance;
		// Example: a padding of -50 with showMore(80) gives 30, which is clamped to 0.
		int paddingDirectionSize = distance > 0 ? 0 : distance;
		this.setPadding(this.getPaddingLeft(), paddingDirectionSize,
				this.getPaddingRight(), this.getPaddingBottom());
	}

	public final void hideMore(int distance) {
		if (distance < 0) distance = -distance;
		distance = this.getPaddingTop() - distance;
		// Example: a height of 200 and padding of -150 with hideMore(80) gives -230, which is
		// clamped to -200.
		int paddingDirectionSize = distance + this.cachedHeight < 0 ? -this.cachedHeight : distance;
		this.setPadding(this.getPaddingLeft(), paddingDirectionSize,
				this.getPaddingRight(), this.getPaddingBottom());
	}

	@Override
	protected final void setOffset(int distance) {
		this.setPadding(this.getPaddingLeft(), -distance,
				this.getPaddingRight(), this.getPaddingBottom());
	}
}
