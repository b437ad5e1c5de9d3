/*
 * Finds 46 child views of a screen layout whose root is a ConstraintLayout and keeps them in
 * public final fields with generic names such as cardFirst or textViewSixth. inflate and
 * inflateWithParent build the tree from ResourceIdBlockOne.homeScreen and pass its root to bind,
 * and bind can also run on a tree built elsewhere. bind resolves the ids in one fixed order,
 * nesting each lookup inside the previous null test, and calls the constructor only after all are
 * found. The constructor then stores appCompatButton a second time as switchModeButton.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;
import com.santalu.maskedittext.MaskEditText;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * The fields point directly into the one view tree that inflate or bind worked on. A binding
 * therefore stays tied to those exact view objects and is not refreshed if views in the tree are
 * later removed or replaced.
 */
public final class HomeScreenBinding2 {

    /**
     * The root passed to bind and returned by getRoot. Unlike every other field it is not looked
     * up by id; bind takes it as given and casts it to ConstraintLayout.
     */
    public final ConstraintLayout rootView;
    /**
     * First of the 46 lookups, made under ResourceIds.relativeLayout. If this view is absent, none
     * of the other 45 lookups run and the exception names this id.
     */
    public final RelativeLayout relativeLayout;
    /**
     * Holds the view bind finds under ResourceIds.backButton, the second lookup. The field name
     * only gives its position among the three image buttons and does not match its id.
     */
    public final ImageButton imageButtonFirst;
    /**
     * Holds the view found under ResourceIds.guideButton, the third lookup in bind.
     */
    public final ImageButton imageButtonSecond;
    /**
     * Holds the view found under ResourceIds.searchButton, the fourth lookup and the last of the
     * three image buttons.
     */
    public final ImageButton imageButtonThird;
    /**
     * Found under ResourceIds.appCompatButton as the fifth lookup. The constructor copies this
     * same reference into switchModeButton, so code may reach this one button through either
     * field.
     */
    public final AppCompatButton appCompatButton;
    /**
     * cardFirst through cardSeventh come from ResourceIds.cardFirst through
     * ResourceIds.cardSeventh. bind looks them up in that order as lookups six to twelve, before
     * any of the nested ConstraintLayouts.
     */
    public final CardView cardFirst;
    public final CardView cardSecond;
    public final CardView cardThird;
    public final CardView cardFourth;
    public final CardView cardFifth;
    public final CardView cardSixth;
    public final CardView cardSeventh;
    /**
     * Seven nested ConstraintLayouts found under ResourceIds.constraintFirst through
     * constraintSeventh, lookups thirteen to nineteen. They are distinct from rootView, which
     * shares their type but is the root itself and is never searched for by id.
     */
    public final ConstraintLayout constraintFirst;
    public final ConstraintLayout constraintSecond;
    public final ConstraintLayout constraintThird;
    public final ConstraintLayout constraintFourth;
    public final ConstraintLayout constraintFifth;
    public final ConstraintLayout constraintSixth;
    public final ConstraintLayout constraintSeventh;
    /**
     * Declared as plain View, and bind applies no cast to them. Any View subclass the layout
     * places under ResourceIds.viewFirst, viewSecond or viewThird satisfies the lookup, so absence
     * is the only way these three can fail.
     */
    public final View viewFirst;
    public final View viewSecond;
    public final View viewThird;
    /**
     * Paired with maskEditFirst: bind looks up this TextInputLayout first and then the edit text,
     * as lookups twenty-three and twenty-four. The second pair follows the same way as twenty-five
     * and twenty-six.
     */
    public final TextInputLayout inputLayoutFirst;
    /**
     * Typed with the MaskEditText class from com.santalu.maskedittext. bind only casts to it and
     * sets no mask, text or listener; any such setup is left to the caller.
     */
    public final MaskEditText maskEditFirst;
    public final TextInputLayout inputLayoutSecond;
    public final MaskEditText maskEditSecond;
    /**
     * The two Guidelines, lookups twenty-seven and twenty-eight, are required just like the
     * visible views. A layout missing either one makes bind throw even if every other view exists.
     */
    public final Guideline guidelineFirst;
    public final Guideline guidelineSecond;
    /**
     * Holds the view under ResourceIds.plateCarIcon, lookup twenty-nine. This is the first of the
     * image views whose id differs from its field name.
     */
    public final ImageView imageViewFirst;
    /**
     * Holds the view under ResourceIds.placeCarIcon, lookup thirty. This id differs from the
     * previous one by a single letter, so check which of the two a change is meant for.
     */
    public final ImageView imageViewSecond;
    /**
     * Found under ResourceIds.imageViewThird, lookup thirty-one. Unlike the ids on either side of
     * it, this id matches the field name, and it sits between the car and motor pairs.
     */
    public final ImageView imageViewThird;
    /**
     * Holds the view under ResourceIds.plateMotorIcon, lookup thirty-two.
     */
    public final ImageView imageViewFourth;
    /**
     * Holds the view under ResourceIds.placeMotorIcon, lookup thirty-three. Like the car pair,
     * this id differs from the one before it by one letter.
     */
    public final ImageView imageViewFifth;
    /**
     * imageViewSixth and imageViewSeventh come from ids with the same names as the fields, as
     * lookups thirty-four and thirty-five.
     */
    public final ImageView imageViewSixth;
    public final ImageView imageViewSeventh;
    /**
     * bind only locates this list as lookup thirty-six. It sets no adapter and no layout manager,
     * so the list shows no items until the caller supplies both.
     */
    public final RecyclerView recyclerView;
    /**
     * Found under ResourceIds.toolbar and cast to MaterialToolbar, lookup thirty-seven. bind only
     * stores the reference and does not install the toolbar as an action bar.
     */
    public final MaterialToolbar toolbar;
    /**
     * Holds the view under ResourceIds.plateCodeText, lookup thirty-eight.
     */
    public final TextView textViewFirst;
    /**
     * Holds the AutoCompleteTextView under ResourceIds.cityInput, lookup thirty-nine. bind
     * attaches no adapter, so the field offers no completions until the caller sets one.
     */
    public final AutoCompleteTextView autoCompleteFirst;
    /**
     * textViewSecond through textViewFifth come from ids with the same names, lookups forty to
     * forty-three. In both lookup and field order they fall between the two auto-complete fields.
     */
    public final TextView textViewSecond;
    public final TextView textViewThird;
    public final TextView textViewFourth;
    public final TextView textViewFifth;
    /**
     * Holds the view under ResourceIds.provinceInput, lookup forty-four. Like autoCompleteFirst,
     * it is bound without any adapter.
     */
    public final AutoCompleteTextView autoCompleteSecond;
    /**
     * textViewSixth and textViewSeventh are the last two lookups. Finding textViewSeventh is the
     * only step that lets bind reach the constructor.
     */
    public final TextView textViewSixth;
    public final TextView textViewSeventh;

    /** Views bound above, under the names used by PlateFinderActivity. */
    @NonNull public final AppCompatButton switchModeButton;

    /**
     * Takes rootView followed by the 46 child views, in exactly the order bind finds them. Many
     * neighbouring parameters share a type, for instance seven CardViews and then seven
     * ConstraintLayouts in a row. Swapping two of them still compiles and quietly gives a field
     * the view meant for another, so any change here must keep the order in step with bind.
     */
    public HomeScreenBinding2(
            ConstraintLayout rootView, RelativeLayout relativeLayout,
            ImageButton imageButtonFirst, ImageButton imageButtonSecond,
            ImageButton imageButtonThird, AppCompatButton appCompatButton,
            CardView cardFirst, CardView cardSecond, CardView cardThird,
            CardView cardFourth, CardView cardFifth, CardView cardSixth, CardView cardSeventh,
            ConstraintLayout constraintFirst, ConstraintLayout constraintSecond,
            ConstraintLayout constraintThird, ConstraintLayout constraintFourth,
            ConstraintLayout constraintFifth, ConstraintLayout constraintSixth,
            ConstraintLayout constraintSeventh, View viewFirst, View viewSecond, View viewThird,
            TextInputLayout inputLayoutFirst, MaskEditText maskEditFirst,
            TextInputLayout inputLayoutSecond, MaskEditText maskEditSecond,
            Guideline guidelineFirst, Guideline guidelineSecond, ImageView imageViewFirst,
            ImageView imageViewSecond, ImageView imageViewThird, ImageView imageViewFourth,
            ImageView imageViewFifth, ImageView imageViewSixth, ImageView imageViewSeventh,
            RecyclerView recyclerView, MaterialToolbar toolbar, TextView textViewFirst,
            AutoCompleteTextView autoCompleteFirst, TextView textViewSecond,
            TextView textViewThird, TextView textViewFourth, TextView textViewFifth,
            AutoCompleteTextView autoCompleteSecond, TextView textViewSixth,
            TextView textViewSeventh) {
        // The constructor only assigns fields and tests nothing. Every non-null guarantee comes
        // from bind, not from this code.
        this.rootView = rootView;
        this.relativeLayout = relativeLayout;
        this.imageButtonFirst = imageButtonFirst;
        this.imageButtonSecond = imageButtonSecond;
        this.imageButtonThird = imageButtonThird;
        this.appCompatButton = appCompatButton;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.cardThird = cardThird;
        this.cardFourth = cardFourth;
        this.cardFifth = cardFifth;
        this.cardSixth = cardSixth;
        this.cardSeventh = cardSeventh;
        this.constraintFirst = constraintFirst;
        this.constraintSecond = constraintSecond;
        this.constraintThird = constraintThird;
        this.constraintFourth = constraintFourth;
        this.constraintFifth = constraintFifth;
        this.constraintSixth = constraintSixth;
        this.constraintSeventh = constraintSeventh;
        this.viewFirst = viewFirst;
        this.viewSecond = viewSecond;
        this.viewThird = viewThird;
        this.inputLayoutFirst = inputLayoutFirst;
        this.maskEditFirst = maskEditFirst;
        this.inputLayoutSecond = inputLayoutSecond;
        this.maskEditSecond = maskEditSecond;
        this.guidelineFirst = guidelineFirst;
        this.guidelineSecond = guidelineSecond;
        this.imageViewFirst = imageViewFirst;
        this.imageViewSecond = imageViewSecond;
        this.imageViewThird = imageViewThird;
        this.imageViewFourth = imageViewFourth;
        this.imageViewFifth = imageViewFifth;
        this.imageViewSixth = imageViewSixth;
        this.imageViewSeventh = imageViewSeventh;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.textViewFirst = textViewFirst;
        this.autoCompleteFirst = autoCompleteFirst;
        this.textViewSecond = textViewSecond;
        this.textViewThird = textViewThird;
        this.textViewFourth = textViewFourth;
        this.textViewFifth = textViewFifth;
        this.autoCompleteSecond = autoCompleteSecond;
        this.textViewSixth = textViewSixth;
        this.textViewSeventh = textViewSeventh;
        // Copies the reference already stored in appCompatButton, so switchModeButton and
        // appCompatButton name one button object. A listener or text set through one name is seen
        // through the other.
        this.switchModeButton = this.appCompatButton;
    }

    /**
     * Returns the same ConstraintLayout bind was given; this is the view a caller places on
     * screen, for example through setContentView.
     */
    @NonNull public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the new root gets no LayoutParams from any
     * container. The caller supplies them when it places the root.
     */
    @NonNull public static HomeScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * When parent is given, inflating with attachToRoot false still lets the parent build
     * LayoutParams for the root without adding it. The root joins the parent only through the
     * addView call below, so bind always receives the inflated root rather than the parent.
     */
    @NonNull public static HomeScreenBinding2 inflateWithParent(@NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(ResourceIdBlockOne.homeScreen, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // with no null test. The inflate overload avoids this by always passing null and false.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Resolves the 46 child ids one after another beneath rootView and builds the binding only
     * when every one succeeds. The first absent view ends the search. When several views are
     * absent, the exception names the one earliest in this order, not all of them.
     */
    @NonNull public static HomeScreenBinding2 bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a failure reports the missing one
        int id = ResourceIds.relativeLayout;
        // Casting null is allowed in Java, so an absent view reaches its null test without error.
        // A view that is present but of an unrelated class throws ClassCastException at its cast
        // instead and never reaches the test.
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (relativeLayout != null) {
            // An example of the early exit: if relativeLayout is found but no view carries
            // ResourceIds.backButton, bind skips the remaining 44 lookups and reports the name
            // behind ResourceIds.backButton.
            id = ResourceIds.backButton;
            ImageButton imageButtonFirst = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (imageButtonFirst != null) {
                id = ResourceIds.guideButton;
                ImageButton imageButtonSecond = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                if (imageButtonSecond != null) {
                    id = ResourceIds.searchButton;
                    ImageButton imageButtonThird = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                    if (imageButtonThird != null) {
                        // This is lookup five. The button found here becomes both appCompatButton
                        // and switchModeButton in the result.
                        id = ResourceIds.appCompatButton;
                        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                        if (appCompatButton != null) {
                            // The cards are resolved before the nested ConstraintLayouts. If
                            // cardFourth and constraintFirst were both absent, the message would
                            // name cardFourth, lookup nine, because lookup thirteen is never
                            // reached.
                            id = ResourceIds.cardFirst;
                            CardView cardFirst = (CardView) ViewBindings.findChildViewById(rootView, id);
                            if (cardFirst != null) {
                                id = ResourceIds.cardSecond;
                                CardView cardSecond = (CardView) ViewBindings.findChildViewById(rootView, id);
                                if (cardSecond != null) {
                                    id = ResourceIds.cardThird;
                                    CardView cardThird = (CardView) ViewBindings.findChildViewById(rootView, id);
                                    if (cardThird != null) {
                                        id = ResourceIds.cardFourth;
                                        CardView cardFourth = (CardView) ViewBindings.findChildViewById(rootView, id);
                                        if (cardFourth != null) {
                                            id = ResourceIds.cardFifth;
                                            CardView cardFifth = (CardView) ViewBindings.findChildViewById(rootView, id);
                                            if (cardFifth != null) {
                                                id = ResourceIds.cardSixth;
                                                CardView cardSixth = (CardView) ViewBindings.findChildViewById(rootView, id);
                                                if (cardSixth != null) {
                                                    id = ResourceIds.cardSeventh;
                                                    CardView cardSeventh = (CardView) ViewBindings.findChildViewById(rootView, id);
                                                    if (cardSeventh != null) {
                                                        // This starts the seven nested ConstraintLayouts,
                                                        // lookups thirteen to nineteen. They are found
                                                        // beneath rootView, and the search does not match
                                                        // the root ConstraintLayout itself.
                                                        id = ResourceIds.constraintFirst;
                                                        ConstraintLayout constraintFirst = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (constraintFirst != null) {
                                                            id = ResourceIds.constraintSecond;
                                                            ConstraintLayout constraintSecond = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (constraintSecond != null) {
                                                                id = ResourceIds.constraintThird;
                                                                ConstraintLayout constraintThird = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (constraintThird != null) {
                                                                    id = ResourceIds.constraintFourth;
                                                                    ConstraintLayout constraintFourth = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (constraintFourth != null) {
                                                                        id = ResourceIds.constraintFifth;
                                                                        ConstraintLayout constraintFifth = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (constraintFifth != null) {
                                                                            id = ResourceIds.constraintSixth;
                                                                            ConstraintLayout constraintSixth = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (constraintSixth != null) {
                                                                                id = ResourceIds.constraintSeventh;
                                                                                ConstraintLayout constraintSeventh = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (constraintSeventh != null) {
                                                                                    // No cast on these three lookups: each result is
                                                                                    // kept as a plain View, so any view type under these
                                                                                    // ids passes.
                                                                                    id = ResourceIds.viewFirst;
                                                                                    View viewFirst = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (viewFirst != null) {
                                                                                        id = ResourceIds.viewSecond;
                                                                                        View viewSecond = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (viewSecond != null) {
                                                                                            id = ResourceIds.viewThird;
                                                                                            View viewThird = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (viewThird != null) {
                                                                                                // Each input layout is resolved before its edit
                                                                                                // text. A layout lacking both the first
                                                                                                // TextInputLayout and its MaskEditText therefore
                                                                                                // reports ResourceIds.inputLayoutFirst.
                                                                                                id = ResourceIds.inputLayoutFirst;
                                                                                                TextInputLayout inputLayoutFirst = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (inputLayoutFirst != null) {
                                                                                                    id = ResourceIds.maskEditFirst;
                                                                                                    // The cast to MaskEditText needs the layout to
                                                                                                    // declare that class, or a subclass of it, under
                                                                                                    // ResourceIds.maskEditFirst. Otherwise bind throws
                                                                                                    // ClassCastException rather than the missing-view
                                                                                                    // exception.
                                                                                                    MaskEditText maskEditFirst = (MaskEditText) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (maskEditFirst != null) {
                                                                                                        id = ResourceIds.inputLayoutSecond;
                                                                                                        TextInputLayout inputLayoutSecond = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (inputLayoutSecond != null) {
                                                                                                            id = ResourceIds.maskEditSecond;
                                                                                                            MaskEditText maskEditSecond = (MaskEditText) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (maskEditSecond != null) {
                                                                                                                // Both Guidelines are checked here, after the input
                                                                                                                // fields and before any image view.
                                                                                                                id = ResourceIds.guidelineFirst;
                                                                                                                Guideline guidelineFirst = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (guidelineFirst != null) {
                                                                                                                    id = ResourceIds.guidelineSecond;
                                                                                                                    Guideline guidelineSecond = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (guidelineSecond != null) {
                                                                                                                        // From here the ids stop matching the field names:
                                                                                                                        // plateCarIcon fills imageViewFirst and placeCarIcon
                                                                                                                        // fills imageViewSecond. Renaming either id in the
                                                                                                                        // layout must be matched here.
                                                                                                                        id = ResourceIds.plateCarIcon;
                                                                                                                        ImageView imageViewFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (imageViewFirst != null) {
                                                                                                                            id = ResourceIds.placeCarIcon;
                                                                                                                            ImageView imageViewSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (imageViewSecond != null) {
                                                                                                                                id = ResourceIds.imageViewThird;
                                                                                                                                ImageView imageViewThird = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (imageViewThird != null) {
                                                                                                                                    // The motor icons follow the same pattern:
                                                                                                                                    // plateMotorIcon fills imageViewFourth and
                                                                                                                                    // placeMotorIcon fills imageViewFifth, with
                                                                                                                                    // imageViewThird found between the two pairs.
                                                                                                                                    id = ResourceIds.plateMotorIcon;
                                                                                                                                    ImageView imageViewFourth = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (imageViewFourth != null) {
                                                                                                                                        id = ResourceIds.placeMotorIcon;
                                                                                                                                        ImageView imageViewFifth = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (imageViewFifth != null) {
                                                                                                                                            id = ResourceIds.imageViewSixth;
                                                                                                                                            ImageView imageViewSixth = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (imageViewSixth != null) {
                                                                                                                                                id = ResourceIds.imageViewSeventh;
                                                                                                                                                ImageView imageViewSeventh = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (imageViewSeventh != null) {
                                                                                                                                                    // This is lookup thirty-six. The cast needs the
                                                                                                                                                    // layout to declare the androidx RecyclerView class
                                                                                                                                                    // or a subclass of it under this id.
                                                                                                                                                    id = ResourceIds.recyclerView;
                                                                                                                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (recyclerView != null) {
                                                                                                                                                        // This is lookup thirty-seven, cast to the Material
                                                                                                                                                        // Components toolbar class.
                                                                                                                                                        id = ResourceIds.toolbar;
                                                                                                                                                        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (toolbar != null) {
                                                                                                                                                            // plateCodeText fills textViewFirst, and cityInput
                                                                                                                                                            // fills autoCompleteFirst right after it. The
                                                                                                                                                            // auto-complete field therefore sits between
                                                                                                                                                            // textViewFirst and textViewSecond in both lookup
                                                                                                                                                            // and field order.
                                                                                                                                                            id = ResourceIds.plateCodeText;
                                                                                                                                                            TextView textViewFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (textViewFirst != null) {
                                                                                                                                                                id = ResourceIds.cityInput;
                                                                                                                                                                AutoCompleteTextView autoCompleteFirst = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (autoCompleteFirst != null) {
                                                                                                                                                                    id = ResourceIds.textViewSecond;
                                                                                                                                                                    TextView textViewSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (textViewSecond != null) {
                                                                                                                                                                        id = ResourceIds.textViewThird;
                                                                                                                                                                        TextView textViewThird = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (textViewThird != null) {
                                                                                                                                                                            id = ResourceIds.textViewFourth;
                                                                                                                                                                            TextView textViewFourth = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (textViewFourth != null) {
                                                                                                                                                                                id = ResourceIds.textViewFifth;
                                                                                                                                                                                TextView textViewFifth = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (textViewFifth != null) {
                                                                                                                                                                                    // provinceInput fills autoCompleteSecond, after
                                                                                                                                                                                    // textViewFifth and before the last two text views.
                                                                                                                                                                                    id = ResourceIds.provinceInput;
                                                                                                                                                                                    AutoCompleteTextView autoCompleteSecond = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (autoCompleteSecond != null) {
                                                                                                                                                                                        id = ResourceIds.textViewSixth;
                                                                                                                                                                                        TextView textViewSixth = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (textViewSixth != null) {
                                                                                                                                                                                            // This is the last lookup; passing its null test is
                                                                                                                                                                                            // the only path to a constructed binding.
                                                                                                                                                                                            id = ResourceIds.textViewSeventh;
                                                                                                                                                                                            TextView textViewSeventh = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (textViewSeventh != null) {
                                                                                                                                                                                                // Reached only once all 46 views are non-null. The
                                                                                                                                                                                                // cast of rootView to ConstraintLayout happens here,
                                                                                                                                                                                                // after every lookup, so a root of another type
                                                                                                                                                                                                // shows up only when no child is absent; otherwise
                                                                                                                                                                                                // the missing-view exception comes first.
                                                                                                                                                                                                return new HomeScreenBinding2(
                                                                                                                                                                                                        (ConstraintLayout) rootView,
                                                                                                                                                                                                        relativeLayout,
                                                                                                                                                                                                        imageButtonFirst,
                                                                                                                                                                                                        imageButtonSecond,
                                                                                                                                                                                                        imageButtonThird,
                                                                                                                                                                                                        appCompatButton,
                                                                                                                                                                                                        cardFirst,
                                                                                                                                                                                                        cardSecond,
                                                                                                                                                                                                        cardThird,
                                                                                                                                                                                                        cardFourth,
                                                                                                                                                                                                        cardFifth,
                                                                                                                                                                                                        cardSixth,
                                                                                                                                                                                                        cardSeventh,
                                                                                                                                                                                                        constraintFirst,
                                                                                                                                                                                                        constraintSecond,
                                                                                                                                                                                                        constraintThird,
                                                                                                                                                                                                        constraintFourth,
                                                                                                                                                                                                        constraintFifth,
                                                                                                                                                                                                        constraintSixth,
                                                                                                                                                                                                        constraintSeventh,
                                                                                                                                                                                                        viewFirst,
                                                                                                                                                                                                        viewSecond,
                                                                                                                                                                                                        viewThird,
                                                                                                                                                                                                        inputLayoutFirst,
                                                                                                                                                                                                        maskEditFirst,
                                                                                                                                                                                                        inputLayoutSecond,
                                                                                                                                                                                                        maskEditSecond,
                                                                                                                                                                                                        guidelineFirst,
                                                                                                                                                                                                        guidelineSecond,
                                                                                                                                                                                                        imageViewFirst,
                                                                                                                                                                                                        imageViewSecond,
                                                                                                                                                                                                        imageViewThird,
                                                                                                                                                                                                        imageViewFourth,
                                                                                                                                                                                                        imageViewFifth,
                                                                                                                                                                                                        imageViewSixth,
                                                                                                                                                                                                        imageViewSeventh,
                                                                                                                                                                                                        recyclerView,
                                                                                                                                                                                                        toolbar,
                                                                                                                                                                                                        textViewFirst,
                                                                                                                                                                                                        autoCompleteFirst,
                                                                                                                                                                                                        textViewSecond,
                                                                                                                                                                                                        textViewThird,
                                                                                                                                                                                                        textViewFourth,
                                                                                                                                                                                                        textViewFifth,
                                                                                                                                                                                                        autoCompleteSecond,
                                                                                                                                                                                                        textViewSixth,
                                                                                                                                                                                                        textViewSeventh);
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs for whichever lookup returned null first, with id still holding that view's id.
        // getResourceName turns the number into its resource name, so the NullPointerException
        // message carries a readable name rather than an integer.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
