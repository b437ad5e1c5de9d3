/*
 * Binds the bill payment screen's layout to sixteen typed fields: header buttons, a scroll view
 * with an animation, the bill and payment id inputs with scan, clear and check buttons, and a
 * result card holding four detail texts and a pay button. inflate creates the tree and hands it to
 * bind, which resolves fifteen ids below the root in a fixed order and stops at the first absent
 * one with an exception naming it. Fields are final and set once, so a binding always describes
 * the tree it was bound from.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;

/**
 * Binding for the bill payment screen: the bill and payment id fields with scan, clear and check
 * buttons, and a result card with the bill details and a pay button.
 */
public final class ServiceBillBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final EditText billInput;

  @NonNull
  public final EditText paymentIdInput;

  @NonNull
  public final ImageButton scanButton;

  @NonNull
  public final AppCompatButton clearButton;

  @NonNull
  public final AppCompatButton checkButton;

  /**
   * The card is kept apart from its four texts and payButton; those are found by searching the
   * whole root, so they are bound whether or not they sit inside the card.
   */
  @NonNull
  public final CardView resultCard;

  @NonNull
  public final TextView billTypeText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final AppCompatButton payButton;

  /**
   * Arguments are stored in the order bind finds them and are not checked for null here.
   */
  public ServiceBillBinding(@NonNull ConstraintLayout root,
      @NonNull ImageButton backButton,
      @NonNull ImageButton infoButton,
      @NonNull NestedScrollView scrollView,
      @NonNull LottieAnimationView animationView,
      @NonNull EditText billInput,
      @NonNull EditText paymentIdInput,
      @NonNull ImageButton scanButton,
      @NonNull AppCompatButton clearButton,
      @NonNull AppCompatButton checkButton,
      @NonNull CardView resultCard,
      @NonNull TextView billTypeText,
      @NonNull TextView amountText,
      @NonNull TextView authorText,
      @NonNull TextView dateText,
      @NonNull AppCompatButton payButton) {
    this.root = root;
    this.backButton = backButton;
    this.infoButton = infoButton;
    this.scrollView = scrollView;
    this.animationView = animationView;
    this.billInput = billInput;
    this.paymentIdInput = paymentIdInput;
    this.scanButton = scanButton;
    this.clearButton = clearButton;
    this.checkButton = checkButton;
    this.resultCard = resultCard;
    this.billTypeText = billTypeText;
    this.amountText = amountText;
    this.authorText = authorText;
    this.dateText = dateText;
    this.payButton = payButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ServiceBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the returned root is unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is left to the addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIdBlockOne.service_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceBillBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      // Lookups are scoped to rootView, so ResourceIds.backButton, also used by the verification
      // screen's binding, still resolves to this screen's view.
      id = ResourceIds.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.infoButton;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = ResourceIds.serviceBillScroll;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.serviceBillAnimation;
      // Each view must be of its declared type; findChildViewById casts to it, so a view under
      // this id that is not a LottieAnimationView would fail with a ClassCastException instead of
      // the missing-view message.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = ResourceIds.billInput;
      EditText billInput = ViewBindings.findChildViewById(rootView, id);
      if (billInput == null) {
        break missingId;
      }

      id = ResourceIds.paymentIdInput;
      EditText paymentIdInput = ViewBindings.findChildViewById(rootView, id);
      if (paymentIdInput == null) {
        break missingId;
      }

      id = ResourceIds.scanButton;
      ImageButton scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = ResourceIds.clearButton;
      AppCompatButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = ResourceIds.checkButton;
      AppCompatButton checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      // Checked before its texts, so a layout with no result card at all reports this id rather
      // than one of the text ids.
      id = ResourceIds.serviceBillResult;
      CardView resultCard = ViewBindings.findChildViewById(rootView, id);
      if (resultCard == null) {
        break missingId;
      }

      id = ResourceIds.billTypeText;
      TextView billTypeText = ViewBindings.findChildViewById(rootView, id);
      if (billTypeText == null) {
        break missingId;
      }

      id = ResourceIds.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = ResourceIds.serviceBillAuthor;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = ResourceIds.serviceBillDate;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The last lookup; if it succeeds, all fifteen children were found.
      id = ResourceIds.payButton;
      AppCompatButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups, so the screen's outer element must be
      // a ConstraintLayout.
      return new ServiceBillBinding((ConstraintLayout) rootView, backButton, infoButton,
          scrollView, animationView, billInput, paymentIdInput, scanButton, clearButton,
          checkButton, resultCard, billTypeText, amountText, authorText, dateText, payButton);
    }
    // Example: a layout missing the payment id field breaks with id set to
    // ResourceIds.paymentIdInput, and getResourceName turns that into the full resource name in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
