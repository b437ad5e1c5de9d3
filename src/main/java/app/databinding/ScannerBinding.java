/*
 * Wraps the scanner layout, which holds one AppCompatButton and a ZXingScannerView under a
 * ConstraintLayout root. Either inflate overload builds the layout and passes its root to bind.
 * bind finds both children and, if either is absent, throws with the missing id's name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ScannerBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final ZXingScannerView scannerView;
    public ScannerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton button,
            @NonNull ZXingScannerView scannerView
    ) {
        this.rootView = rootView;
        this.button = button;
        this.scannerView = scannerView;
    }



    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }



    // Looks up each required child in turn; the first missing one is reported by its resource name.
    @NonNull
    public static ScannerBinding bind(@NonNull View rootView) {
        // If the button is found but the scanner view is not, id has already moved on to
        // ResourceIds.scannerView, so the message names the scanner view.
        int id = ResourceIds.scannerButton;
        AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = ResourceIds.scannerView;
            ZXingScannerView zXingScannerView = (ZXingScannerView) ViewBindings.findChildViewById(rootView, id);
            if (zXingScannerView != null) {
                return new ScannerBinding((ConstraintLayout) rootView, button, zXingScannerView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /**
     * Inflates with no parent and without attaching, so the caller must place getRoot where it is
     * needed.
     */
    @NonNull
    public static ScannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {
        View view = inflater.inflate(ResourceIdBlockOne.scannerLayout, parent, false);
        // attachParent true needs a non-null parent, since addView is called on it directly.
        if (attachParent) {
            parent.addView(view);
        }
        return bind(view);
    }

}
