/*
 * Shows a drawable that can be pinch-zoomed, zoomed or reset with a double tap, and dragged, by
 * combining two matrices into the image matrix. mBaseMatrix fits the drawable, centred, into the
 * padded content area, and resetZoom rebuilds it whenever the drawable or the view size changes.
 * mUserMatrix holds the gesture zoom and pan on top of that fit. Every gesture changes mUserMatrix
 * and then calls applyMatrix, which pulls the pan back in bounds through keepInBounds and sets
 * base followed by user as the image matrix. canScrollHorizontally reports the pan room that is
 * left, so an enclosing scroller takes over only at the edges.
 */
package com.dravedex.smartasset.common.helper;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that the user can zoom with two fingers, drag while zoomed, and reset with a double
 * tap. The picture is first fitted and centred in the view; the zoom and drag are applied on top
 * through the image matrix. It can be used as any ImageView, e.g. as a Picasso target.
 */
public class TouchImageViewHelper extends ImageView {

    /**
     * The bounds are relative to the fitted size in mBaseMatrix: 1 is the fit-centre view and 4 is
     * four times that.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    // Fit-centre placement of the picture, and the user's zoom and drag on top of it.
    private Matrix mBaseMatrix;
    private Matrix mUserMatrix;
    /**
     * Scratch matrix for base combined with user; getDisplayRect maps through it, so it must be
     * rebuilt before that is read.
     */
    private Matrix mDrawMatrix;
    /**
     * Reused buffer for getValues, so getCurrentScale allocates nothing on each touch event.
     */
    private final float[] mValues = new float[9];

    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    /**
     * Position of the previous event, which turns each MOVE into a delta for panning.
     */
    private float mLastX, mLastY;

    public TouchImageViewHelper(Context context) {
        super(context);
        init(context);
    }

    public TouchImageViewHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageViewHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mBaseMatrix = new Matrix();
        mUserMatrix = new Matrix();
        mDrawMatrix = new Matrix();

        // Without the MATRIX scale type, ImageView ignores the image matrix and does its own
        // scaling.
        super.setScaleType(ScaleType.MATRIX);

        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // mUserMatrix only ever gets uniform scales and translations, so its X scale is
                // the whole zoom over the fit.
                float scale = getCurrentScale();
                float factor = detector.getScaleFactor();
                // Keep the total zoom between MIN_SCALE and MAX_SCALE.
                if (scale * factor > MAX_SCALE) factor = MAX_SCALE / scale;
                // Example: at scale 3.5 a factor of 1.5 would give 5.25, so the factor becomes 4 /
                // 3.5 ≈ 1.143 and the zoom lands exactly on 4. The same clamp stops a pinch below
                // 1.
                if (scale * factor < MIN_SCALE) factor = MIN_SCALE / scale;

                // Scaling about the gesture's focus point keeps the content under the fingers in
                // place while it grows or shrinks.
                mUserMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });

        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The double tap toggles: any zoom above the fit goes back to it, and otherwise
                // the picture zooms to 2× around the tap point.
                if (getCurrentScale() > MIN_SCALE) {
                    mUserMatrix.reset();
                } else {
                    mUserMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new drawable has a new intrinsic size, so the base fit is rebuilt and the old zoom
        // dropped.
        resetZoom();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so a resize also resets the zoom.
        resetZoom();
    }

    /**
     * Fits the picture to the view, centred, and drops any zoom.
     */
    public void resetZoom() {
        // Called by the ImageView constructor before init() has run.
        if (mBaseMatrix == null) return;

        mBaseMatrix.reset();
        mUserMatrix.reset();

        Drawable drawable = getDrawable();
        float viewWidth = contentWidth();
        float viewHeight = contentHeight();

        // With no drawable, a drawable without an intrinsic size, or a view not yet laid out, the
        // base matrix stays identity.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && viewWidth > 0 && viewHeight > 0) {
            RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF target = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER scales uniformly so the whole picture fits, then centres it. For example, a
            // 2000×1000 drawable in a 1000×1000 area gets scale 0.5 and sits 250 px down.
            mBaseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        }

        applyMatrix();
    }

    public float getCurrentScale() {
        mUserMatrix.getValues(mValues);
        // Only the user matrix is read, so 1 means the fitted size whatever scale the base
        // applies.
        return mValues[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event first. The switch below pans only when no scale gesture
        // is running.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;

            case MotionEvent.ACTION_POINTER_UP: {
                // Continue the drag from the finger that stays down.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                // Without this, the next MOVE would measure from the lifted finger and the picture
                // would jump.
                mLastX = event.getX(remaining);
                mLastY = event.getY(remaining);
                break;
            }

            case MotionEvent.ACTION_MOVE:
                // Panning needs one finger, no pinch in progress and some zoom. At the fit,
                // keepInBounds would centre the picture back anyway.
                if (!mScaleDetector.isInProgress() && event.getPointerCount() == 1
                        && getCurrentScale() > MIN_SCALE) {
                    mUserMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    applyMatrix();
                }
                // The position updates on every MOVE, including ignored ones, so a pan that starts
                // after a pinch does not jump by the distance moved during it.
                mLastX = event.getX();
                mLastY = event.getY();
                break;

            default:
                break;
        }

        // Returning true claims the gesture, so the detectors go on to receive the MOVE and UP
        // events that follow the DOWN.
        return true;
    }

    /**
     * A zoomed picture scrolls until its edge reaches the view's edge, so a pager around it only
     * turns the page from there on.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        // At the fit, keepInBounds leaves no horizontal room, so the parent may scroll at once.
        if (getCurrentScale() <= MIN_SCALE) return false;

        RectF rect = getDisplayRect();
        if (rect == null) return false;

        // A negative direction asks whether the hidden part lies on the left. The 1 px slack
        // absorbs float rounding, so an edge sitting at 0 or at contentWidth counts as reached.
        return direction < 0 ? rect.left < -1f : rect.right > contentWidth() + 1f;
    }

    // The image matrix works inside the padding.
    private float contentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private float contentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) return null;

        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Maps the drawable's intrinsic bounds through mDrawMatrix, which gives its rectangle in
        // content coordinates. The result is current only if mDrawMatrix was just rebuilt.
        mDrawMatrix.mapRect(rect);
        return rect;
    }

    /**
     * Keeps the picture on screen: centred along a side where it is smaller than the view, and
     * without a gap at the edges along a side where it is larger.
     */
    private void keepInBounds() {
        // Rebuilt first so that the display rect reflects the latest change to mUserMatrix.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mUserMatrix);

        RectF rect = getDisplayRect();
        if (rect == null) return;

        float width = contentWidth();
        float height = contentHeight();
        float dx = 0, dy = 0;

        if (rect.width() <= width) {
            // Example: a 600 px wide picture in a 1000 px area with its left edge at 100 gets dx =
            // 200 − 100 = 100, which centres it.
            dx = (width - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            // When the picture is wider than the area, a gap on the left is pulled back to 0; the
            // next branch moves a gap on the right out to the width.
            dx = -rect.left;
        } else if (rect.right < width) {
            dx = width - rect.right;
        }

        if (rect.height() <= height) {
            dy = (height - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < height) {
            dy = height - rect.bottom;
        }

        // The correction goes into mUserMatrix so that it lasts, and applyMatrix then rebuilds
        // mDrawMatrix from it.
        mUserMatrix.postTranslate(dx, dy);
    }

    private void applyMatrix() {
        // Before layout there is no area to clamp against, so the pan is left as it is.
        if (contentWidth() > 0 && contentHeight() > 0) {
            keepInBounds();
        }

        // Rebuilt here because keepInBounds may just have changed mUserMatrix.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mUserMatrix);
        setImageMatrix(mDrawMatrix);
    }
}
