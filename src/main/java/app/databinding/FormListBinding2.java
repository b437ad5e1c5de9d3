/*
 * Binds the ResourceIdBlockOne.formList layout in the same way as the form card binding, but with
 * thirteen child views and no footer. inflate inflates the layout, can attach it to a parent, and
 * passes the root to bind. bind checks one ID at a time and throws on the first one absent.
 * Several IDs are shared with the form card layout, while others differ: confirmPlateButton for
 * the button, plateHelpButton for the content layout, formListPasswordText for the password field,
 * and formSubtitleText and formLabelText for the last two texts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Each field holds the child found by bind under a fixed ID. The field names describe widget roles
 * and do not always match the ID names used to find them.
 */
public final class FormListBinding2 {
    public final ConstraintLayout rootLayout;
    
    /**
     * Found through ResourceIds.confirmPlateButton.
     */
    public final AppCompatButton submitButton;
    
    public final CardView topCard;
    
    public final CardView bottomCard;
    
    /**
     * Found through ResourceIds.plateHelpButton and cast to ConstraintLayout, so the view with
     * that ID must be a ConstraintLayout.
     */
    public final ConstraintLayout contentLayout;
    
    public final TextInputEditText inputText;
    
    public final TextInputLayout inputLayout;
    
    /**
     * Found through ResourceIds.formListPasswordText, not the ID the form card binding uses for
     * its password field.
     */
    public final TextInputEditText passwordText;
    
    public final TextInputLayout passwordLayout;
    
    public final ImageView imageView;
    
    public final RecyclerView recyclerView;
    
    public final TextView titleText;
    
    public final TextView subtitleText;
    
    /**
     * Bound from ResourceIds.formLabelText, the same ID the form card binding uses for its
     * subtitle.
     */
    public final TextView captionText;

    /**
     * Assigns fields one for one in argument order. No argument is checked here, so non-null
     * values are only guaranteed when the call comes from bind.
     */
    public FormListBinding2(ConstraintLayout rootLayout, AppCompatButton submitButton,
            CardView topCard, CardView bottomCard, ConstraintLayout contentLayout,
            TextInputEditText inputText, TextInputLayout inputLayout,
            TextInputEditText passwordText, TextInputLayout passwordLayout,
            ImageView imageView, RecyclerView recyclerView, TextView titleText,
            TextView subtitleText, TextView captionText) {
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.topCard = topCard;
        this.bottomCard = bottomCard;
        this.contentLayout = contentLayout;
        this.inputText = inputText;
        this.inputLayout = inputLayout;
        this.passwordText = passwordText;
        this.passwordLayout = passwordLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }

    /**
     * The parent argument is optional only when attachToParent is false. When it is true, a null
     * parent makes addView throw.
     */
    public static FormListBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false here stops the inflater from attaching the view itself, so root is always
        // the inflated layout root that bind expects.
        View root = inflater.inflate(ResourceIdBlockOne.formList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks thirteen lookups in declaration order. For example, a layout missing only
     * formSubtitleText passes the first ten checks, then fails at subtitleText, and the method
     * throws naming that ID without ever looking up formLabelText.
     */
    public static FormListBinding2 bind(View view) {
        // Updated before each search so that, on failure, it names the view that was actually
        // missing.
        int id;
        id = ResourceIds.confirmPlateButton;
        AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (submitButton != null) {
            id = ResourceIds.formTopCard;
            CardView topCard = (CardView) ViewBindings.findChildViewById(view, id);
            if (topCard != null) {
                id = ResourceIds.formBottomCard;
                CardView bottomCard = (CardView) ViewBindings.findChildViewById(view, id);
                if (bottomCard != null) {
                    id = ResourceIds.plateHelpButton;
                    ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (contentLayout != null) {
                        id = ResourceIds.formInputText;
                        TextInputEditText inputText = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                        if (inputText != null) {
                            id = ResourceIds.formInputLayout;
                            TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                            if (inputLayout != null) {
                                id = ResourceIds.formListPasswordText;
                                TextInputEditText passwordText = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                if (passwordText != null) {
                                    id = ResourceIds.formPasswordLayout;
                                    TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                    if (passwordLayout != null) {
                                        id = ResourceIds.formImage;
                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (imageView != null) {
                                            id = ResourceIds.formRecyclerView;
                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                            if (recyclerView != null) {
                                                id = ResourceIds.formTitleText;
                                                TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (titleText != null) {
                                                    id = ResourceIds.formSubtitleText;
                                                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (subtitleText != null) {
                                                        id = ResourceIds.formLabelText;
                                                        TextView captionText = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (captionText != null) {
                                                            // The casts to ConstraintLayout here and to each
                                                            // child type happen without instanceof checks, so a
                                                            // type mismatch throws a ClassCastException instead
                                                            // of the missing-view exception.
                                                            return new FormListBinding2(
                                                                    (ConstraintLayout) view,
                                                                    submitButton,
                                                                    topCard,
                                                                    bottomCard,
                                                                    contentLayout,
                                                                    inputText,
                                                                    inputLayout,
                                                                    passwordText,
                                                                    passwordLayout,
                                                                    imageView,
                                                                    recyclerView,
                                                                    titleText,
                                                                    subtitleText,
                                                                    captionText);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the fall-through path reaches this line. getResourceName converts the stored int
        // into the resource's name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the bound root so callers can attach or display the whole layout.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
