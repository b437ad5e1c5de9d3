/*
 * Binds a scrolling stats layout: four cards, four icons, eight labels, an action button and a
 * NestedScrollView under a ConstraintLayout root. inflate builds the tree from
 * ResourceIdBlockOne.statsCards and passes it to bind. bind checks the eighteen children one after
 * another and constructs the binding only when every one is present. The first missing child stops
 * the chain, and its resource name goes into the exception message.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIdBlockOne;

public final class StatsCardsBinding {

	public final ConstraintLayout rootView;

	public final Button actionButton;
	/**
	 * The numbered fields map one to one onto ids with the same number: statCard1 to
	 * ResourceIds.statCard1, icon1 to statIcon1, label1 to statLabel1, and so on.
	 */
	public final CardView statCard1;
	public final CardView statCard2;
	public final CardView statCard3;
	public final CardView statCard4;
	public final ImageView icon1;
	public final ImageView icon2;
	public final ImageView icon3;
	public final ImageView icon4;
	public final NestedScrollView scrollView;
	public final TextView label1;
	public final TextView label2;
	public final TextView label3;
	public final TextView label4;
	public final TextView label5;
	public final TextView label6;
	public final TextView label7;
	public final TextView label8;

	public StatsCardsBinding(ConstraintLayout rootView, Button actionButton, CardView statCard1, CardView statCard2, CardView statCard3, CardView statCard4, ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4, NestedScrollView scrollView, TextView label1, TextView label2, TextView label3, TextView label4, TextView label5, TextView label6, TextView label7, TextView label8) {
		this.rootView = rootView;
		this.actionButton = actionButton;
		this.statCard1 = statCard1;
		this.statCard2 = statCard2;
		this.statCard3 = statCard3;
		this.statCard4 = statCard4;
		this.icon1 = icon1;
		this.icon2 = icon2;
		this.icon3 = icon3;
		this.icon4 = icon4;
		this.scrollView = scrollView;
		this.label1 = label1;
		this.label2 = label2;
		this.label3 = label3;
		this.label4 = label4;
		this.label5 = label5;
		this.label6 = label6;
		this.label7 = label7;
		this.label8 = label8;
	}

	/**
	 * Only the three-argument form exists here, so pass a null parent with attachToParent false to
	 * inflate without a container. With attachToParent true, parent must be non-null because
	 * addView is called on it, and the view is added after inflation rather than by the inflater.
	 */
	public static StatsCardsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View view = inflater.inflate(ResourceIdBlockOne.statsCards, parent, false);
		
		if(attachToParent) {
			parent.addView(view);
		}

		return StatsCardsBinding.bind(view);
	}

	/**
	 * Lookups run in the order of the constructor's arguments, each nested inside the previous
	 * null check, so a layout missing several views reports only the first. For example, with
	 * statIcon2 and statLabel5 both absent, the message names statIcon2.
	 */
	public static StatsCardsBinding bind(View view) {
		int id = ResourceIds.statsActionButton;
		Button actionButton = (Button) ViewBindings.findChildViewById(view, id);
		if (actionButton != null) {
		id = ResourceIds.statCard1;
		CardView statCard1 = (CardView) ViewBindings.findChildViewById(view, id);
		if (statCard1 != null) {
		id = ResourceIds.statCard2;
		CardView statCard2 = (CardView) ViewBindings.findChildViewById(view, id);
		if (statCard2 != null) {
		id = ResourceIds.statCard3;
		CardView statCard3 = (CardView) ViewBindings.findChildViewById(view, id);
		if (statCard3 != null) {
		id = ResourceIds.statCard4;
		CardView statCard4 = (CardView) ViewBindings.findChildViewById(view, id);
		if (statCard4 != null) {
		id = ResourceIds.statIcon1;
		ImageView icon1 = (ImageView) ViewBindings.findChildViewById(view, id);
		if (icon1 != null) {
		id = ResourceIds.statIcon2;
		ImageView icon2 = (ImageView) ViewBindings.findChildViewById(view, id);
		if (icon2 != null) {
		id = ResourceIds.statIcon3;
		ImageView icon3 = (ImageView) ViewBindings.findChildViewById(view, id);
		if (icon3 != null) {
		id = ResourceIds.statIcon4;
		ImageView icon4 = (ImageView) ViewBindings.findChildViewById(view, id);
		if (icon4 != null) {
		id = ResourceIds.scrollView;
		NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
		if (scrollView != null) {
		id = ResourceIds.statLabel1;
		TextView label1 = (TextView) ViewBindings.findChildViewById(view, id);
		if (label1 != null) {
		id = ResourceIds.statLabel2;
		TextView label2 = (TextView) ViewBindings.findChildViewById(view, id);
		if (label2 != null) {
		id = ResourceIds.statLabel3;
		TextView label3 = (TextView) ViewBindings.findChildViewById(view, id);
		if (label3 != null) {
		id = ResourceIds.statLabel4;
		TextView label4 = (TextView) ViewBindings.findChildViewById(view, id);
		if (label4 != null) {
		id = ResourceIds.statLabel5;
		TextView label5 = (TextView) ViewBindings.findChildViewById(view, id);
		if (label5 != null) {
		id = ResourceIds.statLabel6;
		TextView label6 = (TextView) ViewBindings.findChildViewById(view, id);
		if (label6 != null) {
		id = ResourceIds.statLabel7;
		TextView label7 = (TextView) ViewBindings.findChildViewById(view, id);
		if (label7 != null) {
		id = ResourceIds.statLabel8;
		TextView label8 = (TextView) ViewBindings.findChildViewById(view, id);
		if (label8 != null) {
			// The root is cast to ConstraintLayout, so bind fails with a ClassCastException when
			// given a view of another type, even if all eighteen children exist.
			return new StatsCardsBinding(
				(ConstraintLayout) view, actionButton, statCard1, statCard2, statCard3, statCard4, icon1, icon2, icon3, icon4, scrollView, label1, label2, label3, label4, label5, label6, label7, label8
			);
		}}}}}}}}}}}}}}}}}}
		// id was overwritten just before each lookup, so here it holds the one that came back
		// null. getResourceName turns it into a readable name for the message.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	public ConstraintLayout getRoot() {
		return rootView;
	}

}
