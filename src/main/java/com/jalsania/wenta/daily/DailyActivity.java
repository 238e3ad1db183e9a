/*
 * Shows the daily page. The title and URL come from the extras and the page loads in a WebView.
 * Today is then recorded under key_last_daily_date.
 */
package com.jalsania.wenta.daily;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.R;

import unnamed.FlagStore;

/**
 * 每日一题: the page at key_web_url under key_daily_title. Seen today, the daily notice stops.
 */
public class DailyActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily);
        ((TextView) findViewById(R.id.textView_daily_title)).setText(getIntent().getStringExtra("key_daily_title"));
        ((WebView) findViewById(R.id.webView_daily)).loadUrl(getIntent().getStringExtra("key_web_url"));
        // Recorded as soon as the screen is created, whether or not the page loads.
        FlagStore.setToday("key_last_daily_date");
    }
}
