/*
 * Shows the three stored plan lock texts and a button that leads to the plan screen. onCreateView
 * builds the preference store, activity helper and message helper from the attached context, then
 * fills title, subtitle and body. The close icon only dismisses. The submit button dismisses, then
 * turns a stored setting into an intent and starts it with the open transition, or shows a toast
 * when no intent comes back.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;
import com.star.talashakhar.khalafikhodro.model.PersonName;

import app.dialog2.MessageHelper;

import app.databinding.ScrollableDetailBinding;

import app.res.AnimRes;
import app.res.DrawableRes;
import app.res.ResourceIdBlockThree;
import app.res.ResourceIdBlockTwo;

/**
 * Shown for a home tile that needs an active plan. The texts are the stored plan lock (title,
 * subtitle, description); the button opens the plan page the settings name.
 */
public class ServiceDetailSheet extends BottomSheetDialogFragment {
    public Context context;
    public ScrollableDetailBinding binding;
    /**
     * These three helpers are created in onCreateView, and the click handlers rely on them, so
     * clicks are only valid once the view has been built.
     */
    public PreferenceStore store;
    public ActivityHelper helper;
    public MessageHelper messenger;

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
        binding = ScrollableDetailBinding.inflate(inflater, container, false);
        store = new PreferenceStore(context);
        helper = new ActivityHelper(context);
        messenger = new MessageHelper(context);

        // The lock is held in a PersonName, whose first, middle and last name fields carry the
        // title, subtitle and body text.
        PersonName planLock = store.getPlLock();
        binding.titleText.setText(planLock.getFirstName());
        binding.subtitleText.setText(planLock.getMiddleName());
        binding.bodyText.setText(planLock.getLastName());
        binding.startIcon.setImageResource(DrawableRes.planIcon);
        binding.endIcon.setOnClickListener(this::onCloseClick);
        binding.submitButton.setText(context.getString(ResourceIdBlockTwo.screen_plans_button));
        binding.submitButton.setOnClickListener(this::onPlanClick);
        return binding.getRoot();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * The plan page is the screen code the settings name (plan_page_selection).
     */
    private void onPlanClick(View view) {
        dismiss();
        // The tooltip field of the stored version is first made into a notification object and
        // then into an intent; null means nothing can open it.
        Intent planIntent = helper.getIntentForNotification(helper.createNotification(store.getVersion().getTooltip()));
        if (planIntent != null) {
            // The pending transition is then overridden on the context cast to Activity, so the
            // host must be an Activity.
            context.startActivity(planIntent);
            ((Activity) context).overridePendingTransition(AnimRes.openEnter, AnimRes.openExit);
        } else {
            // Nothing is started in this case; the toast is the only feedback.
            messenger.showToast(context.getString(ResourceIdBlockTwo.errorAppNotFound));
        }
    }
}
