/*
 * Gives typed access to the six child views of the login layout, including a MaskEditText for the
 * mobile number. inflate builds ResourceIdBlockOne.login and passes the root to bind. bind looks
 * up each view in a fixed order and throws, naming the first one missing. The constructor runs
 * only once all six views are found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.santalu.maskedittext.MaskEditText;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;

/**
 * Binding for the login screen: the mobile number field, the login and sign-in buttons and the terms
 * link.
 */
public final class LoginBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton helpButton;

  /**
   * The lookup in bind casts to MaskEditText, so a plain EditText at mobileInput throws
   * ClassCastException.
   */
  @NonNull
  public final MaskEditText mobileInput;

  @NonNull
  public final AppCompatButton loginButton;

  /** Looked up by the id the screen's click handler compares against. */
  @NonNull
  public final AppCompatButton referralButton;

  @NonNull
  public final TextView termsText;

  /**
   * Stores the references as given. Only bind guarantees that they belong to the same inflated
   * layout.
   */
  public LoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton,
      @NonNull ImageButton helpButton,
      @NonNull MaskEditText mobileInput,
      @NonNull AppCompatButton loginButton,
      @NonNull AppCompatButton referralButton,
      @NonNull TextView termsText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.helpButton = helpButton;
    this.mobileInput = mobileInput;
    this.loginButton = loginButton;
    this.referralButton = referralButton;
    this.termsText = termsText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflating, so the returned binding always wraps the login root. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(ResourceIdBlockOne.login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches below rootView, not rootView itself. The first id that is not found
   * is the one named in the exception, and the lookups after it never run.
   */
  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = ResourceIds.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.helpButton;
      ImageButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = ResourceIds.mobileInput;
      MaskEditText mobileInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileInput == null) {
        break missingId;
      }

      id = ResourceIds.loginButton;
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // The referralButton field is filled from the view with id googleSignInButton, so the layout
      // must contain that id for bind to succeed.
      id = ResourceIds.googleSignInButton;
      AppCompatButton referralButton = ViewBindings.findChildViewById(rootView, id);
      if (referralButton == null) {
        break missingId;
      }

      id = ResourceIds.termsText;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      // Reached only with all six views found. The cast requires the login root to be a
      // ConstraintLayout.
      return new LoginBinding((ConstraintLayout) rootView, backButton, helpButton, mobileInput,
          loginButton, referralButton, termsText);
    }
    // The failed id is turned into its package:type/entry name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
