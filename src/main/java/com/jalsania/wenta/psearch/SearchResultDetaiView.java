/*
 * Shows the detail of one photo-search result, either as a system-parsed question or as a user
 * question-and-answer pair, inside a LinearLayout inflated from view_psearch_result_detail. The
 * constructor reads the screen width from the hosting Activity and binds the child views. setData
 * then chooses which of the two sections is visible from the result's type and fills it. Question
 * and answer images load asynchronously through ImageFetcher with listeners that receive this
 * view; showScaledBitmap sizes a loaded image to the stored screen width.
 */
package com.jalsania.wenta.psearch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalsania.wenta.R;
import com.jalsania.wenta.network.entity.EosResultBean;
import com.jalsania.wenta.ocr.KnowledgeLayout;
import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;

import unnamed.ImageFetcher;
import unnamed.QuestionImageListener;
import unnamed.AnswerImageListener;

/**
 * 搜题（拍照）结果详情子页面视图
 */
public class SearchResultDetaiView extends LinearLayout {

	/**
	 * Kept from the constructor; it must be an Activity because the constructor casts it to read
	 * the display metrics.
	 */
	private Context context;

	/**
	 * 屏幕宽度
	 */
	private int screenWidth;

	/**
	 * 学问卡布局
	 */
	private KnowledgeLayout knowledgeLayout;

	/**
	 * 学问卡外View
	 */
	private View knowledgeContainer;

	/**
	 * 自有问答布局
	 */
	private View sysQuestionLayout;

	/**
	 * 用户提问布局
	 */
	private View userQuestionLayout;

	/**
	 * 用户问题图片
	 */
	private ImageView userQuestionImage;

	/**
	 * 用户答案图片
	 */
	private ImageView userAnswerImage;

	/**
	 * 用户问题内容
	 */
	private FormulaView userQuestionView;

	/**
	 * 用户答案内容
	 */
	private FormulaView userAnswerView;

	/**
	 * 按屏幕宽度缩放显示图片
	 */
	public static void showScaledBitmap(SearchResultDetaiView searchResultDetaiView, Bitmap bitmap,
			ImageView imageView) {
		// The image always fills the full screen width and the height follows the bitmap's aspect
		// ratio. For example, with a width of 1080 and a 540x300 bitmap, the ratio is 540/1080 =
		// 0.5, so the height is 300/0.5 = 600.
		int toDrawWidth = searchResultDetaiView.screenWidth;
		// The division is done in double so that bitmaps narrower than the screen scale up instead
		// of dividing by an integer ratio of zero.
		int toDrawHeight = (int) (bitmap.getHeight() / (bitmap.getWidth() / (double) toDrawWidth));
		// The cast resolves to LinearLayout.LayoutParams, so the ImageView's parent has to be a
		// LinearLayout or this throws ClassCastException.
		LayoutParams lp = (LayoutParams) imageView.getLayoutParams();
		lp.width = toDrawWidth;
		lp.height = toDrawHeight;
		imageView.setLayoutParams(lp);
		imageView.setImageBitmap(bitmap);
	}

	/**
	 * Filled in place by getMetrics in the constructor; only widthPixels is kept afterwards, in
	 * screenWidth.
	 */
	private DisplayMetrics metrics = new DisplayMetrics();

	/**
	 * Code-created instances go through the attribute-set constructor with null attributes, so
	 * both paths share the same setup.
	 */
	public SearchResultDetaiView(Context context) {
		this(context, null);
	}

	/**
	 * Precondition: the context must be an Activity. Any other Context fails the cast below with
	 * ClassCastException.
	 */
	public SearchResultDetaiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		// 获取屏幕宽高
		Activity activity = (Activity) this.context;
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;

		// Passing this as the root attaches the inflated layout directly to this LinearLayout, so
		// later findViewById calls on this also reach its children.
		View rootView = LayoutInflater.from(this.context).inflate(R.layout.view_psearch_result_detail, this);
		knowledgeLayout = (KnowledgeLayout) rootView.findViewById(R.id.mKnowledge);
		knowledgeContainer = rootView.findViewById(R.id.knowledgeLayout);
		sysQuestionLayout = rootView.findViewById(R.id.sysQuestionLinearLayout);
		userQuestionLayout = rootView.findViewById(R.id.userQuestionLinearLayout);
		userQuestionImage = (ImageView) rootView.findViewById(R.id.mUserQuestionImage);
		userAnswerImage = (ImageView) rootView.findViewById(R.id.mUserAnswerImage);
		userQuestionView = (FormulaView) rootView.findViewById(R.id.mUserQuestion);
		userAnswerView = (FormulaView) rootView.findViewById(R.id.mUserAnswer);
	}

	/**
	 * Type 0 means a system-parsed question; every other value is treated as a user
	 * question-and-answer result. Each branch hides the other section, so one view can be filled
	 * with either kind of result.
	 */
	public void setData(EosResultBean.OcrResult data) {
		if (data.getType() == 0) {
			// 系统解析题目
			setFormulaText(R.id.mFormulaViewQuestion, R.id.mLabelQuestion, data.getData().getQuestion());
			setFormulaText(R.id.mFormulaViewAnswer, R.id.mLabelAnswer, data.getData().getAnswer());
			setFormulaText(R.id.mFormulaViewAnalysis, R.id.mLabelAnalysis, data.getData().getAnalysis());
			knowledgeLayout.setKnowledges(data.getData().getKnowledges());
			// An empty knowledge list hides the container that surrounds the knowledge card.
			if (data.getData().getKnowledges().size() == 0) {
				knowledgeContainer.setVisibility(View.GONE);
			}
			userQuestionLayout.setVisibility(View.GONE);
			sysQuestionLayout.setVisibility(View.VISIBLE);
		} else {
			// 搜问答列表结果
			sysQuestionLayout.setVisibility(View.GONE);
			userQuestionLayout.setVisibility(View.VISIBLE);
			userQuestionView.setContent(data.getData().getWenTiContent());
			userAnswerView.setContent(data.getData().getDaAnContent());
			// An image load starts only when a URL is present, so a result with no image makes no
			// request.
			if (!TextUtils.isEmpty(data.getData().getWenTiImgUrl())) {
				ImageFetcher.getInstance().load(data.getData().getWenTiImgUrl(), new QuestionImageListener(this));
			}
			if (!TextUtils.isEmpty(data.getData().getDaAnImgUrl())) {
				ImageFetcher.getInstance().load(data.getData().getDaAnImgUrl(), new AnswerImageListener(this));
			}
		}
	}

	/**
	 * 设置公式文本
	 * 
	 * @param viewId
	 * @param labelViewId
	 * @param data
	 */
	private void setFormulaText(int viewId, int labelViewId, String data) {
		// An empty or null string hides both the value view and its label, and the content is
		// still passed to the value view afterwards.
		FormulaView valueView = (FormulaView) findViewById(viewId);
		if (TextUtils.isEmpty(data)) {
			valueView.setVisibility(View.GONE);
			findViewById(labelViewId).setVisibility(View.GONE);
		}
		valueView.setContent(data);
	}

}
