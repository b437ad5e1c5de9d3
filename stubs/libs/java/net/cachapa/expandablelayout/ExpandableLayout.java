// Stand-in for the ExpandableLayout library (net.cachapa.expandablelayout, not served here): a
// FrameLayout that shows its children at full height when expanded and folds them away (height 0)
// when collapsed, animating the height in between. Attributes app:el_expanded and app:el_duration.
// Only the members the app calls.
package net.cachapa.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    private int duration = 300;
    // 0 = collapsed, 1 = expanded; values in between while animating.
    private float expansion;
    private boolean expanded;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // The library's own R is not generated here, so the attributes are looked up by name.
            int expandedAttr = attrId("el_expanded");
            int durationAttr = attrId("el_duration");
            if (expandedAttr != 0) {
                TypedArray a = context.obtainStyledAttributes(attrs, new int[]{expandedAttr});
                expanded = a.getBoolean(0, false);
                a.recycle();
            }
            if (durationAttr != 0) {
                TypedArray a = context.obtainStyledAttributes(attrs, new int[]{durationAttr});
                duration = a.getInt(0, duration);
                a.recycle();
            }
        }
        expansion = expanded ? 1f : 0f;
    }

    private int attrId(String name) {
        return getResources().getIdentifier(name, "attr", getContext().getPackageName());
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        setExpanded(true);
    }

    public void collapse() {
        setExpanded(false);
    }

    private void setExpanded(boolean expand) {
        if (expand == expanded) {
            return;
        }
        expanded = expand;
        if (animator != null) {
            animator.cancel();
        }
        if (!isLaidOut()) {
            setExpansion(expand ? 1f : 0f);
            return;
        }
        animator = ValueAnimator.ofFloat(expansion, expand ? 1f : 0f);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(a -> setExpansion((Float) a.getAnimatedValue()));
        animator.start();
    }

    private void setExpansion(float value) {
        expansion = value;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children keep their full height; the layout shows (and clips them to) the expanded part.
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
    }
}
