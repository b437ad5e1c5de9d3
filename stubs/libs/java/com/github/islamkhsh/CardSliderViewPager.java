// Stand-in for the CardSlider library (com.github.islamkhsh, JitPack only, not served here): a
// horizontal pager of cards (a ViewPager2 inside a FrameLayout) that lets the neighbouring cards
// peek in at the sides (app:cardSlider_otherPagesWidth, app:cardSlider_pageMargin), shrinks them
// (app:cardSlider_smallScaleFactor) and keeps the CardSliderIndicator named in
// app:cardSlider_indicator in step. Only the members the app calls.
package com.github.islamkhsh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class CardSliderViewPager extends FrameLayout {

    private final ViewPager2 pager;
    private int indicatorId = View.NO_ID;
    private CardSliderIndicator indicator;
    private float smallScaleFactor = 1f;
    private int otherPagesWidth;
    private int pageMargin;

    private final RecyclerView.AdapterDataObserver countObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateIndicator();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateIndicator();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateIndicator();
        }
    };

    public CardSliderViewPager(Context context) {
        this(context, null);
    }

    public CardSliderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // The library's own R is not generated here, so the attributes are looked up by name.
            TypedArray a = styled(attrs, "cardSlider_indicator");
            if (a != null) {
                indicatorId = a.getResourceId(0, View.NO_ID);
                a.recycle();
            }
            a = styled(attrs, "cardSlider_smallScaleFactor");
            if (a != null) {
                smallScaleFactor = a.getFloat(0, smallScaleFactor);
                a.recycle();
            }
            a = styled(attrs, "cardSlider_otherPagesWidth");
            if (a != null) {
                otherPagesWidth = a.getDimensionPixelSize(0, 0);
                a.recycle();
            }
            a = styled(attrs, "cardSlider_pageMargin");
            if (a != null) {
                pageMargin = a.getDimensionPixelSize(0, 0);
                a.recycle();
            }
        }
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The inner list shows the neighbours in its padding.
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        int side = otherPagesWidth + pageMargin;
        list.setPadding(side, 0, side, 0);
        list.setClipToPadding(false);
        pager.setOffscreenPageLimit(1);
        pager.setPageTransformer((page, position) -> {
            // position is 0 for the current card and +-1 for its neighbours, which move out by
            // the margin so that otherPagesWidth of them shows.
            float offset = Math.min(1f, Math.abs(position));
            page.setTranslationX(position * pageMargin);
            float scale = 1f - (1f - smallScaleFactor) * offset;
            page.setScaleY(scale);
        });
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    private TypedArray styled(AttributeSet attrs, String name) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        return id == 0 ? null : getContext().obtainStyledAttributes(attrs, new int[]{id});
    }

    public void setAdapter(CardSliderAdapter<?> adapter) {
        RecyclerView.Adapter<?> old = pager.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(countObserver);
        }
        pager.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(countObserver);
        }
        updateIndicator();
    }

    public CardSliderAdapter<?> getAdapter() {
        return (CardSliderAdapter<?>) pager.getAdapter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateIndicator();
    }

    private void updateIndicator() {
        if (indicator == null && indicatorId != View.NO_ID) {
            // The indicator is a sibling somewhere in the same screen.
            View parent = getParent() instanceof View ? (View) getParent() : null;
            View found = parent != null ? parent.findViewById(indicatorId) : null;
            if (found == null) found = getRootView().findViewById(indicatorId);
            if (found instanceof CardSliderIndicator) indicator = (CardSliderIndicator) found;
        }
        if (indicator != null) {
            RecyclerView.Adapter<?> adapter = pager.getAdapter();
            indicator.update(adapter == null ? 0 : adapter.getItemCount(), pager.getCurrentItem());
        }
    }
}
