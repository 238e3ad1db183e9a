/*
 * Shows update download progress in a dialog-like activity that the user cannot dismiss. onCreate
 * takes the UpdateManager from Core, clears Core's reference and registers itself as the progress
 * listener. onProgress turns a 0..1 fraction into percent text, a bar value and the width of a
 * fill view. onError shows the message and starts TabActivity with a terminate extra.
 */
package com.jalsania.wenta.update;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.R;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.tab.TabActivity;

import unnamed.AnimationType;
import unnamed.UpdateManager;
import unnamed.UpdateProgressListener;

public class UpdateProgressActivity extends BaseActivity implements UpdateProgressListener {

    private ProgressBar progressBar;
    private TextView progressText;
    private View progressFill;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        closeAnimation = AnimationType.NONE;
        openAnimation = AnimationType.NONE;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_progress);
        setSwipeBackEnabled(false);

        progressBar = (ProgressBar) findViewById(R.id.progressBar_force_updating);
        progressBar.setMax(100);
        progressText = (TextView) findViewById(R.id.textView_force_updating);
        progressFill = findViewById(R.id.view_force_updating);

        UpdateManager upgradeManager = Core.getInstance().getUpdateManager();
        // Core's reference is cleared right after it is read, so a later instance gets null and
        // registers no listener.
        Core.getInstance().setUpdateManager(null);
        if (upgradeManager != null) {
            upgradeManager.setProgressListener(this);
        }
    }

    @Override
    public final void onProgress(float progress) {
        // Both values truncate: for progress 0.375 and a 400 px bar, the percent is 37 and the
        // fill is 150 px.
        int percent = (int) (progress * 100);
        // Uses the bar's measured width, which is 0 before layout, so the fill stays empty until
        // the bar has been laid out.
        int fillWidth = (int) (progress * progressBar.getWidth());

        ViewGroup.LayoutParams fillLayoutParams = progressFill.getLayoutParams();
        fillLayoutParams.width = fillWidth;
        progressFill.setLayoutParams(fillLayoutParams);

        progressText.setText(percent + "%");
        // Same truncated percent as the text, matching the bar's max of 100.
        progressBar.setProgress((int) (progress * 100));
    }

    @Override
    public final void onFinish() {
        //不做处理
    }

    @Override
    public final void onError(Exception error) {
        Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();

        // FLAG_ACTIVITY_NEW_TASK goes with the application context; this activity is not finished
        // here.
        Intent intent = new Intent(getApplicationContext(), TabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("terminate", true);
        startActivity(intent);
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
