/*
 * Tells the user that an inquiry found no record. onCreateView reads the string argument "type",
 * maps it through a switch to a subtitle resource, and fills the shared single-button layout with
 * a fixed icon, title and footer around that subtitle. The button only dismisses. Since nothing
 * else is stored, the text depends only on that argument.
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
 * Shown over the not-found frame when an inquiry found no record. The "type" argument is the
 * inquiry (traffic_plate, traffic_element, negative_point_element) and picks the text.
 */
public class TrafficFinesLoadingSheet extends BottomSheetDialogFragment {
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
        // Missing arguments and a missing key both give the empty string.
        String type = getArguments() != null ? getArguments().getString("type", "") : "";
        int message;
        // A switch on a null String throws NullPointerException, so null is mapped to the empty
        // string first.
        switch (type == null ? "" : type) {
            case "traffic_plate":
                message = ResourceIdBlockTwo.screen_not_found_plate;
                break;
            case "traffic_element":
            // traffic_barcode shares the barcode text with traffic_element.
            case "traffic_barcode":
                message = ResourceIdBlockTwo.screen_not_found_barcode;
                break;
            case "negative_point_element":
                message = ResourceIdBlockTwo.screen_not_found_licence;
                break;
            // Any other value, including the empty string from a missing argument, gets the
            // generic no-results text; e.g. type "unknown" shows noResults.
            default:
                message = ResourceIdBlockTwo.noResults;
                break;
        }
        binding.icon.setImageResource(DrawableRes.noticeIcon);
        binding.title.setText(context.getString(ResourceIdBlockTwo.screen_not_found_title));
        binding.subtitle.setText(context.getString(message));
        binding.footer.setText(context.getString(ResourceIdBlockTwo.screen_not_found_hint));
        // The badge from the shared layout is not used here.
        binding.badge.setVisibility(View.GONE);
        binding.actionButton.setText(context.getString(ResourceIdBlockTwo.confirmLabel));
        binding.actionButton.setOnClickListener(this::onCloseClick);
        return binding.getRoot();
    }

    private void onCloseClick(View view) {
        dismiss();
    }
}
