/*
 * Binds the ResourceIdBlockOne.wheelPicker layout, whose only required child is a WheelPicker
 * under a root ConstraintLayout. inflate inflates the layout, optionally attaches it, and calls
 * bind. bind throws if the picker is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aigestudio.wheelpicker.WheelPicker;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class WheelPickerBinding {
    public final ConstraintLayout rootLayout;
    
    public final WheelPicker wheelPicker;

    public WheelPickerBinding(ConstraintLayout rootLayout, WheelPicker wheelPicker) {
        this.rootLayout = rootLayout;
        this.wheelPicker = wheelPicker;
    }

    /**
     * With attachToParent true, parent must not be null, since addView is called on it.
     */
    public static WheelPickerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(ResourceIdBlockOne.wheelPicker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With a single child, a plain null test and early throw replace nested checks. The thrown
     * message names the ID of the missing picker.
     */
    public static WheelPickerBinding bind(View view) {
        int id;
        id = ResourceIds.wheelPicker;
        WheelPicker wheelPicker = (WheelPicker) ViewBindings.findChildViewById(view, id);
        if (wheelPicker == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast to ConstraintLayout unchecked, so a root of another type throws a
        // ClassCastException.
        return new WheelPickerBinding(
                (ConstraintLayout) view,
                wheelPicker);
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
