/*
 * Wraps the inflated code verification layout so callers reach its six child views as typed
 * fields. Either inflate overload builds the view tree and hands it to bind, or a caller passes an
 * existing tree straight to bind. bind looks up each child by id in a fixed order and either
 * builds the binding or throws. All fields are final and set once in the constructor, so a binding
 * always reflects the tree it was bound from.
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
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;

/**
 * Binding for the code verification screen: the message, the code field, the resend timer and the
 * resend button.
 */
public final class LoginVerifyBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final AppCompatButton resendButton;

  /**
   * Stores the views as given without checking them; only bind guarantees that each one was
   * actually found.
   */
  public LoginVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton,
      @NonNull ImageButton closeButton,
      @NonNull TextView messageText,
      @NonNull EditText codeInput,
      @NonNull TextView timerText,
      @NonNull AppCompatButton resendButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.messageText = messageText;
    this.codeInput = codeInput;
    this.timerText = timerText;
    this.resendButton = resendButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params, while
    // attaching is done separately below; a true attachToParent needs a non-null parent, since
    // addView is called on it directly.
    View root = inflater.inflate(ResourceIdBlockOne.login_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginVerifyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception below names the first one missing.
    int id;
    // The labelled block lets each failed lookup break out to the single throw after it; reaching
    // the return means every view was found.
    missingId: {
      id = ResourceIds.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ResourceIds.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ResourceIds.codeInput;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = ResourceIds.timerText;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = ResourceIds.resendButton;
      AppCompatButton resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, so a missing child is reported before a
      // wrong root type could show up as a ClassCastException.
      return new LoginVerifyBinding((ConstraintLayout) rootView, backButton, closeButton,
          messageText, codeInput, timerText, resendButton);
    }
    // For example, if the layout lacks the code field, the break happens with id set to
    // ResourceIds.codeInput, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
