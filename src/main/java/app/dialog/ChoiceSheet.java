/*
 * Shows a two-button confirmation in a bottom sheet built on the shared detail layout, with the
 * second image and the third text hidden. Confirming dismisses the sheet and then calls signOut on
 * the context. Cancelling only dismisses it.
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
 * Asks before logging out (drawer row 4, the account menu). attach must be called before the
 * view is created, with MainActivity, which signs out.
 */
public class ChoiceSheet extends BottomSheetDialogFragment {
    /**
     * Set only through attach, because this sheet has no onAttach override. It stays null until
     * attach is called, and onCreateView reads strings from it.
     */
    public Context context;
    public DetailBinding binding;

    /**
     * Returns a bare instance, so the caller still has to call attach before the sheet is shown.
     */
    public static ChoiceSheet newInstance() {
        return new ChoiceSheet();
    }

    public void attach(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, ResourceIdBlockThree.bottomSheetStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DetailBinding.inflate(inflater, container, false);
        binding.firstImage.setImageResource(DrawableRes.ic_logout);
        binding.secondImage.setVisibility(View.GONE);
        binding.firstText.setText(context.getString(ResourceIdBlockTwo.screen_logout_title));
        binding.secondText.setText(context.getString(ResourceIdBlockTwo.screen_logout_message));
        binding.thirdText.setVisibility(View.GONE);
        binding.firstButton.setText(context.getString(ResourceIdBlockTwo.screen_menu_logout));
        binding.secondButton.setText(context.getString(ResourceIdBlockTwo.exitCancel));
        binding.firstButton.setOnClickListener(this::onLogoutClick);
        binding.secondButton.setOnClickListener(this::onCancelClick);
        return binding.getRoot();
    }

    private void onLogoutClick(View view) {
        // Dismissed first, then signOut runs. The context must be a MainActivity, or the cast
        // throws ClassCastException.
        dismiss();
        ((MainActivity) context).signOut();
    }

    private void onCancelClick(View view) {
        dismiss();
    }
}
