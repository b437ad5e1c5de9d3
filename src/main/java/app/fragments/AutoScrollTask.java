/*
 * Rotates MainFragment's banner pager forward one page per run and reposts itself on that
 * fragment's handler, so it repeats until the handler's callbacks are removed.
 */
package app.fragments;

import java.util.List;

import app.state.AppState;

public class AutoScrollTask implements Runnable {
    private final MainFragment mainFragment;
    private final List items;

    public AutoScrollTask(MainFragment mainFragment, List items) {
        this.mainFragment = mainFragment;
        this.items = items;
    }

    @Override
    public void run() {
        int position = mainFragment.binding.viewPager.getCurrentItem();
        // With 3 banners, page 2 wraps to 0.
        if (position == items.size() - 1) {
            position = 0;
        } else {
            position++;
        }
        mainFragment.binding.viewPager.setCurrentItem(position, true);
        MainFragment.getHandler(mainFragment).postDelayed(this, AppState.sliderIntervalSeconds * 1000L);
    }
}
