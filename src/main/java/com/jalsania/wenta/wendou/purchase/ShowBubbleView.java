/*
 * Inflates a chat-bubble preview into this frame and lets setBubble restyle it by bubble id.
 */
package com.jalsania.wenta.wendou.purchase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.wenta.R;

import unnamed.AppHelper;

public class ShowBubbleView extends FrameLayout {

	private TextView userNameText;
	private LinearLayout contentLayout;

	public ShowBubbleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Both shorter constructors chain here, so every instance inflates the layout attached to
		// itself before looking up the name text and content layout.
		LayoutInflater.from(getContext()).inflate(R.layout.view_show_bubble, this, true);
		userNameText = (TextView) findViewById(R.id.textView_bubble_user_name);
		contentLayout = (LinearLayout) findViewById(R.id.linearLayout_bubble_content_left);
		
	}

	public ShowBubbleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ShowBubbleView(Context context) {
		this(context, null, 0);
	}

	public void setBubble(int bubbleId) {
		// Background and text colour are both chosen by AppHelper from the same id.
		AppHelper.setBubbleBackground(getContext(), contentLayout, bubbleId);
		AppHelper.setBubbleTextColor(getContext(), userNameText, bubbleId);
	}

}
