/*
 * Lists the plate codes from a string-array resource in a four-column grid, tints the cell whose
 * text equals the code given at construction, and on a tap closes itself and reports the pick to
 * its host activity. onAttach refreshes the context, and onCreateView loads codes and installs the
 * adapter. The inner adapter reads codes, currentCode and context straight from the enclosing
 * sheet, so the grid can only be used after onCreateView has filled codes.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.star.talashakhar.khalafikhodro.activity.PlateFinderActivity;
import com.star.talashakhar.khalafikhodro.activity.TrafficFinesPlateActivity;

import app.databinding.FrameListBinding;

import app.res.ArrayRes;
import app.res.ColorRes;
import app.res.ResourceIdBlockThree;

/**
 * Picks the plate code (the provinceCodes list) for the car plate of PlateFinderActivity or of
 * the plate search on TrafficFinesPlateActivity. The current code is highlighted; a pick is handed
 * to the host and closes the sheet.
 */
public class PlatePickerSheet extends BottomSheetDialogFragment {
    /**
     * Set by the two-argument constructor and overwritten in onAttach; the runtime type of this
     * host decides which callback onCodeSelected uses.
     */
    public Context context;
    /**
     * Compared with equals against every listed code; null or a value not in the list leaves every
     * cell unselected.
     */
    public String currentCode;
    public FrameListBinding binding;
    /**
     * Filled in onCreateView; getItemCount and onCodeSelected index into it, so neither may run
     * before the view has been created.
     */
    public String[] codes;

    /**
     * The fragment framework needs a no-argument constructor to re-create the sheet; currentCode
     * then stays null, so no cell is highlighted.
     */
    public PlatePickerSheet() {
    }

    public PlatePickerSheet(Context context, String currentCode) {
        this.context = context;
        this.currentCode = currentCode;
    }

    /**
     * PlateFinderActivity takes the code text, the plate search fragment its index in the list.
     */
    public final void onCodeSelected(int position) {
        // The sheet is dismissed before the host is told, so a host of neither type just sees the
        // sheet close.
        dismiss();
        if (context instanceof PlateFinderActivity) {
            ((PlateFinderActivity) context).onPlateCodeChanged(codes[position]);
        } else if (context instanceof TrafficFinesPlateActivity) {
            // Goes through the static instance rather than the context, and passes the grid
            // position, which equals the array index because the adapter binds codes[position] in
            // order.
            TrafficFinesPlateActivity.instance.fragmentHome.selectProvinceCode(position);
        }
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
        binding = FrameListBinding.inflate(inflater, container, false);
        codes = context.getResources().getStringArray(ArrayRes.provinceCodes);
        // The shared list layout also holds a frame that this picker does not use, so only the
        // grid stays visible.
        binding.frameLayout.setVisibility(View.GONE);
        // Four codes per row, so for example 12 codes fill three rows and 13 codes fill four.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        binding.recyclerView.setAdapter(new CodeAdapter());
        return binding.getRoot();
    }

    public class CodeAdapter extends RecyclerView.Adapter<CodeAdapter.CodeHolder> {

        public class CodeHolder extends RecyclerView.ViewHolder {
            public TextView codeText;

            public CodeHolder(TextView codeText) {
                super(codeText);
                this.codeText = codeText;
            }
        }

        @NonNull
        @Override
        public CodeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView codeText = new TextView(context);
            // 12dp converted to pixels for the current screen density, e.g. 36px at density 3.0,
            // then truncated to an int.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            codeText.setPadding(padding, padding, padding, padding);
            codeText.setGravity(Gravity.CENTER);
            codeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // MATCH_PARENT width stretches the text over its whole grid column, so a tap anywhere
            // in the cell counts.
            codeText.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new CodeHolder(codeText);
        }

        @Override
        public void onBindViewHolder(@NonNull CodeHolder holder, int position) {
            holder.codeText.setText(codes[position]);
            // Only exact text equality marks the current code; no trimming or case folding is
            // done.
            boolean current = codes[position].equals(currentCode);
            holder.codeText.setBackgroundColor(context.getResources().getColor(current ? ColorRes.selectedCard : ColorRes.unselectedCard));
            holder.codeText.setTextColor(context.getResources().getColor(ColorRes.textPrimary));
            // The position is read when the tap happens, not when the row is bound, so a recycled
            // holder reports the row it shows now.
            holder.codeText.setOnClickListener(v -> onCodeSelected(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return codes.length;
        }
    }
}
