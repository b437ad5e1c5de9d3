package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for an included state panel (empty or not-found). Screens only show or hide its root and
 * find the panel's views by id, so it is bound from the included view and has no inflate.
 */
public final class NestedContentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public NestedContentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedContentBinding bind(@NonNull View rootView) {
    // Callers only read the root, so nothing below it is looked up.
    return new NestedContentBinding((ConstraintLayout) rootView);
  }
}
