/*
 * Builds a loading dialog entirely in code. The Builder collects a size in dp and three colours,
 * and build passes it to the private constructor. The constructor converts sizes to pixels, draws
 * a rounded box and centres an indeterminate ProgressBar inside it. Instances come only from the
 * Builder; the caller shows the dialog and must dismiss it, since the user cannot.
 */
package picker;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Modal loading dialog: a rounded box (background colour) holding a spinning indicator (accent
 * colour over a foreground-coloured track). It cannot be cancelled by the user; the caller
 * dismisses it.
 */
public class PickerConfig extends Dialog {

    private PickerConfig(Builder builder) {
        super(builder.context);
        // Must run before setContentView, because a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Together with the next line, this keeps the dialog open on both a back press and a tap
        // outside it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // Example: size 100 dp on a density-2 screen gives a 200 px box and 40 px padding, so the
        // spinner gets 200 - 2×40 = 120 px each way.
        int boxSize = dp(builder.context, builder.size);
        int padding = boxSize / 5;

        GradientDrawable box = new GradientDrawable();
        box.setColor(builder.backgroundColor);
        // The corner radius is a fixed 12 dp whatever box size is chosen.
        box.setCornerRadius(dp(builder.context, 12));

        FrameLayout frame = new FrameLayout(builder.context);
        frame.setBackground(box);
        frame.setPadding(padding, padding, padding, padding);

        ProgressBar progressBar = new ProgressBar(builder.context);
        progressBar.setIndeterminate(true);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(builder.accentColor));
        progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(builder.foregroundColor));
        // The spinner's size is set explicitly, as the box minus the padding on both sides, and it
        // is centred in the frame.
        frame.addView(progressBar, new FrameLayout.LayoutParams(boxSize - 2 * padding, boxSize - 2 * padding, Gravity.CENTER));

        // The frame's params fix the square size in pixels from the dp value above.
        setContentView(frame, new FrameLayout.LayoutParams(boxSize, boxSize));
        Window window = getWindow();
        if (window != null) {
            // Clears the default dialog background so only the rounded box shows; getWindow may be
            // null, hence the check.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private static int dp(Context context, int value) {
        // The cast truncates toward zero: 12 dp at density 1.5 is 18 px, while 13 dp would be 19.5
        // and becomes 19.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults are a 100 dp white box, a white track and a dark grey spinner; each setter
         * returns the builder for chaining.
         */
        private int size = 100;
        private int backgroundColor = Color.WHITE;
        private int foregroundColor = Color.WHITE;
        private int accentColor = Color.DKGRAY;

        public Builder(Context context) {
            this.context = context;
        }

        // Edge of the square box, in dp.
        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder setForegroundColor(int color) {
            this.foregroundColor = color;
            return this;
        }

        public Builder setAccentColor(int color) {
            this.accentColor = color;
            return this;
        }

        public PickerConfig build() {
            return new PickerConfig(this);
        }
    }
}
