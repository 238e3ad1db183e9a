/*
 * Base for containers that can be collapsed. collapse asks the subclass for the size to hide and
 * passes that number to the subclass's setOffset, which decides how to apply it.
 */
package com.jalsania.wenta.util.widget.verticalpaging;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 隐藏框
 */
public abstract class HiddenContainerView extends LinearLayout {

	public HiddenContainerView(Context context) {
		this(context, null);
	}

	public HiddenContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 收起
	 */
	public final void collapse() {
		this.setOffset(this.getHiddenSize());
	}

	/**
	 * 设置偏移量
	 */
	protected abstract void setOffset(int offset);

	/**
	 * 要隐藏的大小
	 */
	protected abstract int getHiddenSize();
}
