/*
 * A small replacement for com.andrognito.pinlockview, which is served in no version: only the
 * members that the app's SecurityLockPinFragment uses.
 */
package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots showing how many PIN digits have been typed: one filled dot per digit. Attach it
 * to a {@link PinLockView} with {@link PinLockView#attachIndicatorDots(IndicatorDots)}.
 */
public class IndicatorDots extends LinearLayout {

    /**
     * FIXED shows a slot for every digit of the PIN from the start and fills them as digits are
     * typed; FILL shows only the dots of the digits typed.
     */
    public enum IndicatorType {
        FIXED,
        FILL
    }

    /**
     * Dot size and spacing are fixed here, and attrs is only passed to LinearLayout. The library's
     * IndicatorDots reads its dot diameter, spacing and dot drawables from XML attributes.
     */
    private static final int DOT_SIZE_DP = 14;
    private static final int DOT_SPACING_DP = 8;

    private IndicatorType mIndicatorType = IndicatorType.FIXED;
    private int mPinLength = 4;
    private int mFilled = 0;

    public IndicatorDots(Context context) {
        super(context);
        init();
    }

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        rebuild();
    }

    public void setIndicatorType(IndicatorType indicatorType) {
        mIndicatorType = indicatorType;
        rebuild();
    }

    void setPinLength(int pinLength) {
        mPinLength = pinLength;
        rebuild();
    }

    void updateDot(int filled) {
        mFilled = Math.max(0, Math.min(filled, mPinLength));
        rebuild();
    }

    private void rebuild() {
        removeAllViews();

        int count = mIndicatorType == IndicatorType.FIXED ? mPinLength : mFilled;
        int size = dp(DOT_SIZE_DP);
        int spacing = dp(DOT_SPACING_DP);

        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(spacing, spacing, spacing, spacing);
            dot.setLayoutParams(params);
            dot.setBackground(createDot(i < mFilled));
            // A filled dot is also marked selected, so it can be told apart without drawing.
            dot.setSelected(i < mFilled);
            addView(dot);
        }
    }

    private GradientDrawable createDot(boolean filled) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setStroke(dp(1), Color.DKGRAY);
        drawable.setColor(filled ? Color.DKGRAY : Color.TRANSPARENT);
        return drawable;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
