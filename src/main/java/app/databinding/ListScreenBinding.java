/*
 * Binds a list screen layout: inflate builds the view tree from ResourceIdBlockOne.listScreen and
 * hands it to bind, which finds nine children by id and returns them as one object. Two of those
 * children are included sub-layouts. They are bound in turn by AnimatedButtonsBinding.bind and
 * LottieEmptyStateBinding.bind, so their own ids, some of them shared, are searched only within
 * their own subtree. Lookup stops at the first missing view and throws with its resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.res.ResourceIds;
import app.res.ResourceIdBlockOne;

public final class ListScreenBinding {

	public final ConstraintLayout rootView;

	public final FloatingActionButton fab;
	public final ImageButton closeButton;
	public final ConstraintLayout contentLayout;
	public final AnimatedButtonsBinding headerSection;
	public final LottieEmptyStateBinding emptyState;
	public final ProgressBar progressBar;
	public final RecyclerView recyclerView;
	public final MaterialToolbar toolbar;
	public final TextView titleText;

	/** Views bound above, under the names used by BankServicesActivity. */
	public final ConstraintLayout contentView;

	public ListScreenBinding(ConstraintLayout rootView, FloatingActionButton fab, ImageButton closeButton, ConstraintLayout contentLayout, AnimatedButtonsBinding headerSection, LottieEmptyStateBinding emptyState, ProgressBar progressBar, RecyclerView recyclerView, MaterialToolbar toolbar, TextView titleText) {
		this.rootView = rootView;
		this.fab = fab;
		this.closeButton = closeButton;
		this.contentLayout = contentLayout;
		this.headerSection = headerSection;
		this.emptyState = emptyState;
		this.progressBar = progressBar;
		this.recyclerView = recyclerView;
		this.toolbar = toolbar;
		this.titleText = titleText;
		// contentView is assigned the same object as contentLayout, so either name reaches the
		// same ConstraintLayout.
		this.contentView = this.contentLayout;
	}

	/**
	 * Inflates without a parent, so the root gets no layout params from a container and is not
	 * attached to anything.
	 */
	public static ListScreenBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// The inflater is always told not to attach, so parent only supplies layout params and any
		// attaching happens below. When attachToParent is true, parent must be non-null because
		// addView is called on it.
		View view = inflater.inflate(ResourceIdBlockOne.listScreen, parent, false);
		
		if(attachToParent) {
			parent.addView(view);
		}

		return ListScreenBinding.bind(view);
	}

	public static ListScreenBinding bind(View view) {
		int id = ResourceIds.fab;
		FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(view, id);
		if (fab != null) {
		id = ResourceIds.backButton;
		ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(view, id);
		if (closeButton != null) {
		id = ResourceIds.contentLayout;
		ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
		if (contentLayout != null) {
		id = ResourceIds.headerSection;
		// The header is bound as its own binding. If any of its seven views is missing,
		// AnimatedButtonsBinding.bind throws with that nested id before the rest of this screen is
		// looked up.
		View headerSectionView = ViewBindings.findChildViewById(view, id);
		if (headerSectionView != null) {
		AnimatedButtonsBinding headerSection = AnimatedButtonsBinding.bind(headerSectionView);
		id = ResourceIds.emptyState;
		View emptyStateView = ViewBindings.findChildViewById(view, id);
		if (emptyStateView != null) {
		LottieEmptyStateBinding emptyState = LottieEmptyStateBinding.bind(emptyStateView);
		id = ResourceIds.progressBar;
		ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
		if (progressBar != null) {
		id = ResourceIds.recyclerView;
		RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
		if (recyclerView != null) {
		id = ResourceIds.toolbar;
		MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
		if (toolbar != null) {
		id = ResourceIds.toolbarTitle;
		TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
		if (titleText != null) {
			return new ListScreenBinding(
				(ConstraintLayout) view, fab, closeButton, contentLayout, headerSection, emptyState, progressBar, recyclerView, toolbar, titleText
			);
		}}}}}}}}}
		// Reached only when a lookup returned null, and id then names that view. For example, with
		// fab and backButton found but contentLayout absent, the message names contentLayout.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	public ConstraintLayout getRoot() {
		return rootView;
	}

}
