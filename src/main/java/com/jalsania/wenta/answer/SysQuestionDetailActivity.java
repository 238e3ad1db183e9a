package com.jalsania.wenta.answer;

/**
 * A question bank question and its answer, as the server gives them for KEY_QUESTION_ID, under
 * KEY_QUESTION_DETAIL_TITLE. Extras (Strings): KEY_QUESTION_ID, KEY_QUESTION_DETAIL_TITLE.
 */
public class SysQuestionDetailActivity extends AnswerActivity {
    public static final String KEY_QUESTION_DETAIL_TITLE = "KEY_QUESTION_DETAIL_TITLE";

    @Override
    protected String getTitleText() {
        // The extra is shown as the title as-is, without the username format.
        return getIntent().getStringExtra(KEY_QUESTION_DETAIL_TITLE);
    }
}
