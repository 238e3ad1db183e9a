package com.jalsania.wenta;

/**
 * A BaseActivity that hosts fragments through getSupportFragmentManager().
 */
public class BaseFragmentActivity extends BaseActivity {
}
