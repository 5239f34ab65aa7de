/*
 * A small replacement for com.andrognito.pinlockview, which is served in no version: only the
 * members that the app's SecurityLockPinFragment uses.
 */
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A PIN pad: digit buttons 1-9 and 0 and a delete button. It collects digits up to the PIN length,
 * fills the attached {@link IndicatorDots}, and tells its {@link PinLockListener} about each
 * change and about the complete PIN. Each digit button shows its digit as text and as content
 * description; the delete button's content description is "Delete".
 */
public class PinLockView extends LinearLayout {

    public static final String DELETE_DESCRIPTION = "Delete";

    private static final String[][] KEYS = {
            {"1", "2", "3"},
            {"4", "5", "6"},
            {"7", "8", "9"},
            {null, "0", DELETE_DESCRIPTION}
    };

    private static final int KEY_SIZE_DP = 72;
    private static final int KEY_MARGIN_DP = 4;

    private final StringBuilder mPin = new StringBuilder();
    private int mPinLength = 4;
    private PinLockListener mPinLockListener;
    private IndicatorDots mIndicatorDots;

    public PinLockView(Context context) {
        super(context);
        init();
    }

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes go only to LinearLayout and this stub reads none of its own, so a
        // pinLength, key colour or key size set in XML is ignored here, unlike the library, which
        // reads them from its PinLockView styleable attributes.
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        for (String[] row : KEYS) {
            LinearLayout rowLayout = new LinearLayout(getContext());
            rowLayout.setOrientation(HORIZONTAL);
            rowLayout.setGravity(Gravity.CENTER);

            for (String key : row) {
                // Keys of one fixed size keep the columns lined up whatever the parent's size.
                LayoutParams params = new LayoutParams(dp(KEY_SIZE_DP), dp(KEY_SIZE_DP));
                params.setMargins(dp(KEY_MARGIN_DP), dp(KEY_MARGIN_DP), dp(KEY_MARGIN_DP), dp(KEY_MARGIN_DP));
                rowLayout.addView(createKey(key), params);
            }

            addView(rowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private View createKey(String key) {
        if (key == null) {
            // The empty place left of 0.
            View spacer = new View(getContext());
            spacer.setVisibility(INVISIBLE);
            return spacer;
        }

        Button button = new Button(getContext());
        button.setId(View.generateViewId());
        button.setContentDescription(key);

        if (DELETE_DESCRIPTION.equals(key)) {
            button.setText("\u232B");
            // Only a click is handled here, while the library's delete key also clears the whole
            // entry on a long press and reports onEmpty.
            button.setOnClickListener(v -> deleteDigit());
        } else {
            button.setText(key);
            button.setOnClickListener(v -> addDigit(key));
        }

        return button;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    private void addDigit(String digit) {
        // A digit pressed on a full entry is dropped here with no callback, whereas the library,
        // with its delete button shown, calls onComplete again with the full PIN.
        if (mPin.length() >= mPinLength) {
            return;
        }

        mPin.append(digit);
        updateIndicator();

        if (mPinLockListener == null) {
            return;
        }

        if (mPin.length() == mPinLength) {
            mPinLockListener.onComplete(mPin.toString());
        } else {
            mPinLockListener.onPinChange(mPin.length(), mPin.toString());
        }
    }

    private void deleteDigit() {
        if (mPin.length() == 0) {
            return;
        }

        mPin.deleteCharAt(mPin.length() - 1);
        updateIndicator();
        notifyChange();
    }

    private void notifyChange() {
        if (mPinLockListener == null) {
            return;
        }

        if (mPin.length() == 0) {
            mPinLockListener.onEmpty();
        } else {
            mPinLockListener.onPinChange(mPin.length(), mPin.toString());
        }
    }

    private void updateIndicator() {
        if (mIndicatorDots != null) {
            mIndicatorDots.updateDot(mPin.length());
        }
    }

    public void attachIndicatorDots(IndicatorDots indicatorDots) {
        mIndicatorDots = indicatorDots;

        if (mIndicatorDots != null) {
            mIndicatorDots.setPinLength(mPinLength);
            mIndicatorDots.updateDot(mPin.length());
        }
    }

    public void setPinLockListener(PinLockListener pinLockListener) {
        mPinLockListener = pinLockListener;
    }

    /**
     * Sets how many digits make a complete PIN. A longer entry already typed is cut to it.
     */
    public void setPinLength(int pinLength) {
        mPinLength = Math.max(1, pinLength);

        if (mPin.length() > mPinLength) {
            mPin.setLength(mPinLength);
        }

        if (mIndicatorDots != null) {
            mIndicatorDots.setPinLength(mPinLength);
            mIndicatorDots.updateDot(mPin.length());
        }
    }

    /**
     * Clears the entry and the dots without telling the listener.
     */
    public void resetPinLockView() {
        mPin.setLength(0);
        updateIndicator();
    }
}
