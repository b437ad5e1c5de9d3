/*
 * Wraps the views of a form screen in final, typed fields: three buttons, a content layout, one
 * text input, two guidelines and seven labels. inflate builds it from
 * ResourceIdBlockOne.inputForm, optionally attaches it to a parent, and passes the root to bind.
 * bind looks up fourteen child IDs in a fixed order. The first ID not found stops the search and
 * is reported by resource name in a NullPointerException; otherwise every view is handed to the
 * constructor in lookup order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIdBlockOne;

public final class InputFormBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelSeven;

  @NonNull
  public final ImageButton menuButton;

  /**
   * Parameters run in lookup order, not field order. With seven TextView and two Guideline
   * parameters in a row, swapped arguments compile and bind the wrong views.
   */
  public InputFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull AppCompatButton actionButton,
      @NonNull ImageButton menuButton, @NonNull ConstraintLayout contentLayout,
      @NonNull EditText inputField, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineEnd, @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull TextView labelThree, @NonNull TextView labelFour, @NonNull TextView labelFive,
      @NonNull TextView labelSix, @NonNull TextView labelSeven) {
    this.rootLayout = rootView;
    this.actionButton = actionButton;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.inputField = inputField;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.menuButton = menuButton;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static InputFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params for the root come from parent, even though attaching is left to addView below.
    View root = inflater.inflate(ResourceIdBlockOne.inputForm, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called on a root inflated elsewhere; it only reads the tree and neither inflates nor
   * attaches anything.
   */
  @NonNull
  public static InputFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and is reported below.
    int id;
    missingId: {
      id = ResourceIds.formBackButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.formActionButton;
      // Typed as AppCompatButton, so a view of any other class under this ID fails with
      // ClassCastException at this assignment rather than returning null.
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The view stored as menuButton is the one with ID closeButton, the same ID ListRowBinding
      // uses for its close button.
      id = ResourceIds.closeButton;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = ResourceIds.formContent;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.formInput;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = ResourceIds.formGuidelineStart;
      // Guidelines are looked up like any other child and are required too; a missing guideline
      // throws just as a missing label does.
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = ResourceIds.formGuidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      // The seven labels are checked one after another, so when several are missing only the first
      // of them appears in the message.
      id = ResourceIds.formLabelOne;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = ResourceIds.formLabelTwo;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = ResourceIds.formLabelThree;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = ResourceIds.formLabelFour;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = ResourceIds.formLabelFive;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = ResourceIds.formLabelSix;
      TextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = ResourceIds.formLabelSeven;
      TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout and runs only after all fourteen lookups
      // succeed.
      return new InputFormBinding((ConstraintLayout) rootView, backButton, actionButton, menuButton,
          contentLayout, inputField, guidelineStart, guidelineEnd, labelOne, labelTwo, labelThree,
          labelFour, labelFive, labelSix, labelSeven);
    }
    // id is the last value assigned before the break, which is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
