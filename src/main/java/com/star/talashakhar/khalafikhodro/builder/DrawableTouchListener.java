package com.star.talashakhar.khalafikhodro.builder;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Touch listener for one of the compound drawables of a text view
 */
public abstract class DrawableTouchListener implements View.OnTouchListener {

    /**
     * This is the margin in pixels that isTouchInside adds around the drawable's area.
     */
    public final int tolerance;

    public Drawable drawable = null;

    public abstract boolean isTouchInside(int x, int y, View v, Rect bounds, int tolerance);

    /**
     * called when the assigned drawable is touched; its result is returned from onTouch
     */
    public abstract boolean onDrawableTouched();


    /**
     * @param side          left=0, top=1, right=2, bottom=3
     * @param tolerance     extra pixels around the drawable that still count as a touch
     */
    public DrawableTouchListener(TextView tv, int side, int tolerance) {
        this.tolerance = tolerance;

        // This is a snapshot. Drawables set on the TextView after construction are not tracked.
        Drawable[] drawables = tv.getCompoundDrawables();
        if (drawables != null && drawables.length == 4) {
            // side must be 0 to 3, or indexing throws. If that side has no drawable, drawable
            // stays null and onTouch always returns false.
            this.drawable = drawables[side];
        }
    }

    /**
     * @param side          left=0, top=1, right=2, bottom=3
     */
    public DrawableTouchListener(final TextView tv, final int side) {
        this(tv, side, 10);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN is checked, so a move or up over the drawable triggers nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && drawable != null
                && isTouchInside((int)event.getX(), (int)event.getY(), v, drawable.getBounds(), tolerance)) {
            return onDrawableTouched();
        }
        // Returning false lets the view's normal touch handling continue.
        return false;
    }

    public static abstract class LeftDrawableTouchListener extends DrawableTouchListener{
        public LeftDrawableTouchListener(TextView tv){
            super(tv, 0);
        }

        @Override
        public boolean isTouchInside(int x, int y, View v, Rect bounds, int tolerance) {
            // Example with paddingLeft 16, drawable width 24 and tolerance 10: x is accepted from
            // 6 to 50. Vertically the whole padded height counts, whatever the drawable's height.
            return x >= (v.getPaddingLeft() - tolerance)
                    && x <= (v.getPaddingLeft() + bounds.width() + tolerance )
                    && y >= (v.getPaddingTop() - tolerance)
                    && y <= (v.getHeight() - v.getPaddingBottom() + tolerance );
        }
    }
}
