/*
 * Lists the ListingSummary items from an EvidenceRecord and supports text search through
 * getFilter. Both lists start from getPhotos, so nothing is filtered at first. A filter pass
 * builds a new matching list, and publishResults swaps it in as filteredItems and redraws every
 * row. Binding always reads filteredItems, so positions refer to the filtered view. Each shown
 * value is formatted together with the record's getPayUrl.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SummaryRowBinding;

import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.model.EvidenceRecord;
import com.star.talashakhar.khalafikhodro.model.ListingSummary;

import java.util.ArrayList;
import java.util.List;

public class SearchableAdapter extends RecyclerView.Adapter implements Filterable {
    public Context context;
    public ActivityHelper textHelper;
    /**
     * The unfiltered source that every search scans. It is never reassigned after the constructor.
     */
    public List allItems;
    /**
     * What the list currently shows. It is replaced wholesale by publishResults, and getItemCount
     * and bindItem both read it.
     */
    public List filteredItems;
    public EvidenceRecord dataSource;

    public class SearchViewHolder extends RecyclerView.ViewHolder {
        public SummaryRowBinding binding;

        public SearchViewHolder(SummaryRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public SearchableAdapter(Context context, EvidenceRecord dataSource) {
        this.context = context;
        this.dataSource = dataSource;

        allItems = this.dataSource.getPhotos();
        filteredItems = this.dataSource.getPhotos();
        textHelper = new ActivityHelper(this.context);
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SearchViewHolder holder = new SearchViewHolder(SummaryRowBinding.inflate(LayoutInflater.from(context), parent, false));
        return holder;
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is returned on each call. Android's Filter runs performFiltering on a
        // worker thread and publishResults on the main thread, so only publishResults touches
        // filteredItems.
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                List filteredList = new ArrayList();

                // An empty query hands back allItems itself, which restores the full list.
                if(charSequence.toString().isEmpty()) {
                    filteredList = allItems;
                } else {
                    for(int i = 0; i < allItems.size(); i++) {
                        ListingSummary item = (ListingSummary) allItems.get(i);

                        // String.contains is case-sensitive and matches anywhere. The query "ab"
                        // matches a title of "cab" but not "AB". A match on either the title or
                        // the subtitle keeps the item.
                        if(item.getTitle().contains(charSequence) ||
                            item.getSubtitle().contains(charSequence)) {
                            filteredList.add(item);
                        }
                    }
                }

                FilterResults results = new FilterResults();
                results.values = filteredList;

                return results;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                filteredItems = (List) filterResults.values;
                // A full data-set change is signalled, because the new list can differ from the
                // old one at any position.
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindItem((SearchViewHolder) holder, position);
    }

    public void bindItem(final SearchViewHolder holder, int position) {
        ListingSummary photo = (ListingSummary) filteredItems.get(position);

        holder.binding.titleView.setText(photo.getTitle());
        holder.binding.justifiedText.setText(photo.getSubtitle());
        // The three values are each formatted with the same second argument, the record's
        // getPayUrl.
        holder.binding.valueView.setText(textHelper.formatWithUnit(photo.getImageUrl(), dataSource.getPayUrl()));
        holder.binding.unitView.setText(textHelper.formatWithUnit(photo.getPrice(), dataSource.getPayUrl()));
        holder.binding.footerView.setText(textHelper.formatWithUnit(photo.getLocation(), dataSource.getPayUrl()));
    }
}
