/*
 * Builds ViewPager pages from a list of Announcement objects, inflating one ItemCardBinding2 card
 * per page and adding its root view to the container. Each card loads an image from the
 * announcement's summary. It shows the url as title text only when ActivityHelper.cleanString
 * leaves it non-empty. A tap opens the icon name as a link, under the same emptiness test.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.AppHelper;
import com.star.talashakhar.khalafikhodro.builder.ImageLoader;
import com.star.talashakhar.khalafikhodro.model.Announcement;

import java.util.List;

import app.databinding.ItemCardBinding2;

public class CardPagerAdapter extends PagerAdapter {

	public final Context context;
	public final List<Announcement> items;
	public AppHelper helper;
	public ActivityHelper preferences;

	//******************** Constructor ********************//

	public CardPagerAdapter(Context context, List<Announcement> items) {
		this.context = context;
		this.items = items;

		helper = new AppHelper();
		preferences = new ActivityHelper(context);
	}

	//******************** Pager Adapter ********************//

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		// instantiateItem returns the page's root view as its key, so a view matches a key only
		// when they are the same object.
		return view.equals(object);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@NonNull
	@Override
	public View instantiateItem(@NonNull ViewGroup container, int position) {
		Announcement announcement = items.get(position);
		ItemCardBinding2 binding = ItemCardBinding2.inflate(LayoutInflater.from(context), container, false);

		ImageLoader.loadImage(announcement.getSummary(), binding.image);

		if (!preferences.cleanString(announcement.getUrl()).equals("")) {
			binding.titleText.setText(announcement.getUrl());
			binding.titleText.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the title's layout space, so the card layout does not shift between
			// pages with and without a title.
			binding.titleText.setVisibility(View.INVISIBLE);
		}

		binding.cardLayout.setOnClickListener(v -> onCardClick(announcement, v));

		container.addView(binding.getRoot());
		return binding.getRoot();
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		container.removeView((View) object);
	}

	//******************** Handle Click Event ********************//

	public final void onCardClick(Announcement item, View view) {
		if (!preferences.cleanString(item.getIconName()).equals("")) {
			preferences.openLink(item.getIconName());
		}
	}

}
