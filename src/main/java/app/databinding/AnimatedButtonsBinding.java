/*
 * Holds typed references to the views of a layout whose root is a ConstraintLayout holding three
 * buttons, a guideline, a Lottie animation and two text views. The static bind looks up each child
 * by resource id in a fixed order and builds the binding only when all seven are found. The first
 * missing child ends the chain with an exception that names its id. There is no inflate here, so
 * callers pass a view that is already inflated, as ListScreenBinding does for its header section.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.res.ResourceIds;

public final class AnimatedButtonsBinding {

	public final ConstraintLayout rootView;

	public final AppCompatButton primaryButton;
	public final AppCompatButton secondaryButton;
	public final AppCompatButton tertiaryButton;
	public final Guideline guideline;
	public final LottieAnimationView animationView;
	public final TextView titleText;
	public final TextView subtitleText;

	public AnimatedButtonsBinding(ConstraintLayout rootView, AppCompatButton primaryButton, AppCompatButton secondaryButton, AppCompatButton tertiaryButton, Guideline guideline, LottieAnimationView animationView, TextView titleText, TextView subtitleText) {
		this.rootView = rootView;
		this.primaryButton = primaryButton;
		this.secondaryButton = secondaryButton;
		this.tertiaryButton = tertiaryButton;
		this.guideline = guideline;
		this.animationView = animationView;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}

	/**
	 * Each lookup sets id before searching, so on failure id still holds the id that came back
	 * null. A view found with the wrong type fails earlier, with a ClassCastException from its
	 * cast.
	 */
	public static AnimatedButtonsBinding bind(View view) {
		int id = ResourceIds.primaryButton;
		AppCompatButton primaryButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
		if (primaryButton != null) {
		id = ResourceIds.secondaryButton;
		AppCompatButton secondaryButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
		if (secondaryButton != null) {
		id = ResourceIds.tertiaryButton;
		AppCompatButton tertiaryButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
		if (tertiaryButton != null) {
		id = ResourceIds.guideline;
		Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
		if (guideline != null) {
		id = ResourceIds.animationView;
		LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
		if (animationView != null) {
		id = ResourceIds.animationTitle;
		TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
		if (titleText != null) {
		id = ResourceIds.animationMessage;
		TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
		if (subtitleText != null) {
			// The root itself is cast, so the view passed to bind must be a ConstraintLayout.
			return new AnimatedButtonsBinding(
				(ConstraintLayout) view, primaryButton, secondaryButton, tertiaryButton, guideline, animationView, titleText, subtitleText
			);
		}}}}}}}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	public ConstraintLayout getRoot() {
		return rootView;
	}

}
