/*
 * Tells the user that the inquiry limit has been reached. onCreateView fills the shared icon,
 * title, subtitle and footer layout with fixed string resources, hides the badge, and wires the
 * single button to close the sheet. The sheet takes no arguments and keeps no state besides the
 * context and the binding.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.databinding.ButtonScrollBinding;

import app.res.DrawableRes;
import app.res.ResourceIdBlockThree;
import app.res.ResourceIdBlockTwo;

/**
 * Tells that today's number of inquiries is used up (server status -101).
 */
public class QuantitySheet extends BottomSheetDialogFragment {
    public Context context;
    public ButtonScrollBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so onCreateView can resolve strings; it is only usable while the fragment is
        // attached.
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
        binding.icon.setImageResource(DrawableRes.ic_warning);
        binding.title.setText(context.getString(ResourceIdBlockTwo.screen_limit_title));
        binding.subtitle.setText(context.getString(ResourceIdBlockTwo.inquiry_limit_reached));
        binding.footer.setText(context.getString(ResourceIdBlockTwo.screen_limit_footer));
        // The badge in the shared layout has no part in this message.
        binding.badge.setVisibility(View.GONE);
        binding.actionButton.setText(context.getString(ResourceIdBlockTwo.confirmLabel));
        // The single button does nothing but dismiss the sheet.
        binding.actionButton.setOnClickListener(this::onCloseClick);
        return binding.getRoot();
    }

    private void onCloseClick(View view) {
        dismiss();
    }
}
