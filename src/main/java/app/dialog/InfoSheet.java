/*
 * Shows an icon, a title and a description taken from the fragment arguments, with a single button
 * that closes the sheet. When there are no arguments, an empty bundle is used, so both texts come
 * out empty and the layout's own icon stays.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.databinding.ButtonScrollBinding;

import app.res.ResourceIdBlockThree;
import app.res.ResourceIdBlockTwo;

/**
 * A help text: the arguments hold "image" (a drawable id), "title" and "desc".
 */
public class InfoSheet extends BottomSheetDialogFragment {
    /**
     * Set in onAttach, which runs before onCreateView reads the button label from it.
     */
    public Context context;
    public ButtonScrollBinding binding;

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
        binding = ButtonScrollBinding.inflate(inflater, container, false);
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        // getInt returns 0 for a missing key, so the layout's icon is replaced only when a nonzero
        // drawable id is given.
        if (bundle.getInt("image") != 0) {
            binding.icon.setImageResource(bundle.getInt("image"));
        }
        binding.title.setText(bundle.getString("title", ""));
        binding.subtitle.setText(bundle.getString("desc", ""));
        // The badge and the footer of the shared layout have no use on this sheet.
        binding.badge.setVisibility(View.GONE);
        binding.footer.setVisibility(View.GONE);
        binding.actionButton.setText(context.getString(ResourceIdBlockTwo.confirmLabel));
        binding.actionButton.setOnClickListener(this::onCloseClick);
        return binding.getRoot();
    }

    private void onCloseClick(View view) {
        dismiss();
    }
}
