/*
 * Shows a searchable list of CachedItem cards and, when one is tapped, turns its url into a phone
 * number for the login screen. The full list sits in items and the shown list in filtered. Both
 * start as the same list, getFilter replaces filtered, and each bind reads by position from
 * filtered. A tap checks the normalized number's length, then either shows an error or closes the
 * hosting sheet and writes the number into LoginActivity's mobile input.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProfileCardBinding2;
import app.dialog.SearchableListSheet;
import app.dialog2.MessageHelper;
import app.res.ResourceIdBlockTwo;

import com.star.talashakhar.khalafikhodro.activity.LoginActivity;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.AppHelper;
import com.star.talashakhar.khalafikhodro.model.CachedItem;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactHolder> implements Filterable {

	private Context context;
	private List items;
	/**
	 * This is the same reference as items until the first filter result is published, and bindItem
	 * positions index into it.
	 */
	private List filtered;
	private SearchableListSheet listener;
	private AppHelper helper;
	private ActivityHelper formatter;
	private MessageHelper messenger;

	public ContactAdapter(Context context, SearchableListSheet listener, List items) {

		this.context = context;
		this.items = items;
		this.filtered = items;
		this.listener = listener;
		this.helper = new AppHelper();
		this.formatter = new ActivityHelper(context);
		this.messenger = new MessageHelper(context);

	}

	@Override
	public int getItemCount() {
		return filtered.size();
	}

	@Override
	public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ContactHolder(ProfileCardBinding2.inflateWithParent(LayoutInflater.from(context), parent, false));
	}

	@Override
	public void onBindViewHolder(ContactHolder holder, int position) {
		holder.bindItem(position);
	}

	public class ContactHolder extends RecyclerView.ViewHolder {

		ProfileCardBinding2 binding;

		ContactHolder(ProfileCardBinding2 binding) {

			super(binding.getRoot());
			this.binding = binding;

		}

		void bindItem(final int position) {

			// The position indexes filtered, not items, because getItemCount reports
			// filtered.size().
			final CachedItem item = (CachedItem) filtered.get(position);

			binding.statusText.setText(item.getDescription());
			binding.nameText.setText(item.getUrl());
			binding.avatarImage.setImageBitmap(formatter.bitmapOrDefault(item.getIcon()));

			binding.statusText.setGravity(formatter.getGravity());

			// The lambda captures this row's item, so a recycled holder gets a fresh listener on
			// each bind.
			binding.contentLayout.setOnClickListener((v)->onContactClicked(item, v));

		}

	}

	//----------------------------------------------------------------------------- filter

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			public FilterResults performFiltering(CharSequence constraint) {
				List filterList = new ArrayList<>();
				// An empty query hands back the items list itself rather than a copy, so filtered
				// and items become the same list again.
				if (constraint.toString().isEmpty()) {
					filterList = items;
				}
				else {
					for (int i = 0; i < items.size(); i++) {
						CachedItem users = (CachedItem) items.get(i);
						// Matching is a case-sensitive substring test on the description or the
						// url. An entry that matches both is still added once.
						if (users.getDescription().contains(constraint) || users.getUrl().contains(constraint)) {
							// Each match is rebuilt as a new CachedItem carrying tag, icon,
							// description, url and name, so the filtered list holds objects
							// separate from those in items.
							CachedItem item = new CachedItem();
							item.setTag(users.getTag());
							item.setIcon(users.getIcon());
							item.setDescription(users.getDescription());
							item.setUrl(users.getUrl());
							item.setName(users.getName());
							filterList.add(item);
						}

					}
				}
				final FilterResults filterResults = new FilterResults();
				filterResults.values = filterList;
				return filterResults;
			}

			@Override
			public void publishResults(CharSequence constraint, FilterResults results) {
				// This runs on the UI thread after performFiltering. The whole list is redrawn,
				// since no finer change notifications are worked out.
				filtered = (List) results.values;
				notifyDataSetChanged();
			}
		};
	}

	//----------------------------------------------------------------------------- action

	private void onContactClicked(CachedItem item, View v) {

		// The url field holds the number. It is trimmed before normalizeNumber, and the length
		// test applies to the normalized result.
		String phone = formatter.normalizeNumber(item.getUrl().trim());

		// An 11-character result is accepted, while a 12-character one shows the invalid-number
		// message and leaves the sheet open.
		if (phone.length() > 11) {

			messenger.showMessage(context.getString(ResourceIdBlockTwo.invalid_phone_number));

		}
		else {

			// dismiss() is called only for accepted numbers, before the number is written.
			listener.dismiss();

			// Only a LoginActivity host receives the number, through its static instance; any
			// other host just sees the sheet close.
			if (context instanceof LoginActivity) {
				LoginActivity.instance.binding.mobileInput.setText(phone);
			}

		}

	}

}
