/*
 * Settings tab fragment. onAttach keeps the context and builds the name dialog ahead of time.
 * onCreateView creates the helpers, labels six option rows, hides four spare rows, and routes
 * every row, both buttons and the header image to this fragment's onClick before binding the
 * header from the shared AppState profile. onClick works out the target by comparing the clicked
 * view with the binding's views; it opens dialogs lazily, opens ListSheets for theme, support and
 * upgrade, or calls host actions. onOptionSelected receives the keys those sheets report back. The
 * casts to MainActivity, FragmentActivity and Activity require a host of that type.
 */
package app.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.databinding.OptionGridBinding;
import app.databinding.SimpleItemBinding;
import app.dialog.ChoiceSheet;
import app.dialog.ListSheet;
import app.dialog.UpgradeRequiredSheet;
import app.dialog2.DialogFactory;
import app.dialog2.MessageHelper;
import app.res.AnimRes;
import app.res.DrawableRes;
import app.res.ResourceIdBlockTwo;
import app.state.AppState;

import com.star.talashakhar.khalafikhodro.activity.EditProfileActivity;
import com.star.talashakhar.khalafikhodro.activity.FaqActivity;
import com.star.talashakhar.khalafikhodro.activity.MainActivity;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.AppUtils;
import com.star.talashakhar.khalafikhodro.builder.ImageLoader;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;
import com.star.talashakhar.khalafikhodro.model.CustomerProfile;

/**
 * The settings tab of MainActivity: the profile header (photo, name, mobile or e-mail) and the
 * rows for the name dialog, password recovery, theme and language, support, upgrade, profile
 * edit and log out. Theme, support and upgrade open a ListSheet whose rows come back through
 * onOptionSelected (ProfileOptionAdapter). The host must be MainActivity.
 */
public class AccountMenuFragment extends Fragment implements View.OnClickListener {

    /**
     * Assigned in onAttach; every helper and dialog in this fragment is built from it.
     */
    public Context context;
    public OptionGridBinding binding;
    /**
     * The name dialog. MainActivity shows it when the server asks for the name (-76), so it is
     * built as soon as the fragment is attached.
     */
    public Dialog settingsDialog;
    /**
     * Created on the first tap of the language row and reused on later taps.
     */
    public Dialog languageDialog;
    /**
     * Created on the first tap of the photo or menu button and reused afterwards.
     */
    public Dialog photoDialog;
    /**
     * Created in onAttach so that the name dialog can exist before any view does.
     */
    public DialogFactory dialogFactory;
    /**
     * helper, store, messenger and utils are created in onCreateView; onOptionSelected and
     * bindProfile use them, so those methods need the view to have been built.
     */
    public ActivityHelper helper;
    public PreferenceStore store;
    public MessageHelper messenger;
    public AppUtils utils;

    /**
     * Keys of the ListSheet rows ("tlpsup" and "tlpupg" in ActivityHelper.createMenuItems). Any
     * other key does nothing.
     */
    public void onOptionSelected(String key) {
        // A switch on a null String throws NullPointerException, so callers must always pass a
        // key.
        switch (key) {
            case "call_us":
                // Starts the intent ActivityHelper builds from the chassisNumber field of the
                // stored app settings.
                startActivity(helper.buildIntent(store.getAppSettings().getChassisNumber()));
                break;
            case "faqs":
                // The transition that follows casts the context to Activity, so the host must be
                // one.
                startActivity(new Intent(context, FaqActivity.class));
                ((Activity) context).overridePendingTransition(AnimRes.openEnter, AnimRes.openExit);
                break;
            case "upgrade":
                // Shows a new UpgradeRequiredSheet with an empty tag on the host's fragment
                // manager.
                new UpgradeRequiredSheet(context).show(((FragmentActivity) context).getSupportFragmentManager(), "");
                break;
            case "plan":
                // The plan page is the screen code the settings name (plan_page_selection).
                Intent planIntent = helper.getIntentForNotification(helper.createNotification(store.getVersion().getTooltip()));
                // No intent means the plan screen cannot be opened; a toast says so instead.
                if (planIntent != null) {
                    startActivity(planIntent);
                    ((Activity) context).overridePendingTransition(AnimRes.openEnter, AnimRes.openExit);
                } else {
                    messenger.showToast(context.getString(ResourceIdBlockTwo.errorAppNotFound));
                }
                break;
        }
    }

    /**
     * Rebinds the profile header, e.g. after the profile was fetched again.
     */
    public void refresh() {
        // Does nothing until onCreateView has created the binding.
        if (binding != null) {
            bindProfile();
        }
    }

    /**
     * Called when the tab is shown; unless animationOnly, the list also scrolls back to the top.
     */
    public void refreshUi(boolean animationOnly) {
        if (binding != null) {
            bindProfile();
            if (!animationOnly) {
                // post puts the scroll on the view's message queue, so it runs after the current
                // work, including the rebinding above, has finished.
                binding.scrollView.post(this::scrollToTop);
            }
        }
    }

    public final void scrollToTop() {
        binding.scrollView.smoothScrollTo(0, 0);
    }

    /**
     * A name that is empty shows the default user name; a mobile login shows the number,
     * any other login the e-mail.
     */
    public final void bindProfile() {
        CustomerProfile customer = AppState.customerProfile;
        // With no profile yet, the header keeps whatever it showed before.
        if (customer == null) {
            return;
        }
        // The emptiness test uses the cleanString result, while the text shown is getName
        // unchanged.
        if (utils.cleanString(customer.getName()).isEmpty()) {
            binding.titleText.setText(context.getString(ResourceIdBlockTwo.default_user_name));
        } else {
            binding.titleText.setText(customer.getName());
        }
        // Putting the literal first means a null login type falls through to the e-mail branch
        // without an exception.
        if ("mobile".equals(customer.getLoginType())) {
            binding.bodyText.setText(customer.getMobile());
        } else {
            binding.bodyText.setText(customer.getEmail());
        }
        ImageLoader.loadImageWithResource(customer.getAvatar(), binding.heroImage, DrawableRes.bouquet);
    }

    /**
     * Sets a row's icon and label, and sends taps on its contentLayout to onClick, which
     * recognises the row by that exact view.
     */
    public final void bindOption(SimpleItemBinding option, int icon, int label) {
        option.imageOne.setImageResource(icon);
        option.label.setText(context.getString(label));
        option.contentLayout.setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        dialogFactory = new DialogFactory(context);
        // A new name dialog is built on every attach and replaces any earlier one.
        settingsDialog = dialogFactory.createNameDialog();
    }

    @Override
    public void onClick(View v) {
        // Identity comparisons against the binding's views; a view that matches none of them is
        // ignored.
        if (v == binding.optionOne.contentLayout) {
            settingsDialog.show();
        } else if (v == binding.optionTwo.contentLayout) {
            ((MainActivity) context).runAction("passwordRecovery");
        } else if (v == binding.optionThree.contentLayout) {
            // The first string is the menu key, and it is also used as the fragment tag.
            new ListSheet(context, "tlpst", "dlc", context.getString(ResourceIdBlockTwo.screen_menu_theme)).show(((FragmentActivity) context).getSupportFragmentManager(), "tlpst");
        } else if (v == binding.optionFour.contentLayout) {
            if (languageDialog == null) {
                languageDialog = dialogFactory.createLanguageDialog();
            }
            languageDialog.show();
        } else if (v == binding.optionFive.contentLayout) {
            new ListSheet(context, "tlpsup", "dlc", context.getString(ResourceIdBlockTwo.screen_menu_support)).show(((FragmentActivity) context).getSupportFragmentManager(), "tlpsup");
        } else if (v == binding.optionSix.contentLayout) {
            new ListSheet(context, "tlpupg", "dlc", context.getString(ResourceIdBlockTwo.screen_menu_upgrade)).show(((FragmentActivity) context).getSupportFragmentManager(), "tlpupg");
        } else if (v == binding.firstButton) {
            startActivity(new Intent(context, EditProfileActivity.class));
            ((Activity) context).overridePendingTransition(AnimRes.openEnter, AnimRes.openExit);
        } else if (v == binding.secondButton) {
            // The sheet receives the context through attach before it is shown.
            ChoiceSheet choiceSheet = ChoiceSheet.newInstance();
            choiceSheet.attach(context);
            choiceSheet.show(((FragmentActivity) context).getSupportFragmentManager(), "Fragment_Bottom_Dialog");
        } else if (v == binding.menuButton || v == binding.heroImage) {
            // Camera (1001) or gallery (1000); MainActivity.onActivityResult uploads the photo.
            if (photoDialog == null) {
                photoDialog = dialogFactory.createImageSourceDialog(1001, 1000);
            }
            photoDialog.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The helpers below depend on the context saved in onAttach, which the fragment lifecycle
        // runs before onCreateView.
        binding = OptionGridBinding.inflate(inflater, container, false);
        helper = new ActivityHelper(context);
        store = new PreferenceStore(context);
        messenger = new MessageHelper(context);
        utils = new AppUtils(context);

        // The order of these rows must match the row checks in onClick, which match rows by their
        // position in the binding.
        bindOption(binding.optionOne, DrawableRes.editIcon, ResourceIdBlockTwo.screen_menu_name);
        bindOption(binding.optionTwo, DrawableRes.licenseIcon, ResourceIdBlockTwo.screen_menu_password);
        bindOption(binding.optionThree, DrawableRes.darkThemeIcon, ResourceIdBlockTwo.screen_menu_theme);
        bindOption(binding.optionFour, DrawableRes.ic_sheet_appearance, ResourceIdBlockTwo.screen_menu_language);
        bindOption(binding.optionFive, DrawableRes.supportIcon, ResourceIdBlockTwo.screen_menu_support);
        bindOption(binding.optionSix, DrawableRes.upgradeIcon, ResourceIdBlockTwo.screen_menu_upgrade);
        // The menu has six rows; the layout's other four stay out of it.
        binding.optionSeven.getRootLayout().setVisibility(View.GONE);
        binding.optionEight.getRootLayout().setVisibility(View.GONE);
        binding.optionNine.getRootLayout().setVisibility(View.GONE);
        binding.optionTen.getRootLayout().setVisibility(View.GONE);

        binding.firstButton.setText(context.getString(ResourceIdBlockTwo.screen_menu_edit_profile));
        binding.secondButton.setText(context.getString(ResourceIdBlockTwo.screen_menu_logout));
        // Both buttons, the menu button and the header image share onClick with the rows.
        binding.firstButton.setOnClickListener(this);
        binding.secondButton.setOnClickListener(this);
        binding.menuButton.setOnClickListener(this);
        binding.heroImage.setOnClickListener(this);

        // Binds the header now so the stored profile shows without waiting for refresh; it returns
        // early if AppState holds none.
        bindProfile();
        return binding.getRoot();
    }
}
