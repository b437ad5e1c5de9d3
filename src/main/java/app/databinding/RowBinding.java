package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for one included row of the about page. The screen finds the row's click area, icon and
 * text by id, so only the root is kept.
 */
public final class RowBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public RowBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBinding bind(@NonNull View rootView) {
    // Callers only read the root, so nothing below it is looked up.
    return new RowBinding((ConstraintLayout) rootView);
  }
}
