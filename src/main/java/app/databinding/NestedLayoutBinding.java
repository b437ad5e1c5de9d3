package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for an included state panel (error). Screens only show or hide its root and find the
 * panel's views by id, so it is bound from the included view and has no inflate.
 */
public final class NestedLayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public NestedLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedLayoutBinding bind(@NonNull View rootView) {
    // Callers only read the root, so nothing below it is looked up.
    return new NestedLayoutBinding((ConstraintLayout) rootView);
  }
}
