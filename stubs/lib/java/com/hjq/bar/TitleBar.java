// Stand-in for the TitleBar library (com.hjq.bar; no registry here serves it): only the members this app calls.
package com.hjq.bar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/**
 * A title row: a left view (back icon and text) at the start, the title in the middle and a right
 * view at the end; taps on them go to the OnTitleBarListener. The left view starts with a back arrow.
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {
    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        // Here attrs reaches only FrameLayout, so a title, left or right text, or icon set in XML
        // is not applied; the library's TitleBar reads these from its styleable attributes.
        super(context, attrs);
        setMinimumHeight(dp(48));
        mLeftView = addText(Gravity.START | Gravity.CENTER_VERTICAL, 15);
        mTitleView = addText(Gravity.CENTER, 18);
        mRightView = addText(Gravity.END | Gravity.CENTER_VERTICAL, 15);
        mLeftView.setCompoundDrawablePadding(dp(4));
        setLeftIcon(R.drawable.bar_icon_back);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private TextView addText(int gravity, float sizeSp) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(dp(12), 0, dp(12), 0);
        view.setSingleLine();
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setTextSize(sizeSp);
        view.setTextColor(gravity == Gravity.CENTER ? 0xFF222222 : 0xFF666666);
        view.setOnClickListener(this);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    @Override
    public void onClick(View view) {
        if (mListener == null) {
            return;
        }
        if (view == mLeftView) {
            mListener.onLeftClick(view);
        } else if (view == mTitleView) {
            mListener.onTitleClick(view);
        } else {
            mListener.onRightClick(view);
        }
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setTitle(@StringRes int id) {
        mTitleView.setText(id);
    }

    public void setLeftTitle(CharSequence text) {
        mLeftView.setText(text);
    }

    public void setLeftTitle(@StringRes int id) {
        mLeftView.setText(id);
    }

    /** color is a colour value, not a resource id. */
    public void setLeftColor(int color) {
        mLeftView.setTextColor(color);
    }

    public void setLeftSize(int unit, float size) {
        mLeftView.setTextSize(unit, size);
    }

    public void setLeftIcon(@Nullable Drawable drawable) {
        mLeftView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setLeftIcon(@DrawableRes int id) {
        setLeftIcon(id == 0 ? null : ContextCompat.getDrawable(getContext(), id));
    }

    public void setRightTitle(CharSequence text) {
        mRightView.setText(text);
    }

    public void setRightTitle(@StringRes int id) {
        mRightView.setText(id);
    }

    /** color is a colour value, not a resource id. */
    public void setRightColor(int color) {
        mRightView.setTextColor(color);
    }

    public void setRightSize(int unit, float size) {
        mRightView.setTextSize(unit, size);
    }

    public TextView getRightView() {
        return mRightView;
    }
}
