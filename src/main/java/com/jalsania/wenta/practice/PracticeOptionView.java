/*
 * Compound view for one practice answer option. The view inflates its layout into itself and shows
 * a letter label, a formula view and a content area whose background marks the option as normal,
 * right or wrong. Selection state is kept on an inner child view rather than on this layout, so
 * isSelected and setSelected both work through that child. showFormula makes the option and its
 * formula visible, and clearAndHide hides the option, optionally emptying the formula first.
 */
package com.jalsania.wenta.practice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.wenta.R;
import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;

public class PracticeOptionView extends RelativeLayout {

	/** 保存选中状态的视图 */
	private View selectableView;
	/** 选项 */
	private TextView optionTextView;
	/** 选项公式 */
    private FormulaView formulaView;
    /** 内容视图 */
    private RelativeLayout contentLayout;

    public PracticeOptionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The layout is inflated with attachToRoot set to true, so its children become children of
		// this view and the findViewById calls below can find them.
		LayoutInflater.from(getContext()).inflate(R.layout.view_pratice_options, this, true);

		contentLayout = (RelativeLayout) findViewById(R.id.relativeLayout_content_practice_option);
        selectableView = findViewById(R.id.view_pratice_option);
        formulaView = (FormulaView) findViewById(R.id.formulaView_pratice_option_content);
        optionTextView = (TextView) findViewById(R.id.textView_pratice_option);
	}

	/**
	 * The two shorter constructors both chain to the three-argument one, so the inflation and
	 * field lookups run however the view is created.
	 */
	public PracticeOptionView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PracticeOptionView(Context context) {
		this(context, null, 0);
	}

	/**
	 * 是否选中了
	 */
	@Override
	public boolean isSelected() {
		// Reports the inner view's selection state, not this layout's own flag.
		return selectableView.isSelected();
	}

	/**
	 * 设置选中状态
	 */
	@Override
	public void setSelected(boolean selected) {
		selectableView.setSelected(selected);
	}

    /**
     * 更改选项文本
     * 
     * @param which
     *            第几个选项(从0开始)
     */
    public void setOptionText(int which) {
        // -1 marks a position with no letter; for example, which = 4 leaves the previous label
        // text unchanged.
        int optionStringId = -1;
        switch (which) {
            case 0:
                optionStringId = R.string.text_option_a;
                break;
            case 1:
                optionStringId = R.string.text_option_b;
                break;
            case 2:
                optionStringId = R.string.text_option_c;
                break;
            case 3:
                optionStringId = R.string.text_option_d;
                break;
            default:
                break;
        }
        if (optionStringId != -1) {
            optionTextView.setText(optionStringId);
        }
    }

    /**
     * 获取公式的View
     */
    public final FormulaView getFormulaView() {
        return formulaView;
    }

    /**
     * 清除内容并隐藏
     * 
     * @param recycle true表示清空公式
     */
    public final void clearAndHide(boolean recycle) {
        // Without recycle the formula text is kept, so a later showFormula call replaces it
        // anyway, and only the visibility changes here.
        if (recycle) {
            formulaView.setFormula("");
        }
        setVisibility(View.GONE);
    }

    /**
     * 根据传入的str显示
     */
    public final void showFormula(String str) {
        // The formula view's own visibility is restored as well, in case it was hidden separately.
        formulaView.setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);
        formulaView.setFormula(str);
    }

    /**
     * 设置背景为正确状态
     */
    public final void setRightBackground() {
        contentLayout.setBackgroundResource(R.drawable.selector_practice_option_right_background);
    }

    /**
     * 设置背景为错误状态
     */
    public final void setWrongBackground() {
        contentLayout.setBackgroundResource(R.drawable.selector_practice_option_wrong_background);
    }

    /**
     * 设置为正常状态
     */
    public final void setNormalBackground() {
        contentLayout.setBackgroundResource(R.drawable.selector_practice_option_normal_background);
    }
}
