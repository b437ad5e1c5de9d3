/*
 * Confirms an emergency request in a bottom sheet built on the detail layout, showing one image
 * and two texts. Sending dismisses the sheet and asks the MainActivity context to run
 * newEmergencyRequest. Cancelling only dismisses it. The context comes from setContext or, when
 * that was not called, from onAttach.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.star.talashakhar.khalafikhodro.activity.MainActivity;

import app.databinding.DetailBinding;

import app.res.DrawableRes;
import app.res.ResourceIdBlockThree;
import app.res.ResourceIdBlockTwo;

/**
 * Asks before sending an emergency (help) request from the support sheet. setContext must be
 * called before the view is created, with MainActivity, which sends newEmergencyRequest and shows
 * the answer.
 */
public class EmergencyRequestSheet extends BottomSheetDialogFragment {
    /**
     * Kept once set. onAttach fills it only while it is null, so a context passed to setContext
     * takes precedence over the attached one.
     */
    public Context context;
    public DetailBinding binding;

    /**
     * Returns a bare instance. setContext can be called before the sheet is shown.
     */
    public static EmergencyRequestSheet newInstance() {
        return new EmergencyRequestSheet();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A sheet that the system re-creates gets its context again here.
        if (this.context == null) setContext(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, ResourceIdBlockThree.bottomSheetStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DetailBinding.inflate(inflater, container, false);
        // Only firstImage, firstText and secondText carry content here. secondImage and thirdText
        // are hidden.
        binding.firstImage.setImageResource(DrawableRes.emergencyIcon);
        binding.secondImage.setVisibility(View.GONE);
        binding.firstText.setText(context.getString(ResourceIdBlockTwo.emergencyTitle));
        binding.secondText.setText(context.getString(ResourceIdBlockTwo.screen_emergency_message));
        binding.thirdText.setVisibility(View.GONE);
        binding.firstButton.setText(context.getString(ResourceIdBlockTwo.screen_emergency_send));
        binding.secondButton.setText(context.getString(ResourceIdBlockTwo.exitCancel));
        binding.firstButton.setOnClickListener(this::onSendClick);
        binding.secondButton.setOnClickListener(this::onCancelClick);
        return binding.getRoot();
    }

    private void onSendClick(View view) {
        // The cast needs a MainActivity host. Any other context throws ClassCastException after
        // the sheet is already dismissed.
        dismiss();
        ((MainActivity) context).runAction("newEmergencyRequest");
    }

    private void onCancelClick(View view) {
        dismiss();
    }
}
