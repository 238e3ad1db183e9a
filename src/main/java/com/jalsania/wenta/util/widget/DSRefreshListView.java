/*
 * Extends ListView with a header hidden above the list by a negative top padding equal to its
 * height. A downward drag from the top turns into padding, so the header slides in at half the
 * finger's speed. Releasing past the header's height, or calling startRefresh, pins the header
 * open and calls onRefresh. A footer click calls onMore. The refreshing and loading flags block
 * repeats until finishLoading closes the header and resets the footer text.
 */
package com.jalsania.wenta.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsania.wenta.R;

import unnamed.OnRefreshListener;

/**
 * A list with a pull-to-refresh header (while dragable) and a "more" footer (while it has more).
 * A pull past the header's height refreshes, a click on the footer asks for more; finishLoading
 * ends either.
 */
public class DSRefreshListView extends ListView {
    private final View header;
    private final TextView headerText;
    private final TextView footerText;
    /**
     * Pixel height from ds_refresh_header_height; serves both as the pull threshold and as the
     * hidden padding (-headerHeight).
     */
    private final int headerHeight;
    private OnRefreshListener refreshListener;
    private boolean dragable = true;
    private boolean hasMore = true;
    private boolean refreshing;
    private boolean loading;
    /**
     * Y of the ACTION_DOWN that began a pull, or -1 when the touch did not start with the first
     * row showing.
     */
    private float startY = -1;
    /**
     * Picked once per touch on ACTION_DOWN, so a subclass that returns varying text keeps one text
     * through the whole pull.
     */
    private CharSequence pullText;

    public DSRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        header = inflater.inflate(R.layout.view_ds_refresh_header, this, false);
        headerText = (TextView) header.findViewById(R.id.textView_ds_refresh_header);
        headerHeight = getResources().getDimensionPixelSize(R.dimen.ds_refresh_header_height);
        setHeaderPadding(-headerHeight);
        // Added as a non-selectable header.
        addHeaderView(header, null, false);
        View footer = inflater.inflate(R.layout.view_ds_refresh_footer, this, false);
        footerText = (TextView) footer.findViewById(R.id.textView_ds_refresh_footer);
        footerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        addFooterView(footer, null, false);
    }

    public void setRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setDragable(boolean dragable) {
        this.dragable = dragable;
    }

    /**
     * With nothing more the footer is gone entirely, and loadMore does nothing.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        footerText.setVisibility(hasMore ? VISIBLE : GONE);
    }

    public void setHeaderBackground(int resId) {
        header.setBackgroundResource(resId);
    }

    /** Asks for more, unless it has no more or is already loading. */
    public void loadMore() {
        // The loading flag stays set until finishLoading, so repeated footer clicks during one
        // load ask only once.
        if (hasMore && !loading && refreshListener != null) {
            loading = true;
            footerText.setText(R.string.text_ds_footer_loading);
            refreshListener.onMore();
        }
    }

    /** Shows the header refreshing and asks the listener to refresh. */
    public void startRefresh() {
        if (refreshListener != null) {
            refreshing = true;
            setHeaderPadding(0);
            headerText.setText(R.string.text_ds_refresh_loading);
            refreshListener.onRefresh();
        }
    }

    public void hideFooter() {
        setHasMore(false);
    }

    public void onRefreshComplete() {
        finishLoading();
    }

    public void finishLoading() {
        loading = false;
        refreshing = false;
        footerText.setText(R.string.text_ds_footer_more);
        setHeaderPadding(-headerHeight);
    }

    /** The header's text for one pull. */
    protected CharSequence getPullText() {
        return getResources().getString(R.string.text_ds_refresh_pull);
    }

    private void setHeaderPadding(int top) {
        header.setPadding(header.getPaddingLeft(), top, header.getPaddingRight(), header.getPaddingBottom());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragable && !refreshing && refreshListener != null) {
            // Half the finger's travel since ACTION_DOWN, e.g. a 300px drag gives 150; it is 0
            // when no pull began.
            float pulled = startY < 0 ? 0 : (event.getY() - startY) / 2;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A pull starts only when the first item is visible; otherwise startY stays -1
                    // and the moves go to the list.
                    startY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
                    pullText = getPullText();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (pulled > 0) {
                        // Padding moves from -headerHeight toward 0 and beyond as the pull grows,
                        // e.g. height 100 and pulled 150 gives +50.
                        setHeaderPadding((int) pulled - headerHeight);
                        headerText.setText(pulled > headerHeight ? getResources().getString(R.string.text_ds_refresh_release) : pullText);
                        // Consumes the move so the list does not scroll while the header is being
                        // pulled.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Reset before the check; pulled was already computed from the old startY at
                    // the top of the method.
                    startY = -1;
                    // Only a pull beyond the header's full height refreshes; a shorter one snaps
                    // the header back.
                    if (pulled > headerHeight) {
                        refreshing = true;
                        setHeaderPadding(0);
                        headerText.setText(R.string.text_ds_refresh_loading);
                        refreshListener.onRefresh();
                        return true;
                    }
                    setHeaderPadding(-headerHeight);
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
