/*
 * Supplies the hidden size for the top and bottom containers as the view's own measured height.
 * The height is measured once and kept in cachedHeight, which the subclasses also read as their
 * padding bound.
 */
package com.jalsania.wenta.util.widget.verticalpaging;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public abstract class VerticalHiddenContainerView extends HiddenContainerView {
	/**
	 * -1 marks the height as not yet measured; getHiddenSize measures only while the field holds
	 * -1.
	 */
	protected int cachedHeight = -1;

	public VerticalHiddenContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalHiddenContainerView(Context context) {
		this(context, null);
	}

	@Override
	protected final int getHiddenSize() {
		if (this.cachedHeight == -1) {
			ViewGroup.LayoutParams lp = this.getLayoutParams();
			if (lp == null) lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
			int childHeightSpec;
			int lpHeight = lp.height;
			// A positive fixed layout height is measured exactly. Zero, wrap and match are
			// measured unbounded, so the content decides the height.
			if (lpHeight > 0) childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
			else childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			this.measure(childWidthSpec, childHeightSpec);
			this.cachedHeight = this.getMeasuredHeight();
		}
		return this.cachedHeight;
	}
}
