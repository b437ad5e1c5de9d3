/*
 * Binds the account options sheet's layout to typed fields: a scroll view and six buttons. The
 * inflate overloads create the view tree and delegate to bind, which resolves each view by id
 * beneath the root in a fixed order and fails on the first one absent. The buttons' field names
 * only give their position, so the id each field receives in bind is the way to tell which button
 * it holds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;

/**
 * Binding for the account options sheet. Each button is looked up by the id the sheet's click
 * handler compares against.
 */
public final class PaymentMethodBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found before any button, so a layout missing both the scroll view and a button reports the
   * scroll view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatButton buttonOne;

  @NonNull
  public final AppCompatButton buttonTwo;

  @NonNull
  public final AppCompatButton buttonThree;

  @NonNull
  public final AppCompatButton buttonFour;

  @NonNull
  public final AppCompatButton buttonFive;

  @NonNull
  public final AppCompatButton buttonSix;

  /**
   * Takes the views in the same order bind finds them; the arguments are not null-checked here.
   */
  public PaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView scrollView,
      @NonNull AppCompatButton buttonOne,
      @NonNull AppCompatButton buttonTwo,
      @NonNull AppCompatButton buttonThree,
      @NonNull AppCompatButton buttonFour,
      @NonNull AppCompatButton buttonFive,
      @NonNull AppCompatButton buttonSix) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.buttonFour = buttonFour;
    this.buttonFive = buttonFive;
    this.buttonSix = buttonSix;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the returned root has no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below so that attachToParent
    // alone decides it, and passing true with a null parent fails at addView.
    View root = inflater.inflate(ResourceIdBlockOne.payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = ResourceIds.paymentMethodScroll;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.openLinkButton;
      AppCompatButton buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      // findChildViewById casts to the declared type, so the view under each id, this row
      // included, has to be an AppCompatButton, or the assignment throws a ClassCastException
      // instead of the missing-view message.
      id = ResourceIds.openLinkRow;
      AppCompatButton buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = ResourceIds.amountButton;
      AppCompatButton buttonThree = ViewBindings.findChildViewById(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }

      id = ResourceIds.accountDialogButton;
      AppCompatButton buttonFour = ViewBindings.findChildViewById(rootView, id);
      if (buttonFour == null) {
        break missingId;
      }

      id = ResourceIds.creditCardButton;
      AppCompatButton buttonFive = ViewBindings.findChildViewById(rootView, id);
      if (buttonFive == null) {
        break missingId;
      }

      id = ResourceIds.infoDialogButton;
      AppCompatButton buttonSix = ViewBindings.findChildViewById(rootView, id);
      if (buttonSix == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the root cast then needs the
      // sheet's outer element to be a ConstraintLayout.
      return new PaymentMethodBinding((ConstraintLayout) rootView, scrollView, buttonOne,
          buttonTwo, buttonThree, buttonFour, buttonFive, buttonSix);
    }
    // id still holds the lookup that failed, so, for instance, a layout without the amount button
    // yields a message ending in the resource name of ResourceIds.amountButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
