/*
 * Binds the main screen layout: a root ConstraintLayout with navigation, buttons, containers, a
 * drawer list, text views, a toolbar and an included header that gets its own
 * ProfileHeaderBinding. The constructor stores the twenty-two looked-up views plus the root, then
 * points a second set of fields at some of the same objects under other names, so both sets reach
 * identical views. inflate and inflateAttached build the layout and delegate to bind, which checks
 * every child in a fixed order. bind throws on the first ID that cannot be found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are made only through the public constructor, normally via bind. All fields are final
 * and set once there.
 */
public final class MainScreenBinding {
    public final ConstraintLayout rootLayout;
    
    /**
     * The first view bind looks for, so a layout without it fails before any other lookup.
     */
    public final BottomNavigationView bottomNavigation;
    
    public final ImageButton backButton;
    
    /**
     * Found through ResourceIds.shareButton. shareButton below is the same object.
     */
    public final ImageButton searchButton;
    
    /**
     * Found through ResourceIds.marketButton. marketButton below refers to this same view.
     */
    public final ImageButton menuButton;
    
    /**
     * Found through ResourceIds.infoButton and mirrored by infoButton.
     */
    public final ImageButton filterButton;
    
    /**
     * Found through ResourceIds.giftButton. giftButton and marketGiftView both end up holding this
     * same object.
     */
    public final ImageButton sortButton;
    
    public final ConstraintLayout headerLayout;
    
    public final ConstraintLayout contentLayout;
    
    /**
     * Cast straight from the lookup result, so the view with ID mainDrawerLayout must be a
     * DrawerLayout or bind throws a ClassCastException.
     */
    public final DrawerLayout drawerLayout;
    
    public final EditText searchInput;
    
    public final FrameLayout frameTop;
    
    /**
     * frameTop, frameMiddle, frameBottom and frameEnd come from the IDs mainContainer,
     * plateCodeContainer, priceContainer and accountMenuContainer in that order. The container
     * aliases below point back at them.
     */
    public final FrameLayout frameMiddle;
    
    public final FrameLayout frameBottom;
    
    public final FrameLayout frameEnd;
    
    /**
     * Looked up with ResourceIds.drawerList.
     */
    public final ListView listView;
    
    public final ConstraintLayout emptyStateLayout;
    
    /**
     * Not a view but a nested binding, built by passing the view found under mainToolbarHeader to
     * ProfileHeaderBinding.bind.
     */
    public final ProfileHeaderBinding toolbarHeader;
    
    public final MaterialToolbar toolbar;
    
    public final TextView titleText;
    
    public final TextView subtitleText;
    
    public final TextView statusText;
    
    public final TextView countText;

    /** Views bound above, under the names used by MainActivity, ActivityHelper and RemoteApi. */
    public final ImageButton shareButton;
    /**
     * Each alias is a second reference to a view stored above, not a separate view. Setting a
     * listener or visibility through one name is seen through the other. For example, shareButton,
     * searchButton and the view with ID shareButton are one object.
     */
    public final ImageButton marketButton;
    public final ImageButton infoButton;
    public final ImageButton giftButton;
    public final ConstraintLayout contentContainer;
    public final FrameLayout mainContainer;
    public final FrameLayout plateCodeContainer;
    public final FrameLayout priceContainer;
    public final FrameLayout accountMenuContainer;
    public final TextView statusBanner;
    /**
     * upgradeLayout and premiumLayout reach the views under mainHeaderLayout and mainEmptyState.
     */
    public final ConstraintLayout upgradeLayout;
    public final ConstraintLayout premiumLayout;
    /**
     * Two steps removed from the lookup: it copies giftButton, which copies sortButton.
     */
    public final ImageButton marketGiftView;

    /**
     * Stores twenty-three arguments, then fills the thirteen aliases from fields already set. None
     * of the arguments is checked for null here.
     */
    public MainScreenBinding(ConstraintLayout rootLayout,
            BottomNavigationView bottomNavigation, ImageButton backButton,
            ImageButton searchButton, ImageButton menuButton, ImageButton filterButton,
            ImageButton sortButton, ConstraintLayout headerLayout,
            ConstraintLayout contentLayout, DrawerLayout drawerLayout,
            EditText searchInput, FrameLayout frameTop, FrameLayout frameMiddle,
            FrameLayout frameBottom, FrameLayout frameEnd, ListView listView,
            ConstraintLayout emptyStateLayout, ProfileHeaderBinding toolbarHeader,
            MaterialToolbar toolbar, TextView titleText, TextView subtitleText,
            TextView statusText, TextView countText) {
        this.rootLayout = rootLayout;
        this.bottomNavigation = bottomNavigation;
        this.backButton = backButton;
        this.searchButton = searchButton;
        this.menuButton = menuButton;
        this.filterButton = filterButton;
        this.sortButton = sortButton;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.drawerLayout = drawerLayout;
        this.searchInput = searchInput;
        this.frameTop = frameTop;
        this.frameMiddle = frameMiddle;
        this.frameBottom = frameBottom;
        this.frameEnd = frameEnd;
        this.listView = listView;
        this.emptyStateLayout = emptyStateLayout;
        this.toolbarHeader = toolbarHeader;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.countText = countText;
        // The alias assignments read fields through this, so they must come after the assignments
        // above. marketGiftView in turn depends on giftButton being set first, which makes the
        // order within this block matter too.
        this.shareButton = this.searchButton;
        this.marketButton = this.menuButton;
        this.infoButton = this.filterButton;
        this.giftButton = this.sortButton;
        this.contentContainer = this.contentLayout;
        this.mainContainer = this.frameTop;
        this.plateCodeContainer = this.frameMiddle;
        this.priceContainer = this.frameBottom;
        this.accountMenuContainer = this.frameEnd;
        this.statusBanner = this.statusText;
        this.upgradeLayout = this.headerLayout;
        this.premiumLayout = this.emptyStateLayout;
        // Gets the same object as sortButton, because giftButton was assigned from sortButton two
        // lines up.
        this.marketGiftView = this.giftButton;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent and is returned detached for the caller to install.
     */
    public static MainScreenBinding inflate(LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or addView throws a
     * NullPointerException.
     */
    public static MainScreenBinding inflateAttached(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false keeps root as the layout's own root view. Attaching,
        // if asked for, happens separately below.
        View root = inflater.inflate(ResourceIdBlockOne.mainScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Performs twenty-two nested lookups. Each one runs only when all earlier ones succeeded. When
     * any lookup yields null, control drops through every enclosing block to the throw at the end,
     * with id still holding the failing ID. For example, if everything up to listView is found but
     * mainEmptyState is absent, the exception names mainEmptyState, and the toolbar and text views
     * are never searched for.
     */
    public static MainScreenBinding bind(View view) {
        int id;
        id = ResourceIds.mainBottomNavigation;
        BottomNavigationView bottomNavigation = (BottomNavigationView) ViewBindings.findChildViewById(view, id);
        if (bottomNavigation != null) {
            id = ResourceIds.mainBackButton;
            ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (backButton != null) {
                // The field named searchButton is filled from the ID named shareButton, and the
                // next three buttons follow the same pattern with marketButton, infoButton and
                // giftButton.
                id = ResourceIds.shareButton;
                ImageButton searchButton = (ImageButton) ViewBindings.findChildViewById(view, id);
                if (searchButton != null) {
                    id = ResourceIds.marketButton;
                    ImageButton menuButton = (ImageButton) ViewBindings.findChildViewById(view, id);
                    if (menuButton != null) {
                        id = ResourceIds.infoButton;
                        ImageButton filterButton = (ImageButton) ViewBindings.findChildViewById(view, id);
                        if (filterButton != null) {
                            id = ResourceIds.giftButton;
                            ImageButton sortButton = (ImageButton) ViewBindings.findChildViewById(view, id);
                            if (sortButton != null) {
                                id = ResourceIds.mainHeaderLayout;
                                ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                if (headerLayout != null) {
                                    id = ResourceIds.mainContentLayout;
                                    ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                    if (contentLayout != null) {
                                        id = ResourceIds.mainDrawerLayout;
                                        DrawerLayout drawerLayout = (DrawerLayout) ViewBindings.findChildViewById(view, id);
                                        if (drawerLayout != null) {
                                            id = ResourceIds.mainSearchInput;
                                            EditText searchInput = (EditText) ViewBindings.findChildViewById(view, id);
                                            if (searchInput != null) {
                                                id = ResourceIds.mainContainer;
                                                FrameLayout frameTop = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                if (frameTop != null) {
                                                    id = ResourceIds.plateCodeContainer;
                                                    FrameLayout frameMiddle = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                    if (frameMiddle != null) {
                                                        id = ResourceIds.priceContainer;
                                                        FrameLayout frameBottom = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                        if (frameBottom != null) {
                                                            id = ResourceIds.accountMenuContainer;
                                                            FrameLayout frameEnd = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                            if (frameEnd != null) {
                                                                id = ResourceIds.drawerList;
                                                                ListView listView = (ListView) ViewBindings.findChildViewById(view, id);
                                                                if (listView != null) {
                                                                    id = ResourceIds.mainEmptyState;
                                                                    ConstraintLayout emptyStateLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                    if (emptyStateLayout != null) {
                                                                        id = ResourceIds.mainToolbarHeader;
                                                                        // Kept as a plain View because it is handed to
                                                                        // another binding rather than stored directly.
                                                                        View toolbarHeader = ViewBindings.findChildViewById(view, id);
                                                                        if (toolbarHeader != null) {
                                                                            // A failure inside the nested bind leaves this
                                                                            // method through that call's exception, before the
                                                                            // toolbar or any text view is looked up.
                                                                            ProfileHeaderBinding headerBinding = ProfileHeaderBinding.bind(toolbarHeader);
                                                                            id = ResourceIds.mainToolbar;
                                                                            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
                                                                            if (toolbar != null) {
                                                                                id = ResourceIds.mainTitleText;
                                                                                TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (titleText != null) {
                                                                                    id = ResourceIds.mainSubtitleText;
                                                                                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (subtitleText != null) {
                                                                                        id = ResourceIds.mainStatusText;
                                                                                        TextView statusText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (statusText != null) {
                                                                                            id = ResourceIds.mainCountText;
                                                                                            TextView countText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (countText != null) {
                                                                                                // The root is cast to ConstraintLayout without a
                                                                                                // check. The nested header binding is passed in
                                                                                                // place of a raw view.
                                                                                                return new MainScreenBinding(
                                                                                                        (ConstraintLayout) view,
                                                                                                        bottomNavigation,
                                                                                                        backButton,
                                                                                                        searchButton,
                                                                                                        menuButton,
                                                                                                        filterButton,
                                                                                                        sortButton,
                                                                                                        headerLayout,
                                                                                                        contentLayout,
                                                                                                        drawerLayout,
                                                                                                        searchInput,
                                                                                                        frameTop,
                                                                                                        frameMiddle,
                                                                                                        frameBottom,
                                                                                                        frameEnd,
                                                                                                        listView,
                                                                                                        emptyStateLayout,
                                                                                                        headerBinding,
                                                                                                        toolbar,
                                                                                                        titleText,
                                                                                                        subtitleText,
                                                                                                        statusText,
                                                                                                        countText);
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
        // Runs only after some lookup returned null. The int ID is converted to a resource name so
        // the message identifies the missing view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root ConstraintLayout, the same object passed to bind.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
