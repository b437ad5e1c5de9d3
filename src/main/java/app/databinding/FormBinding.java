/*
 * Binds the form layout's twenty-nine child views to typed fields: text input layouts, two edit
 * texts, six auto-complete fields, buttons, a toolbar and a scroll view. The one-argument inflate
 * builds a detached tree, and the three-argument inflate may attach it to a parent. Both end in
 * bind, which looks up every child by id before it constructs the object. The constructor also
 * points dayLayout at the same TextInputLayout as stateLayout, so those two fields are aliases
 * rather than separate views. If any child is missing, binding stops with an exception that names
 * its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;

public final class FormBinding {
    public final ConstraintLayout root;

    /**
     * Bound from the back id, the same id that MainListBinding uses for its back button. Each
     * binding searches only its own root, so the two do not clash.
     */
    public final ImageButton backButton;

    public final AppCompatButton saveButton;

    /**
     * Bound from the editImage id; bind looks it up right after the save button.
     */
    public final ImageButton closeButton;

    public final CardView card;

    public final ConstraintLayout layout1;

    public final ConstraintLayout layout2;

    public final TextInputLayout nameLayout;

    public final TextInputLayout emailLayout;

    /**
     * emailInput and phoneInput are the only TextInputEditText fields; the other text input
     * layouts are bound without their inner edit text.
     */
    public final TextInputEditText emailInput;

    public final TextInputLayout phoneLayout;

    public final TextInputEditText phoneInput;

    public final TextInputLayout addressLayout;

    public final TextInputLayout cityLayout;

    public final TextInputLayout zipLayout;

    public final TextInputLayout countryLayout;

    public final TextInputLayout stateLayout;

    public final Guideline guidelineStart;

    public final Guideline guidelineEnd;

    /**
     * Bound from the profileImage id.
     */
    public final ImageView image;

    public final NestedScrollView scrollView;

    public final MaterialToolbar toolbar;

    public final AutoCompleteTextView field1;

    public final AutoCompleteTextView field2;

    public final TextView label;

    public final AutoCompleteTextView field3;

    public final AutoCompleteTextView field4;

    public final AutoCompleteTextView field5;

    /**
     * Bound from the titleText id, the same id CardDetailBinding uses for its label4 within its
     * own layout.
     */
    public final TextView footerLabel;

    public final AutoCompleteTextView field6;

    /** Views bound above, under the names used by EditProfileActivity. */
    @NonNull public final TextInputLayout dayLayout;

    /**
     * Takes the root plus twenty-nine views but no dayLayout; that field is derived from
     * stateLayout at the end of the body.
     */
    public FormBinding(ConstraintLayout root, ImageButton backButton, AppCompatButton saveButton,
            ImageButton closeButton, CardView card, ConstraintLayout layout1,
            ConstraintLayout layout2, TextInputLayout nameLayout, TextInputLayout emailLayout,
            TextInputEditText emailInput, TextInputLayout phoneLayout, TextInputEditText phoneInput,
            TextInputLayout addressLayout, TextInputLayout cityLayout, TextInputLayout zipLayout,
            TextInputLayout countryLayout, TextInputLayout stateLayout, Guideline guidelineStart,
            Guideline guidelineEnd, ImageView image, NestedScrollView scrollView,
            MaterialToolbar toolbar, AutoCompleteTextView field1, AutoCompleteTextView field2,
            TextView label, AutoCompleteTextView field3, AutoCompleteTextView field4,
            AutoCompleteTextView field5, TextView footerLabel, AutoCompleteTextView field6) {
        this.root = root;
        this.backButton = backButton;
        this.saveButton = saveButton;
        this.closeButton = closeButton;
        this.card = card;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.nameLayout = nameLayout;
        this.emailLayout = emailLayout;
        this.emailInput = emailInput;
        this.phoneLayout = phoneLayout;
        this.phoneInput = phoneInput;
        this.addressLayout = addressLayout;
        this.cityLayout = cityLayout;
        this.zipLayout = zipLayout;
        this.countryLayout = countryLayout;
        this.stateLayout = stateLayout;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.image = image;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.field1 = field1;
        this.field2 = field2;
        this.label = label;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.footerLabel = footerLabel;
        this.field6 = field6;
        // Must stay after the stateLayout assignment. If it ran earlier, this.stateLayout would
        // still be null, and the final dayLayout would stay null for good. Once it runs, dayLayout
        // and stateLayout are the same object, so a hint or error set through one shows through
        // the other.
        this.dayLayout = this.stateLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the inflated root gets no layout params from a
        // parent and is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
        // params. addView does the attaching, and it needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(ResourceIdBlockOne.form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads end here, so every FormBinding created through inflate passes the
        // same id checks.
        return bind(root);
    }

    @NonNull
    public static FormBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // Any failed lookup leaves this block with id holding the id just tried. The return inside
        // the block is the only path that skips the throw.
        missingId: {
            id = ResourceIds.back;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ResourceIds.save;
            AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = ResourceIds.editImage;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = ResourceIds.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = ResourceIds.formLayout;
            ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
            if (layout1 == null) {
                break missingId;
            }

            id = ResourceIds.formContentLayout;
            ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
            if (layout2 == null) {
                break missingId;
            }

            id = ResourceIds.nameLayout;
            TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }

            id = ResourceIds.emailLayout;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = ResourceIds.emailInput;
            TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = ResourceIds.phoneLayout;
            TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneLayout == null) {
                break missingId;
            }

            id = ResourceIds.phoneInput;
            TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = ResourceIds.addressLayout;
            TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
            if (addressLayout == null) {
                break missingId;
            }

            id = ResourceIds.cityLayout;
            TextInputLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
            if (cityLayout == null) {
                break missingId;
            }

            id = ResourceIds.zipLayout;
            TextInputLayout zipLayout = ViewBindings.findChildViewById(rootView, id);
            if (zipLayout == null) {
                break missingId;
            }

            id = ResourceIds.countryLayout;
            TextInputLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
            if (countryLayout == null) {
                break missingId;
            }

            // This is the view that dayLayout will also refer to once the constructor has run.
            id = ResourceIds.stateLayout;
            TextInputLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            id = ResourceIds.guidelineStart;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = ResourceIds.guidelineEnd;
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = ResourceIds.profileImage;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The scroll view and toolbar are checked last among the plain views, just before the
            // dropdowns, so their absence is reported only if every earlier child is present.
            id = ResourceIds.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ResourceIds.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // field1 to field6 come from cityDropdown, dayDropdown, optionDropdown,
            // choiceDropdown, provinceDropdown and extraDropdown, with label and footerLabel
            // looked up between them.
            // EditProfileActivity shows the city in field1 and the province in field5.
            id = ResourceIds.cityDropdown;
            AutoCompleteTextView field1 = ViewBindings.findChildViewById(rootView, id);
            if (field1 == null) {
                break missingId;
            }

            id = ResourceIds.dayDropdown;
            AutoCompleteTextView field2 = ViewBindings.findChildViewById(rootView, id);
            if (field2 == null) {
                break missingId;
            }

            id = ResourceIds.formLabel;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = ResourceIds.optionDropdown;
            AutoCompleteTextView field3 = ViewBindings.findChildViewById(rootView, id);
            if (field3 == null) {
                break missingId;
            }

            id = ResourceIds.choiceDropdown;
            AutoCompleteTextView field4 = ViewBindings.findChildViewById(rootView, id);
            if (field4 == null) {
                break missingId;
            }

            id = ResourceIds.provinceDropdown;
            AutoCompleteTextView field5 = ViewBindings.findChildViewById(rootView, id);
            if (field5 == null) {
                break missingId;
            }

            // Looked up between the province and extra dropdowns, so a layout missing both
            // titleText and extraDropdown reports titleText.
            id = ResourceIds.titleText;
            TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
            if (footerLabel == null) {
                break missingId;
            }

            id = ResourceIds.extraDropdown;
            AutoCompleteTextView field6 = ViewBindings.findChildViewById(rootView, id);
            if (field6 == null) {
                break missingId;
            }

            // The root is cast only after all twenty-nine lookups pass. A root that is not a
            // ConstraintLayout gives ClassCastException instead of the missing-view message.
            return new FormBinding((ConstraintLayout) rootView, backButton, saveButton, closeButton,
                    card, layout1, layout2, nameLayout, emailLayout, emailInput, phoneLayout,
                    phoneInput, addressLayout, cityLayout, zipLayout, countryLayout, stateLayout,
                    guidelineStart, guidelineEnd, image, scrollView, toolbar, field1, field2, label,
                    field3, field4, field5, footerLabel, field6);
        }
        // Reached only through a break; the resource name of the failed id goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
