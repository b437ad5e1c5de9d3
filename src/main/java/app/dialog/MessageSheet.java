/*
 * Shows one stored text in a scrolling view, chosen by key and set in the primary font. The text
 * is read from a new PreferenceStore each time the view is created, so it reflects the settings at
 * that moment.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;

import app.databinding.ScrollTextBinding;

import app.res.ResourceIdBlockThree;

/**
 * An information text from the stored settings, picked by key: "traffic_plate" is the plate
 * inquiry text (traffic_fines_plate_desc), "upgrade" the upgrade text (upgrade_desc). Any other
 * key shows nothing.
 */
public class MessageSheet extends BottomSheetDialogFragment {
    public Context context;
    /**
     * Must not be null, because a switch on a null String throws NullPointerException.
     */
    public String key;
    public ScrollTextBinding binding;

    public MessageSheet(Context context, String key) {
        this.context = context;
        this.key = key;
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
        binding = ScrollTextBinding.inflate(inflater, container, false);
        // A new store is built for each view, so the settings are read fresh every time.
        PreferenceStore store = new PreferenceStore(context);
        String text;
        switch (key) {
            case "traffic_plate":
                text = store.getVersion().getTitleText();
                break;
            case "upgrade":
                // getProvince() holds upgrade_desc in the stored settings.
                text = store.getAppSettings().getProvince();
                break;
            default:
                // Empty rather than null, so setText clears the view instead of showing leftover
                // text.
                text = "";
                break;
        }
        binding.textView.setText(text);
        // The font is looked up by name through ActivityHelper each time the view is created.
        binding.textView.setTypeface(new ActivityHelper(context).getFont("font_primary"));
        return binding.getRoot();
    }
}
