/*
 * Fills the pager with one ImageView per ad. Each page shows the placeholder colour and carries
 * the ad's title as its content description. Each setAdView call replaces the adapter.
 */
package com.jalsania.wenta.util.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalsania.wenta.R;
import com.jalsania.wenta.network.entity.Ad;

import java.util.List;

/**
 * A page per ad, each a plain placeholder image (ad images are not fetched).
 */
public class ImageViewPager extends ViewPager {
    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Null shows no page. */
    public void setAdView(final List<Ad> ads) {
        // The adapter keeps the list it was given, and both the count and the pages read it
        // directly.
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return ads == null ? 0 : ads.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object page) {
                // Each page object is its view itself, so matching is by identity.
                return view == page;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(getContext());
                image.setBackgroundResource(R.color.store_banner_placeholder);
                image.setContentDescription(ads.get(position).title);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object page) {
                // Pages are built anew in instantiateItem rather than reused, so a removed view is
                // simply dropped.
                container.removeView((View) page);
            }
        });
    }
}
