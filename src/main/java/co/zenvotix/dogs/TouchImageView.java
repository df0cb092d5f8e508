/*
 * An image the user pinches to zoom. Each touch goes to a ScaleGestureDetector, whose onScale
 * multiplies the current scale by the gesture's factor. It then clamps the result between 1 and
 * MAX_SCALE and applies it to both axes around the point between the fingers.
 */
package co.zenvotix.dogs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A picture that the user can pinch to zoom, from its own size up to four times that.
 */
public class TouchImageView extends ImageView {
    static final float MAX_SCALE = 4f;
    private final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: at 3.5 a factor of 1.5 gives 5.25, clamped to 4; at 1.0 a factor of 0.8
                // gives 0.8, clamped to 1.
                float scale = Math.max(1f, Math.min(MAX_SCALE, getScaleX() * detector.getScaleFactor()));
                // Pivoting at the gesture's focus keeps the spot under the fingers in place as it
                // grows.
                setPivotX(detector.getFocusX());
                setPivotY(detector.getFocusY());
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Returning true for every event keeps the later moves of a gesture coming to this view.
        return true;
    }
}
