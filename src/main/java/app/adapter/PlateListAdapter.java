/*
 * Lists LocationInfo labels in Persian digits, lets the user narrow them by text and hands a
 * tapped entry back to the hosting activity. items holds the full list and filtered the shown one.
 * performFiltering builds its result from items, and publishResults copies it into a new list, so
 * after the first filter filtered never shares a list object with items. The click handler checks
 * the context type and calls the matching activity method.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CardItemBinding2;

import com.star.talashakhar.khalafikhodro.activity.EditProfileActivity;
import com.star.talashakhar.khalafikhodro.activity.PlateFinderActivity;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.model.LocationInfo;

import java.util.ArrayList;
import java.util.List;

public class PlateListAdapter extends RecyclerView.Adapter<PlateListAdapter.PlateListHolder> implements Filterable {

	private Context context;
	private List items;
	private List filtered;
	private ActivityHelper formatter;

	public PlateListAdapter(Context context, List items) {

		this.context = context;
		this.items = items;
		// Until the first filter result is published, filtered and items are the same list.
		this.filtered = items;
		this.formatter = new ActivityHelper(context);

	}

	@Override
	public int getItemCount() {
		return filtered.size();
	}

	@Override
	public PlateListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new PlateListHolder(CardItemBinding2.inflate(LayoutInflater.from(context), parent, false));
	}

	@Override
	public void onBindViewHolder(PlateListHolder holder, int position) {
		holder.bindItem(position);
	}

	public class PlateListHolder extends RecyclerView.ViewHolder {

		CardItemBinding2 binding;

		PlateListHolder(CardItemBinding2 binding) {
			
			super(binding.getRootLayout());
			this.binding = binding;
			
		}

		void bindItem(final int position) {

			// Rows read from filtered, whose size is what getItemCount reports.
			final LocationInfo item = (LocationInfo) filtered.get(position);

			// The label is shown through toPersian, but the filter matches against the raw label.
			binding.label.setText(formatter.toPersian(item.getLabel()));

			binding.contentLayout.setOnClickListener((v)->onItemClicked(item, v));

		}

	}

	//----------------------------------------------------------------------------- filter

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			public FilterResults performFiltering(CharSequence constraint) {

				final FilterResults results = new FilterResults();
				final ArrayList filter = new ArrayList<>();

				// If items is null, it is rebuilt from a copy of filtered before matching.
				if (items == null) {
					items = new ArrayList<>(filtered);
				}

				// A null or empty query returns every entry in items. Otherwise only entries whose
				// label contains the query are kept, with case-sensitive matching; for example,
				// "Te" keeps "Tehran" but "te" does not.
				if ((constraint != null) && (constraint.length() > 0)) {

					if ((items != null) && (items.size() > 0)) {

						for (final LocationInfo entry : (List<LocationInfo>) items) {

							if (entry.getLabel().contains(constraint.toString())) filter.add(entry);

						}
					}

					results.values = filter;
					results.count = filter.size();

				}
				else {

					results.values = items;
					results.count = items.size();

				}

				return results;
			}

			@Override
			public void publishResults(CharSequence constraint, FilterResults results) {

				// Copying into a new ArrayList keeps filtered separate from items, even when an
				// empty query returned items itself.
				filtered = new ArrayList<>((ArrayList) results.values);
				notifyDataSetChanged();

			}
		};
	}

	//----------------------------------------------------------------------------- action

	private void onItemClicked(LocationInfo item, View v) {

		// The two checks are independent. A host that is neither activity gets no callback, and
		// the tap does nothing.
		if (context instanceof EditProfileActivity) {
			((EditProfileActivity) context).onProfileUpdated(item);
		}

		if (context instanceof PlateFinderActivity) {
			((PlateFinderActivity) context).onCitySelected(item);
		}

	}

}
