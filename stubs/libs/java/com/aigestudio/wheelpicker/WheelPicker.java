// Stand-in for the WheelPicker library (com.aigestudio.wheelpicker, not served here): a vertical
// wheel of text items that the user drags and that settles on the item in its middle. The app only
// declares the view (in a layout and its binding), so its items come from the layout attributes:
// app:wheel_data (a string array), wheel_item_text_size, wheel_item_text_color,
// wheel_selected_item_text_color and wheel_visible_item_count.
package com.aigestudio.wheelpicker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Unlike the library's WheelPicker, which reports the settled item through a listener and a
 * getter, this stub has neither, so the wheel can only be scrolled and drawn.
 */
public class WheelPicker extends View {

    private final List<CharSequence> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int textColor = Color.GRAY;
    private int selectedTextColor = Color.BLACK;
    private int visibleCount = 5;
    // Scroll position in pixels; item i sits in the middle when scroll == i * itemHeight.
    private float scroll;
    private float lastY;
    private ValueAnimator settle;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
        if (attrs == null) {
            return;
        }
        // The library's own R is not generated here, so the attributes are looked up by name.
        TypedArray a = styled(attrs, "wheel_data");
        if (a != null) {
            CharSequence[] data = a.getTextArray(0);
            if (data != null) items.addAll(Arrays.asList(data));
            a.recycle();
        }
        a = styled(attrs, "wheel_item_text_size");
        if (a != null) {
            paint.setTextSize(a.getDimension(0, paint.getTextSize()));
            a.recycle();
        }
        a = styled(attrs, "wheel_item_text_color");
        if (a != null) {
            textColor = a.getColor(0, textColor);
            a.recycle();
        }
        a = styled(attrs, "wheel_selected_item_text_color");
        if (a != null) {
            selectedTextColor = a.getColor(0, selectedTextColor);
            a.recycle();
        }
        a = styled(attrs, "wheel_visible_item_count");
        if (a != null) {
            visibleCount = Math.max(1, a.getInt(0, visibleCount));
            a.recycle();
        }
    }

    private TypedArray styled(AttributeSet attrs, String name) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        return id == 0 ? null : getContext().obtainStyledAttributes(attrs, new int[]{id});
    }

    private float itemHeight() {
        return paint.getTextSize() * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (CharSequence item : items) {
            widest = Math.max(widest, paint.measureText(item, 0, item.length()));
        }
        int width = (int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(itemHeight() * visibleCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerX = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
        int selected = Math.round(scroll / h);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < items.size(); i++) {
            float y = centerY + i * h - scroll;
            if (y < -h || y > getHeight() + h) continue;
            // Items fade towards the wheel's edges.
            float distance = Math.min(1f, Math.abs(y - centerY) / (h * (visibleCount / 2f + 0.5f)));
            paint.setColor(i == selected ? selectedTextColor : textColor);
            paint.setAlpha(Math.round(255 * (1f - 0.7f * distance)));
            CharSequence item = items.get(i);
            canvas.drawText(item, 0, item.length(), centerX, y + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty() || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settle != null) settle.cancel();
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float max = (items.size() - 1) * itemHeight();
                scroll = Math.max(0f, Math.min(max, scroll + lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Settles on the item nearest the middle.
                float target = Math.round(scroll / itemHeight()) * itemHeight();
                settle = ValueAnimator.ofFloat(scroll, target);
                settle.setDuration(150);
                settle.addUpdateListener(a -> {
                    scroll = (Float) a.getAnimatedValue();
                    invalidate();
                });
                settle.start();
                if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
