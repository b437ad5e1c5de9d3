/*
 * Shows a bottom sheet with a search box above a vertical list of items displayed by
 * ContactAdapter. Each edit to the box passes the whole current text to the adapter's filter,
 * which narrows the list. Callers construct the sheet with a context and call setItems before the
 * view is created, because the adapter takes the list once, in onCreateView.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import app.adapter.ContactAdapter;

import app.databinding.SearchableListBinding;

public class SearchableListSheet extends BottomSheetDialogFragment {
    public SearchableListBinding binding;
    public Context context;
    public List items;

    public SearchableListSheet(Context context) {
        this.context = context;
    }

    /**
     * Call this before onCreateView; a later call changes the field but not the adapter already
     * built from it.
     */
    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout using ViewBinding
        binding = SearchableListBinding.inflate(inflater, container, false);
        // The adapter receives this sheet as well as the context and the item list.
        ContactAdapter adapter = new ContactAdapter(context, this, this.items);

        // Add TextWatcher to the search field
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Not used
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Not used
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filter the list as the text changes
                adapter.getFilter().filter(editable.toString());
            }
        });

        // Setup RecyclerView
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);

        // Return the root view
        return binding.getRoot();
    }
}
