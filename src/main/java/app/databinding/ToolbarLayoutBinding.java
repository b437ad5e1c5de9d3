/*
 * Binds a layout with a header row, back and menu buttons, a content frame, a toolbar and two text
 * views under a ConstraintLayout root. The inflate overloads build the tree from
 * ResourceIdBlockOne.toolbarLayout, optionally add it to a parent, and pass it to bind. bind
 * resolves the seven children in order and throws on the first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import app.res.ResourceIds;
import app.res.ResourceIdBlockOne;

public final class ToolbarLayoutBinding {

	public final ConstraintLayout rootView;

	public final RelativeLayout header;
	public final ImageButton backButton;
	public final ImageButton menuButton;
	public final FrameLayout contentFrame;
	public final MaterialToolbar toolbar;
	/**
	 * As bind assigns them, titleText is the view with id headerTitle and subtitleText is the view
	 * with id toolbarTitle; the field names do not follow the ids.
	 */
	public final TextView titleText;
	public final TextView subtitleText;

	public ToolbarLayoutBinding(ConstraintLayout rootView, RelativeLayout header, ImageButton backButton, ImageButton menuButton, FrameLayout contentFrame, MaterialToolbar toolbar, TextView titleText, TextView subtitleText) {
		this.rootView = rootView;
		this.header = header;
		this.backButton = backButton;
		this.menuButton = menuButton;
		this.contentFrame = contentFrame;
		this.toolbar = toolbar;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}

	public static ToolbarLayoutBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static ToolbarLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View view = inflater.inflate(ResourceIdBlockOne.toolbarLayout, parent, false);
		
		// attachToParent true with a null parent throws from addView, which is why the
		// one-argument overload passes false.
		if(attachToParent) {
			parent.addView(view);
		}

		return ToolbarLayoutBinding.bind(view);
	}

	/**
	 * Each cast assumes its id refers to the listed widget type. A mismatch throws
	 * ClassCastException rather than the missing-view exception below.
	 */
	public static ToolbarLayoutBinding bind(View view) {
		int id = ResourceIds.headerLayout;
		RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(view, id);
		if (header != null) {
		id = ResourceIds.backButton;
		ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(view, id);
		if (backButton != null) {
		id = ResourceIds.menuButton;
		ImageButton menuButton = (ImageButton) ViewBindings.findChildViewById(view, id);
		if (menuButton != null) {
		id = ResourceIds.contentFrame;
		FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(view, id);
		if (contentFrame != null) {
		id = ResourceIds.toolbar;
		MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
		if (toolbar != null) {
		id = ResourceIds.headerTitle;
		TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
		if (titleText != null) {
		id = ResourceIds.toolbarTitle;
		TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
		if (subtitleText != null) {
			return new ToolbarLayoutBinding(
				(ConstraintLayout) view, header, backButton, menuButton, contentFrame, toolbar, titleText, subtitleText
			);
		}}}}}}}
		// With header, backButton and menuButton found but contentFrame absent, id is
		// ResourceIds.contentFrame at this point, and the message carries its resource name.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	public ConstraintLayout getRoot() {
		return rootView;
	}

}
