/*
 * Shows CodeRecord items as expandable CardRippleBinding rows and narrows them with an android
 * Filter. The full list stays in items, while filteredItems holds what is displayed. Both start as
 * the same list, and getItemCount and bindItem read only filteredItems. performFiltering builds
 * the match list, and publishResults swaps it in and redraws. Tapping a row toggles its expandable
 * section and swaps the arrow icon.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.star.talashakhar.khalafikhodro.builder.AppHelper;
import com.star.talashakhar.khalafikhodro.model.CodeRecord;

import app.res.DrawableRes;

import java.util.ArrayList;
import java.util.List;

import app.databinding.CardRippleBinding;

public class SearchableListAdapter extends RecyclerView.Adapter implements Filterable {

	public Context context;

	public List<CodeRecord> items;
	public List<CodeRecord> filteredItems;

	public AppHelper helper;

	//******************** Constructor ********************//

	public SearchableListAdapter(Context context, List<CodeRecord> items) {
		this.context = context;
		this.items = items;

		filteredItems = items;
		helper = new AppHelper();
	}

	//******************** SearchView ********************//

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			public FilterResults performFiltering(CharSequence filterString) {
				List<CodeRecord> filteredArray = new ArrayList<>();

				// An empty query restores the full list itself, not a copy, so filteredItems again
				// points at items.
				if (filterString.toString().isEmpty()) {
					filteredArray = items;
				} else {
					for (int i = 0; i < items.size(); i++) {
						CodeRecord currentObject = items.get(i);

						// Matching is a case-sensitive substring test on type or name: the query
						// "ab" matches a name of "xaby" but not "XABY".
						if (currentObject.getType().contains(filterString) || currentObject.getName().contains(filterString)) {
							filteredArray.add(currentObject);
						}
					}
				}

				FilterResults results = new FilterResults();
				results.values = filteredArray;
				return results;
			}
			
			@Override
			public void publishResults(CharSequence filterString, FilterResults filterResults) {
				// Filter calls this on the UI thread after performFiltering, so the list swap and
				// the redraw happen where RecyclerView reads its data.
				filteredItems = (List<CodeRecord>) filterResults.values;
				notifyDataSetChanged();
			}
		};
	}

	//******************** Refresh ********************//

	public void refresh() {
		notifyDataSetChanged();
		for (int i = getItemCount() - 1; i >= 0; i--) {
			notifyItemChanged(i);
		}
	}

	//******************** View Holder Adapter ********************//

	public static class ViewHolder extends RecyclerView.ViewHolder {
		
		public CardRippleBinding binding;
		
		public ViewHolder(CardRippleBinding itemBinding) {
			super(itemBinding.getRoot());
			binding = itemBinding;
		}
	}

	//******************** Bind Item ********************//

	public void bindItem(ViewHolder holder, int position) {
		CodeRecord item = filteredItems.get(position);

		holder.binding.label.setText(item.getType());
		holder.binding.description.setText(item.getName());
		holder.binding.label.setSelected(true);

		// The listener takes the holder rather than the item, since the toggle acts on that row's
		// own views.
		holder.binding.ripple.setOnClickListener(v -> onToggleClick(holder, v));
	}

	@NonNull
	@Override
	public SearchableListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new SearchableListAdapter.ViewHolder(CardRippleBinding.inflate(LayoutInflater.from(context), parent, false));
	}

	@Override
	public int getItemCount() {
		return filteredItems.size();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		bindItem(((SearchableListAdapter.ViewHolder) holder), position);
	}

	public static void onToggleClick(ViewHolder holder, View view) {
		// Expansion state is read from the view itself, not stored per item, and the icon is set
		// to match the new state.
		if (holder.binding.expandable.isExpanded()) {
			holder.binding.expandable.collapse();
			holder.binding.image.setImageResource(DrawableRes.expandIcon);
		} else {
			holder.binding.expandable.expand();
			holder.binding.image.setImageResource(DrawableRes.collapseIcon);
		}
	}

}
