/*
 * Composes and posts a Weibo message, either text alone or text with a picture, both read from the
 * static QQWeiboShareData. onCreate picks the mode from an intent extra, fills the editor, wires
 * both buttons to onClick and attaches a text watcher. onClick on commit records a statistic, gets
 * a WeiboAPI from QQWeiboAuthHelper and starts an asynchronous post with this activity as its
 * HttpCallback. The page then closes straight away, and onResult later reports any failure as a
 * toast.
 */
package com.jalsania.wenta.qqweibo;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.R;
import com.tencent.weibo.sdk.android.api.WeiboAPI;
import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;

import unnamed.BitmapUtils;
import unnamed.QQWeiboAuthHelper;
import unnamed.QQWeiboShareData;
import unnamed.SendContentTextWatcher;
import unnamed.ShareStatistics;

/**
 * 腾讯微博发送页面，可发送文字或图片
 */
public class QQWeiboSendActivity extends BaseActivity implements OnClickListener,HttpCallback{
    /**
     * True when only text is posted; it is true if the intent carries no extra.
     */
    private boolean textOnly;
    private Button commitButton;
    private Button backButton;
    private ImageView imageView;
    /**
     * Public, unlike the other views, so it can be reached from outside the class.
     */
    public EditText contentText;
    private ProgressDialog progressDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置当前布局
        setContentView(R.layout.activity_qqweibo_send);

        textOnly = getIntent().getBooleanExtra("key_qqWeibo_is_send_text_only", true);

        backButton = (Button) findViewById(R.id.button_qqweibo_send_back);
        commitButton = (Button) findViewById(R.id.button_qqweibo_send_commit);
        contentText = (EditText) findViewById(R.id.editText_qqweibo_send_content);
        imageView = (ImageView) findViewById(R.id.imageView_qqweibo_send_content);

        backButton.setOnClickListener(QQWeiboSendActivity.this);
        commitButton.setOnClickListener(QQWeiboSendActivity.this);


        // TextUtils.isEmpty covers both null and "", so either case falls back to the default text
        // resource.
        if(TextUtils.isEmpty(QQWeiboShareData.text)){
            String defaultText = getString(R.string.text_qqweibo_send_default_text);
            contentText.setText(defaultText);
        }
        else {
            contentText.setText(QQWeiboShareData.text);
        }
        if(textOnly){
            // GONE rather than INVISIBLE, so the hidden image takes no layout space in text-only
            // mode.
            imageView.setVisibility(View.GONE);
        }else{
            imageView.setImageBitmap(QQWeiboShareData.bitmap);
        }

        SendContentTextWatcher watcher = new SendContentTextWatcher(this);
        contentText.addTextChangedListener(watcher);

        //等待进度条
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setMessage(getString(R.string.text_qqweibo_waiting_tips));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        // Built but left hidden; onResult hides it again when a request completes.
        progressDialog.hide();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_qqweibo_send_back:{
                this.finish();//结束当前页面
                break;
            }
            case R.id.button_qqweibo_send_commit:{
                // The statistic is recorded before sending, so it counts attempts whether or not
                // the post later succeeds.
                ShareStatistics.record();
                // 准备发送的信息
                QQWeiboAuthHelper reg = new QQWeiboAuthHelper(this);
                WeiboAPI tAPI = reg.getWeiboApi();

                if(textOnly){
                    // Text-only post: the editor content and this activity as result callback are
                    // passed, and the other string arguments are empty.
                    tAPI.reAddWeibo(QQWeiboSendActivity.this, contentText.getText().toString(), // 微博内容
                            "",
                            "",
                            "",
                            "",
                            "",
                            QQWeiboSendActivity.this,      // 请求结果监听器
                            null,
                            4);
                }
                else{

                    // The shared bitmap is run through BitmapUtils.compressToSize with a limit of
                    // 4000000 before upload.
                    Bitmap bitmap= BitmapUtils.compressToSize(QQWeiboShareData.bitmap, 4000000);

                    // Sends the editor text with the compressed picture; the outcome arrives
                    // through onResult.
                    tAPI.addPic(QQWeiboSendActivity.this, contentText.getText().toString(), "json", 0.0, 0.0,
                            bitmap,
                            1,
                            0,
                            QQWeiboSendActivity.this,      // 请求结果监听器
                            null,
                            4
                    );
                }
                // The page closes as soon as the request is started, without waiting for onResult.
                this.finish();//结束当前页面
                break;
            }
        }
    }

    @Override
    public void onResult(Object o) {
        progressDialog.hide();
        // A null result is ignored. An expired or unsuccessful result shows the server's error
        // message, and a success shows nothing.
        if (o != null) {
            ModelResult result = (ModelResult) o;
            if (result.isExpires() || !result.isSuccess()) {
                Toast.makeText(QQWeiboSendActivity.this, result.getError_message(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
