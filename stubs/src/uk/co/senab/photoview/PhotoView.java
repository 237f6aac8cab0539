// Stand-in for the PhotoView library (not served): only the members the app calls.
package uk.co.senab.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * ImageView that shows the whole picture (fit centre) and reports taps as inside or outside the
 * picture. Zooming is not done here; the maximum scale is only kept.
 */
public class PhotoView extends ImageView {

    private PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener;
    private float maximumScale = 3.0f;
    private float downX = -1;
    private float downY = -1;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        onPhotoTapListener = listener;
        setClickable(listener != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    performClick();
                }
                downX = -1;
                downY = -1;
                return true;
            default:
                return true;
        }
    }

    /** A click without a touch point (keyboard, accessibility) counts as a tap in the centre. */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        float x = downX >= 0 ? downX : getWidth() / 2f;
        float y = downY >= 0 ? downY : getHeight() / 2f;
        if (onPhotoTapListener == null) {
            return handled;
        }
        RectF shown = getShownRect();
        if (shown != null && shown.contains(x, y)) {
            onPhotoTapListener.onPhotoTap(this, (x - shown.left) / shown.width(), (y - shown.top) / shown.height());
        } else {
            onPhotoTapListener.onOutsidePhotoTap();
        }
        return true;
    }

    /** Where the drawable lies on the view, or null when nothing is shown. */
    private RectF getShownRect() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect.width() > 0 && rect.height() > 0 ? rect : null;
    }
}
