/*
 * Shows one question. The title comes from getTitleText, and the question id from the extras goes
 * to the server. The reply fills the content view; a failure puts its message there instead.
 * SysQuestionDetailActivity changes only the title by overriding getTitleText.
 */
package com.jalsania.wenta.answer;

import android.os.Bundle;
import android.widget.TextView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.R;
import com.jalsania.wenta.network.entity.BTBean;
import com.jalsania.wenta.network.entity.QuestionDetailBean;

import unnamed.CookieProvider;
import unnamed.LoadingRequest;
import unnamed.RequestCallback;

/**
 * A user's question and its answer, as the server gives them for KEY_QUESTION_ID, under the title
 * "KEY_QUESTION_USERNAME的提问". Extras (Strings): KEY_QUESTION_ID, KEY_USER_ID, KEY_QUESTION_USERNAME.
 */
public class AnswerActivity extends BaseActivity implements RequestCallback {
    public static final String KEY_QUESTION_ID = "KEY_QUESTION_ID";
    public static final String KEY_USER_ID = "KEY_USER_ID";
    public static final String KEY_QUESTION_USERNAME = "KEY_QUESTION_USERNAME";
    private TextView contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so the findViewById calls below can find their views.
        setContentView(R.layout.activity_question);
        ((TextView) findViewById(R.id.textView_question_title)).setText(getTitleText());
        contentView = (TextView) findViewById(R.id.textView_question_content);
        // The request is made in onCreate, so it runs again each time the activity is created,
        // including after recreation.
        CookieProvider.requestQuestion(new LoadingRequest("NETWORK_QUESTION", this),
                getIntent().getStringExtra(KEY_QUESTION_ID), this);
    }

    protected String getTitleText() {
        return getString(R.string.text_answer_title, getIntent().getStringExtra(KEY_QUESTION_USERNAME));
    }

    @Override
    public void onRequestSuccess(XNetTag tag, String data, BTBean bean) {
        QuestionDetailBean.Detail question = ((QuestionDetailBean) bean).value;
        // Content "Q" with answer "A" shows "Q\n\nA". A null answer shows the content alone.
        contentView.setText(question.answer == null ? question.content : question.content + "\n\n" + question.answer);
    }

    @Override
    public void onRequestFailed(XNetTag tag, Throwable cause) {
        // A failure replaces the content with the exception's message.
        contentView.setText(cause.getMessage());
    }
}
