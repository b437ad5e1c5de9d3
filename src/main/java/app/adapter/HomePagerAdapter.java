/*
 * Feeds a ViewPager2 with ResultListFragment pages: the page at position 0 is built with true and
 * the page at position 1 with false.
 */
package app.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.fragments.ResultListFragment;

public class HomePagerAdapter extends FragmentStateAdapter {
	
	public Context context;
	public int itemCount;
	
	public HomePagerAdapter(Context context, @NonNull FragmentActivity fragmentActivity, int itemCount) {
		super(fragmentActivity);
		
		this.itemCount = itemCount;
		this.context = context;
	}
	
	@Override
	public int getItemCount() {
		return itemCount;
	}
	
	@Override
	public Fragment createFragment(int position) {
		// Only positions 0 and 1 have pages and every other position returns null, so itemCount
		// should not exceed 2.
		switch (position) {
			case 0:
				return new ResultListFragment(context, true);
			case 1:
				return new ResultListFragment(context, false);
			default:
				return null;
		}
	}
	
}
