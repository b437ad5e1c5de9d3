/*
 * Shows a title above a vertical list of rows built by ActivityHelper.createMenuItems(type). The
 * adapter receives the type and mode along with the items, and it gets this sheet through setSheet
 * so a row can close it.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;

import app.adapter.ProfileOptionAdapter;
import app.databinding.ScreenListSheetBinding;

import app.res.ResourceIdBlockThree;

/**
 * A titled list of options: type is the list of ActivityHelper.createMenuItems ("tlppe",
 * "tlpst", "tlpsup", "tlpupg"), mode the row layout ("dlc" plain, "dlm" with subtitle).
 * ProfileOptionAdapter acts on a row and closes this sheet.
 */
public class ListSheet extends BottomSheetDialogFragment {
    /**
     * Replaced by the attached context in onAttach. The adapter and the helper get whichever
     * context is current when the view is created.
     */
    public Context context;
    /**
     * Passed both to createMenuItems and to the adapter, so the items and the way a row is handled
     * follow the same key.
     */
    public String type;
    public String mode;
    public String title;
    public ScreenListSheetBinding binding;

    /**
     * All settings come in through this constructor and are kept in fields, not in fragment
     * arguments.
     */
    public ListSheet(Context context, String type, String mode, String title) {
        this.context = context;
        this.type = type;
        this.mode = mode;
        this.title = title;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, ResourceIdBlockThree.bottomSheetStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ScreenListSheetBinding.inflate(inflater, container, false);
        binding.titleText.setText(title);
        ProfileOptionAdapter adapter = new ProfileOptionAdapter(context, type, mode, new ActivityHelper(context).createMenuItems(type));
        // Must be called before the adapter is used, because the adapter dismisses the sheet after
        // acting on a row.
        adapter.setSheet(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        return binding.getRoot();
    }
}
