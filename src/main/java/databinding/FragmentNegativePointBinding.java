/*
 * View binding for the negative-points screen. inflate creates the layout, and bind gathers its
 * eight required children into final fields: the close and info buttons, the inquiry form with its
 * national code field and search button, and the result panel with its text and inquiry button.
 * Holders use getRoot as the screen's content view and reach each child through the fields.
 * Because nothing is looked up again later, the references stay tied to this one view tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;

/**
 * Binding for the negative points inquiry: the national code form and the result panel. Buttons
 * are looked up by the ids the click handler compares against.
 */
public final class FragmentNegativePointBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final LinearLayout inquiryLayout;

  @NonNull
  public final EditText nationalCodeInput;

  @NonNull
  public final AppCompatButton searchButton;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final AppCompatButton inquiryButton;

  /**
   * Stores the views as given without checking them; bind is the path that guarantees none is
   * null.
   */
  public FragmentNegativePointBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton,
      @NonNull ImageButton infoButton,
      @NonNull LinearLayout inquiryLayout,
      @NonNull EditText nationalCodeInput,
      @NonNull AppCompatButton searchButton,
      @NonNull LinearLayout resultLayout,
      @NonNull TextView resultText,
      @NonNull AppCompatButton inquiryButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.infoButton = infoButton;
    this.inquiryLayout = inquiryLayout;
    this.nationalCodeInput = nationalCodeInput;
    this.searchButton = searchButton;
    this.resultLayout = resultLayout;
    this.resultText = resultText;
    this.inquiryButton = inquiryButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNegativePointBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNegativePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off even when attachToParent is true, so a given parent still
    // supplies layout params; attachment happens below.
    View root = inflater.inflate(ResourceIdBlockOne.fragment_negative_point, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNegativePointBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception below names the first one missing.
    int id;
    // Lookups run in field order. If both searchButton and resultText are missing, the exception
    // names searchButton because it is checked first.
    missingId: {
      id = ResourceIds.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ResourceIds.infoButton;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = ResourceIds.inquiryLayout;
      LinearLayout inquiryLayout = ViewBindings.findChildViewById(rootView, id);
      if (inquiryLayout == null) {
        break missingId;
      }

      id = ResourceIds.nationalCodeInput;
      // The result is assigned to an EditText, so a view of another type under this id fails with
      // ClassCastException rather than the missing-view error.
      EditText nationalCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (nationalCodeInput == null) {
        break missingId;
      }

      id = ResourceIds.searchButton;
      AppCompatButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = ResourceIds.resultLayout;
      LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = ResourceIds.resultText;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = ResourceIds.inquiryButton;
      AppCompatButton inquiryButton = ViewBindings.findChildViewById(rootView, id);
      if (inquiryButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentNegativePointBinding((ConstraintLayout) rootView, closeButton, infoButton,
          inquiryLayout, nationalCodeInput, searchButton, resultLayout, resultText, inquiryButton);
    }
    // Reached only through a break. getResourceName throws Resources.NotFoundException if id has
    // no name in these resources, and that exception would surface instead of the one below.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name in package:type/entry form, for example
    // "<package>:id/resultText" when only the result text is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
