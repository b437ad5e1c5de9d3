// Stand-in for the CardSlider library (com.github.islamkhsh, JitPack only, not served here): the
// row of dots under a CardSliderViewPager, one per card, the current card's dot drawn with
// app:selectedIndicator and the others with app:defaultIndicator (app:indicatorMargin apart).
// The pager that names it in app:cardSlider_indicator keeps it in step.
package com.github.islamkhsh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class CardSliderIndicator extends LinearLayout {

    private Drawable defaultIndicator;
    private Drawable selectedIndicator;
    private int margin;

    public CardSliderIndicator(Context context) {
        this(context, null);
    }

    public CardSliderIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        margin = dp(4);
        if (attrs != null) {
            // The library's own R is not generated here, so the attributes are looked up by name.
            TypedArray a = styled(attrs, "defaultIndicator");
            if (a != null) {
                defaultIndicator = a.getDrawable(0);
                a.recycle();
            }
            a = styled(attrs, "selectedIndicator");
            if (a != null) {
                selectedIndicator = a.getDrawable(0);
                a.recycle();
            }
            a = styled(attrs, "indicatorMargin");
            if (a != null) {
                margin = a.getDimensionPixelSize(0, margin);
                a.recycle();
            }
        }
    }

    private TypedArray styled(AttributeSet attrs, String name) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        return id == 0 ? null : getContext().obtainStyledAttributes(attrs, new int[]{id});
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    /** Shows count dots with the one at selected highlighted. */
    void update(int count, int selected) {
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < count) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(dp(8), dp(8));
            params.setMargins(margin / 2, 0, margin / 2, 0);
            addView(dot, params);
        }
        for (int i = 0; i < count; i++) {
            getChildAt(i).setBackground(dot(i == selected));
        }
    }

    private Drawable dot(boolean selected) {
        Drawable custom = selected ? selectedIndicator : defaultIndicator;
        if (custom != null && custom.getConstantState() != null) {
            return custom.getConstantState().newDrawable().mutate();
        }
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(selected ? 0xFF555555 : 0xFFCCCCCC);
        return circle;
    }
}
