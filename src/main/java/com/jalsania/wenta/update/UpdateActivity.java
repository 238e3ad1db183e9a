/*
 * Shows the update prompt as an activity laid out like a dialog. The constructor builds the click
 * handlers, keyed by button id in a SparseArray, plus a shared button listener and a controller;
 * each is given this activity. onCreate turns off open and close animations and swipe-back. It
 * copies the force flag and version from UpdateManager into static fields and saves the version
 * number. It then fills the title and feature list and clears the prompt-pending flag. Touches
 * outside the dialog and the back key are swallowed, so the prompt closes only through its
 * buttons.
 */
package com.jalsania.wenta.update;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.R;
import com.jalsania.wenta.network.entity.BTVersion;

import java.util.ArrayList;

import unnamed.AnimationType;
import unnamed.UpdateButtonClickListener;
import unnamed.UpdateDialogController;
import unnamed.UpdateLaterClickListener;
import unnamed.UpdateManager;
import unnamed.UpdateNowClickListener;
import unnamed.UpdatePreferences;

/**
 * 升级页面
 */
public class UpdateActivity extends BaseActivity {

    public UpdateDialogController controller;
    private Button updateNowButton;
    private Button updateLaterButton;
    private TextView titleView;
    private ListView contentList;
    private View.OnClickListener clickListener;
    /**
     * Static, so getVersion and isForceUpdate work without an instance; each onCreate overwrites
     * them, and the values remain after the activity closes.
     */
    private static BTVersion version;
    private static boolean forceUpdate;
    private SparseArray<View.OnClickListener> clickListeners = new SparseArray<View.OnClickListener>();

    /**
     * Handlers are created in the constructor, before onCreate, and keyed by view id so they can
     * be looked up with View.getId().
     */
    public UpdateActivity() {
        clickListeners.put(R.id.button_dialog_update_now, new UpdateNowClickListener(this));
        clickListeners.put(R.id.button_dialog_update_later, new UpdateLaterClickListener(this));
        this.clickListener = new UpdateButtonClickListener(this);
        this.controller = new UpdateDialogController(this);
    }

    public SparseArray<View.OnClickListener> getClickListeners() {
        return clickListeners;
    }

    public static boolean isForceUpdate() {
        return forceUpdate;
    }

    public static BTVersion getVersion() {
        return version;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so they are already in place while BaseActivity's onCreate
        // runs.
        closeAnimation = AnimationType.NONE;
        openAnimation = AnimationType.NONE;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        setSwipeBackEnabled(false);

        titleView = (TextView) findViewById(R.id.textView_dialog_update_title);
        updateNowButton = (Button) findViewById(R.id.button_dialog_update_now);
        updateLaterButton = (Button) findViewById(R.id.button_dialog_update_later);
        contentList = (ListView) findViewById(R.id.listView_dialog_update_content);
        // Both buttons share one listener; the per-button handlers are in clickListeners.
        updateNowButton.setOnClickListener(clickListener);
        updateLaterButton.setOnClickListener(clickListener);

        // The force flag is copied even when no version is available.
        forceUpdate = UpdateManager.isForceUpdate();

        version = UpdateManager.getVersion();
        if (version != null) {
            // The version number is saved as soon as the prompt is built, before the user chooses
            // an option.
            UpdatePreferences.saveVersion(version.version);

            titleView.setText(String.format(getResources().getString(R.string.text_update_title), version.versionName));
            // A null feature list is replaced with an empty one on the shared version object, so
            // the adapter always gets a list and shows no rows.
            if (version.features == null) {
                version.features = new ArrayList<String>();
            }
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.item_update_content, R.id.textView_item_update_content, version.features);
            contentList.setAdapter(arrayAdapter);
        }

        // Cleared at the end of onCreate whether or not a version was found.
        UpdateManager.setPromptPending(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //屏蔽点击空白处自动关闭升级提示框的操作
        return false;
    }

    @Override
    public void onBackPressed() {
        //屏蔽返回键消失升级提示框的操作
    }
}
