package app.fragments;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the page indicator in step with the banner pager. Only onPageSelected does any work.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    private final MainFragment mainFragment;

    public PageChangeListener(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mainFragment.binding.indicator.animatePageSelected(position);
    }
}
