/*
 * Builds one LottieInfoFragment per page for a FragmentPagerAdapter, passing the context and the
 * Banner at that position.
 */
package app.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.star.talashakhar.khalafikhodro.model.Banner;

import app.fragments.LottieInfoFragment;

import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {
	
	public Context context;
	public List<Banner> items;
	
	public MainPagerAdapter(@NonNull FragmentManager fm, int behavior, Context context, List<Banner> items) {
		super(fm, behavior);
		
		this.context = context;
		this.items = items;
	}
	
	@NonNull
	@Override
	public Fragment getItem(int position) {
		return new LottieInfoFragment(context, items.get(position));
	}
	
	@Override
	public int getCount() {
		// The page count is fixed at three whatever the list holds, so items must contain at least
		// three banners or getItem throws.
		return 3;
	}
	
}
