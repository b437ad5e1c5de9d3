/*
 * Binds an empty-state layout made of a Lottie animation with a title and a message text under a
 * ConstraintLayout root. It looks up the three children in order and throws with the resource name
 * of the first one not found. There is only bind, so the view must come from elsewhere, such as
 * the emptyState include bound by ListScreenBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.res.ResourceIds;

public final class LottieEmptyStateBinding {

	public final ConstraintLayout rootView;

	public final LottieAnimationView animationView;
	public final TextView titleText;
	public final TextView messageText;

	public LottieEmptyStateBinding(ConstraintLayout rootView, LottieAnimationView animationView, TextView titleText, TextView messageText) {
		this.rootView = rootView;
		this.animationView = animationView;
		this.titleText = titleText;
		this.messageText = messageText;
	}

	public static LottieEmptyStateBinding bind(View view) {
		int id = ResourceIds.animationView;
		LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
		if (animationView != null) {
		id = ResourceIds.animationTitle;
		TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
		if (titleText != null) {
		id = ResourceIds.animationMessage;
		TextView messageText = (TextView) ViewBindings.findChildViewById(view, id);
		if (messageText != null) {
			// The root cast requires the bound view itself to be a ConstraintLayout.
			return new LottieEmptyStateBinding(
				(ConstraintLayout) view, animationView, titleText, messageText
			);
		}}}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	public ConstraintLayout getRoot() {
		return rootView;
	}

}
