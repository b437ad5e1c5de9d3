/*
 * Binds a page layout that combines a toolbar, back and action buttons, a card with an avatar
 * image, a NestedScrollView, a container, a WebView and ten row sections under a ConstraintLayout
 * root. inflate builds the tree from ResourceIdBlockOne.webPage and passes it to bind. bind
 * resolves the nineteen children in one fixed order and wraps each section view in a RowBinding as
 * soon as it is found. It builds the binding only when all nineteen are present; otherwise it
 * throws, naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import app.res.ResourceIds;
import app.res.ResourceIdBlockOne;

public final class WebPageBinding {

	public final ConstraintLayout rootView;

	public final ImageButton backButton;
	public final MaterialButton actionButton;
	public final CardView cardView;
	/**
	 * Each sectionN field is the RowBinding built from the view found under ResourceIds.sectionN.
	 * These fields are interleaved with plain views in the same order that bind looks them up.
	 */
	public final RowBinding section1;
	public final RowBinding section2;
	public final ImageView avatarImage;
	public final RowBinding section3;
	public final RowBinding section4;
	public final RowBinding section5;
	public final RowBinding section6;
	public final NestedScrollView scrollView;
	public final RowBinding section7;
	public final LinearLayoutCompat container;
	public final RowBinding section8;
	public final MaterialToolbar toolbar;
	public final TextView titleText;
	public final RowBinding section9;
	public final WebView webView;
	public final RowBinding section10;

	public WebPageBinding(ConstraintLayout rootView, ImageButton backButton, MaterialButton actionButton, CardView cardView, RowBinding section1, RowBinding section2, ImageView avatarImage, RowBinding section3, RowBinding section4, RowBinding section5, RowBinding section6, NestedScrollView scrollView, RowBinding section7, LinearLayoutCompat container, RowBinding section8, MaterialToolbar toolbar, TextView titleText, RowBinding section9, WebView webView, RowBinding section10) {
		this.rootView = rootView;
		this.backButton = backButton;
		this.actionButton = actionButton;
		this.cardView = cardView;
		this.section1 = section1;
		this.section2 = section2;
		this.avatarImage = avatarImage;
		this.section3 = section3;
		this.section4 = section4;
		this.section5 = section5;
		this.section6 = section6;
		this.scrollView = scrollView;
		this.section7 = section7;
		this.container = container;
		this.section8 = section8;
		this.toolbar = toolbar;
		this.titleText = titleText;
		this.section9 = section9;
		this.webView = webView;
		this.section10 = section10;
	}

	public static WebPageBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * Inflation never attaches directly. When attachToParent is true, the view is added to parent
	 * afterwards, which requires a non-null parent. The one-argument overload passes null and
	 * false, giving a detached root with no parent layout params.
	 */
	public static WebPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View view = inflater.inflate(ResourceIdBlockOne.webPage, parent, false);
		
		if(attachToParent) {
			parent.addView(view);
		}

		return WebPageBinding.bind(view);
	}

	/**
	 * Order matters for error reporting: the chain stops at the first null. For example, if
	 * cardView is missing, nothing after it, sections included, is looked up or bound.
	 */
	public static WebPageBinding bind(View view) {
		int id = ResourceIds.backButton;
		ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(view, id);
		if (backButton != null) {
		id = ResourceIds.actionButton;
		MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
		if (actionButton != null) {
		id = ResourceIds.cardView;
		CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
		if (cardView != null) {
		id = ResourceIds.section1;
		// The section is fetched as a plain View and only then handed to RowBinding.bind. A
		// missing include is therefore caught here by the null check and reported with this page's
		// section id.
		View section1View = ViewBindings.findChildViewById(view, id);
		if (section1View != null) {
		RowBinding section1 = RowBinding.bind(section1View);
		id = ResourceIds.section2;
		View section2View = ViewBindings.findChildViewById(view, id);
		if (section2View != null) {
		RowBinding section2 = RowBinding.bind(section2View);
		id = ResourceIds.avatarImage;
		ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(view, id);
		if (avatarImage != null) {
		id = ResourceIds.section3;
		View section3View = ViewBindings.findChildViewById(view, id);
		if (section3View != null) {
		RowBinding section3 = RowBinding.bind(section3View);
		id = ResourceIds.section4;
		View section4View = ViewBindings.findChildViewById(view, id);
		if (section4View != null) {
		RowBinding section4 = RowBinding.bind(section4View);
		id = ResourceIds.section5;
		View section5View = ViewBindings.findChildViewById(view, id);
		if (section5View != null) {
		RowBinding section5 = RowBinding.bind(section5View);
		id = ResourceIds.section6;
		View section6View = ViewBindings.findChildViewById(view, id);
		if (section6View != null) {
		RowBinding section6 = RowBinding.bind(section6View);
		id = ResourceIds.scrollView;
		NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
		if (scrollView != null) {
		id = ResourceIds.section7;
		View section7View = ViewBindings.findChildViewById(view, id);
		if (section7View != null) {
		RowBinding section7 = RowBinding.bind(section7View);
		id = ResourceIds.container;
		LinearLayoutCompat container = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
		if (container != null) {
		id = ResourceIds.section8;
		View section8View = ViewBindings.findChildViewById(view, id);
		if (section8View != null) {
		RowBinding section8 = RowBinding.bind(section8View);
		id = ResourceIds.toolbar;
		MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
		if (toolbar != null) {
		// Like every other view here, titleText is searched for from the page root, not from
		// within toolbar.
		id = ResourceIds.toolbarTitle;
		TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
		if (titleText != null) {
		id = ResourceIds.section9;
		View section9View = ViewBindings.findChildViewById(view, id);
		if (section9View != null) {
		RowBinding section9 = RowBinding.bind(section9View);
		id = ResourceIds.webView;
		WebView webView = (WebView) ViewBindings.findChildViewById(view, id);
		if (webView != null) {
		id = ResourceIds.section10;
		View section10View = ViewBindings.findChildViewById(view, id);
		if (section10View != null) {
		RowBinding section10 = RowBinding.bind(section10View);
			// Because of the root cast, bind accepts only a ConstraintLayout as its view. All
			// nineteen children are non-null by this point.
			return new WebPageBinding(
				(ConstraintLayout) view, backButton, actionButton, cardView, section1, section2, avatarImage, section3, section4, section5, section6, scrollView, section7, container, section8, toolbar, titleText, section9, webView, section10
			);
		}}}}}}}}}}}}}}}}}}}
		// For example, with the first eleven views found and section7 absent, id was last set to
		// ResourceIds.section7, so the message ends with that id's resource name.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	public ConstraintLayout getRoot() {
		return rootView;
	}

}
