// Stand-in for the Smoolider library (com.av.smoothviewpager, JitPack only, not served here): its
// SmoothViewpager, a ViewPager whose animated move to a neighbouring page glides over a longer,
// eased duration instead of ViewPager's quick snap. setAdapter, addOnPageChangeListener,
// getCurrentItem and setCurrentItem, the members the app calls, are ViewPager's.
package com.av.smoothviewpager.Smoolider;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

public class SmoothViewpager extends ViewPager {

    private static final long GLIDE_MILLIS = 800;

    private ValueAnimator glide;

    public SmoothViewpager(Context context) {
        super(context);
    }

    public SmoothViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        int current = getCurrentItem();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Only a move to the next or previous page glides; anything else (a jump, no animation,
        // a pager not laid out or already moving) is ViewPager's own.
        if (!smoothScroll || Math.abs(item - current) != 1 || width <= 0 || getAdapter() == null
                || item < 0 || item >= getAdapter().getCount() || glide != null || !beginFakeDrag()) {
            super.setCurrentItem(item, smoothScroll);
            return;
        }
        // Dragging left shows the next page.
        float distance = (item > current ? -1f : 1f) * (width + getPageMargin());
        float[] done = {0f};
        glide = ValueAnimator.ofFloat(0f, distance);
        glide.setDuration(GLIDE_MILLIS);
        glide.setInterpolator(new AccelerateDecelerateInterpolator());
        glide.addUpdateListener(a -> {
            float to = (Float) a.getAnimatedValue();
            if (isFakeDragging()) {
                fakeDragBy(to - done[0]);
            }
            done[0] = to;
        });
        glide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                glide = null;
                if (isFakeDragging()) {
                    endFakeDrag();
                }
                // Settles on the page asked for even if the drag fell short.
                if (getCurrentItem() != item) {
                    SmoothViewpager.super.setCurrentItem(item, false);
                }
            }
        });
        glide.start();
    }
}
