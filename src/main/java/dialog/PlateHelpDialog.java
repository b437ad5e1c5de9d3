/*
 * Fills a three-row bottom sheet with fixed guide content, pairing each icon with a help string.
 * Nothing is read from settings or the network. The context for strings is captured in onAttach,
 * which the fragment lifecycle runs before onCreateView.
 */
package dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.databinding.RippleCardBinding;

import app.res.DrawableRes;
import app.res.ResourceIdBlockThree;
import app.res.ResourceIdBlockTwo;

/**
 * How to type a plate on the plate screen: the car plate, the motorcycle plate and where the
 * plate code is.
 */
public class PlateHelpDialog extends BottomSheetDialogFragment {
    /**
     * There is no constructor taking a context, so onAttach is the only place this is set.
     */
    public Context context;
    public RippleCardBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the dialog is created for the bottom sheet style to apply.
        setStyle(STYLE_NORMAL, ResourceIdBlockThree.bottomSheetStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToParent false, as a fragment's view must be, because the fragment
        // manager adds it to the container itself.
        binding = RippleCardBinding.inflate(inflater, container, false);
        binding.imageFirst.setImageResource(DrawableRes.carIcon);
        binding.textFirst.setText(context.getString(ResourceIdBlockTwo.guideCarPlateText));
        binding.imageSecond.setImageResource(DrawableRes.motorIcon);
        binding.textSecond.setText(context.getString(ResourceIdBlockTwo.guideMotorPlateText));
        binding.imageThird.setImageResource(DrawableRes.plateHelpImage);
        binding.textThird.setText(context.getString(ResourceIdBlockTwo.plateHelpDescription));
        return binding.getRoot();
    }
}
